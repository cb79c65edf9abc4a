/*
 * Supplies the owner's ViewModelStore. Reading ownerLazy.value resolves the owner only on the
 * first call.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure3(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
