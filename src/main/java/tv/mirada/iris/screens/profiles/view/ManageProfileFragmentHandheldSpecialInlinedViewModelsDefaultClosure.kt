/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.fragment.app.Fragment

class ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
