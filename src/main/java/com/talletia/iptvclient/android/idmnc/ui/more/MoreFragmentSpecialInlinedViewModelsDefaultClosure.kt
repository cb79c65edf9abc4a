/*
 * Returns the held Fragment on every call, acting as a () -> Fragment producer.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

import androidx.fragment.app.Fragment

class MoreFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = thisViewModels

}
