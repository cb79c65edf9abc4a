/*
 * Supplies the fragment it was built with, returning the same instance on every call.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.fragment.app.Fragment

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure(
        private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
