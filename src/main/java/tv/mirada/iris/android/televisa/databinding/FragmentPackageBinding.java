package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the package fragment; it declares no views of its own.
 */
public final class FragmentPackageBinding implements ViewBinding {
}
