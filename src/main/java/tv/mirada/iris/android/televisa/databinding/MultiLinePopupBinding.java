package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the multi-line popup; it declares no views of its own.
 */
public final class MultiLinePopupBinding implements ViewBinding {
}
