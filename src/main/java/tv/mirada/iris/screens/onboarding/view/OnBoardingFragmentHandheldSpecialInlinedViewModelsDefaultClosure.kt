/*
 * Function that returns the fragment given to its constructor, unchanged, on each call.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.fragment.app.Fragment

class OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
