/*
 * Supplies the promo pager's three pages by position: 0 is the referral-code fragment, 1 is a quiz
 * web page, and any other position is the media-center web page. Titles come from string
 * resources, except that the quiz fragment's own title comes from authSession. The quiz URL
 * carries the session's user id and URI-encoded email as query parameters.
 */
package com.talletia.iptvclient.android.idmnc.ui.promo

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.referalcode.ReferralCodeFragment
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewFragment

class PromoPageAdapter(val userSession: UserSession, val context: Context, val authSession: AuthSession, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    /**
     * Any position past 1 falls to the media-center title, matching getItem's else branch.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.title_nav_code_referal)
            1 -> context.getString(R.string.title_quiz)
            else -> context.getString(R.string.title_media_center)
        }
    }

    /**
     * The pager calls this only when it needs a new fragment, so the quiz URL reads the session
     * values current at that moment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ReferralCodeFragment()
            1 -> {
                val title = authSession.quizTitle
                // Only the "en" locale adds a language parameter; every other language gets the
                // URL without one.
                val url = if (LocaleHelper.getLanguage(context) == "en"){
                    "https://www.streamhub.example/quiz?lang=en&id=${userSession.userId}&email=${Uri.encode(userSession.user.email)}"
                } else {
                    "https://www.streamhub.example/quiz?id=${userSession.userId}&email=${Uri.encode(userSession.user.email)}"
                }
                WebViewFragment.newInstance(title, url, true)
            }
            else -> {
                val title = context.getString(R.string.title_media_center)
                val url = "https://media.streamhub.example"
                WebViewFragment.newInstance(title, url, false)
            }
        }

    }

    /**
     * Must match the when branches: 3 covers positions 0, 1 and 2.
     */
    override fun getCount() = 3
}
