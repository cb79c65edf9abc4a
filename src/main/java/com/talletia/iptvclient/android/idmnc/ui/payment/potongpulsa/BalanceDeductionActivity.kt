/*
 * Lets the user pay for a package by mobile-balance deduction. The user enters a phone number, and
 * its operator is detected from the number's prefix. Depending on the operator, the screen either
 * runs an OTP flow or places a direct purchase through BalanceDeductionViewModel. onCreate reads
 * the package data from the intent, builds the view model, requests the telco list, wires the Next
 * button and registers every LiveData observer once. checkProvider only matches prefixes after the
 * telco list has arrived, and result code 1017 from any call leads to a token refresh whose
 * success retries the purchase. A valid four-digit OTP swaps the screen to a success layout, and
 * its button returns to PackageActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.potongpulsa

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.packagedetailsheet.PackageDetailSheetFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityBalanceDeductionBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import id.cyvobex.network.api.response.Operator
import id.cyvobex.network.api.response.ResponseBuyTelco
import id.cyvobex.network.api.response.TelcoListResponse
import id.cyvobex.network.repository.PaymentRepository

/**
 * Also acts as the retry listener for the full-screen negative scenario, so a retry re-fetches the
 * telco list.
 */
class BalanceDeductionActivity : BaseAppCompatActivity(),
    NegativeScenarioView.OnRetryClickListener {
    private lateinit var binding: ActivityBalanceDeductionBinding
    private lateinit var viewModel: BalanceDeductionViewModel
    /**
     * Starts at 0 and becomes null only if the intent has "denom" but no extras bundle. It is
     * logged in analytics and formatted as the displayed price.
     */
    private var denom: Int? = 0
    private var packageId = ""
    private var packageDesc = ""
    private var provider = ""
    /**
     * Stays null until onListTelcoSuccess delivers the list. While it is null, checkProvider finds
     * no provider and shows the server-busy screen.
     */
    private var listTelco: List<TelcoListResponse>? = null
    /**
     * Read with Bundle.getInt and no default, so a missing key gives 0. The value is null only
     * when extras are absent. It is sent as a string in OTP requests and force-unwrapped for
     * purchases.
     */
    private var id: Int? = null
    /**
     * First entry of the "operator" extra. Its code is used only when a purchase is retried after
     * a token refresh.
     */
    private lateinit var operatorSelected: Operator
    private lateinit var popupMessageView: PopupMessageView

    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var contentLayout: ConstraintLayout
    /**
     * Set from the OTP request response and required by validateOtp to tie the entered code to
     * that request.
     */
    private var orderId = ""
    /**
     * Seconds left on the OTP resend countdown. It is reset on each successful OTP request and
     * decremented once per timer tick.
     */
    private var counter: Int = 0
    /**
     * Only used as the duration text shown in the package detail bottom sheet.
     */
    private var duration = ""
    private lateinit var melonAdapter: MelonMethodAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBalanceDeductionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        melonAdapter = MelonMethodAdapter(ConfigurationPreference(this).configuration.imageMelonMethod)

        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)

        progressBar = binding.progressBar

        // read the package data passed in the intent extras
        if (intent.hasExtra("denom")) {
            denom = intent.extras?.getInt("denom", 0)
        }
        if (intent.hasExtra("package")) {
            packageId = intent.extras?.getString("package").toString()
        }
        packageDesc = intent.extras?.get("package_desc").toString()
        id = intent.extras?.getInt("id")
        duration = intent.extras?.getString("duration").toString()
        val list = intent.extras?.getParcelableArrayList<Operator>("operator")
        // The caller must pass a non-empty "operator" list, otherwise this line throws.
        operatorSelected = list!![0]

        viewModel = BalanceDeductionViewModel(
            PaymentRepository(
                getLanguage(this),
                authSession.deviceId
            ),
            this
        )
        // Requested at startup so the prefix table is ready before the user taps Next.
        viewModel.getTelcoPaymentList(authSession.token)

        // Validates the number, detects the operator, then branches into the OTP flow or a direct
        // purchase. The progress bar is shown only when the network is available.
        binding.btnNext.setOnClickListener {
            if (isNetworkAvailable(this)) {
                progressBar.visibility = View.VISIBLE
                if (isPhoneNumberValid(binding.etPhone.text.toString())) {
                    // removeZero strips a leading "0" or "62" and writes the result back into the
                    // field. For example, "081234567" becomes "81234567", and checkProvider then
                    // compares "0812" against each telco's prefixes.
                    provider = checkProvider(removeZero(binding.etPhone.text.toString()))
                    // Only this provider code goes through the OTP flow. The "0" is put back
                    // because the field now holds the stripped number.
                    if (provider == "telkomsel") {
                        viewModel.requestOtp(
                            authSession.token,
                            "0${binding.etPhone.text}",
                            id.toString(),
                            provider
                        )
                        progressBar.visibility = View.GONE
                    } else {
                        // An empty code means no prefix matched, or the telco list has not loaded
                        // yet.
                        if (provider == "") {
                            popupMessageView.showPopupMessage(
                                PopupViewType.ERROR,
                                getString(R.string.text_provider_notsupported)
                            )
                        } else {
                            // Every other detected provider is charged directly. Here the stripped
                            // number is sent without the leading "0", and the provider code is
                            // shown in a toast.
                            viewModel.buyTelcoNew(
                                authSession.token,
                                id!!,
                                binding.etPhone.text.toString(),
                                provider
                            )
                            Toast.makeText(this, provider, Toast.LENGTH_SHORT).show()
                            progressBar.visibility = View.GONE
                        }
                    }
                    // Clears any earlier validation error once the number has passed validation.
                    binding.layoutError.visibility = View.GONE
                } else {
                    // isPhoneNumberValid has already shown the error text, so only the progress
                    // bar needs hiding.
                    progressBar.visibility = View.GONE
                }
            } else {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet)
                )
            }
        }

        binding.tvPackageName.text = packageDesc
        binding.tvPackageName2.text = packageDesc
        // Formats denom as currency in the app's current language. The same text is used on both
        // the detail and confirmation layouts.
        binding.tvPackagePrice.text = denom?.let { it.toCurrency(getLanguage(this)) }
        binding.tvPackagePrice2.text = denom?.let { it.toCurrency(getLanguage(this)) }
        binding.tvDetailPackage.setOnClickListener {
            showBottomSheet()
        }

        setUpScenarioView()
        setMelonMethodImage()

        // Each observer is tied to this activity's lifecycle and registered exactly once here, so
        // no event is handled twice.
        onListTelcoSuccess()
        onListTelcoFailed()
        onSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        onOtpRequestSuccess()
        onOtpRequestFailed()
        otpChangeListener()
        onValidateOtpSuccess()
        onValidateOtpFailed()
        initPaymentSuccess()
    }

    private fun setMelonMethodImage() {
        binding.rvMelonPaymentMethod.adapter = melonAdapter
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = getString(R.string.txt_balance_deduction)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun onSuccess() {
        viewModel.onSuccess.observe(this) {
            onBuyTelcoSuccess(it)
        }
    }

    /**
     * Logs the success, then shows a non-cancellable dialog carrying the server's instructions.
     * Pressing OK logs a checkout event and returns to the package page, while back presses inside
     * the dialog are ignored.
     */
    private fun onBuyTelcoSuccess(responseBuyTelco: ResponseBuyTelco) {
        analyticsManager.logEventPaymentStatus(
            ParamValue.BUY_TELCO,
            denom.toString(),
            ParamValue.SUCCESS,
            packageId
        )
        progressBar.visibility = View.GONE
        val dialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
        dialog.setInformationConfirmation(responseBuyTelco.instructions)
        dialog.setCancelable(false)
        dialog.setConfirmationOneButtonPrimary(
            getString(R.string.dialog_ok),
            object : ConfirmationDialog.OnClickConfirmationOneButton {
                override fun onConfirmationYes() {
                    // The checkout event uses fixed labels and zero amounts, plus the order id
                    // from the purchase response.
                    analyticsManager.logEventCheckoutPurchase(
                        "",
                        "telco balance",
                        "",
                        "",
                        "V+ Premium",
                        0,
                        "IDR",
                        1,
                        "telco balance",
                        responseBuyTelco.order_id,
                        "V+ Premium - Upgrade",
                        0.0,
                        0.0,
                        0.0,
                        "",
                        "Balance Deduction"
                    )
                    intentPackage()
                }

                override fun onBackPressed() {}

            })
        dialog.show()
    }

    private fun onFailed() {
        // Each emission is a collection of code-to-message entries, and each entry is handled
        // separately.
        viewModel.onFailed.observe(this) {
            for (failed in it) {
                onBuyTelcoFailed(failed.value, failed.key)
            }
        }
    }

    private fun onBuyTelcoFailed(error: String, code: Int) {
        analyticsManager.logEventPaymentStatus(
            ParamValue.BUY_TELCO,
            denom.toString(),
            ParamValue.FAILED,
            packageId
        )
        progressBar.visibility = View.GONE
        // Code 1017 triggers a token refresh, and the refresh observer then repeats the purchase.
        // Code 400 shows the message in a dialog, and any other code only hides the progress bar
        // after logging.
        if (code == 1017) {
            viewModel.refreshToken()
        } else {
            if (code == 400) {
                val confirmationDialog =
                    ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
                confirmationDialog.setInformationConfirmation(error)
                confirmationDialog.setConfirmationOneButtonPrimary(
                    getString(R.string.dialog_ok),
                    BalanceDeductionActivityOnBuyTelcoFailedClosure()
                )
                confirmationDialog.show()
            }
        }
    }

    private fun onListTelcoSuccess() {
        viewModel.onListTelcoSuccess.observe(this) {
            listTelco = it
        }
    }

    private fun onListTelcoFailed() {
        // Every entry, including 1017, shows the error popup and the full-screen server-busy view.
        // The user recovers through onRetry.
        viewModel.onListTelcoFailed.observe(this) {
            for (failedList in it) {
                if (failedList.key == 1017) {
                    viewModel.refreshToken()
                }
                popupMessageView.showPopupMessage(PopupViewType.ERROR, failedList.value)
                scenarioView.showFullScreenViewServerBusy()
            }
        }
    }

    /**
     * Returns the code of the first telco whose prefix list contains "0" plus the first three
     * digits. For example, "8123456" yields "0812". Validation requires at least 9 characters and
     * removeZero drops at most 2, so subSequence(0, 3) always has enough characters. Empty input
     * or a missing list returns "", and list order decides which telco wins if prefixes overlap.
     */
    private fun checkProvider(msisdn: String): String {
        if (msisdn != "") {
            if (listTelco != null) {
                for (i in listTelco?.indices!!) {
                    for (j in listTelco!![i].prefix.indices) {
                        val c = "0" + msisdn.subSequence(0, 3)
                        if (c == listTelco!![i].prefix[j]) {
                            return listTelco!![i].code
                        }
                    }
                }
            } else {
                scenarioView.showFullScreenViewServerBusy()
            }
        }
        return ""
    }

    /**
     * Hands the content layout to the scenario view so it can swap between content and its error
     * states.
     */
    private fun setUpScenarioView() {
        scenarioView = binding.scenarioView
        contentLayout = binding.contentLayout
        scenarioView.setContentLayout(contentLayout)
        scenarioView.setOnRetryClickListener(this)
    }

    /**
     * Clears the error state before re-requesting the telco list that checkProvider depends on.
     */
    override fun onRetry() {
        scenarioView.clearNegativeScenario()
        viewModel.getTelcoPaymentList(authSession.token)
    }

    /**
     * Checks in this order: empty, then digits only, then at least 9 characters. Each failure sets
     * its own message and reveals layoutError. A number such as "+6281234" fails the digit check
     * before its length is tested.
     */
    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        return when {
            TextUtils.isEmpty(phoneNumber) -> {
                binding.tvErrorMessage.text = getString(R.string.error_phone_number_empty)
                binding.layoutError.visibility = View.VISIBLE
                false
            }
            !TextUtils.isDigitsOnly(phoneNumber) -> {
                binding.tvErrorMessage.text = getString(R.string.error_phone_number_digit)
                binding.layoutError.visibility = View.VISIBLE
                false
            }
            phoneNumber.length < 9 -> {
                binding.tvErrorMessage.text = getString(R.string.error_phone_number_correct)
                binding.layoutError.visibility = View.VISIBLE
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Fires after every successful refresh, whichever call triggered it. It always repeats the
     * direct purchase, using the intent's operator code rather than the detected provider.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            viewModel.buyTelcoNew(
                authSession.token,
                id!!,
                binding.etPhone.text.toString(),
                operatorSelected.code
            )
        }
    }

    private fun onRefreshTokenFailed() {
        // A failed refresh ends the session.
        viewModel.onRefreshFailed.observe(this) { userLogout() }
    }

    private fun onOtpRequestSuccess() {
        // Hides the phone input, shows the OTP boxes, disables Next, stores the order id, restarts
        // the countdown and focuses the first box.
        viewModel.onReqOtpSuccess.observe(this) { reqOtp ->
            binding.layoutProvider.visibility = View.GONE
            binding.textView2.visibility = View.GONE
            binding.layoutPhoneInput.visibility = View.GONE
            binding.layoutOtpVerification.visibility = View.VISIBLE
            setButtonActive(false)
            orderId = reqOtp.orderId
            // Falls back to 300 seconds when the configuration has no timer value.
            counter = ConfigurationPreference(this).configuration.timerOtpMelon ?: 300
            startTimerOtp()
            showKeyboard(binding.editText1)
        }
    }

    private fun onOtpRequestFailed() {
        viewModel.onReqOtpFailed.observe(this) {
            for (failed in it) {
                if (failed.key == 1017) {
                    viewModel.refreshToken()
                }
                popupMessageView.showPopupMessage(PopupViewType.ERROR, failed.value)
            }
        }
    }

    /**
     * CLEAR_TOP reuses an existing PackageActivity in the back stack and removes the activities
     * above it. finish() also closes this screen in case it is not among them.
     */
    private fun intentPackage() {
        val intent = Intent(this, PackageActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Strips a leading "0", or a leading "62", then writes the result back to the field with the
     * cursor at the end. For example, "6281234567" becomes "81234567". It runs only after
     * validation, so user has at least 9 characters and user[1] exists. Because the field is
     * rewritten, a second tap of Next finds nothing more to strip.
     */
    private fun removeZero(user: String): String {
        if (user != "") {
            val firstChar = user[0].toString()
            if (firstChar == "0") {
                val sb = StringBuilder(user)
                sb.deleteCharAt(0)
                binding.etPhone.setText(sb.toString())
                binding.etPhone.setSelection(sb.length)
                return sb.toString()
            } else if (user[0].toString() == "6" && user[1].toString() == "2") {
                val sb = StringBuilder(user)
                sb.deleteCharAt(0)
                sb.deleteCharAt(0)
                binding.etPhone.setText(sb.toString())
                binding.etPhone.setSelection(sb.length)
                return sb.toString()
            }
        }
        return user
    }

    /**
     * Chains four single-digit boxes. A filled box clears the next one and moves focus there, an
     * emptied box moves focus back, and the last box hides the keyboard.
     */
    private fun otpChangeListener() {
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.editText1.text.toString().length == 1) {
                    // Clearing the next box fires that box's watcher, which sees it empty and
                    // focuses this box. The requestFocus below must therefore come after it so
                    // focus ends on the next box.
                    binding.editText2.setText("")
                    binding.editText2.requestFocus()
                }
                // Called after every change, so validation starts as soon as all four boxes hold
                // text.
                isOtpFull()
            }
        })

        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.editText2.text.toString().length == 1) {
                    binding.editText3.setText("")
                    binding.editText3.requestFocus()
                } else if (binding.editText2.text.toString().isEmpty()) {
                    binding.editText1.requestFocus()
                }
                isOtpFull()
            }
        })

        binding.editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.editText3.text.toString().length == 1) {
                    binding.editText4.setText("")
                    binding.editText4.requestFocus()
                } else if (binding.editText3.text.toString().isEmpty()) {
                    binding.editText2.requestFocus()
                }
                isOtpFull()
            }
        })

        binding.editText4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.editText4.text.toString().length == 1) {
                    this@BalanceDeductionActivity.hideKeyboard()
                } else if (binding.editText4.text.toString().isEmpty()) {
                    binding.editText3.requestFocus()
                }
                isOtpFull()
            }
        })
    }

    /**
     * Joins the four boxes and starts validation only when the combined text is exactly 4
     * characters.
     */
    private fun isOtpFull() {
        if ((binding.editText1.text.toString() + binding.editText2.text.toString() + binding.editText3.text.toString() + binding.editText4.text.toString()).length == 4) {
            binding.progressBar.visibility = View.VISIBLE
            onConfirmOtp()
        }
    }

    /**
     * Validates against the orderId from the last OTP request. When offline, it hides the progress
     * bar that isOtpFull showed and reports the missing network.
     */
    private fun onConfirmOtp() {
        val otp =
            binding.editText1.text.toString() + binding.editText2.text.toString() + binding.editText3.text.toString() + binding.editText4.text.toString()
        if (isNetworkAvailable(this)) {
            viewModel.validateOtp(authSession.token, otp, orderId)
        } else {
            binding.progressBar.visibility = View.GONE
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                getString(R.string.text_popup_no_network)
            )
        }
    }

    private fun onValidateOtpSuccess() {
        viewModel.onValidateOtpSuccess.observe(this) {
            // Only a result of "OK" counts as success. It resets the box styling and replaces
            // every other section with the payment-success layout. Any other result marks the
            // boxes as errors and shows errorInfo.
            if (it.result == "OK") {
                binding.editText1.background = getDrawable(R.drawable.bg_login_phone)
                binding.editText2.background = getDrawable(R.drawable.bg_login_phone)
                binding.editText3.background = getDrawable(R.drawable.bg_login_phone)
                binding.editText4.background = getDrawable(R.drawable.bg_login_phone)
                binding.imgWarningOtp.visibility = View.GONE
                binding.tvErrorMessageOtp.visibility = View.GONE

                binding.defaultToolbar.root.visibility = View.GONE
                binding.layoutPackageDetail.visibility = View.GONE
                binding.layoutConfirmPackage.visibility = View.GONE
                binding.layoutOtpVerification.visibility = View.GONE
                binding.layoutPaymentSuccess.visibility = View.VISIBLE

                binding.progressBar.visibility = View.GONE
            } else {
                binding.editText1.background = getDrawable(R.drawable.bg_login_phone_error)
                binding.editText2.background = getDrawable(R.drawable.bg_login_phone_error)
                binding.editText3.background = getDrawable(R.drawable.bg_login_phone_error)
                binding.editText4.background = getDrawable(R.drawable.bg_login_phone_error)
                binding.imgWarningOtp.visibility = View.VISIBLE
                binding.tvErrorMessageOtp.visibility = View.VISIBLE
                binding.tvErrorMessageOtp.text = it.errorInfo
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun onValidateOtpFailed() {
        viewModel.onValidateOtpFailed.observe(this) {
            // Logs a payment-failed event for each entry. Code 1017 also triggers a refresh, but
            // because it is not 400 it still falls through to the popup.
            for (otpFailed in it) {
                val bundle = Bundle()
                bundle.putString("user_id", userSession.userId)
                bundle.putString("msisdn", "0" + binding.etPhone.text)
                analyticsManager.logEventClickPaymentFailed(
                    "my account",
                    "click_payment_failed",
                    "melon",
                    bundle,
                    "click payment failed melon"
                )

                if (otpFailed.key == 1017) {
                    viewModel.refreshToken()
                }
                // Code 400 is shown inline under the OTP boxes, and every other code is shown as a
                // popup.
                if (otpFailed.key == 400) {
                    binding.editText1.background = getDrawable(R.drawable.bg_login_phone_error)
                    binding.editText2.background = getDrawable(R.drawable.bg_login_phone_error)
                    binding.editText3.background = getDrawable(R.drawable.bg_login_phone_error)
                    binding.editText4.background = getDrawable(R.drawable.bg_login_phone_error)
                    binding.imgWarningOtp.visibility = View.VISIBLE
                    binding.tvErrorMessageOtp.visibility = View.VISIBLE
                    binding.tvErrorMessageOtp.text = otpFailed.value
                } else
                    popupMessageView.showPopupMessage(PopupViewType.ERROR, otpFailed.value)
            }
        }
    }

    private fun initPaymentSuccess() {
        // Logs the success click with the user id and the number with its "0" restored, then
        // returns to the package page.
        binding.btnStartWatching.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("user_id", userSession.userId)
            bundle.putString("msisdn", "0" + binding.etPhone.text)
            analyticsManager.logEventClickPaymentSuccess(
                "my account",
                "click_payment_success",
                "melon",
                bundle,
                "click payment success melon"
            )

            intentPackage()
        }
    }

    private fun startTimerOtp() {
        // Appends "000" to turn seconds into milliseconds, so 300 becomes 300000.
        val time: Long = "$counter".plus("000").toLong()
        object : CountDownTimer(time, 1000) {
            // Shows the remaining time as mm:ss before decrementing. With counter at 300 the first
            // tick shows "05:00" and the next shows "04:59".
            override fun onTick(millisUntilFinished: Long) {
                binding.tvResendCode.isClickable = false
                binding.tvResendCode.text =
                    "${getString(R.string.txt_resend_code_in)} ${(counter / 60).toString()
                        .padStart(2, '0')}:${(counter % 60).toString().padStart(2, '0')}"
                counter--
            }

            // Enables resend once time runs out. Resending calls requestOtp, and its success
            // observer resets counter and starts a new timer.
            override fun onFinish() {
                binding.tvResendCode.text = getString(R.string.txt_kirim_ulang)
                binding.tvResendCode.isClickable = true
                binding.tvResendCode.setOnClickListener {
                    viewModel.requestOtp(
                        authSession.token,
                        "0${binding.etPhone.text}",
                        id.toString(),
                        provider
                    )
                }
            }
        }.start()
    }

    /**
     * Dims the Next button to half alpha and disables it, or restores it at full alpha.
     */
    private fun setButtonActive(isButtonActive: Boolean) {
        if (isButtonActive) {

            binding.btnNext.background.alpha = 255
            binding.btnNext.isEnabled = true
            binding.btnNext.setTextColor(Color.WHITE)
        } else {
            binding.btnNext.background.alpha = 128
            binding.btnNext.isEnabled = false
            binding.btnNext.setTextColor(Color.rgb(43, 114, 155))
        }
    }

    /**
     * Clears and focuses the box, then asks for the soft keyboard 200 ms later. The request
     * therefore runs after the layout change made just before it is processed.
     */
    private fun showKeyboard(editText : EditText) {
        editText.setText("")
        editText.requestFocus()
        editText.postDelayed({
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }, 200)
    }

    private fun showBottomSheet() {
        // The force unwrap requires denom to be non-null, which holds unless the intent had
        // "denom" but no extras.
        val bottomSheetFragment = PackageDetailSheetFragment(duration, denom?.let { it.toCurrency(getLanguage(this)) }!!)
        bottomSheetFragment.isCancelable = true
        bottomSheetFragment.show(supportFragmentManager, null)
    }
}
