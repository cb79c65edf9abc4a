/*
 * Produces creation extras for view model construction: a non-null result from the extras producer
 * wins, otherwise the owner's default extras apply, or CreationExtras.Empty when the owner does
 * not implement HasDefaultViewModelProviderFactory.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SelectProfileFragmentHandheldSpecialInlinedViewModelsDefaultClosure4(ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    val extrasProducer: Function0<CreationExtras?>? = null
    val ownerLazy: Lazy<ViewModelStoreOwner> = ownerLazy

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerLazy.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
