/*
 * Calls the wrapped producer on every invocation and returns its ViewModelStoreOwner, caching
 * nothing.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import androidx.lifecycle.ViewModelStoreOwner

class MoreFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner =  ownerProducer()

}
