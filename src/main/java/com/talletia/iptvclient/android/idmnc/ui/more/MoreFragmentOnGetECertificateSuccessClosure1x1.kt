/*
 * Adapts MoreFragment.onBtnECertificate into a (String) -> Unit function that passes its argument
 * straight through.
 */
package com.talletia.iptvclient.android.idmnc.ui.more

internal class MoreFragmentOnGetECertificateSuccessClosure1x1(private val fragment: MoreFragment) :
    (String) -> Unit {

    override fun invoke(it: String) {
        fragment.onBtnECertificate(it)
    }
}
