/*
 * Runs the e-money checkout screen for a package. The package arrives in the launching intent
 * either as a DataProductList or as an EMoneyProduct, and its id, period and price are copied into
 * fields that every later step reads. After the phone number is checked, the view model's buyOvo
 * or buySpin is called with the play-box token when one was passed, otherwise with the session
 * token. Results come back through LiveData observers registered in onCreate. A success opens the
 * returned URL in a web view, and one error code starts a token refresh that repeats the purchase.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.ParamValue
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.voucherdialog.VoucherDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityEMoneyPaymentBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity
import com.talletia.iptvclient.android.idmnc.ui.webview.WebViewActivity
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import id.cyvobex.network.repository.PaymentRepository
import java.util.Locale

/**
 * Also receives voucher results from VoucherDialog through onVoucherSuccess, which sets the
 * voucher code later sent with buySpin.
 */
class EMoneyPaymentActivity : BaseAppCompatActivity(), VoucherDialog.VoucherDialogListener {

    private lateinit var binding: ActivityEMoneyPaymentBinding
    private lateinit var toolbarBinding: DefaultToolbarBinding
    private lateinit var viewModel: EMoneyPaymentViewModel
    /**
     * Exactly one of data and product is expected from the intent; data wins when both are
     * present.
     */
    private var data: DataProductList? = null
    private var product: EMoneyProduct? = null
    private var idDenom: Int? = null
    private var periode: Int? = null
    /**
     * When non-null, this token is used for purchases instead of authSession.token, and a failed
     * purchase is then not retried through a token refresh.
     */
    private var tokenPlayBox: String? = null
    private var price: Int? = null
    /**
     * Set once the payment web view has been started so that onResume closes this screen when the
     * user comes back from it.
     */
    private var onWebViewShow = false
    private lateinit var eMoney: String
    private lateinit var popupMessageView: PopupMessageView

    /**
     * Holds the voucher value from onVoucherSuccess; until a voucher is applied it keeps its
     * initial value.
     */
    private var priceDiskon: Int? = -1

    /**
     * Shown to the user as the amount after the voucher; it is display only and is never passed to
     * the view model.
     */
    private var totalAmount: Int? = priceDiskon
    /**
     * Stays empty until a voucher is applied, so buySpin receives an empty code by default.
     */
    private var voucherCodeSpin: String = ""

    /**
     * The popup view is tagged with evdezo_ignore_view, and its reference is kept for the
     * no-network and error popups.
     */
    private fun initView() {
        with(binding) {
            //popupMessageView
            this@EMoneyPaymentActivity.popupMessageView = this.popupMessageView.also {
                it.setTag(R.id.evdezo_ignore_view, true)
            }
            //toolbarBinding
            toolbarBinding = defaultToolbar!!
        }
    }

    /**
     * Builds the repository from the current language and this device's id; the view model must
     * exist before the observers in onCreate attach to it.
     */
    private fun initialize() {
        val language = getLanguage()
        val deviceId = authSession.deviceId
        val repository = PaymentRepository(language, deviceId)
        viewModel = EMoneyPaymentViewModel(repository, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEMoneyPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The order matters: the intent fields must be read before assignedValueToGlobalVariable
        // and setView use them, and the view model must exist before the observer methods below
        // subscribe.
        getIntentData()
        initView()
        initialize()
        assignedValueToGlobalVariable()
        setView()
        setupToolbar()

        onButtonNextClicked()
        onButtonCancelClicked()
        onSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        onBtnPayClicked()
        onBtnVoucherClicked()
        checkSpinVoucher()

        binding.etPhoneNumber.requestFocus()
    }

    private fun getIntentData() {
        data = intent.getParcelableExtra("data")
        product = intent.getParcelableExtra("product")
        tokenPlayBox = intent.getStringExtra("token_play_box")
        // The e_money extra is required; it selects the OVO or SPIN flow and is used as the
        // toolbar title, the analytics name and the web view title.
        eMoney = intent.getStringExtra("e_money")!!
    }

    /**
     * Fills idDenom, periode and price from whichever source the intent supplied. If data is null,
     * product must be non-null.
     */
    private fun assignedValueToGlobalVariable() {
        if (data != null) {
            idDenom = data!!.id
            periode = data!!.periode
            price = data!!.price
        } else {
            idDenom = product!!.id
            periode = product!!.periode.value.toInt()
            // Strips the currency prefix and the thousands dots from the product's price text, so
            // "Rp 25.000" becomes 25000.
            price =
                product!!.price.replace("Rp", "").replace(".", "").trim().toInt()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        if (eMoney == "SPIN") {
            toolbarBinding.tvTitleToolbar.text =
                getString(R.string.text_motion_pay)
        } else toolbarBinding.tvTitleToolbar.text = eMoney
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun onButtonNextClicked() {
        binding.btnNext.setOnClickListener {
            buy()
        }
    }

    /**
     * Checks connectivity first and then the phone number. An invalid number only shows the field
     * error and sends nothing.
     */
    private fun buy() {
        if (isNetworkAvailable()) {
            if (isPhoneNumberValid()) {
                if (eMoney.capitalize() == "OVO") {
                    // The OVO request is sent right away without a confirmation step, unlike SPIN.
                    if (tokenPlayBox != null) {
                        viewModel.buyOvo(
                            tokenPlayBox!!, idDenom!!,
                            binding.etPhoneNumber.text.toString()
                        )
                    } else {
                        viewModel.buyOvo(
                            authSession.token, idDenom!!,
                            binding.etPhoneNumber.text.toString()
                        )
                    }
                    // The notice dialog opens as soon as the request is sent and does not wait for
                    // the result.
                    showDialog()
                } else {
                    // Any e-money value other than OVO goes through the SPIN confirmation dialog,
                    // which makes the actual purchase.
                    showDialogSpin()
                }

                hideKeyboard()
            }
        } else {
            popupMessageView.showPopupMessage(
                PopupViewType.ERROR,
                getString(R.string.no_network)
            )
        }
    }

    private fun onButtonCancelClicked() {
        binding.btnCancel.setOnClickListener {
            finish()
            hideKeyboard()
        }
    }

    /**
     * The checks run in order, and the first failure sets its error on the input layout. The empty
     * check has to come before the digits check because TextUtils.isDigitsOnly accepts an empty
     * string.
     */
    private fun isPhoneNumberValid(): Boolean {
        return when {
            TextUtils.isEmpty(binding.etPhoneNumber.text.toString()) -> {
                binding.layoutPhoneNumber.error = getString(
                    R.string.error_phone_number_empty
                )
                false
            }
            !TextUtils.isDigitsOnly(binding.etPhoneNumber.text.toString()) -> {
                binding.layoutPhoneNumber.error = getString(
                    R.string.error_phone_number_digit
                )
                false
            }
            // A digits-only number that is too short fails here, for example "08123" with 5
            // characters.
            binding.etPhoneNumber.text.toString().length < 9 -> {
                binding.layoutPhoneNumber.error = getString(
                    R.string.error_phone_number_correct
                )
                false
            }
            else -> true
        }
    }

    /**
     * SPIN shows the pay-now layout and the voucher entry. Every other wallet shows the next and
     * cancel buttons, with its name upper-cased in the title texts.
     */
    private fun setView() {
        binding.tvDayValue.text = periode.toString()
        binding.tvPrice.text = price?.toCurrency(getLanguage())

        if (eMoney.capitalize() == "SPIN") {
            binding.textTitle.text =
                getString(R.string.title_e_money_payment, getString(R.string.text_motion_pay))
            binding.textDescription.text =
                getString(R.string.e_money_payment_description, getString(R.string.text_motion_pay))

            binding.layoutAction.visibility = View.VISIBLE
            binding.voucherPermata.visibility = View.VISIBLE

            binding.tvAmount.text = price?.toCurrency(getLanguage())
        } else {
            binding.textTitle.text = getString(
                R.string.title_e_money_payment, eMoney.uppercase(
                    Locale.getDefault()
                )
            )
            binding.textDescription.text = getString(
                R.string.e_money_payment_description, eMoney.uppercase(
                    Locale.getDefault()
                )
            )

            binding.llButton.visibility = View.VISIBLE
        }
    }

    /**
     * This is the SPIN pay-now button. It runs the same network and phone checks as buy and then
     * asks for confirmation.
     */
    private fun onBtnPayClicked() {
        binding.btnPayNow.setOnClickListener {
            if (isNetworkAvailable()) {
                if (isPhoneNumberValid()) {
                    showDialogSpin()
                }
            } else {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.no_network)
                )
            }
        }
    }

    private fun onBtnVoucherClicked() {
        binding.voucherPermata.setOnClickListener {
            val bundle = Bundle()
            // The dialog receives data's id as product_id.
            bundle.putInt("product_id", data!!.id)

            val dialog = VoucherDialog()
            dialog.arguments = bundle
            dialog.setListener(this)

            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Runs after setView and can hide the voucher entry that setView made visible for SPIN. When
     * no configuration is stored, setView's choice stays.
     */
    private fun checkSpinVoucher() {
        val configuration = ConfigurationPreference(this)
        if (configuration.configuration != null) {
            val status = configuration.configuration.voucherSpinStatus
            if (status) {
                if (eMoney.capitalize() == "SPIN") {
                    binding.voucherPermata.visibility = View.VISIBLE

                } else {
                    binding.voucherPermata.visibility = View.GONE
                }
            } else {
                binding.voucherPermata.visibility = View.GONE
            }
        }
    }

    /**
     * The spinner and the please-wait text are always shown or hidden together.
     */
    private fun visibilityProgressBar(visibility: Int) {
        binding.pbPaymentOvo.visibility = visibility
        binding.tvPleaseWait.visibility = visibility
    }

    /**
     * Locks the phone field and the next and cancel buttons while a purchase is in flight; the
     * success and failure handlers unlock them.
     */
    private fun enableView(isEnabled: Boolean) {
        binding.etPhoneNumber.isEnabled = isEnabled
        binding.btnNext.isEnabled = isEnabled
        binding.btnCancel.isEnabled = isEnabled
    }

    private fun onSuccess() {
        viewModel.onSuccess.observe(this) {
            onBuyProductCompleted(it)
        }
    }

    /**
     * The error payload maps each message to its code, and every entry is handled separately.
     */
    private fun onFailed() {
        viewModel.onFailed.observe(this) { error ->
            for ((key, value) in error) {
                onBuyProductFailed(key, value)
            }
        }
    }

    /**
     * Logs a failed payment, ends the loading state and then picks one reaction by error code or
     * message.
     */
    private fun onBuyProductFailed(errorMessage: String, errorCode: Int) {
        analyticsManager.logEventPaymentStatus(
            eMoney, price.toString(),
            ParamValue.FAILED, idDenom.toString()
        )

        visibilityProgressBar(View.GONE)
        enableView(true)
        // Only the session-token path is refreshed and retried; a failure with a play-box token
        // falls through to the message branches.
        if (errorCode == 1017 && tokenPlayBox == null) {
            viewModel.refreshToken()
        } else if (errorCode == 99) {
            Toast.makeText(
                this,
                R.string.transaction_failed,
                Toast.LENGTH_LONG
            ).show()
        } else if (errorMessage == "") {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).cancel()
        } else {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Logs both a payment success and a checkout purchase event, using the stored price as the
     * value.
     */
    private fun onBuyProductCompleted(message: String?) {
        analyticsManager.logEventPaymentStatus(
            eMoney, price.toString(),
            ParamValue.SUCCESS, idDenom.toString()
        )

        analyticsManager.logEventCheckoutPurchase(
            "",
            eMoney,
            "",
            "",
            "V+ Premium",
            price!!.toLong(),
            "IDR",
            1L,
            "telco balance",
            idDenom.toString(),
            "V+ Premium - Upgrade",
            price!!.toDouble(),
            0.0,
            0.0,
            "",
            "Payment"
        )

        visibilityProgressBar(View.GONE)
        enableView(true)
        // A non-empty message is treated as the payment URL and opened in WebViewActivity, titled
        // with the e-money name.
        if (!message.isNullOrEmpty()) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", message)
            intent.putExtra("title", eMoney)
            startActivity(intent)
            onWebViewShow = true
        }
    }

    /**
     * This is the OVO notice dialog. It cannot be cancelled, and its single button sends the user
     * to the package list.
     */
    private fun showDialog() {
        val message = resources.getString(R.string.ovo_payment_notif)
        val dialog = ConfirmationDialog(this, R.style.DialogThemeForCustomBackground)
        dialog.setInformationConfirmation(message)
        dialog.setCancelable(false)
        dialog.setConfirmationOneButtonPrimary(
            getString(R.string.dialog_ok),
            object : ConfirmationDialog.OnClickConfirmationOneButton {
                override fun onConfirmationYes() {
                    intentPackage()
                }

                override fun onBackPressed() {
                }
            })
        dialog.show()
    }

    /**
     * This also runs after onCreate, but the flag is still false then. After the web view returns,
     * it closes this screen.
     */
    override fun onResume() {
        super.onResume()
        if (onWebViewShow) {
            finish()
        }
    }

    private fun intentPackage() {
        val intent = Intent(this, PackageActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing PackageActivity instance
        // in the task. This screen also finishes itself.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Shows the period and the formatted price for confirmation. Only the yes button purchases,
     * and it sends the voucher code that is currently stored.
     */
    private fun showDialogSpin() {
        val ya = resources.getString(R.string.ya)
        val tidak = resources.getString(R.string.tidak)
        val informationConfirmation = resources.getString(
            R.string.confirmation_spin,
            periode.toString(),
            "Hari",
            this.price?.toCurrency(this.getLanguage())
        )

        showConfirmationTwoButtonDialog(null, ya, tidak,
            informationConfirmation,
            object : ConfirmationDialog.OnClickConfirmationTwoButton {
                override fun onConfirmationYes() {
                    if (tokenPlayBox != null) {
                        viewModel.buySpin(
                            tokenPlayBox!!, idDenom!!, binding.etPhoneNumber.text.toString(),
                            voucherCodeSpin
                        )
                    } else {
                        viewModel.buySpin(
                            authSession.token, idDenom!!, binding.etPhoneNumber.text.toString(),
                            voucherCodeSpin
                        )
                    }
                    // The loading state starts after the request is sent and stays until onSuccess
                    // or onFailed runs.
                    visibilityProgressBar(View.VISIBLE)
                    enableView(false)
                }

                override fun onBackPressed() {
                }

                override fun onConfirmationNo() {
                }
            })
    }

    /**
     * After a refresh, the purchase is repeated for the same wallet with the refreshed session
     * token. Only the SPIN retry shows the loading state again.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this) {
            if (eMoney.capitalize() == "OVO") {
                viewModel.buyOvo(
                    authSession.token, idDenom!!,
                    binding.etPhoneNumber.text.toString()
                )
            } else {
                viewModel.buySpin(
                    authSession.token, idDenom!!, binding.etPhoneNumber.text.toString(),
                    voucherCodeSpin
                )
                visibilityProgressBar(View.VISIBLE)
                enableView(false)
            }

        }
    }

    /**
     * If the refresh fails, the user is logged out.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    /**
     * Stores the voucher's value and code, shows the voucher rows and computes the amount left to
     * pay.
     */
    override fun onVoucherSuccess(value: Int, voucherCode: String) {
        priceDiskon = value
        voucherCodeSpin = voucherCode

        binding.tvSubTitle.visibility = View.VISIBLE
        binding.tvSubTotalAmount.visibility = View.VISIBLE
        binding.tvSubTotalAmount.text = priceDiskon?.toCurrency(getLanguage())
        binding.tvVoucherTitle.visibility = View.VISIBLE
        binding.tvVoucherAmount.visibility = View.VISIBLE
        binding.view.visibility = View.VISIBLE

        // When the voucher covers the whole price, the total is set to 1. For example, a 50000
        // voucher on a 30000 price gives 1, while a 10000 voucher on the same price gives 20000.
        if (priceDiskon!! >= price!!) {
            totalAmount = 1
            binding.tvVoucherAmount.text = totalAmount?.toCurrency(getLanguage())
        } else {
            totalAmount = price!! - priceDiskon!!
            binding.tvVoucherAmount.text = totalAmount?.toCurrency(getLanguage())
        }
    }
}
