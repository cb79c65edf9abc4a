/*
 * Shows the price and duration of a product chosen for e-money payment. The product comes from
 * either a DataProductList or an EMoneyProduct passed in the intent. onCreate reads the extras,
 * binds the popup and toolbar views, copies id, period and price into fields, then writes them
 * into the layout. The copy step depends on the extras being read first, and rendering depends on
 * the copied fields.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymentpage

import android.os.Bundle
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivitySpinPaymentBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.models.legacy.payment.EMoneyProduct
import java.util.Locale

class SpinPaymentActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivitySpinPaymentBinding
    private var data: DataProductList? = null
    private lateinit var eMoney: String
    private var idDenom: Int? = null
    private var onWebViewShow: Boolean = false
    private var periode: Int? = null
    private lateinit var popupMessageView: PopupMessageView
    private var price: Int? = null
    private var product: EMoneyProduct? = null
    private var tokenPlayBox: String? = null
    private lateinit var toolbarBinding: DefaultToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpinPaymentBinding.inflate(layoutInflater)
        getIntentData()
        initView()
        assignedValueToGlobalVariable()
        setView()
    }

    private fun initView() {
        popupMessageView = binding.popupMessageView
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        toolbarBinding = binding.defaultToolbar
    }

    private fun getIntentData() {
        data = intent.getParcelableExtra("data")
        product = intent.getParcelableExtra("product")
        tokenPlayBox = intent.getStringExtra("token_play_box")
        // The "e_money" extra is required: without it !! throws. Its uppercased value fills both
        // the title and the description.
        eMoney = intent.getStringExtra("e_money")!!
    }

    private fun assignedValueToGlobalVariable() {
        // The "data" extra takes precedence when both are present; otherwise "product" must be
        // non-null or !! throws.
        if (data != null) {
            idDenom = data!!.id
            periode = data!!.periode
            price = data!!.price
        } else {
            // Price arrives here as text: for example "Rp 25.000" becomes 25000, while any other
            // leftover non-digit character makes toInt throw NumberFormatException.
            idDenom = product!!.id
            periode = product!!.periode.value.toInt()
            // strip the currency prefix and thousands separators before parsing
            price = product!!.price.replace("Rp", "").replace(".", "").trim().toInt()
        }
    }

    private fun setView() {
        binding.tvDayValue.text = periode.toString()
        binding.tvPrice.text = price?.toCurrency(getLanguage())
        binding.textTitle.text =
            getString(R.string.title_e_money_payment, eMoney.uppercase(Locale.getDefault()))
        binding.textDescription.text =
            getString(R.string.e_money_payment_description, eMoney.uppercase(Locale.getDefault()))
    }

    override fun onRefreshTokenSuccess() {
        TODO("Not yet implemented")
    }
}
