package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a package list item; it declares no views of its own.
 */
public final class PackageListItemBinding implements ViewBinding {
}
