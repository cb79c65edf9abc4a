/*
 * Returns the fragment it was built with on every call, serving as the owner producer.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import androidx.fragment.app.Fragment

internal class HomepageClusterFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
