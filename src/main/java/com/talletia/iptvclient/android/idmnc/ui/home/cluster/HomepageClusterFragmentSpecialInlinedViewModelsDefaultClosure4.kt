/*
 * Supplies the creation extras used when a view model is built, resolving the owner only on the
 * first call.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomepageClusterFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    // Explicit extras first, then the owner's defaults, then empty extras
    override fun invoke(): CreationExtras {
        // A present producer always wins because it returns non-null extras, and the as? cast
        // sends an owner with no default factory on to Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
