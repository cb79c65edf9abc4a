package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the STB selector dialog.
 */
public final class DialogStbSelectorBinding implements ViewBinding {
}
