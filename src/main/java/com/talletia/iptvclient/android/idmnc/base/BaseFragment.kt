/*
 * Base fragment that sets up analytics, remote config, session preferences and locale for each
 * subclass, shows shared confirmation dialogs, and passes auth callbacks to a presenter. onAttach
 * stores the context and activity, and onViewCreated then uses mActivity to build the analytics,
 * remote-config and session objects. The lateinit helpers are unset until the view is created. The
 * saved language is reapplied on view creation, on resume and on configuration change. All three
 * dialog methods reuse one dialog instance.
 */
package com.talletia.iptvclient.android.idmnc.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
import id.cyvobex.network.base.IViewAuth

abstract class BaseFragment : Fragment(), IViewAuth, TraceFieldInterface {
    /**
     * Assigned only in onViewCreated, like the other helper fields below; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var authSession: AuthSession

    lateinit var userSession: UserSession

    lateinit var analyticsManager: AnalyticsManagerV2
    lateinit var analyticsHelper: AnalyticsHelper
    lateinit var nowAnalyticsImpl: NowAnalyticsImpl


    lateinit var remoteConfigHelper: RemoteConfigHelper

    lateinit var mContext: Context
        protected set
    /**
     * Set only when the attaching context is a FragmentActivity; otherwise onViewCreated's first
     * use of mActivity throws.
     */
    lateinit var mActivity: FragmentActivity
        protected set
    /**
     * Null until setPresenter is called. While it is null, userLogout and onGetTokenVisitor do
     * nothing, but refreshToken throws because it uses !!.
     */
    private var mPresenter: IPresenterAuth? = null
    /**
     * Created by the first show call and then reused, so a title or button text set by an earlier
     * call stays when a later call passes null.
     */
    private var mConfirmationDialog: ConfirmationDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setLocale()

        nowAnalyticsImpl = NowAnalyticsImpl.getInstance()
        // The application is reached through the activity, so analytics start only while the
        // fragment is attached.
        if (activity != null) {
            nowAnalyticsImpl.onStart(activity?.application)
        }

        analyticsManager = AnalyticsManagerV2(mActivity)
        analyticsHelper = AnalyticsHelper().getInstance(mActivity)
        remoteConfigHelper = RemoteConfigHelper().apply {
            initRemoteConfig(mActivity)
        }

        /* Shared Preferences */
        authSession = AuthSession(mActivity)
        userSession = UserSession(mActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is FragmentActivity) {
            mActivity = context
        }
    }

    abstract override fun onRefreshTokenSuccess()

    override fun onRefreshTokenFailed(message: String?, code: Int) {}

    open fun setPresenter(presenter: IPresenterAuth?) {
        mPresenter = presenter
    }

    open val isTablet: Boolean
        get() = mContext.resources.getBoolean(R.bool.isTablet)

    /**
     * check throws IllegalStateException when the fragment is not added, before requireActivity is
     * reached.
     */
    override fun getViewContext(): Context {
        check(isAdded) { "Fragment $this not attached to a context." }
        return requireActivity()
    }

    /**
     * Does not clear the session here; like onGetTokenVisitor, it only asks the presenter for a
     * visitor token.
     */
    override fun userLogout() {
        mPresenter?.onGetTokenVisitor()
    }

    override fun onGetTokenVisitor() {
        mPresenter?.onGetTokenVisitor()
    }

    private fun startActivityLogin() {
        AuthSession(mContext).signOut()
        ActivityUtils.invalidTokenStartActivityLogin(
            mActivity,
            IntroductionAuthActivity::class.java
        )
    }

    private fun startApplication() {
        AuthSession(mActivity).clearToken()
        ActivityUtils.invalidTokenStartActivityLogin(
            mActivity,
            SplashActivity::class.java
        )
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the language on every resume.
        setLocale()

        //Comscore Analytics
        ComscoreAnalytics.onAnalyticsResumed()
    }

    override fun onPause() {
        super.onPause()
        ComscoreAnalytics.onAnalyticsPaused()
    }

    override fun refreshToken() {
        mPresenter!!.onRefreshToken()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The locale is applied before the superclass handles the new configuration.
        setLocale()
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Does nothing when the fragment has no context. It compares Locale.toString, such as "en_US",
     * with the stored language string. A locale carrying a country will therefore differ from a
     * bare code like "en" and be reapplied on every call.
     */
    private fun setLocale() {
        if (context != null) {
            val resources = resources
            val configuration = resources.configuration
            val lang = LocaleHelper.getLanguage(context)
            if (configuration.locale.toString() != lang) {
                LocaleHelper.setLocale(context, lang)
                // Writes the configuration back to the resources; null display metrics keep the
                // current metrics.
                resources.updateConfiguration(configuration, null)
            }
        }
    }

    open fun showConfirmationOneButtonDialog(
        title: String?,
        positive: String?,
        message: String?,
        onClickConfirmationOneButton: ConfirmationDialog.OnClickConfirmationOneButton?
    ) {
        if (mConfirmationDialog == null) mConfirmationDialog = ConfirmationDialog(
            mContext, R.style.DialogThemeForCustomBackground
        )
        if (positive != null) {
            mConfirmationDialog!!.setConfirmationOneButton(
                positive,
                onClickConfirmationOneButton
            )
        } else {
            // Without a positive label the single button reads "Ok".
            mConfirmationDialog!!.setConfirmationOneButton(
                "Ok",
                onClickConfirmationOneButton
            )
        }
        // A null title leaves whatever title the shared dialog already had.
        if (title != null) mConfirmationDialog!!.setTitle(title)
        // The dialog is made cancelable again, undoing the primary variant's setting.
        mConfirmationDialog!!.setCancelable(true)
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
            mContext, R.style.DialogThemeForCustomBackground
        )
        // Null texts keep the labels from earlier calls instead of resetting them.
        if (negative != null) mConfirmationDialog!!.setNegativeButtonText(negative)
        if (positive != null) mConfirmationDialog!!.setPositiveButtonText(positive)
        if (title != null) mConfirmationDialog!!.setTitle(title)
        // The two-button listener is set after the texts, on the same reused dialog.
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
            mContext, R.style.DialogThemeForCustomBackground
        )
        if (positive != null) {
            mConfirmationDialog!!.setConfirmationOneButtonPrimary(
                positive,
                onClickConfirmationOneButton
            )
        } else {
            // Same "Ok" fallback as the one-button dialog, using the primary button style.
            mConfirmationDialog!!.setConfirmationOneButtonPrimary(
                "Ok",
                onClickConfirmationOneButton
            )
        }
        if (title != null) {
            mConfirmationDialog!!.setTitle(title)
        }
        mConfirmationDialog!!.setInformationConfirmation(message)
        // This variant cannot be dismissed by back or outside touch; the other show methods make
        // the shared dialog cancelable again.
        mConfirmationDialog!!.setCancelable(false)
        mConfirmationDialog!!.show()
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
