/*
 * Returns the fragment it was built with, as a provider of the owning Fragment.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import androidx.fragment.app.Fragment

class HomeContentFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
