/*
 * Shows a bottom sheet that lets the user share a referral message through one of four buttons: a
 * WhatsApp send, a Twitter post, the Facebook share dialog or the SMS composer. The message text,
 * a context, a listener and the referral code all come in through the constructor, not through
 * fragment arguments. After the view is inflated, onViewCreated binds the views, then initialize
 * renders the referral code, loads the configured referral wording and attaches one click handler
 * per button. The first three handlers call the listener's no-connection popup when offline, while
 * the SMS handler has no network check.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.refersheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareButton
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentReferSheetBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.preferences.UserSession

/**
 * The constructor arguments are kept as fields. refDesc is the text that every share path sends,
 * and referralCode is shown in the how-to-redeem line.
 */
class ReferSheetFragment(
    private val refDesc: String,
    private val mContext: Context,
    private val listener : OnReferSheetShareListener,
    private val referralCode : String
) : BaseBottomSheetDialogFragment() {

    /**
     * The host implements this to react when a share button is tapped while isNetworkAvailable
     * reports no connection.
     */
    interface OnReferSheetShareListener {
        fun onShowPopupNoInternetConnection()
    }

    private var _binding: FragmentReferSheetBinding? = null
    /**
     * Non-null view of _binding. It is valid only from onCreateView until onDestroy clears
     * _binding, and any other access throws NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var ibWhatsapp : ImageButton
    private lateinit var ibTwitter : ImageButton
    private lateinit var ibFb : ImageButton
    private lateinit var ibSms : ImageButton
    private lateinit var tvHowRef : TextView

    private lateinit var shareFb: ShareButton

    private lateinit var analyticsHelper : AnalyticsHelper

    /**
     * Assigned in initialize, so reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userSession: UserSession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReferSheetBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initialize()
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so calling show after the host has saved its
     * state does not throw. An IllegalStateException from the transaction is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("trace_refer_sheet", "Exception", e)
        }

    }

    /**
     * Copies the binding's views into the lateinit fields that the click handlers use, so it has
     * to run before initialize.
     */
    private fun initView() {
        ibWhatsapp = binding.ibWhatsapp
        ibTwitter = binding.ibTwitter
        ibFb = binding.ibFacebook
        ibSms = binding.ibSms
        shareFb = binding.shareFb
        tvHowRef = binding.tvHowRef

    }

    private fun initialize() {
       // Builds HTML from the localized instruction string, then a space, then the referral code
       // inside b tags, so code ABC12 becomes "... <b>ABC12<b>".
       val textHowRef = getString(R.string.text_how_redeem2) + " <b>" + referralCode + "<b>"
        // The overload that takes FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older
        // devices use the single-argument form. The same split appears in setWordingReferral.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHowRef.text = Html.fromHtml(textHowRef, Html.FROM_HTML_MODE_COMPACT)
        } else {
            tvHowRef.text = Html.fromHtml(textHowRef)
        }

        // Created before the listeners are attached because the handlers read userSession.userId
        // and log through analyticsHelper.
        userSession = UserSession(mContext)
        analyticsHelper = AnalyticsHelper().getInstance(mContext)
        setWordingReferral()

        ibWhatsapp.setOnClickListener {
            if (mContext.isNetworkAvailable()) {
                // Tests whether any activity resolves for an intent aimed at the com.whatsapp
                // package. If one does, the text goes straight to that app as ACTION_SEND.
                // Otherwise a web send URL opens in whatever handles ACTION_VIEW.
                if (Intent().setPackage("com.whatsapp").resolveActivity(
                        mContext.packageManager
                    ) != null
                ) {
                    val i = Intent(Intent.ACTION_SEND)
                    i.type = "text/*"
                    i.setPackage("com.whatsapp")
                    i.putExtra(Intent.EXTRA_TEXT, refDesc)
                    startActivity(i)
                } else {
                    // Uri.encode escapes spaces and reserved characters, so the whole message
                    // stays a single text query parameter.
                    val whatsappLink = "https://api.whatsapp.com/send?text=" + Uri.encode(refDesc)
                    val uri = Uri.parse(whatsappLink)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                // Runs after either branch, so the click is logged whether the app or the web link
                // was opened.
                val userId = userSession.userId
                analyticsHelper.logEventClickReferFriend(
                    "click refer friend",
                    "referral code",
                    "whatsapp",
                    userId,
                    "click refer friend whatsapp"
                )
            }else {
                listener.onShowPopupNoInternetConnection()
            }
        }

        ibTwitter.setOnClickListener {
            if (mContext.isNetworkAvailable()) {
                // bool holds the activity that would handle a store details URI for the Twitter
                // package, and null means no store handler exists.
                val bool = Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse("market://details?id=com.twitter.android")
                }.resolveActivity(mContext.packageManager)
                // getApplicationInfo throws NameNotFoundException when that package is not
                // installed; that is read as null, so the check falls through to the else branch.
                if ((bool != null) && (runCatching { mContext.packageManager.getApplicationInfo("com.android.vending", 0) }.getOrNull() != null)) {
                    // When the Twitter package resolves, the message is sent directly to it.
                    // Otherwise its store page opens, and the event is logged in both cases.
                    if (Intent().setPackage("com.twitter.android").resolveActivity(mContext.packageManager) != null) {
                        val i = Intent(Intent.ACTION_SEND)
                        i.setPackage("com.twitter.android")
                        i.type = "text/*"
                        i.putExtra(Intent.EXTRA_TEXT, refDesc)
                        startActivity(i)
                    } else {
                        val marketLink = Intent(Intent.ACTION_VIEW)
                        marketLink.data = Uri.parse("market://details?id=com.twitter.android")
                        startActivity(marketLink)
                    }
                    val userId = userSession.userId
                    analyticsHelper.logEventClickReferFriend(
                        "click refer friend",
                        "referral code",
                        "twitter",
                        userId,
                        "click refer friend twitter"
                    )
                } else {
                    // Reached when there is no store handler or the com.android.vending package is
                    // not installed. Only the website opens, and no analytics event is logged.
                    val marketLink = Intent(Intent.ACTION_VIEW).also {
                        it.data = Uri.parse("https://www.twitter.com/")
                    }
                    startActivity(marketLink)
                }
            }else {
                listener.onShowPopupNoInternetConnection()
            }
        }

        ibFb.setOnClickListener {
            // The share content is built and assigned to the ShareButton on every tap, before the
            // network check, so it is already set when performClick starts the SDK share flow.
            val content = ShareLinkContent.Builder().setContentUrl(Uri.parse("https://cyvobex.id")).setQuote(refDesc).build()
            shareFb.shareContent = content
            if (mContext.isNetworkAvailable()) {
                val bool = Intent(Intent.ACTION_VIEW).also {
                    it.data = Uri.parse("market://details?id=com.facebook.katana")
                }.resolveActivity(mContext.packageManager)
                // Same install check as the Twitter button; the exception getApplicationInfo throws
                // when the package is missing is read as null.
                if ((bool != null) && (runCatching { mContext.packageManager.getApplicationInfo("com.android.vending", 0) }.getOrNull() != null)) {
                    if (Intent().setPackage("com.facebook.katana").resolveActivity(mContext.packageManager) != null) {
                        // Delegates to the Facebook SDK ShareButton, which shares the content
                        // assigned above.
                        shareFb.performClick()
                    } else {
                        val marketFb = Intent(Intent.ACTION_VIEW)
                        marketFb.data = Uri.parse("market://details?id=com.facebook.katana")
                        startActivity(marketFb)
                    }
                    val userId = userSession.userId
                    analyticsHelper.logEventClickReferFriend(
                        "click refer friend",
                        "referral code",
                        "facebook",
                        userId,
                        "click refer friend facebook"
                    )
                } else {
                    // Same fallback as the Twitter button: the website opens and no event is
                    // logged.
                    val marketFb = Intent(Intent.ACTION_VIEW).also {
                        it.data = Uri.parse("https://www.facebook.com/")
                    }
                    startActivity(marketFb)
                }
            }else {
                listener.onShowPopupNoInternetConnection()
            }

        }

        ibSms.setOnClickListener {
            // The SMS intent is started only when some activity handles the mms-sms type, so
            // startActivity is not called when no such handler exists.
            val myPackage = getDefaultSmsAppPackageName(mContext)
            if (myPackage != null) {
                val smsIntent = Intent(Intent.ACTION_VIEW)
                // The "sms_body" extra carries refDesc into the composer as its prefilled text.
                smsIntent.putExtra("sms_body", refDesc)
                smsIntent.type = "vnd.android-dir/mms-sms"
                startActivity(smsIntent)
            }

            // Logged on every tap, including when no SMS handler was found and nothing opened.
            val userId = userSession.userId
            analyticsHelper.logEventClickReferFriend(
                "click refer friend",
                "referral code",
                "sms",
                userId,
                "click refer friend sms"
            )
        }

    }

    // tnc
    private fun setWordingReferral() {
        // When no configuration is stored, nothing is changed and the layout's own text stays. A
        // language of "en" selects the English wording and any other value selects wordingId,
        // while a missing wordingReferral gives empty text.
        val pref = ConfigurationPreference(mContext)
        if (pref.getConfiguration() != null) {
            if (mContext.getLanguage() == "en") {
                binding.tvRefCodeDesc.text = pref.getConfiguration()!!.wordingReferral?.wordingEn ?: ""
            } else {
                binding.tvRefCodeDesc.text = pref.getConfiguration()!!.wordingReferral?.wordingId ?: ""
            }
            // Visibility depends on tncId alone. If wordingReferral is null, the safe call yields
            // null, which is not equal to "", so the terms view is shown with empty text.
            if (pref.getConfiguration()!!.wordingReferral?.tncId != "") {
                binding.tvRefTnc.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (mContext.getLanguage() == "en") {
                        binding.tvRefTnc.text = Html.fromHtml(pref.getConfiguration()!!.wordingReferral?.tncEn ?: "", Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding.tvRefTnc.text = Html.fromHtml(pref.getConfiguration()!!.wordingReferral?.tncId ?: "", Html.FROM_HTML_MODE_COMPACT)
                    }
                } else {
                    if (mContext.getLanguage() == "en") {
                        binding.tvRefTnc.text = Html.fromHtml(pref.getConfiguration()!!.wordingReferral?.tncEn ?: "")
                    } else {
                        binding.tvRefTnc.text = Html.fromHtml(pref.getConfiguration()!!.wordingReferral?.tncId ?: "")
                    }
                }
            } else {
                // The terms view is hidden only when tncId is exactly the empty string.
                binding.tvRefTnc.visibility = View.GONE
            }
        }
    }

    /**
     * Queries activities for the same mms-sms ACTION_VIEW intent with the default category and no
     * flags. It returns the package of the first entry in the list, or null when the list is null
     * or empty.
     */
    private fun getDefaultSmsAppPackageName(context: Context): String? {
        val intent = Intent(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setType("vnd.android-dir/mms-sms")
        val resolveInfoList = context.packageManager.queryIntentActivities(
            intent,0)
        if (!resolveInfoList.isNullOrEmpty()) {
            return resolveInfoList[0].activityInfo.packageName
        }
        return null
    }


}
