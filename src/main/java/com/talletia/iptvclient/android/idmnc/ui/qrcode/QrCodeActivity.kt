/*
 * Runs a camera QR scanner and routes each decoded code to a login, payment, pay TV or web screen.
 * The scanner view delivers each decoded code to handleResult. That method picks a branch by URL
 * host, by the "androidtv" marker, or by whether the screen was opened to connect pay TV. Pay TV
 * results come back through LiveData observers on PayTvViewModel, and TV login results through
 * QrCodeViewModel. onCreate must run initView, initialize and getIntentData before the observers
 * and the isFromConnect check, because those read the views, view models and extras that these
 * steps set.
 */
package com.talletia.iptvclient.android.idmnc.ui.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.connectdialog.ConnectDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityQrCodeBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.inVisible
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentmethod.PaymentMethodActivity
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvViewModel
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import id.cyvobex.network.models.legacy.ContentBundle
import id.cyvobex.network.models.nextgen.Status
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.repository.LoginAtvRepository
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.utils.IntegerUtil
import me.dm7.barcodescanner.zxing.ZXingScannerView
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.UUID

/**
 * After each decoded frame the scanner stops delivering results until resumeCameraPreview(this) is
 * called again; the reload button, onResume and the scan-again button are the only places that do
 * this.
 */
class QrCodeActivity : BaseAppCompatActivity(), ZXingScannerView.ResultHandler {
    companion object {
        /**
         * Intent extra key for the pay TV operator; its value is passed as the operator to
         * connectPayTv and to ConnectDialog.
         */
        const val OPERATOR = "operator"
        const val IS_FROM_CONNECT = "isFromConnect"
    }

    private lateinit var scannerView: ZXingScannerView
    private lateinit var layoutCamera: FrameLayout
    private lateinit var viewModel: QrCodeViewModel
    private lateinit var payTvViewModel: PayTvViewModel
    private lateinit var btnFlashLight: ImageView
    private lateinit var reload: Button
    private lateinit var textTitle: TextView
    private lateinit var binding: ActivityQrCodeBinding
    private lateinit var popup: PopupMessageView
    /**
     * Holds getStringExtra(OPERATOR), which is null when the extra is absent; the pay TV paths
     * read it with !! and would throw in that case.
     */
    private var operator: String? = ""
    /**
     * Decides two things: whether the pay TV observers and status check are set up in onCreate,
     * and whether a plain code is sent as a pay TV customer id. onGetPayTvStatusFailed can turn it
     * off later.
     */
    private var isFromConnect: Boolean? = false
    /**
     * 32 hex characters: a random UUID string of 36 characters with its four hyphens removed, made
     * once per activity and sent with every connectPayTv call.
     */
    private var uuid: String? = ""
    private lateinit var toolbar: Toolbar
    private lateinit var titleToolbar: TextView
    private var contentLayout: ConstraintLayout? = null
    private var popupLayout: ConstraintLayout? = null
    private var popupMessageView: PopupMessageView? = null
    /**
     * Set in onPause and cleared in onStart. onResume restarts the camera only when a pause was
     * not followed by onStart, so the camera is started once whichever path leads back to the
     * screen.
     */
    private var cameraStoppedOnPause = false
    /**
     * Used only for the delayed move to the pay TV screen; onDestroy clears all of its callbacks.
     */
    private val handler = Handler()




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initScannerView()
        setupToolbar()
        initialize()
        getIntentData()
        observeData()
        // The connect-status check and every pay TV observer are registered only in connect mode,
        // which is also the only mode in which handleResult calls connectPayTv.
        if (isFromConnect == true) {
            checkStatus()
            onConnected()
            onNotConnected()
            onGetStatusFailed()
            onConnectSuccess()
            onConnectFailed()
            onGetUserBundle()
        }



        // The torch button is shown only on devices that report a camera flash.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) btnFlashLight.visible()
        else btnFlashLight.gone()

        btnFlashLight.setOnClickListener {
            // Toggles the torch from the scanner's current flash state and sets the icon to match,
            // so the icon follows the actual torch state rather than keeping its own flag.
            if (scannerView.flash) {
                btnFlashLight.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_torch_off
                    )
                )
                scannerView.flash = false
            } else {
                btnFlashLight.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_torch
                    )
                )
                scannerView.flash = true
            }
        }
        // Hides the reload button and lets the scanner accept the next code after an error or
        // failed login.
        reload.setOnClickListener {
            reload.inVisible()
            scannerView.resumeCameraPreview(this)
        }
        textTitle.bringToFront()

        // Analytic
        AnalyticsManager.getInstance(this).logEventScreenViewQRCode(
            userSession.userId,
            userSession.user.id,
            "Not Found",
            "Not Found"
        )
    }

    private fun getIntentData() {
        operator = intent.getStringExtra(OPERATOR)
        isFromConnect = intent.getBooleanExtra(IS_FROM_CONNECT, false)
    }

    private fun setupToolbar() {
        // This local toolbar shadows the field of the same name; titleToolbar must already be
        // bound by initView, or the lateinit access throws.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        titleToolbar.text = resources.getString(R.string.title_qr_code)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initView() {
        layoutCamera = binding.scanView
        btnFlashLight = binding.btnFlash
        textTitle = binding.tvTitleQR
        reload = binding.btnReload
        // Both popup and popupMessageView refer to the same binding view, and each gets the same
        // ignore tag.
        popup = binding.popupMessageView.apply { setTag(R.id.evdezo_ignore_view, true) }
        toolbar = binding.defaultToolbar!!.defaultToolbar
        titleToolbar = binding.defaultToolbar!!.tvTitleToolbar
        popupMessageView = binding.popupMessageView
        popupMessageView?.setTag(R.id.evdezo_ignore_view, true)
        contentLayout = binding.contentLayout
        popupLayout = binding.popupLayout

    }

    private fun initialize() {
        // Both view models are built by hand with the current token, language and device id. A
        // token refreshed later is not pushed back into these repositories by this class.
        viewModel = QrCodeViewModel(
            LoginAtvRepository(
                authSession.token, getLanguage(this),
                authSession.deviceId
            ), this
        )
        payTvViewModel =
            PayTvViewModel(PayTvRepository(getLanguage(this), authSession.deviceId), this)
        uuid = UUID.randomUUID().toString().replace("-", "")
    }

    private fun initScannerView() {
        // Must run after initView because it adds the scanner into layoutCamera; autofocus is on
        // and this activity receives the decoded results.
        scannerView = ZXingScannerView(this)
        scannerView.setAutoFocus(true)
        scannerView.setResultHandler(this)
        layoutCamera.addView(scannerView)
    }

    override fun onStart() {
        // The camera is started before the permission check. If permission is only granted later,
        // onRequestPermissionsResult starts it again.
        cameraStoppedOnPause = false
        scannerView.startCamera()
        doRequestPermission()
        super.onStart()
    }

    override fun onPause() {
        scannerView.stopCamera()
        cameraStoppedOnPause = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (cameraStoppedOnPause) {
            cameraStoppedOnPause = false
            scannerView.startCamera()
        }
        scannerView.resumeCameraPreview(this)

    }

    private fun doRequestPermission() {
        // Runtime permission is asked only on Android 6 and later; request code 100 is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            return
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, which happens when the request is cancelled, is ignored. On
        // denial only the torch button is disabled and a toast explains why.
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraStoppedOnPause = false
                scannerView.startCamera()
                return
            } else {
                btnFlashLight.isClickable = false
                btnFlashLight.isFocusable = false
                Toast.makeText(
                    this,
                    getString(R.string.alert_permission_denied_camera),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun handleResult(rawResult: Result?) {
        if (rawResult != null) {
            val splitLoginTv = "https://www.streamapp.example"
            val splitLoginTv2 = "https://streamapp.example"
            val splitLoginTv3 = "https://link.streamapp.example"
            val splitTv = "androidtv"
            val result = rawResult.text!!
            val scannedUrl = result.toHttpUrlOrNull()
            val streamAppHosts = listOf(splitLoginTv, splitLoginTv2, splitLoginTv3)
                .mapNotNull { it.toHttpUrlOrNull()?.host }
            if (scannedUrl != null && scannedUrl.scheme == "https"
                && streamAppHosts.contains(scannedUrl.host)
            ) {
                if (isNetworkAvailable(this)) {
                    val uri = Uri.parse(result)
                    // Parsed from the same text as scannedUrl, which is already known to be
                    // non-null here, so the !! below cannot fail in this branch.
                    val fullQueryUrl = result.toHttpUrlOrNull()
                    if (uri.pathSegments.size > 0 && uri.pathSegments[0] == "ConnectPayTv") {
                        analyticsManager.logEventScanImpression(rawResult.numBits.toString())
                        startActivity(Intent(this, PayTvActivity::class.java))
                        finish()
                    } else if (fullQueryUrl!!.queryParameter("id") == "payment-method-list"
                    ) {
                        val productId = fullQueryUrl.queryParameter("productId")
                        val token = fullQueryUrl.queryParameter("token")
                        val intent = Intent(this, PaymentMethodActivity::class.java)
                        intent.putExtra("productId", productId)
                        intent.putExtra("token", token)
                        intent.putExtra("isFromQrCode", true)
                        startActivity(intent)

                    } else {
                        // Any other URL on the accepted hosts opens in the in-app web view with
                        // the title "QR Code".
                        openWebView(url = result)
                    }
                } else {
                    scanError(resources.getString(R.string.sambungan_internet_kamu_bermasalah))
                }
            } else if (result.contains(splitTv)) {
                if (isNetworkAvailable(this)) {
                    // rawResult.toString() is split on ':' rather than the text itself; fields are
                    // taken by position, so a payment code needs at least four fields and a login
                    // code at least three, otherwise it is rejected as an invalid code.
                    val sData = rawResult.toString()
                    val arrOfData = sData.split(":").toTypedArray()
                    // A payment code is accepted only when its fourth field equals the signed-in
                    // user id. A different id shows the confirmation layout from scanPopup instead
                    // of going straight to the upgrade screen.
                    if (result.contains("payment")) {
                        val uData = arrOfData.getOrNull(3)
                        if (uData == null) {
                            scanError(resources.getString(R.string.txt_qr_code_invalid))
                        } else if (uData == userSession.userId) {
                            val intent = Intent(this, UpgradeSubscriptionActivity::class.java)
                            startActivity(intent)
                        } else {
                            scanPopup()
                        }
                    } else {
                        val data = arrOfData.getOrNull(2).orEmpty()
                        // An empty or missing third field, as in "a:b::c", is rejected as an invalid code
                        // rather than sent to the login call.
                        if (data.isNotEmpty()) {
                            // The result comes back through viewModel.loginAtv and is handled in
                            // observeData.
                            viewModel.postLoginAtv(
                                authSession.deviceId,
                                userSession.userId,
                                data
                            )
                        } else {
                            scanError(resources.getString(R.string.txt_qr_code_invalid))
                        }
                    }
                } else {
                    scanError(resources.getString(R.string.sambungan_internet_kamu_bermasalah))
                }
            } else {
                // In connect mode the whole scanned text is sent as the customer id, with source
                // "barcode". Success and failure arrive through the onConnectSuccess and
                // onConnectFailed observers.
                if (isFromConnect == true) {
                    val email = userSession.user.email
                    payTvViewModel.connectPayTv(
                        token = authSession.token,
                        operator = operator!!,
                        idPel = result,
                        uuid = uuid!!,
                        email = email,
                        source = "barcode"
                    )
                } else {
                    if (result.startsWith("streamapp://")) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(result)
                        startActivity(intent)
                        finish()
                    } else {
                        scanError(getString(R.string.txt_url_not_valid))
                    }
                }
            }
        } else {
            scanError(resources.getString(R.string.txt_qr_code_invalid))
        }
    }

    private fun onConnectSuccess() {
        // On success the dialog shows code 200, the pay TV flag is saved and the user bundle is
        // fetched. That fetch leads to getUserBundleSuccess and the delayed move to PayTvActivity.
        payTvViewModel.onConnectSuccess.observe(this) {
            val dialog = ConnectDialog.newInstance(
                operator!!,
                getString(R.string.txt_success), 200
            )
            dialog.show(supportFragmentManager, null)
            authSession.savePayTv(true)
            payTvViewModel.getUserBundle(authSession.token)
        }
    }
    private fun onConnectFailed() {
        payTvViewModel.onConnectFailed.observe(this) {
            onConnectPayTvFailed(errorMessage = it.messageClient, errorCode = it.code)
        }
    }

    private fun onConnectPayTvFailed(errorMessage: String, errorCode: Int) {
        // Every failure path shows the reload button, including the token refresh path, which
        // shows no message.
        reload.visibility = View.VISIBLE
        // Code 502 shows the server-busy popup and code 4 the no-internet popup. Expired-token
        // codes refresh the token without a message, and any other code shows ConnectDialog with
        // the server message and code.
        if (errorCode == 502) {
            popupMessageView!!.showPopupMessage(
                popupViewType = PopupViewType.ERROR,
                msg = getString(R.string.msg_err_server_busy)
            )
        } else if (errorCode == 4) {
            popupMessageView!!.showPopupMessage(
                popupViewType = PopupViewType.ERROR,
                msg = getString(R.string.msg_error_desc_no_internet)
            )
        } else {
            if (IntegerUtil.isExpiredToken(errorCode)) {
                payTvViewModel.refreshToken()
            } else ConnectDialog.newInstance(operator!!, errorMessage, errorCode)
                .show(supportFragmentManager, null)
        }
    }

    private fun onConnected() {
        payTvViewModel.onConnected.observe(this) {
            onPayTvConnected(payTvStatus = it)
            /**
             *  Case 1 : Barcode in progress > Open SC
             * */
        }
    }

    private fun onPayTvConnected(payTvStatus: PayTvStatus) {
        // finish only marks the activity for closing, so the self-care screen is still started
        // with the provider, subscriber id and barcode flag.
        finish()
        val intent = Intent(this, SelfCareActivity::class.java)
        intent.putExtra("provider", payTvStatus.provider)
        intent.putExtra("subscriber_id", payTvStatus.subscriberId)
        intent.putExtra("isFromBarcode", true)
        startActivity(intent)
    }

    private fun onNotConnected() {
        payTvViewModel.onNotConnected.observe(this) {
            onPayTvNotConnected(messageClient = it.messageClient, errorCode = it.code)
        }
    }

    private fun onPayTvNotConnected(messageClient: String, errorCode: Int) {
        // Both arguments are unused; a not-connected status only triggers a provider list request.
        payTvViewModel.getProviderList(token = authSession.token)
    }


    private fun onGetStatusFailed() {
        payTvViewModel.onStatusFailed.observe(this) {
            onGetPayTvStatusFailed(messageClient = it.messageClient, errorCode = it.code)
        }
    }

    private fun onGetPayTvStatusFailed(messageClient: String, errorCode: Int) {
        // Only expired-token failures are handled. Clearing isFromConnect means a later plain code
        // no longer goes to connectPayTv but to the deep-link check in handleResult.
        if (IntegerUtil.isExpiredToken(errorCode)) {
            isFromConnect = false
            viewModel.refreshToken()
        }
    }

    private fun onGetUserBundle() {
        payTvViewModel.onGetUserBundleSuccess.observe(this) {
            getUserBundleSuccess(contentBundle = it)
        }
    }

    private fun getUserBundleSuccess(contentBundle: ContentBundle?) {
        // A null bundle skips saving, but the delayed navigation below still runs.
        contentBundle?.let {
            AuthSession(this).apply {
                saveBundle(
                    it.catchupBundle,
                    it.contentBundle
                )
            }
        }
        // The 3000 ms delay leaves the success dialog visible before moving to the pay TV screen;
        // pending callbacks are removed in onDestroy, so it does not fire after the activity closes.
        handler.postDelayed({
            val intent = Intent(this@QrCodeActivity, PayTvActivity::class.java)
            intent.putExtra("isFromBarcode", true)
            startActivity(intent)
            finish()
        }, 3000)
    }

    private fun observeData() {
        // SUCCESS carries the response code in data and ERROR carries code and message; both are
        // read with !!. Any other status, such as loading, does nothing.
        viewModel.loginAtv.observe(this) { it ->

            when (it.status) {
                Status.SUCCESS -> onLoginAtvSuccess(it.data!!)


                Status.ERROR -> it.apply {
                    onLoginAtvFailed(code!!, message!!)
                }

                else -> {}
            }
        }
    }

    private fun onLoginAtvSuccess(code: Int) {
        // Only code 200 counts as a login and closes the scanner. Any other code shows a failure
        // toast and the reload button so the user can scan again.
        if (code == 200) {
            Toast.makeText(this, "LOGIN SUCCESS", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, "LOGIN FAILED", Toast.LENGTH_SHORT).show()
            reload.visibility = View.VISIBLE
        }
    }

    private fun onLoginAtvFailed(errorCode: Int, message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        reload.visibility = View.VISIBLE
    }

    private fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "QR Code")
        startActivity(intent)
    }

    private fun scanError(message: String) {
        // Shows the error popup and the reload button, the only way back to scanning from an
        // error, since the scanner stays paused after a result.
        popup.showPopupMessage(PopupViewType.ERROR, message)
        reload.visibility = View.VISIBLE
    }

    private fun scanPopup() {
        // Swaps the scanner content for the confirmation layout. Both listeners are set again on
        // each call, replacing the earlier ones.
        contentLayout!!.visibility = View.GONE
        popupLayout!!.visibility = View.VISIBLE
        binding.btnScanAgain.setOnClickListener {
            contentLayout!!.visibility = View.VISIBLE
            popupLayout!!.visibility = View.GONE
            reload.inVisible()
            // Scan again restores the scanner and accepts the next code; continue opens the
            // upgrade screen without closing this one.
            scannerView.resumeCameraPreview(this)
        }
        binding.btnContinue.setOnClickListener {
            contentLayout!!.visibility = View.VISIBLE
            popupLayout!!.visibility = View.GONE
            val intent = Intent(this, UpgradeSubscriptionActivity::class.java)
            startActivity(intent)
        }
    }



    /**
     * Empty: a successful token refresh starts no follow-up call in this activity.
     */
    override fun onRefreshTokenSuccess() {}

    private fun checkStatus() {
        val isConnected = isNetworkAvailable(this)
        if (isConnected) {
            // The status check sends an empty uuid rather than the generated one. Without a
            // network the whole QR layout is hidden.
            payTvViewModel.checkConnectStatus(token = authSession.token, uuid = "")
        } else {
            binding.layoutQrCode.gone()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The locale is reapplied before the superclass handles the change, so the stored app
        // language wins over the new system configuration.
        setLocale()
        super.onConfigurationChanged(newConfig)
    }

    private fun setLocale() {
        val resources: Resources = resources
        val config: Configuration = resources.configuration
        val lang = getLanguage(this)
        // Compares the current locale string with the stored language and updates the
        // configuration only when they differ, so a matching language causes no update.
        if (config.locale.toString() != lang) {
            LocaleHelper.setLocale(this, lang)
            resources.updateConfiguration(config, null)
        }
    }

    override fun onBackPressed() {
        // Closes directly instead of going through the default back handling.
        finish()
    }

    override fun onDestroy() {
        // A null token removes every pending callback, so the 3000 ms navigation cannot start
        // PayTvActivity after this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
