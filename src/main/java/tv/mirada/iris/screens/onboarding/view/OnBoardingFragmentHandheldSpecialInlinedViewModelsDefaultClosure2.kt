/*
 * Supplies a ViewModelStoreOwner by calling the fragment-returning function.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.lifecycle.ViewModelStoreOwner

class OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast succeeds for androidx Fragment, which implements ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
