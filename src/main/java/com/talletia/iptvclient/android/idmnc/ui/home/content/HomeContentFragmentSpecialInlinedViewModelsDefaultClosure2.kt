/*
 * Forwards to the wrapped owner producer on every call, returning whatever ViewModelStoreOwner it
 * supplies at that moment.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import androidx.lifecycle.ViewModelStoreOwner

class HomeContentFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
