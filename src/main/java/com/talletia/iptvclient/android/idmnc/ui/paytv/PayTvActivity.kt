/*
 * Links a pay-TV subscription to the signed-in account. On start it asks PayTvViewModel for the
 * connection status: a connected result hands off to SelfCareActivity, and a not-connected result
 * loads the provider list into a spinner and reveals the customer-number form. Picking a provider
 * sets operators, which the barcode and connect paths both require. Connecting sends the provider
 * code, customer number and a per-screen uuid; on success the screen fetches and stores the user's
 * content bundle and relaunches itself after three seconds. onCreate registers an observer for
 * each view-model LiveData, and isFromConnect decides whether a refreshed token retries the
 * connect or the status check.
 */
package com.talletia.iptvclient.android.idmnc.ui.paytv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.connect.OperatorSpinnerAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaytvBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.preferences.UserSession
import com.talletia.iptvclient.android.idmnc.ui.qrcode.QrCodeActivity
import com.talletia.iptvclient.android.idmnc.ui.selfcare.SelfCareActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import id.cyvobex.network.models.legacy.ContentBundle
import id.cyvobex.network.models.nextgen.paytv.PayTvStatus
import id.cyvobex.network.models.nextgen.paytv.Provider
import id.cyvobex.network.repository.PayTvRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference
import java.util.UUID

@Suppress("DEPRECATION")
class PayTvActivity : BaseAppCompatActivity() {

    private lateinit var binding: ActivityPaytvBinding
    /**
     * The view references below are filled from binding in initView. onCreate runs initView first,
     * and the !! uses elsewhere depend on that order.
     */
    private var progressBar: ProgressBar? = null
    private var btnProgressbar: ProgressBar? = null
    private var editNoPelanggan: EditText? = null
    private var chooseOperator: Spinner? = null
    private var btnSambungkan: Button? = null
    private var btnRegisterPayTv: TextView? = null
    private var tvToolbar: TextView? = null
    private var textDesc: TextView? = null
    private var textIdpel: TextView? = null
    private lateinit var btnScanBarcode: RelativeLayout
    private lateinit var layoutbtnSambungkan: RelativeLayout
    private var layoutPayTv: ScrollView? = null
    private lateinit var layoutContinue: LinearLayout
    /**
     * Captured once in initialize and used only in the server-busy analytics event; requests read
     * authSession.token fresh each time.
     */
    private var authToken: String? = null

    /**
     * Read from the launching intent and forwarded to SelfCareActivity when the account turns out
     * to be connected.
     */
    private var isFromBarCode: Boolean = false
    /**
     * Set just before each token refresh so onRefreshTokenSuccess knows which request to repeat:
     * true repeats the connect, false repeats the status check.
     */
    private var isFromConnect: Boolean = false

    /**
     * Provider code from the spinner. Empty means no provider is picked, because the prompt row
     * maps to an empty code; that blocks both connect paths, and onViewConnect hides the form
     * inputs.
     */
    private var operators: String? = ""
    /**
     * Display label of the picked provider; used only for analytics.
     */
    private var operatorName: String = ""
    /**
     * Trimmed customer number from the latest connect attempt, reused by the connect analytics
     * events.
     */
    private var idPel: String = ""
    /**
     * Made once per screen instance in initialize, sent with every connect request and stored in
     * the user session.
     */
    private var uuid: String = ""

    /**
     * Runs parallel to the spinner labels: index 0 holds the prompt's empty code, and index i+1
     * holds the code of providers[i].
     */
    private lateinit var providerValue: Array<String?>

    private lateinit var viewModel: PayTvViewModel

    private var scenarioView: NegativeScenarioView? = null
    private var popupMessageView: PopupMessageView? = null
    private var formLayout: View? = null
    /**
     * Carries the delayed relaunch after a successful connect; onDestroy removes its pending
     * callbacks.
     */
    private val restartHandler = Handler()

    /**
     * Builds a plain launch intent for this screen; getUserBundleSuccess uses it to restart the
     * screen.
     */
    fun newIntent(context: Context): Intent {
        val intent = Intent(context, PayTvActivity::class.java)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaytvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView must run before every other step because they dereference the view fields.
        // initialize must precede checkStatus because it creates viewModel.
        initView()
        initialize()
        initToolbar()
        getIntentData()
        checkStatus()
        onViewConnect()
        initOnClick()
        createNotificationView(this@PayTvActivity, true)
        // The on* calls below only register observers; the outcome of checkStatus and of later
        // requests reaches the UI through them.
        onConnected()
        onNotConnected()
        onGetStatusFailed()
        onGetProviderSuccess()
        onGetProviderFailed()
        onConnectSuccess()
        onConnectFailed()
        onGetUserBundle()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()

        // The last two arguments are fixed placeholder strings.
        AnalyticsManager.getInstance(this).logEventScreenViewConnect(
            userSession.userId,
            userSession.user.id,
            "Not Found",
            "Not Found"
        )
    }

    private fun initView() {
        chooseOperator = binding.chooseOperator
        editNoPelanggan = binding.editNoPelanggan
        textDesc = binding.textDescription
        textIdpel = binding.textIdpel
        btnProgressbar = binding.btnProgressBar
        btnSambungkan = binding.btnSambungkan
        btnRegisterPayTv = binding.btnRegisterPaytv
        formLayout = binding.formLayout
        progressBar = binding.progressBar
        layoutPayTv = binding.layoutPayTv
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        popupMessageView?.setTag(R.id.evdezo_ignore_view, true)
        tvToolbar = binding.defaultToolbar.tvTitleToolbar
        btnScanBarcode = binding.layoutConnectBarcode
        layoutContinue = binding.layoutContinue
        layoutbtnSambungkan = binding.layoutBtnSambungkan
    }

    private fun getIntentData() {
        isFromBarCode = intent.getBooleanExtra("isFromBarcode", false)
    }

    private fun initialize() {
        val param: HashMap<String, Any?> = HashMap()
        param["user_id"] = userSession.userId
        // Sends a load event carrying only the user id.
        Smartech.getInstance(WeakReference(this)).trackEvent("paytv_loaded", param)

        uuid = UUID.randomUUID().toString()
        // Strips the four dashes, so 123e4567-e89b-12d3-a456-426614174000 becomes a 32-character
        // hex string.
        uuid = uuid.replace("-", "")
        authToken = authSession.token

        // The repository is built with the current language and the device id from the auth
        // session.
        viewModel = PayTvViewModel(
            PayTvRepository(getLanguage(), authSession.deviceId),
            this@PayTvActivity
        )
        nowAnalyticsImpl.trackOpenPage("Page Pay Tv")
        // The full-screen error view's retry button re-runs the status check.
        scenarioView!!.setOnRetryClickListener { checkStatus() }
    }

    /**
     * Hides the form and shows the progress spinner while the status request runs; the result
     * arrives through onConnected, onNotConnected or onGetStatusFailed. When offline it shows the
     * full-screen no-internet view instead, whose retry leads back here.
     */
    private fun checkStatus() {
        if (isNetworkAvailable()) {
            layoutPayTv!!.gone()
            progressBar!!.visible()
            scenarioView!!.clearNegativeScenario()

            viewModel.checkConnectStatus(authSession.token, "")
        } else {
            layoutPayTv!!.gone()
            scenarioView!!.showFullScreenViewNoInternet()
            progressBar!!.gone()
        }
    }

    private fun initToolbar() {
        val toolbar = binding.defaultToolbar.defaultToolbar
        // The title stays blank until onPayTvNotConnected sets it.
        tvToolbar!!.text = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initOnClick() {
        btnRegisterPayTv!!.setOnClickListener {
            analyticsManager.logEventImpressionRegisterPaytv(
                "my account", "impression_register_paytv", "-", userSession.userId, "pay tv"
            )
            onRegisterPayTvClicked()
        }

        buttonValidation()
    }

    /**
     * Sets the connect button from the customer-number field: an empty field gives a disabled
     * button at half opacity, and a non-empty field gives an enabled button wired to
     * onConnectPayTvClicked. The barcode click handler is attached here only when the field is
     * empty at the time of the call; afterwards the TextWatcher keeps the connect button in step
     * with the text.
     */
    private fun buttonValidation() {
        if (editNoPelanggan?.text.toString().trim().isEmpty()) {
            btnSambungkan?.isEnabled = false
            btnSambungkan?.alpha = 0.5f
            btnScanBarcode.isEnabled = true

            btnScanBarcode.setOnClickListener {
                val error: ArrayList<String> = arrayListOf()
                var errMsg = ""

                var operatorError: String = ""
                var isSuccess = true
                // The barcode path needs a provider, because QrCodeActivity receives its code.
                if (operators.isNullOrEmpty()) {
                    operatorError = getString(R.string.error_operators_id)
                    errMsg = getString(R.string.field_pay_tv_error)
                    error.add(operatorError)
                    isSuccess = false
                }

                if (isSuccess) {
                    if (isNetworkAvailable()) {
                        val intent = Intent(this, QrCodeActivity::class.java)
                        // isFromConnect and the provider code tell QrCodeActivity the context in
                        // which it was opened.
                        intent.putExtra("isFromConnect", true)
                        intent.putExtra("operator", operators)
                        startActivity(intent)
                        return@setOnClickListener
                    } else {
                        popupMessageView!!.showPopupMessage(
                            PopupViewType.ERROR,
                            getString(R.string.msg_error_desc_no_internet),
                            true
                        )
                        return@setOnClickListener
                    }
                } else {

                    var isi = ""
                    var n = 1
                    for (i in error) {
                        isi += i
                        if (n != error.size) {
                            isi = """
                    $isi
                    
                    """.trimIndent()
                            n += 1
                        }
                    }

                    // The popup shows the generic field error string.
                    popupMessageView!!.showPopupMessage(
                        PopupViewType.ERROR,
                        errMsg,
                        true
                    )
                }

            }
        } else if (editNoPelanggan?.text.toString().trim().isNotEmpty()) {
            btnSambungkan?.isEnabled = true
            btnSambungkan?.alpha = 1f
            btnSambungkan!!.setOnClickListener {
                onConnectPayTvClicked()
            }
        }

        // Re-evaluates on every edit. Whitespace-only text counts as empty and disables the
        // button.
        editNoPelanggan?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isNotEmpty()) {
                    btnSambungkan?.isEnabled = true
                    btnSambungkan?.alpha = 1f
                    btnSambungkan!!.setOnClickListener {
                        onConnectPayTvClicked()
                    }
                } else {
                    btnSambungkan?.isEnabled = false
                    btnSambungkan?.alpha = 0.5f
                    btnScanBarcode.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * At onCreate operators is still empty, so the inputs start hidden; the spinner listener
     * reveals them once a real provider is chosen.
     */
    private fun onViewConnect() {
        hideKeyboard()
        if (operators.isNullOrEmpty()) {
            btnScanBarcode.visibility = View.GONE
            layoutContinue.visibility = View.GONE
            editNoPelanggan?.visibility = View.GONE
            layoutbtnSambungkan.visibility = View.GONE
        } else {
            btnScanBarcode.visibility = View.VISIBLE
            layoutContinue.visibility = View.VISIBLE
            editNoPelanggan?.visibility = View.VISIBLE
            layoutbtnSambungkan.visibility = View.VISIBLE
        }
    }

    private fun onConnectPayTvClicked() {
        hideKeyboard()
        // The predicate trims spaces and control characters from both ends.
        idPel = editNoPelanggan!!.text.toString().trim { it <= ' ' }
        val errorValidation: ArrayList<String> = arrayListOf()
        var errorMessage = ""
        val email = UserSession(this).user.email

        var operatorError: String = ""
        var idError: String = ""
        var isSuccess = true
        // Both checks always run, so a missing provider and a missing number are both collected
        // before anything is sent.
        if (operators.isNullOrEmpty()) {
            operatorError = getString(R.string.error_operators_id)
            errorMessage = getString(R.string.field_pay_tv_error)
            errorValidation.add(operatorError)
            isSuccess = false
        }
        if (idPel.isEmpty()) {
            idError = getString(R.string.error_no_id)
            errorMessage = getString(R.string.field_pay_tv_error)
            errorValidation.add(idError)
            isSuccess = false
        }

        if (isSuccess) {
            if (isNetworkAvailable()) {
                showProgressButton()
                // operators is non-empty here because the check above passed, which the !! depends
                // on.
                viewModel.connectPayTv(
                    authSession.token,
                    operators!!,
                    idPel,
                    uuid,
                    email,
                    ""
                )
                // The same uuid is stored after the request is issued, so session and request
                // carry one value.
                userSession.setKeyUuid(uuid)
            } else {
                popupMessageView!!.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet),
                    true
                )
            }
        } else {
            var isi = ""
            var n = 1
            for (i in errorValidation) {
                isi += i
                if (n != errorValidation.size) {
                    isi = """
                    $isi
                    
                    """.trimIndent()
                    n += 1
                }
            }

            popupMessageView!!.showPopupMessage(
                PopupViewType.ERROR,
                errorMessage,
                true
            )
        }
    }

    private fun onRegisterPayTvClicked() {
        if (isNetworkAvailable()) {
            // English gets the English registration page; every other language gets the default
            // page.
            val lang = if (getLanguage() == "en") "https://media.streaming.example/paytvEn.html" else "https://media.streaming.example/paytv.html"
            val webviewPaytv = Intent(this, WebViewActivity::class.java)
            webviewPaytv.putExtra("title", getString(R.string.title_btn_register_paytv))
            webviewPaytv.putExtra("url", lang)
            startActivity(webviewPaytv)
        } else {
            popupMessageView!!.showPopupMessage(
                PopupViewType.ERROR,
                getString(R.string.msg_error_desc_no_internet),
                true
            )
        }
    }

    private fun onConnected() {
        viewModel.onConnected.observe(this, {
            onPayTvConnected(it)
            // The subscriber id from the status response is saved as the customer id.
            authSession.saveCustomerId(it.subscriberId)
        })
    }

    @Suppress("DEPRECATION")
    private fun onPayTvConnected(data: PayTvStatus) {
        // The screen finishes before SelfCareActivity starts, so Back from self-care does not
        // return here.
        finish()
        val selfCare = Intent(this, SelfCareActivity::class.java)
        selfCare.putExtra("provider", data.provider)
        selfCare.putExtra("subscriber_id", data.subscriberId)
        selfCare.putExtra("isFromBarcode", isFromBarCode)
        startActivity(selfCare)
        hideProgressButton()
        progressBar!!.visibility = View.GONE
    }

    private fun onNotConnected() {
        viewModel.onNotConnected.observe(this, {
            onPayTvNotConnected(it.messageClient, it.code)
        })
    }

    /**
     * Not being connected is the normal path to the form: the screen sets the title, requests the
     * provider list and shows the layout. The fields appear once providers arrive through
     * onGetProviderListSuccess.
     */
    private fun onPayTvNotConnected(msg: String, errCode: Int) {
        tvToolbar!!.text = getString(R.string.action_connect_tv)
        hideProgressButton()
        progressBar!!.gone()
        viewModel.getProviderList(authSession.token)
        layoutPayTv!!.visible()
    }

    private fun onGetStatusFailed() {
        viewModel.onStatusFailed.observe(this, {
            onGetPayTvStatusFailed(it.messageClient, it.code)
        })
    }

    private fun onGetPayTvStatusFailed(msg: String, errCode: Int) {
        // Code 4 is handled like lost connectivity and gets the no-internet view. An expired token
        // starts a refresh with isFromConnect false, so success repeats the status check. Every
        // other code logs analytics and shows the server-busy view.
        if (errCode == 4) {
            layoutPayTv!!.gone()
            progressBar!!.gone()
            scenarioView!!.showFullScreenViewNoInternet()
            return
        } else if (IntegerUtil.isExpiredToken(errCode)) {
            isFromConnect = false
            viewModel.refreshToken()
            return
        }

        layoutPayTv!!.visible()
        hideProgressButton()
        analyticsManager.logEventConnectFailed(uuid, idPel)
        analyticsManager.logEventServerBusy(authToken, "api/v/connect/get-status", errCode)
        progressBar!!.gone()
        layoutPayTv!!.gone()
        scenarioView!!.showFullScreenViewServerBusy()
    }

    private fun onGetProviderSuccess() {
        viewModel.onGetProviderListSuccess.observe(this, {
            onGetProviderListSuccess(it)
        })
    }

    private fun onGetProviderListSuccess(providers: List<Provider>) {
        showFormLayout()
        chooseOperator(providers)
    }

    private fun showFormLayout() {
        formLayout!!.visible()
        progressBar!!.gone()
    }

    private fun chooseOperator(providers: List<Provider>) {
        // Both arrays have one extra slot for the prompt. For example, providers A/Alpha and
        // B/Beta give labels [prompt, Alpha, Beta] and codes ["", A, B].
        val provider = arrayOfNulls<String>(providers.size + 1)
        providerValue = arrayOfNulls(providers.size + 1)
        var index = 0
        provider[index] = getString(R.string.text_choose_provider)
        providerValue[index] = ""
        index++

        for (data in providers) {
            // The first two components of each Provider are used as code and label.
            val (code, message) = data
            provider[index] = message
            providerValue[index] = code
            index++
        }

        chooseOperator!!.adapter =
        OperatorSpinnerAdapter(this, R.layout.item_operators_paytv, provider)
        chooseOperator!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
            ) {
                // Both values come from the same position in the two parallel arrays. Choosing the
                // prompt row sets operators to "" and leaves visibility as it was.
                operators = providerValue[parent.selectedItemPosition]
                operatorName = provider[parent.selectedItemPosition]!!
                if (operators!!.isNotEmpty()) {
                    btnScanBarcode.visibility = View.VISIBLE
                    layoutContinue.visibility = View.VISIBLE
                    editNoPelanggan?.visibility = View.VISIBLE
                    layoutbtnSambungkan.visibility = View.VISIBLE
                }
                val data = Bundle().apply {
                    putString("user_id", userSession.userId)
                    putString("customer_id", "-")
                    putString("type", "-")
                    putString("genre", "-")
                    putString("subcategory", "-")
                }
                analyticsManager.logEventClickConnectProvider("my account", "click_connect_provider", operatorName, data, "click connect provider")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun onGetProviderFailed() {
        viewModel.onGetProviderFailed.observe(this, {
            onGetProviderListFailed(it)
        })
    }

    private fun onGetProviderListFailed(msg: String) {
        // An empty server message falls back to a fixed text.
        val message = if (msg == "") "Get provider list failed" else msg
        (Toast.makeText(this, message, Toast.LENGTH_SHORT)).show()
    }

    /**
     * A successful connect marks pay TV as linked and then requests the user bundle;
     * getUserBundleSuccess finishes the flow.
     */
    private fun onConnectSuccess() {
        viewModel.onConnectSuccess.observe(this, {
            showNotificationPositiveMessage(it)
            authSession.savePayTv(true)
            analyticsManager.logEventConnectStatus(operatorName, ParamValue.SUCCESS, idPel)
            viewModel.getUserBundle(authSession.token)
        })
    }

    private fun onConnectFailed() {
        viewModel.onConnectFailed.observe(this, {
            onConnectPayTvFailed(it.messageClient, it.code)
        })
    }

    private fun onConnectPayTvFailed(msg: String, errCode: Int) {
        // The branches are checked in order. 502 shows server busy, and 4 is treated as no
        // internet. An expired token sets isFromConnect true and refreshes, leaving the progress
        // button showing until the connect is retried. Any other code shows the server's own
        // message.
        when {
            errCode == 502 -> {
                hideProgressButton()
                popupMessageView!!.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_err_server_busy),
                    true
                )
            }
            errCode == 4 -> {
                hideProgressButton()
                popupMessageView!!.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet),
                    true
                )
            }
            IntegerUtil.isExpiredToken(errCode) -> {
                isFromConnect = true
                viewModel.refreshToken()
            }
            else -> {
                hideProgressButton()
                popupMessageView!!.showPopupMessage(
                    PopupViewType.ERROR,
                    msg,
                    true
                )
            }
        }
    }

    private fun onGetUserBundle() {
        viewModel.onGetUserBundleSuccess.observe(this, {
            getUserBundleSuccess(it)
        })
    }

    /**
     * A null bundle skips saving but still disables connect, logs success and schedules the
     * relaunch.
     */
    @Suppress("DEPRECATION")
    private fun getUserBundleSuccess(bundle: ContentBundle?) {
        hideProgressButton()
        bundle?.let {
            AuthSession(this).saveBundle(it.catchupBundle, it.contentBundle)
        }

        btnSambungkan!!.isEnabled = false
        analyticsManager.logEventConnectSuccess(UserSession(this).userId, idPel)

        restartHandler.postDelayed({
            // Skips the relaunch if the screen is already finishing, for example after Back during
            // the three-second wait.
            if (!isFinishing) {
                startActivity(PayTvActivity().newIntent(this))
                finish()
            }
        }, 3000)
    }

    private fun showProgressButton() {
        btnProgressbar!!.visible()
        btnSambungkan!!.gone()
    }

    private fun hideProgressButton() {
        btnProgressbar!!.gone()
        btnSambungkan!!.visible()
    }

    /**
     * After a refresh, the flag set by the failing request decides what is repeated; the repeated
     * request reads the new authSession.token.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            if (isFromConnect) {
                onConnectPayTvClicked()
            } else checkStatus()
        }
    }

    /**
     * A failed refresh falls back to requesting a visitor token.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            viewModel.getTokenVisitor()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Drops the pending relaunch so it cannot fire after the activity is destroyed.
        restartHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
