/*
 * Shows a bottom sheet where the user types a voucher code, checks it through
 * EMoneyPaymentViewModel and reports the voucher amount back to the host. onViewCreated binds the
 * views, reads the product id from the arguments, builds the view model from the session and
 * language, then registers the button and the two observers. A click sends the trimmed code with
 * the session token. A success result passes the amount and code to the listener given to
 * setListener and closes the dialog; a failure either triggers a token refresh or shows its
 * message in the error text.
 */
package com.talletia.iptvclient.android.idmnc.custom.customdialog.voucherdialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseBottomSheetDialogFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentVoucherDialogBinding
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.text.TextUtils
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage.EMoneyPaymentViewModel
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil

class VoucherDialog : BaseBottomSheetDialogFragment() {

    interface VoucherDialogListener {
        fun onVoucherSuccess(value: Int, voucherCode: String)
    }

    private var _binding: FragmentVoucherDialogBinding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView; onDestroyView clears _binding
     * so the view tree is not held after it is destroyed.
     */
    private val binding get() = _binding!!

    private var listener: VoucherDialogListener? = null

    private lateinit var viewModel: EMoneyPaymentViewModel
    private var voucherPrice: Int? = 0
    private var productId: Int? = 0
    /**
     * Kept in a field so the success observer can hand the last submitted code to the listener.
     */
    private var voucherCode = ""

    private lateinit var etVoucher: EditText
    private lateinit var btnRedeem: Button
    private lateinit var tvError: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be applied before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVoucherDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the view fields and viewModel are lateinit, so initView and initialize
        // must run before the keyboard, click handler and observers use them.
        initView()
        getIntentData()
        initialize(view.context)
        etVoucher.showKeyboard()

        etVoucher.filters = arrayOf(InputFilter.AllCaps(), TextUtils.emojiFilter())

        onBtnRedeemClicked()
        onCheckVoucherSuccess()
        onCheckVoucherFailed()
    }

    private fun initView() {
        etVoucher = binding.etVoucher
        btnRedeem = binding.btnRedeemVoucher
        tvError = binding.tvError
    }

    private fun initialize(context: Context) {
        val session = AuthSession(context)
        val language = context.getLanguage()
        val sdaId = session.deviceId

        val repository = PaymentRepository(language, sdaId)
        viewModel = EMoneyPaymentViewModel(repository, context)
    }

    private fun getIntentData() {
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent.
            productId = it.getInt("product_id")
        }
    }

    fun setListener(listener: VoucherDialogListener) {
        this.listener = listener
    }

    private fun onBtnRedeemClicked() {
        btnRedeem.setOnClickListener {
            // The AllCaps filter has already upper-cased the input, and trim drops surrounding
            // spaces, so a code made only of spaces counts as empty.
            voucherCode = etVoucher.text.toString().trim()
            val code = voucherCode

            // Connectivity is checked before the empty check, so an offline user sees the
            // no-connection message even when the field is blank.
            if (NetUtils.isNetworkAvailable(context)) {
                if (code.isEmpty()) {
                    tvError.visibility = View.VISIBLE
                    tvError.text = getString(R.string.tv_check_voucher)
                } else {
                    val session = AuthSession(context)
                    viewModel.checkSpinVoucher(session.token, productId!!, voucherCode)
                }
            } else {
                tvError.visibility = View.VISIBLE
                tvError.text = getString(R.string.message_no_internet_connection)
            }
        }
    }

    fun EditText.showKeyboard() {
        // Posting defers the focus and keyboard request until the view is attached, when
        // showSoftInput can take effect.
        post {
            requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun onCheckVoucherSuccess() {
        viewModel.onCheckVoucherSpinSuccess.observe(this) {
            voucherPrice = it.data!!.amount
            // The dialog dismisses itself right after notifying; with no listener set, the amount
            // is dropped.
            listener?.onVoucherSuccess(voucherPrice!!, voucherCode)

            dismiss()
        }

    }

    private fun onCheckVoucherFailed() {
        viewModel.onCheckVoucherSpinFailed.observe(this) {
            // Each entry pairs a message with an error code and is handled on its own.
            it.entries.map {
                onDataFailed(it.key, it.value)
            }
        }
    }

    private fun onDataFailed(msg: String, errCode: Int) {
        // An expired-token code triggers only a refresh: no message is shown and the check is not
        // resent here.
        if (IntegerUtil.isExpiredToken(errCode)) viewModel.refreshToken() else {
            tvError.visibility = View.VISIBLE
            tvError.text = msg
        }
    }

    companion object {
        private const val VOUCHER_PRICE = "VOUCHER_PRICE"

        // Builds a dialog with the voucher price in its argument bundle
        fun newInstance(voucherPrice: Int) = VoucherDialog().apply {
            arguments = Bundle().apply {
                putInt(VOUCHER_PRICE, voucherPrice)
            }
        }
    }
}
