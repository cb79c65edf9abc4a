package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for package info; it declares no views of its own.
 */
public final class PackageInfoBinding implements ViewBinding {
}
