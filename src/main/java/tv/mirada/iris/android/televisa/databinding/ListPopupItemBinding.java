package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list popup item; it declares no views of its own.
 */
public final class ListPopupItemBinding implements ViewBinding {
}
