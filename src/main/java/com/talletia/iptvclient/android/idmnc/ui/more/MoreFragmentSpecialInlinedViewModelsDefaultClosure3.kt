/*
 * Returns the owner's ViewModelStore, reading the Lazy when called rather than when constructed.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class MoreFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore

}
