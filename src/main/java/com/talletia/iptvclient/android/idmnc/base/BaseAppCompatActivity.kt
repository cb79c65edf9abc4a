package com.talletia.iptvclient.android.idmnc.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import id.cyvobex.network.base.IViewAuth

/**
 * Base for the screens of the legacy app. It holds the sessions and analytics helpers that every
 * screen uses, applies the stored language, and takes part in token refresh: subclasses implement
 * onRefreshTokenSuccess and may wire a presenter through setPresenter.
 */
abstract class BaseAppCompatActivity : AppCompatActivity(), IViewAuth, TraceFieldInterface {
    lateinit var authSession: AuthSession

    lateinit var userSession: UserSession

    lateinit var analyticsManager: AnalyticsManagerV2
    lateinit var analyticsHelper: AnalyticsHelper
    lateinit var nowAnalyticsImpl: NowAnalyticsImpl

    lateinit var remoteConfigHelper: RemoteConfigHelper

    private var mPresenter: IPresenterAuth? = null
    private var mConfirmationDialog: ConfirmationDialog? = null

    /**
     * The stored language is applied to the base context, so every view this screen inflates uses
     * it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    /**
     * Everything a subclass reads after super.onCreate is set up here, before the subclass sets
     * its content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Shared Preferences */
        authSession = AuthSession(this)
        userSession = UserSession(this)

        nowAnalyticsImpl = NowAnalyticsImpl.getInstance()
        nowAnalyticsImpl.onStart(application)

        analyticsManager = AnalyticsManagerV2(this)
        analyticsHelper = AnalyticsHelper().getInstance(this)
        remoteConfigHelper = RemoteConfigHelper().apply {
            initRemoteConfig(this@BaseAppCompatActivity)
        }
    }

    abstract override fun onRefreshTokenSuccess()

    override fun onRefreshTokenFailed(message: String?, code: Int) {}

    open fun setPresenter(presenter: IPresenterAuth?) {
        mPresenter = presenter
    }

    open val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    override fun getViewContext(): Context {
        return this
    }

    /**
     * Logging out here only asks the presenter for a visitor token; it does nothing when no
     * presenter is set.
     */
    override fun userLogout() {
        mPresenter?.onGetTokenVisitor()
    }

    override fun onGetTokenVisitor() {
        mPresenter?.onGetTokenVisitor()
    }

    override fun refreshToken() {
        // Throws if setPresenter was never called or was given null, unlike the logout paths which
        // skip silently.
        mPresenter!!.onRefreshToken()
    }

    override fun onResume() {
        super.onResume()

        //Comscore Analytics
        ComscoreAnalytics.onAnalyticsResumed()
    }

    override fun onPause() {
        super.onPause()
        ComscoreAnalytics.onAnalyticsPaused()
    }

    /**
     * Locale is reapplied before super so the new configuration is handled with the chosen
     * language.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this))
        super.onConfigurationChanged(newConfig)
    }

    open fun showConfirmationOneButtonDialog(
        title: String?,
        positive: String?,
        message: String?,
        onClickConfirmationOneButton: ConfirmationDialog.OnClickConfirmationOneButton?
    ) {
        // One dialog instance is created lazily and shared by all three show methods, so each call
        // overwrites texts and listeners set by the previous one.
        if (mConfirmationDialog == null) mConfirmationDialog = ConfirmationDialog(
            this, R.style.DialogThemeForCustomBackground
        )
        mConfirmationDialog!!.setConfirmationOneButton(positive ?: "Ok", onClickConfirmationOneButton)
        mConfirmationDialog!!.setCancelable(true)
        if (title != null) mConfirmationDialog!!.setTitle(title)
        mConfirmationDialog!!.setInformationConfirmation(message)
        mConfirmationDialog!!.show()
    }

    open fun showConfirmationTwoButtonDialog(
        title: String?,
        positive: String?,
        negative: String?,
        message: String?,
        onClickConfirmationTwoButton: ConfirmationDialog.OnClickConfirmationTwoButton?
    ) {
        if (mConfirmationDialog == null) mConfirmationDialog = ConfirmationDialog(
            this, R.style.DialogThemeForCustomBackground
        )
        // Null button texts keep the last texts set on the shared dialog.
        if (negative != null) mConfirmationDialog!!.setNegativeButtonText(negative)
        if (positive != null) mConfirmationDialog!!.setPositiveButtonText(positive)
        if (title != null) mConfirmationDialog!!.setTitle(title)
        mConfirmationDialog!!.setConfirmationTwoButton(onClickConfirmationTwoButton)
        mConfirmationDialog!!.setCancelable(true)
        mConfirmationDialog!!.setInformationConfirmation(message)
        mConfirmationDialog!!.show()
    }

    open fun showConfirmationOneButtonPrimaryDialog(
        title: String?,
        positive: String?,
        message: String?,
        onClickConfirmationOneButton: ConfirmationDialog.OnClickConfirmationOneButton?
    ) {
        if (mConfirmationDialog == null) mConfirmationDialog = ConfirmationDialog(
            this, R.style.DialogThemeForCustomBackground
        )
        mConfirmationDialog!!.setConfirmationOneButtonPrimary(positive ?: "Ok", onClickConfirmationOneButton)
        if (title != null) mConfirmationDialog!!.setTitle(title)
        mConfirmationDialog!!.setInformationConfirmation(message)
        // This variant cannot be dismissed by back or outside touch.
        mConfirmationDialog!!.setCancelable(false)
        mConfirmationDialog!!.show()
    }

    private var notificationView: PopupMessageView? = null

    /**
     * Lays a message banner over the screen's content, at the top when isTop is true, else at the
     * bottom. The two show methods below post to it; before this is called they show nothing.
     */
    open fun createNotificationView(activity: Activity, isTop: Boolean) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        notificationView = PopupMessageView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (isTop) Gravity.TOP else Gravity.BOTTOM
            )
            // Hidden until a message is shown.
            dismissPopupMessage(false)
        }
        content.addView(notificationView)
    }

    open fun showNotificationPositiveMessage(message: String?) {
        notificationView?.showPopupMessage(PopupViewType.PRIMARY, message)
    }

    open fun showNotificationNegativeMessage(message: String?) {
        notificationView?.showPopupMessage(PopupViewType.ERROR, message)
    }

    /**
     * The closing slide of a screen opened from a sub menu of More: called after the screen
     * finishes (on back), it keeps the screen below still and slides this one out to the left.
     */
    open fun finishActivityOnSubMenuMore() {
        overridePendingTransition(R.anim.activity_anim_stay, R.anim.slide_out_left)
    }

    @JvmField
    var _nr_trace: Trace? = null
    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }
}
