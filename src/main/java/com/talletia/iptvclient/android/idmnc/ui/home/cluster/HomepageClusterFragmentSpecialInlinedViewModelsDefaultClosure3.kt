/*
 * Reads the view model store from a lazily resolved owner, where the first call forces the Lazy
 * and later calls reuse that owner.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class HomepageClusterFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
