package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a multi-line popup element; it declares no views of its own.
 */
public final class MultiLinePopupElementBinding implements ViewBinding {
}
