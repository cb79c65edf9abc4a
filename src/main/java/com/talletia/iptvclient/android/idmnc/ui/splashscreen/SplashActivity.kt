/*
 * Runs app startup from the splash screen. onCreate tracks a splash event, passes the launch
 * intent to the deep-link receiver, makes sure a device id exists, shows the version text and
 * builds the view model. Two coroutines collect the view model's visitor-token and version-check
 * event streams, and both are launched before authenticateUser starts any request. Visitors get a
 * token first and then the version check. Online registered users go straight to the version
 * check, while offline ones either reach offline downloads or openBrisaZa. A successful version
 * check passes the server and client messages to VersionCodeManager, and each failure path ends in
 * openBrisaZa.
 */
package com.talletia.iptvclient.android.idmnc.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySplashScreenBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.firebase.DeeplinkReceiver
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.manager.versioncode.Version
import com.talletia.iptvclient.android.idmnc.manager.versioncode.VersionCodeManager
import com.talletia.iptvclient.android.idmnc.ui.download.DownloadActivity
import id.cyvobex.network.features.ModuleInjector
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.toCode
import io.evdezo.hanselsdk.Evdezo
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Entry screen: it chooses the visitor or registered path, checks the app version, and falls back
 * to openBrisaZa when a step fails.
 */
class SplashActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivitySplashScreenBinding
    lateinit var viewModel: SplashScreenViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Uses the launch intent's data string for Evdezo test-device pairing.
        Evdezo.pairTestDevice(intent.dataString);
        val eventMap = hashMapOf<String, Any>()
        Smartech.getInstance(WeakReference(this))
            .trackEvent("splashscreen", eventMap)

        val receiver = DeeplinkReceiver()
        receiver.onReceive(this, intent)

        // This must run before the view model is built, because both repositories are injected
        // with authSession.deviceId.
        initDeviceId()
        setAppVersion()

        val animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        binding.imgSplashscreenBg.startAnimation(animationFadeOut)

        viewModel = SplashScreenViewModel(
            ModuleInjector.injectAuthenticationRepository(this, authSession.deviceId),
            ModuleInjector.injectVersionRepository(this, authSession.deviceId)
        )

        // A successful visitor token chains into the version check, so the visitor path reaches
        // the same version handling as registered users.
        lifecycleScope.launch {
            viewModel.visitorTokenEvents.collect { event ->
                when (event) {
                    is SplashVisitorTokenEvents.OnGetVisitorTokenSuccess -> {
                        viewModel.checkAppVersionUpdates()
                    }
                    is SplashVisitorTokenEvents.OnGetVisitorTokenFailure -> {
                        ActivityUtils.openBrisaZa(this@SplashActivity)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.checkVersionEvents.collect { event ->
                when (event) {
                    is SplashAppVersionUpdatesEvents.OnCheckVersionSuccess -> {
                        val versioningManager = VersionCodeManager(this@SplashActivity)
                        // If the status or a message is missing, the server message falls back to
                        // Version.stable's string and the client message to an empty string.
                        val messageServer = event.data.status?.messageServer ?: Version.stable.toString()
                        val messageClient = event.data.status?.messageClient ?: ""
                        versioningManager.checkVersionCode(messageServer, messageClient)
                    }
                    is SplashAppVersionUpdatesEvents.OnCheckVersionFailure -> {
                        val versionCode = event.error.toCode()
                        val error = event.error
                        // For a GeneralError the note comes from its wrapped exception's message,
                        // otherwise from the error's own message; either can be null.
                        val versioningNotes = if (error is GeneralError) error.exception.message else error.message
                        val versioningStatus = "failed"

                        // The failure is logged with the current user and device ids before the
                        // app leaves the splash screen.
                        analyticsManager.logEventVersioning(
                            versionCode,
                            versioningNotes,
                            versioningStatus,
                            userSession.userId,
                            authSession.deviceId,
                        )
                        ActivityUtils.openBrisaZa(this@SplashActivity)
                    }
                    else -> {}
                }
            }
        }

        authenticateUser()
    }

    /**
     * After a token refresh, startup resumes at the version check, the same step that a visitor
     * token success leads to.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.checkAppVersionUpdates()
    }

    private fun initDeviceId() {
        // A WideVine-based id is generated only when none is stored, so an existing device id is
        // kept.
        if (authSession.deviceId.isEmpty()) {
            authSession.saveDeviceId(DownloadUtil.getWideVineId())
        }
    }

    private fun setAppVersion() {
        // set versionname - versioncode
        val versionName = getString(R.string.text_version) + " : 6.33.3"
        binding.tvVersion.text = versionName
        val versionCode = "(60166)"
        binding.tvBuildCode.text = versionCode
    }

    private fun authenticateUser() {
        // Login state alone picks the path; a logged-out user is always treated as a visitor.
        if (!authSession.isLoggedIn()) {
            proceedAsVisitor()
        } else {
            proceedAsRegisteredUser()
        }
    }

    private fun proceedAsVisitor() {
        // The visitor flag is saved before the token request, so it is set whether or not the
        // request succeeds.
        authSession.saveVisitorUser(true)
        viewModel.getVisitorToken()
    }

    private fun proceedAsRegisteredUser() {
        // Without a network the version check is skipped. Premium users get the offline dialog,
        // and everyone else goes to openBrisaZa.
        if (NetUtils.isNetworkAvailable(this)) {
            // set user id for analytics
            if (userSession.userId != "0") {
                Smartech.getInstance(WeakReference(this)).setUserIdentity(userSession.userId)
                Smartech.getInstance(WeakReference(this)).login(userSession.userId)
                Smartech.getInstance(WeakReference(this)).userIdentity
            }

            viewModel.checkAppVersionUpdates()
        } else {
            if (authSession.userPremium) {
                val alertDialog = ConfirmationDialog()
                // The dialog can't be dismissed by tapping outside it. OK opens offline downloads,
                // and back press dismisses it and finishes the splash.
                alertDialog.isCancelable = false
                alertDialog.setTitle(getString(R.string.dialog_offline))
                alertDialog.setMessage(getString(R.string.text_download_offline))
                alertDialog.setImage()
                alertDialog.setNegativeButtonListener(getString(R.string.dialog_ok)) { dialog ->
                    dialog.dismiss()
                    goToDownloadPage()
                }
                alertDialog.setOnBackPressedListener { dialog ->
                    dialog.dismiss()
                    finish()
                }
                alertDialog.show(supportFragmentManager)
            } else {
                ActivityUtils.openBrisaZa(this)
            }
        }
    }

    private fun goToDownloadPage() {
        val intent = Intent(this, DownloadActivity::class.java)
        // The flag opens DownloadActivity in offline mode, and finish takes the splash off the
        // back stack.
        intent.putExtra("key_offline_mode", true)
        startActivity(intent)
        finish()
    }
}
