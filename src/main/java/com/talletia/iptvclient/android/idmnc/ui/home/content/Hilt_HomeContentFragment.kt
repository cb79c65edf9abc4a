package com.talletia.iptvclient.android.idmnc.ui.home.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talletia.iptvclient.android.idmnc.ui.home.HomeViewModelFactory

/**
 * The plain base Hilt would generate for HomeContentFragment (no annotation processor runs): its default
 * view model factory makes the Hilt view models by hand, so `by viewModels()` works.
 */
abstract class Hilt_HomeContentFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HomeViewModelFactory(requireContext(), super.defaultViewModelProviderFactory)
}
