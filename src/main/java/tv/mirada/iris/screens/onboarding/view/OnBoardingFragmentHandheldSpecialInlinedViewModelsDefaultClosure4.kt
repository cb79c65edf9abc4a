/*
 * Supplies CreationExtras for view model creation from a lazily resolved owner.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OnBoardingFragmentHandheldSpecialInlinedViewModelsDefaultClosure4(private val ownerLazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Fallback order is the extrasProducer result, then the owner's default extras if it
        // implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

    private val extrasProducer: (() -> CreationExtras)? = null
}
