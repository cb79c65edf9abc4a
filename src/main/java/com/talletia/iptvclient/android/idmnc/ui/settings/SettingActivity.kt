/*
 * Runs the settings screen: it sets tap handlers on the preferences, device-limit, language and
 * logout rows, and receives results from a SettingPresenter through the ISettingView callbacks. A
 * language change stores the new locale, shows a wait dialog for one second, then starts
 * MainActivity in a cleared task. Logout first asks for confirmation. If downloads are running
 * they are cancelled, and sign-out is requested from onDownloadRemoved once the tracker reports
 * none left; otherwise sign-out is requested directly. The download listener is added in onResume
 * and removed in onPause and onStop, and onResume rebuilds the progress dialog that onPause
 * discards.
 */
package com.talletia.iptvclient.android.idmnc.ui.settings

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.scheduler.Requirements
import com.pritanor.android.Smartech
import io.evdezo.hanselsdk.Evdezo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.PopupMessageView
import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.CacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.EbookCacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryDatabase
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelCacheManagement
import com.talletia.iptvclient.android.idmnc.data.local.cache.channel.ChannelDatabase
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySettingBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.limitdevice.LimitDeviceActivity
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.userpref.UserPrefActivity
import id.cyvobex.network.api.request.DeleteDownloadRequest
import id.cyvobex.network.api.response.ResponseDownloadDelete
import java.lang.ref.WeakReference

/**
 * Serves as both the presenter's view and a download listener, so the tracker callbacks below
 * arrive only while the listener is registered between onResume and onPause.
 */
class SettingActivity : BaseAppCompatActivity(), SettingContract.ISettingView, DownloadTracker.Listener {


    private lateinit var binding: ActivitySettingBinding
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var presenter: SettingPresenter
    private lateinit var layoutUserPreferences :LinearLayout
    private lateinit var layoutLimitDevice :LinearLayout
    private lateinit var layoutLanguage  :LinearLayout

    private lateinit var selectedLang : TextView
    private lateinit var layoutLogout: LinearLayout
    /**
     * Nullable because onPause clears it; showProgressDialog and dismissProgressDialog use safe
     * calls, so they do nothing while it is null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The four cache managers are set in setCacheManagement only when their database lookup
     * returns non-null. onUserSignOutSuccess uses all of them without checks, so an unset one
     * throws UninitializedPropertyAccessException there.
     */
    private lateinit var cacheManagement: CacheManagement
    private lateinit var ebookCacheManagement: EbookCacheManagement
    private lateinit var channelCacheManagement: ChannelCacheManagement

    private lateinit var categoryCacheManagement: CacheCategoryManagement

    /**
     * Sent through LocalBroadcastManager on logout, so only receivers registered locally for this
     * action get it.
     */
    private val broadcastIntent = Intent("finishActivity")
    private lateinit var confirmationDialog: ConfirmationDialog
    /**
     * Reassigned in onResume, so listener add and remove calls go to the tracker fetched most
     * recently.
     */
    private lateinit var downloadTracker: DownloadTracker


    /**
     * iniView must run before setView and the click setup because those read its lateinit views.
     * initialize creates confirmationDialog and presenter, which the logout listener uses when
     * tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        iniView()
        setView()
        initialize()
        setCacheManagement()
        onUserPrefClicked()
        limitDeviceClicked()
        initProgressDialog()
        setSelectedLanguage()
        onLogoutClicked()
        onChooseLanguageClicked()
        // The last two arguments are fixed placeholder strings, not screen data.
        AnalyticsManager.getInstance(this)
            .logEventScreenViewSetting(
                userSession.getUserId(),
                userSession.getUser().id,
                "Not Found",
                "Not Found"
            )

    }



    private fun setupToolbar() {

        // Looked up by id apart from the binding; setSupportActionBar also accepts null if the id
        // is absent.
        val toolbar: Toolbar? = findViewById(R.id.default_toolbar)
        binding.toolbar.tvTitleToolbar.text = getString(R.string.pengaturan)
        setSupportActionBar(toolbar)

            binding.toolbar.defaultToolbar.setNavigationOnClickListener {
             onBackPressed()
            }

        supportActionBar?.apply {
            // The platform title is hidden because the screen title is written into tvTitleToolbar
            // instead.
            setDisplayShowTitleEnabled(false)
        }
    }


    private fun initialize() {

        val hashMap = HashMap<String, Any>()
        hashMap["user_id"] = userSession.getUserId()
        Smartech.getInstance(WeakReference(this))
            .trackEvent("setting_loaded",hashMap);

        // Fetched here so a logout tapped before any onResume still has a tracker; onResume
        // fetches it again.
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        confirmationDialog = ConfirmationDialog(
            this,
            R.style.DialogThemeForCustomBackground
        )
        presenter =
            SettingPresenter(authSession.getToken(), this, this, this.getLanguage(), authSession.getDeviceId())
        this.setPresenter(presenter)
        nowAnalyticsImpl.trackOpenPage(
            "page Pengaturan"
        )
    }

    private fun setCacheManagement() {
        // Each database is reached through applicationContext; when that is null the matching
        // manager is left unset.
        val db = applicationContext?.let { CacheDatabase.getDatabase(it) }
        val dbChannel = applicationContext?.let { ChannelDatabase.getDatabase(it) }
        val dbCategory = applicationContext?.let { CacheCategoryDatabase.getDatabase(it) }

        db?.let {
            // The general cache and the ebook cache both come from CacheDatabase, through its two
            // different DAOs.
            cacheManagement = CacheManagement(db.cacheDao)
            ebookCacheManagement = EbookCacheManagement(db.cacheEbookDao)
        }

        dbChannel?.let {
            channelCacheManagement = ChannelCacheManagement(dbChannel.getCacheDao())
        }

        dbCategory?.let {
            categoryCacheManagement = CacheCategoryManagement(dbCategory.getCategoryCacheDao())
        }
    }

    private fun iniView() {
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        layoutLogout    =   binding.linearActionSignout
        selectedLang = binding.tvSelectedLanguage
        layoutLanguage =  binding.linearActionChgLanguage
        layoutUserPreferences  =   binding.linearActionChgPreference
        layoutLimitDevice  =   binding.linearActionLimitDevice
    }

    private fun setView() {

        // The logout row is hidden for a user who is not logged in, so the confirmation flow
        // cannot be started then.
        if (authSession.isLoggedIn()) {
            layoutLogout.visibility =  View.VISIBLE
        } else {
            layoutLogout.visibility = View.GONE
        }
    }



    private fun initProgressDialog() {
        progressDialog =
            ProgressDialog(this, R.style.AppTheme_ProgressDialog).apply {
                setCancelable(false)
            }
        // This message is only a default; showProgressDialog replaces it on every show.
        progressDialog!!.setMessage(this.resources.getString(R.string.please_wait) )
    }

    private fun setSelectedLanguage() {
        // Any code other than "en" shows the Indonesian label, including an empty or unknown
        // value.
        selectedLang.text = if (this.getLanguage() == "en")
            "English"
        else
            "Bahasa Indonesia"

    }

    private fun onLogoutClicked() {
        // These three resets run once during onCreate when the listener is set up, not on each
        // tap.
        LocaleHelper.setLastUpdateTime(this, "")
        LocaleHelper.setLastUpdateSport(this, "")
        LocaleHelper.setLastUpdateEbook(this, "")

        // Each tap sets the texts and a new callback on the same confirmationDialog instance
        // before showing it.
        layoutLogout?.setOnClickListener {

            confirmationDialog.setNegativeButtonText(resources.getString(R.string.tidak))
            confirmationDialog.setPositiveButtonText(resources.getString(R.string.ya))
            confirmationDialog.setInformationConfirmation(this.resources.getString(R.string.wording_yakin))
            confirmationDialog.setConfirmationTwoButton(SettingActivityOnLogoutClickedClosure1x1())
            confirmationDialog.show()
        }
    }

    /**
     * Request ids are split at the first underscore and the prefix is parsed as a number, so a
     * non-numeric prefix throws NumberFormatException. With an empty list nothing is sent.
     * Sign-out is not requested here; it follows from onDownloadRemoved.
     */
    fun cancelCurrentDownloads() {
        val idDownloadList = ArrayList<Int>()

        val listDownload = downloadTracker.getCurrentDownloading()
        if (!listDownload.isNullOrEmpty()) {
            for (download in listDownload) {
                // Example: id "123_abc" adds 123 to the batch and sends removal of "123"; an id
                // with no underscore is parsed whole.
                idDownloadList.add(download.request.id.substringBefore('_').toInt())
                downloadTracker.sendRemoveDownload(
                    download.request.id.substringBefore('_'),
                    userSession.getUserId()
                )
            }

            // All collected ids go to the presenter in a single delete request after the loop.
            val request = DeleteDownloadRequest(idDownloadList)
            presenter.deleteDownloads(authSession.getToken(), request, userSession.getUserId())
        }
    }

    private fun onChooseLanguageClicked() {
        // Each tap inflates a new view and Dialog, so no selection carries over from an earlier
        // opening.
        layoutLanguage.setOnClickListener {
            // Records the language at the time the dialog opens; on save it is compared with the
            // checked button to detect a change.
            var isEnglish: Boolean;

            val view: View =
                LayoutInflater.from(applicationContext).inflate(R.layout.dialog_bahasa, null, false)

            val viewDialog: View =
                view

            val radioGroupBahasa: RadioGroup = view.findViewById<RadioGroup>(R.id.radio_group_bahasa)!!
            val radioButtonInggris: RadioButton = view.findViewById<RadioButton>(R.id.radio_button_inggris)!!
            val radioButtonIndonesia: RadioButton = view.findViewById<RadioButton>(R.id.radio_button_indonesia)!!
            val btnDialogSave: Button = view.findViewById<Button>(R.id.btn_dialog_save)!!


            // set which one is checked before
            if (this.getLanguage() == "en") {
                radioButtonInggris.isChecked = true
                isEnglish = true

            } else {
                radioButtonIndonesia.isChecked = true
                isEnglish = false
            }

            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            // The window background is made transparent so that only the inflated layout is drawn.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(viewDialog)


            btnDialogSave.setOnClickListener(View.OnClickListener {
                // If no button is checked, the id is -1 and falls into the else branch, which is
                // treated as Indonesian.
                val selectId = radioGroupBahasa.checkedRadioButtonId

                // A network connection is required even to confirm an unchanged choice; without
                // one the dialog stays open and an error popup is shown.
                if (isNetworkAvailable()) {
                    // Only a change is saved. For example, choosing English while isEnglish is
                    // true just dismisses the dialog, and so does choosing Indonesian while it is
                    // false.
                    if (selectId == R.id.radio_button_inggris) {
                        if (isEnglish) {
                            dialog.dismiss()
                        } else {
                            onBtnSaveClicked(selectId, dialog)
                        }
                    } else {
                        if (isEnglish) {
                            onBtnSaveClicked(selectId, dialog)
                        } else {
                            dialog.dismiss()
                        }
                    }
                } else {
                    showPopupMessage(
                        PopupMessageView.PopupType.ERROR,
                        resources.getString(R.string.msg_error_desc_no_internet)
                    )
                }

            })
            dialog.show()
        }
    }

    /**
     * Stores the locale and logs the choice, then shows the wait dialog. MainActivity is started
     * after 1000 ms, and the choice dialog is closed at once.
     */
    private fun onBtnSaveClicked(selectId: Int, dialog: Dialog) {

        if (selectId == R.id.radio_button_inggris) {
            analyticsManager.logEventSetting(ParamValue.BAHASA, "en")
            LocaleHelper.setLocale(getViewContext(), "en")

        } else {
            analyticsManager.logEventSetting(ParamValue.BAHASA, "id")
            LocaleHelper.setLocale(getViewContext(), "id")
        }

        showProgressDialog(
            resources.getString(R.string.please_wait)
        )



        // Handler() with no looper uses the calling thread's looper, which here is the main thread
        // of the click.
        val handler = Handler()
        handler.postDelayed({
            dismissProgressDialog()
            openMainActivity()
        }, 1000)

        // Only the language dialog closes here; the wait dialog stays until the delayed callback
        // dismisses it.
        dialog.dismiss()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so back cannot return
        // to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }


    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Pausing also nulls the progress dialog; onResume creates it again through
     * initProgressDialog.
     */
    override fun onPause() {
        super.onPause()
        downloadTracker.removeListener(this)
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }


    /**
     * A single Runnable instance is kept so removeCallbacks can match and cancel the pending hide.
     */
    private val dismissPopup = Runnable { popupMessageView.dismiss(true) }
    // one handler, so a pending dismiss can be cancelled
    private val popupHandler = Handler()
    /**
     * Each call cancels the pending hide and starts a new 4000 ms timer, so the latest message
     * stays up for the full four seconds.
     */
    protected fun showPopupMessage(popupType: PopupMessageView.PopupType, message: String) {
        val HIDE_MSG_DELAY_TIME_NORMAL: Long = 4000

        //remove callback hide runnable
        popupHandler.removeCallbacks(dismissPopup)
        when (popupType) {
            PopupMessageView.PopupType.PRIMARY -> popupMessageView.showPrimaryMessage(message, true)
            PopupMessageView.PopupType.ERROR -> popupMessageView.showErrorMessage(message, true)
            PopupMessageView.PopupType.DEFAULT -> popupMessageView.showMessage(message, true)
            else -> popupMessageView.showMessage(message, true)
        }

        //add delay dismiss
        popupHandler.postDelayed(dismissPopup, HIDE_MSG_DELAY_TIME_NORMAL)
    }

    /**
     * Does nothing between onPause and onResume, because progressDialog is null then.
     */
    protected fun showProgressDialog(message: String) {

        progressDialog?.apply {
            setMessage(message)
            show()
        }
    }

    private fun onUserPrefClicked()
    {
        layoutUserPreferences.setOnClickListener {
            startActivity(Intent(this, UserPrefActivity::class.java))
        }
    }
    private fun limitDeviceClicked()
    {
        layoutLimitDevice.setOnClickListener {
            startActivity(Intent(this, LimitDeviceActivity::class.java))
        }

    }

    /**
     * Clears the update timestamps and the pay-TV flag, then empties all four caches and sets the
     * refresh flag. It then signs out the auth session and marks the user as a visitor, notifies
     * the presenter, clears the user session and asks for a visitor token before restarting.
     */
    override fun onUserSignOutSuccess() {
        LocaleHelper.setLastUpdateTime(this, "")
        LocaleHelper.setLastUpdateSport(this, "")
        LocaleHelper.setLastUpdateEbook(this, "")

        authSession.savePayTv(false)

        cacheManagement.clearData()

        ebookCacheManagement.clearData()

        channelCacheManagement.clearData()

        categoryCacheManagement.clearAllData()

        authSession.saveShouldRefresh(true)

        authSession.signOut()
        authSession.saveVisitorUser(true)
        this.presenter.signOutSuccess()
        userSession.signOut()
        this.presenter.onGetTokenVisitor()

        analyticsManager.logEventSetting(ParamValue.LOGOUT, ParamValue.SUCCESS.toString())
        // Despite the name, this starts MainActivity in a cleared task, the same as
        // openMainActivity.
        openLoginActivity()
    }

    private fun openLoginActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The session is left as it is. The endpoint and error code are logged, the wait dialog is
     * hidden and an error popup is shown.
     */
    override fun onUserSignOutFailed(errorMessage: String, errorCode: Int) {
        LocaleHelper.setLastUpdateTime(this, "")
        LocaleHelper.setLastUpdateSport(this, "")
        LocaleHelper.setLastUpdateEbook(this, "")
        analyticsManager.logEventServerBusy(
            authSession.getToken(),
            "api/v/logout",
            errorCode
        )

        analyticsManager.logEventSetting(ParamValue.LOGOUT, ParamValue.FAILED.toString())
        dismissProgressDialog()
        showPopupMessage(
            PopupMessageView.PopupType.ERROR,
            getString(R.string.text_error_logout)
        )
    }

    /**
     * Shows the same error text as a failed logout.
     */
    override fun failSync() {

        dismissProgressDialog()
        showPopupMessage(
            PopupMessageView.PopupType.ERROR,
            getString(R.string.text_error_logout)
        )
    }

    /**
     * Called for each removed download, but sign-out is requested only when nothing is left
     * downloading. With three downloads cancelled, the first two removals do nothing and the third
     * starts the sign-out.
     */
    override fun onDownloadRemoved(download: Download) {
        if (downloadTracker.getCurrentDownloading().isEmpty()) {
            presenter.signOut(authSession.getToken())
            nowAnalyticsImpl.logOut()
        }
    }


    /**
     * The listener is also removed in onPause, so this call repeats that removal.
     */
    override fun onStop() {
        super.onStop()
        downloadTracker.removeListener(this)
    }


    /**
     * Re-fetches the tracker before adding the listener, and rebuilds the progress dialog that
     * onPause set to null.
     */
    override fun onResume() {
        super.onResume()
        downloadTracker = DownloadUtil.getDownloadTracker(this)
        downloadTracker.addListener(this)
        if (progressDialog == null) {
            initProgressDialog()
        }
    }

    /**
     * This listener callback and the ones after it have empty bodies, so those events change
     * nothing on this screen.
     */
    override fun onDownloadsChanged(download: Download) {

    }

    override fun onStorageFull() {

    }

    override fun onRequirementStateChanged(requirements: Requirements) {
    }

    override fun onTrackSelected(videoDuration: String, videoSize: String, index: Int) {
    }

    override fun onSelectionTrackDismissed() {

    }

    override fun onRefreshTokenSuccess() {

    }

    /**
     * Has an empty body; the logout flow goes on through onDownloadRemoved instead.
     */
    override fun onDeleteDownloadSuccess(responseStatus: ResponseDownloadDelete) {

    }

    override fun onDeleteDownloadFailed(message: String, errorCode: Int) {
    }

    /**
     * Confirmation callback for logging out from the settings screen; it reads and drives state on the
     * SettingActivity it belongs to.
     */
    private inner class SettingActivityOnLogoutClickedClosure1x1 : ConfirmationDialog.OnClickConfirmationTwoButton {
        /**
         * Requires a network connection. If downloads are running, it shows the wait dialog and
         * cancels them, and sign-out follows later from onDownloadRemoved. Otherwise it requests
         * sign-out, clears the analytics user identities, sends the local finish broadcast and
         * shows the wait dialog. That dialog is closed by the failure callbacks or by the restart
         * on success.
         */
        override fun onConfirmationYes() {
            if (this@SettingActivity.isNetworkAvailable()) {
                // Reads the tracker's currentDownloading property; onDownloadRemoved reads
                // getCurrentDownloading for the same purpose.
                if (this@SettingActivity.downloadTracker.currentDownloading.isNotEmpty()) {
                    val progressMessage = this@SettingActivity.resources.getString(R.string.please_wait)
                    this@SettingActivity.showProgressDialog(progressMessage)
                    this@SettingActivity.cancelCurrentDownloads()
                } else {
                    this@SettingActivity.apply {
                        presenter.signOut(authSession.token)
                        nowAnalyticsImpl.logOut()
                    }
                    // The logout event is tracked with an empty attribute map.
                    val map = HashMap<String, Any>()
                    Smartech.getInstance(WeakReference(this@SettingActivity))
                        .trackEvent("user_logout", map)

                    // Clear profile All Details - Notification Contact
                    Evdezo.getUser().clear()
                    Smartech.getInstance(WeakReference(this@SettingActivity)).clearUserIdentity()
                    Smartech.getInstance(WeakReference(this@SettingActivity)).logoutAndClearUserIdentity(true)

                    // Broadcast Receiver
                    LocalBroadcastManager.getInstance(this@SettingActivity)
                        .sendBroadcast(this@SettingActivity.broadcastIntent)
                    //Show Loading
                    val progressMessage = this@SettingActivity.resources.getString(R.string.please_wait)
                    // Reached only when nothing is downloading, so there is nothing left to cancel here.
                    this@SettingActivity.showProgressDialog(progressMessage)

                    this@SettingActivity.cancelCurrentDownloads()
                }
            } else {
                this@SettingActivity.showPopupMessage(
                    PopupMessageView.PopupType.ERROR,
                    this@SettingActivity.getString(R.string.no_network)
                )
            }
        }

        /**
         * Declining or pressing back changes no state on this screen.
         */
        override fun onConfirmationNo() {

        }

        override fun onBackPressed() {

        }

    }
}
