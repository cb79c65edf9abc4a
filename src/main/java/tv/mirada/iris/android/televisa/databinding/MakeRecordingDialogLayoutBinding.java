package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the make-recording dialog layout; it declares no views of its own.
 */
public final class MakeRecordingDialogLayoutBinding implements ViewBinding {
}
