/*
 * Supplies the pages for the package screen's ViewPager, creating each fragment on demand by
 * position and giving the tab titles that setupWithViewPager shows. The first page receives the
 * premium-purchase flag as a fragment argument, and the second shows payment history. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.packetpage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory.PaymentHistoryFragment
import com.talletia.iptvclient.android.idmnc.ui.payment.subscribedpackages.SubscribedPackageFrag
import com.talletia.iptvclient.android.idmnc.ui.voucher.VoucherFragment

class PaymentPageAdapter(
    val context: Context,
    fm: FragmentManager, val isBuyPremiumEnd: Boolean?,
    val authSession: AuthSession,
    val userId: String,

    ) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Return fragment with respect to Position .
     */
    override fun getItem(position: Int): Fragment {
        if (authSession.isPayTvConnected()) {
            authSession.getCustomerId()
        }
        when (position) {
            0 -> {
                val frag = SubscribedPackageFrag()
                val bundle = Bundle()

                // The key is added only when the flag is non-null, so a null flag leaves
                // SubscribedPackageFrag with an empty bundle.
                if (isBuyPremiumEnd != null) {
                    bundle.putBoolean("BUY_PACKAGE_PREMIUM", isBuyPremiumEnd)
                }
                frag.arguments = bundle
                return frag
            }
            1 -> {
                val paymentHistoryFragment =
                    PaymentHistoryFragment()
                return paymentHistoryFragment
            }
        }
        return VoucherFragment()

    }

    override fun getCount(): Int {
        // This fixes the pager, and with it the tab strip, at two pages: packages and payment
        // history.
        return 2
    }

    // this is for fragment tabs
    override fun getPageTitle(position: Int): CharSequence? {
        // Titles follow the same position order as getItem.
        return when (position) {
            0 -> context.getString(R.string.txt_title_your_package_page)
            1 -> context.getString(R.string.txt_title_payment_history_page)
            else -> context.getString(R.string.voucher)
        }
    }

}
