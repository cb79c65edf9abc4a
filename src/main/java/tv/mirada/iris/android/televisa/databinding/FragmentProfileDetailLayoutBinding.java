package tv.mirada.iris.android.televisa.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the profile detail layout; it declares no views of its own.
 */
public final class FragmentProfileDetailLayoutBinding implements ViewBinding {
}
