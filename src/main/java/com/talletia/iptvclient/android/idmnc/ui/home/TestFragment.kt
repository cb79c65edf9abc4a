/*
 * Fragment that inflates its test layout with view binding and returns the binding's root; a
 * successful token refresh does nothing here.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentTestBinding

class TestFragment : BaseFragment() {
    private lateinit var binding: FragmentTestBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the supplied inflater, and passes no
        // container.
        binding = FragmentTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshTokenSuccess() {

    }


}
