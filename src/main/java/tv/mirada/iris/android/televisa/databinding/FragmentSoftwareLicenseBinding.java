package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the software license fragment; it declares no views of its own.
 */
public final class FragmentSoftwareLicenseBinding implements ViewBinding {
}
