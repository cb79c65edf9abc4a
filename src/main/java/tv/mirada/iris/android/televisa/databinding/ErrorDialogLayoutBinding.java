package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the error dialog layout.
 */
public final class ErrorDialogLayoutBinding implements ViewBinding {
}
