/*
 * Reads the lazy owner only when invoked, so the owner is resolved on first use and its
 * ViewModelStore is returned.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeContentFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
