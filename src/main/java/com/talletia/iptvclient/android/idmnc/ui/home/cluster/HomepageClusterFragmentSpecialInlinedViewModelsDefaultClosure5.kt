/*
 * Supplies the factory that builds the view model, so the owner Lazy is not touched until a view
 * model is first requested.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class HomepageClusterFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    // Owner's default factory, falling back to the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value forces the Lazy, and an owner that lacks
        // HasDefaultViewModelProviderFactory gives null from the as? cast.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
