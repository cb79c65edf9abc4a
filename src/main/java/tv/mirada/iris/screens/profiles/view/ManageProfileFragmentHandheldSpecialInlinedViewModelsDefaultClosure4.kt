/*
 * Produces the CreationExtras used when a view model is created, taken from a lazily obtained
 * owner.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ManageProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure4(private val lazy: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras {

    // No custom extras producer is supplied, so the owner's defaults are used.
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // Reading lazy.value produces the owner on first use.
            val backStackEntry = lazy.value
            // The safe cast yields null instead of throwing, so an owner without
            // HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
            val owner = backStackEntry as? HasDefaultViewModelProviderFactory
            (
                owner?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
                )
        }
    }
}
