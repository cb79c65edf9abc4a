package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the option list dialog; it declares no views of its own.
 */
public final class OptionListDialogBinding implements ViewBinding {
}
