/*
 * Wraps an owner producer in its own function object, and each call runs that producer again
 * instead of caching its result.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.lifecycle.ViewModelStoreOwner

internal class HomepageClusterFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
