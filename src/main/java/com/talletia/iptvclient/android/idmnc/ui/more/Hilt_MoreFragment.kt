package com.talletia.iptvclient.android.idmnc.ui.more

import androidx.lifecycle.ViewModelProvider
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.ui.home.HomeViewModelFactory

/**
 * The plain base Hilt would generate for MoreFragment (no annotation processor runs): its default
 * view model factory makes the Hilt view models by hand, so `by viewModels()` works.
 */
abstract class Hilt_MoreFragment : BaseFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HomeViewModelFactory(requireContext(), super.defaultViewModelProviderFactory)
}
