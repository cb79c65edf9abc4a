/*
 * Base bottom sheet fragment that applies the app's chosen language to its resources, starts
 * analytics and remote config once the view exists, and raises the sheet's peek height when it is
 * shown. On logout it sends a logged-in user to the introduction login screen and anyone else to
 * the splash screen. The token callbacks do nothing. Both show methods share one
 * ConfirmationDialog that is created lazily, so a setting from one call stays in place unless the
 * next call overrides it. The locale is reapplied on attach, view creation, resume and
 * configuration change.
 */
package com.talletia.iptvclient.android.idmnc.base

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.splashscreen.SplashActivity
import id.cyvobex.network.base.IViewAuth

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), IViewAuth {

    private var mPresenter: IPresenterAuth? = null
    /**
     * Created on first use and then reused. A null title or button text leaves the previous call's
     * value in place.
     */
    private var mConfirmationDialog: ConfirmationDialog? = null
    var nowAnalyticsImpl: NowAnalyticsImpl? = null
    var remoteConfigHelper: RemoteConfigHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLocale()
        nowAnalyticsImpl = NowAnalyticsImpl.getInstance()
        // requireActivity throws when the fragment has no activity, so analytics start only when
        // one is attached.
        if (activity != null) {
            nowAnalyticsImpl?.onStart(requireActivity().application)
        }
        remoteConfigHelper = RemoteConfigHelper()
        // A new helper is created and initialised each time the view is created.
        remoteConfigHelper?.initRemoteConfig(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            // The listener runs once the dialog is showing, when the design_bottom_sheet view
            // exists and can be found.
            dialog.setOnShowListener { dialog ->
                val d = dialog as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behaviour: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from(bottomSheet)
                // The peek height is the screen height divided by 1.7, about 59 percent. A 1920 px
                // screen gives 1129 px.
                behaviour.peekHeight = (resources.displayMetrics.heightPixels / 1.7).toInt()
            }
        return dialog
    }

    fun setPresenter(presenter: IPresenterAuth) {
        mPresenter = presenter
    }

    override fun userLogout() {
        // A logged-in user is signed out and sent to IntroductionAuthActivity. Otherwise only the
        // token is cleared and SplashActivity starts.
        if(AuthSession(context).isLoggedIn()){
            startActivityLogin()
        }
        else{
            startApplication()
        }
    }
    private fun startActivityLogin() {
        AuthSession(context).signOut()
        ActivityUtils.invalidTokenStartActivityLogin(activity, IntroductionAuthActivity::class.java)
    }

    private fun startApplication() {
        AuthSession(context).clearToken()
        ActivityUtils.invalidTokenStartActivityLogin(activity, SplashActivity::class.java)
    }
    /**
     * These token callbacks are empty here. Subclasses can override them to react to token
     * results.
     */
    override fun onRefreshTokenSuccess() {
    }
    override fun onGetTokenVisitor() {
    }
    override fun onRefreshTokenFailed(message: String?, code: Int) {
    }
    override fun refreshToken() {
    }
    /**
     * Reapplying the locale on resume picks up any language change made while this fragment was
     * paused. Comscore resume here pairs with the pause in onPause.
     */
    override fun onResume() {
        super.onResume()
        setLocale()
        ComscoreAnalytics.onAnalyticsResumed()
    }

    override fun onPause() {
        super.onPause()
        ComscoreAnalytics.onAnalyticsPaused()
    }
    override fun getViewContext(): Context? {
        return context
    }

    /**
     * The stored language is applied before the superclass handles the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        setLocale()
        super.onConfigurationChanged(newConfig)

    }
    /**
     * The two-button form can be dismissed by tapping outside it or pressing back.
     */
    open fun showConfirmationTwoButtonDialog(titleDialog:String?, positiveButtonText: String?, negativeButtonText: String?, text: String?, onClickConfirmationTwoButton: ConfirmationDialog.OnClickConfirmationTwoButton?){
        if(mConfirmationDialog == null){
            mConfirmationDialog = ConfirmationDialog(requireContext(), R.style.DialogThemeForCustomBackground)
        }

        if(negativeButtonText != null){
            mConfirmationDialog?.setNegativeButtonText(negativeButtonText)
        }
        if(positiveButtonText != null){
            mConfirmationDialog?.setPositiveButtonText(positiveButtonText)
        }
        if(titleDialog != null){
            mConfirmationDialog?.setTitle(titleDialog)
        }
        mConfirmationDialog?.setConfirmationTwoButton(onClickConfirmationTwoButton)
        mConfirmationDialog?.setCancelable(true)
        mConfirmationDialog?.setInformationConfirmation(text)
        mConfirmationDialog?.show()
    }
    open fun showConfirmationOneButtonPrimaryDialog(titleDialog:String?, positiveButtonText: String?, text: String?, onClickConfirmationOneButton: ConfirmationDialog.OnClickConfirmationOneButton?) {
        if(mConfirmationDialog == null){
            mConfirmationDialog = ConfirmationDialog(requireContext(), R.style.DialogThemeForCustomBackground)
        }

        if(positiveButtonText != null){
            mConfirmationDialog?.setConfirmationOneButtonPrimary(positiveButtonText, onClickConfirmationOneButton)
        }else{
            // A null positive text falls back to the fixed label "Ok".
            mConfirmationDialog?.setConfirmationOneButtonPrimary("Ok", onClickConfirmationOneButton)
        }

        if(titleDialog != null){
            mConfirmationDialog?.setTitle(titleDialog)
        }

        mConfirmationDialog?.setInformationConfirmation(text)
        // The one-button form cannot be cancelled, so the user must press its button to close it.
        mConfirmationDialog?.setCancelable(false)
        mConfirmationDialog?.show()
    }

    /**
     * The update is skipped when the resources already use the locale stored by LocaleHelper.
     */
    private fun setLocale() {
        val config: Configuration = resources.configuration
        val locale = LocaleHelper.getLanguage(context)
        if (!config.locale.equals(locale)) {
            LocaleHelper.setLocale(context, locale)
            resources.updateConfiguration(config, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setLocale()
        // A dialog kept from an earlier attach gets its locale refreshed. On first attach it is
        // still null, so the call is skipped.
        mConfirmationDialog?.setLocale()
    }
}
