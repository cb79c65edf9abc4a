/*
 * Produces the CreationExtras used to create a view model for a lazily resolved owner.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProfileDetailFragmentHandheldSpecialInlinedViewModelsDefaultClosure4(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        if (extrasProducer != null) {
            val invoke = extrasProducer()
            if (invoke != null) return invoke
        }
        // Reading lazy.value resolves the owner here, at view model creation time, rather than
        // when this producer is built.
        val owner: ViewModelStoreOwner = lazy.value
        // Only owners implementing HasDefaultViewModelProviderFactory, such as an androidx
        // Fragment, offer default extras. Any other owner falls back to CreationExtras.Empty.
        val creationExtras = if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            null
        return creationExtras ?: CreationExtras.Empty
    }
}
