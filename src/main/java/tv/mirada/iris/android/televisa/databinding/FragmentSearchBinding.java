package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the search fragment; it declares no views of its own.
 */
public final class FragmentSearchBinding implements ViewBinding {
}
