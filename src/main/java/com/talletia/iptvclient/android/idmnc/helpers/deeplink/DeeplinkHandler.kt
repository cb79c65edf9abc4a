/*
 * Routes an in-app or notification link to a screen. getDeeplink accepts links that carry the
 * app's own scheme prefix and matches the URI path against a chain of prefixes. For the first
 * match it builds an Intent for the target activity, with the extras that screen reads, and starts
 * it from the held Context. Plain http or https links are handed to whatever handles ACTION_VIEW,
 * and any other string is ignored. Several routes need a logged-in AuthSession. When isNotif is
 * true, most routes add FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
 * from a Context that is not an activity.
 */
package com.talletia.iptvclient.android.idmnc.helpers.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.mylibrary.MyLibraryActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.profile.editprofile.EditProfileActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity
import com.talletia.iptvclient.android.idmnc.ui.settings.SettingActivity
import com.talletia.iptvclient.android.idmnc.ui.userpref.UserPrefActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity

/**
 * mContext may be null; in that case the intents are still built, but the safe calls skip every
 * startActivity.
 */
class DeeplinkHandler(private val mContext: Context?) {

    /**
     * isNotif defaults to false, so callers inside the app start screens in the current task. A
     * new AuthSession is created on each call to read the login state and the token.
     */
    fun getDeeplink(link: String, isNotif: Boolean = false) {
        val session = AuthSession(mContext)
        // Only a MainActivity context can handle /deepcat links. Any other context leaves activity
        // null, and that route then does nothing.
        val activity: MainActivity? = mContext as? MainActivity
        // The prefix check is an exact, case-sensitive string match on the whole scheme and host.
        if (link.startsWith("streamapp.example://streamapp.example/")) {
            val deeplink = link
            val uri = Uri.parse(deeplink)
            // a link without a path is ignored
            val path = uri.path ?: return
            // Branches are tried from top to bottom with startsWith, so the first matching prefix
            // wins and the order of the branches matters.
            if (path.startsWith("/homescreen")) {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("is_deeplink_category", false)
                intent.putExtra("deeplink_category", "")
                if (isNotif) {
                    // CLEAR_TASK together with NEW_TASK opens the home screen in a cleared task,
                    // removing the activities already in it. This is the only route that clears
                    // the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/pilih-paket")) {
                val intent = Intent(mContext, PackageActivity::class.java)
                intent.putExtra("IS_MORE_FRAGMENT", true)
                intent.putExtra("index", 0)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/paket-premium-sports")) {
                val intent = Intent(mContext, UpgradeSubscriptionActivity::class.java)
                intent.putExtra("index", 0)
                intent.putExtra("BUY_PACKAGE_PREMIUM", false)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/paket-premium")) {
                val intent = Intent(mContext, UpgradeSubscriptionActivity::class.java)
                intent.putExtra("index", 1)
                intent.putExtra("BUY_PACKAGE_PREMIUM", false)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/paketmu")) {
                // A logged-out user lands on MainActivity with no extras. Every route that checks
                // isLoggedIn uses this same fallback.
                if (session.isLoggedIn) {
                    val intent = Intent(mContext, PackageActivity::class.java)
                    intent.putExtra("index", 0)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/riwayat-pembayaran")) {
                if (session.isLoggedIn) {
                    // Payment history is PackageActivity with index 1 and IS_MORE_FRAGMENT.
                    // /paketmu opens the same activity with index 0 and without that flag.
                    val intent = Intent(mContext, PackageActivity::class.java)
                    intent.putExtra("index", 1)
                    intent.putExtra("IS_MORE_FRAGMENT", true)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/voucher")) {
                if (session.isLoggedIn) {
                    // Vouchers reuse PackageActivity with index 2 and IS_MORE_FRAGMENT, behind the
                    // same login check.
                    val intent = Intent(mContext, PackageActivity::class.java)
                    intent.putExtra("index", 2)
                    intent.putExtra("IS_MORE_FRAGMENT", true)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/refer-friends")) {
                // /refer-friends and /kode-referal both open MainActivity with to_more set, so
                // they lead to the same place.
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("to_more", true)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/kode-referal")) {
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("to_more", true)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/ubah-profil")) {
                // This branch always adds FLAG_ACTIVITY_NEW_TASK and opens the edit-profile
                // screen, which loads the profile itself.
                val user = UserSession(mContext).user
                // The email and MSISDN come from the stored user, and the first argument is passed
                // as an empty string.
                val intent = EditProfileActivity().newIntent(mContext, "", user.email, user.msisdn)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/bahasa")) {
                val intent = Intent(mContext, SettingActivity::class.java)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/topik-favorit")) {
                if (session.isLoggedIn) {
                    val intent = Intent(mContext, UserPrefActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/daftarku")) {
                // /daftarku opens the library with no login check, unlike /download and
                // /tv-berlangganan.
                val intent = Intent(mContext, MyLibraryActivity::class.java)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/download")) {
                if (session.isLoggedIn) {
                    val intent = Intent(mContext, DownloadActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/tv-berlangganan")) {
                if (session.isLoggedIn) {
                    val intent = Intent(mContext, PayTvActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                } else {
                    val intent = Intent(mContext, MainActivity::class.java)
                    if (isNotif) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext?.startActivity(intent)
                }
            } else if (path.startsWith("/hubungi-kami")) {
                // The contact URL is built on each call from the session token and LocaleHelper's
                // current language. They are appended as the token and lang query parameters.
                val token = session.token
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.streamapp.example/support/contact-us?token=" + token + "&lang=" + LocaleHelper.getLanguage(mContext))
                intent.putExtra("title", mContext?.getString(R.string.contact))
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/snk")) {
                // The terms and FAQ pages open fixed URLs in WebViewActivity, with titles from
                // string resources. Unlike the contact page, they carry no token or language.
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.streamapp.example/support/terms-conditions")
                intent.putExtra("title", mContext?.getString(R.string.title_term_of_service))
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/faq")) {
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("url", "https://www.streamapp.example/support/faq")
                intent.putExtra("title", mContext?.getString(R.string.faq))
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/series")) {
                // The id is the text after the last slash, so /series/abc123 gives abc123, and a
                // bare /series gives series.
                val segment = path.substringAfterLast("/")
                val intent = Intent(mContext, DetailSeriesActivity::class.java)
                intent.putExtra("ID_SERIES", segment)
                intent.putExtra("KEY_IS_FROM_APP_LINK", true)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/movies")) {
                // The id is taken the same way as on the series route, so /movies/xyz opens
                // DetailMovieActivity with ID_MOVIE set to xyz.
                val segment = path.substringAfterLast("/")
                val intent = Intent(mContext, DetailMovieActivity::class.java)
                intent.putExtra("ID_MOVIE", segment)
                intent.putExtra("KEY_IS_FROM_APP_LINK", true)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/channel")) {
                // The whole path is passed on, not only its last segment, so /channel/abc reaches
                // MainActivity as the uri extra /channel/abc.
                val dataChannelUri = path
                val intent = Intent(mContext, MainActivity::class.java)
                intent.putExtra("uri", dataChannelUri)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else if (path.startsWith("/deepcat")) {
                // The full URI string, including any query, goes to MainActivity. This route
                // starts nothing itself and ignores isNotif.
                activity?.onDeeplinkClickIntertitial(uri.toString())
            } else if (path.startsWith("/three_by_three")) {
                val intent = Intent(mContext, SeeMoreCategoryActivity::class.java)
                intent.putExtra("isFromChannel", false)
                intent.putExtra("isFromSections", true)
                // getQueryParameter returns null when the link has no url parameter, and that null
                // is stored as the extra.
                intent.putExtra("sectionsUrl", uri.getQueryParameter("url"))
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            } else {
                // Any other path under the app prefix opens MainActivity rather than being
                // dropped.
                val intent = Intent(mContext, MainActivity::class.java)
                if (isNotif) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                mContext?.startActivity(intent)
            }
        } else if (link.startsWith("https://") || link.startsWith("http://")) {
            // Web links always get FLAG_ACTIVITY_NEW_TASK, whatever isNotif says. They are handed
            // to the system, so any browser or app registered for the URL can open them.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext?.startActivity(i)
        }
    }


}
