/*
 * Hosts the pay-billing screen. onCreate inflates the layout, sends a pay_billing_loaded event
 * with the user id to Smartech, then sets up the toolbar and caches view references. The cached
 * fields cover the breakdown rows, each a title label paired with an amount label, plus the total,
 * the pay button, the progress bar, the negative-scenario view and the popup. The class also
 * implements the negative-scenario retry listener interface. The back arrow and the system back
 * both go through the inherited onBackPressed.
 */
package com.talletia.iptvclient.android.idmnc.ui.selfcare.paybilling

import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPayBillingBinding
import java.lang.ref.WeakReference

class PayBillingActivity : BaseAppCompatActivity(), NegativeScenarioView.OnRetryClickListener {

    private lateinit var binding: ActivityPayBillingBinding
    private lateinit var tvTitle: TextView
    private lateinit var tvCinemax: TextView
    private lateinit var tvCinemaxAmount: TextView
    private lateinit var tvSport: TextView
    private lateinit var tvSportAmount: TextView
    private lateinit var tvSubTotal: TextView
    private lateinit var tvSubTotalAmount: TextView
    private lateinit var tvPpn: TextView
    private lateinit var tvPpnAmount: TextView
    private lateinit var tvAdmin: TextView
    private lateinit var tvAdminAmount: TextView
    private lateinit var tvMaterai: TextView
    private lateinit var tvMateraiAmount: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvAmount: TextView
    private lateinit var btnPayNow: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var popupMessageView: PopupMessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied right after super.onCreate so the slide pair sets this screen's entry animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
        binding = ActivityPayBillingBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The event is sent before the toolbar and views are set up. The user id comes from the
        // inherited session, and the map's value type allows it to be null.
        val map: HashMap<String, Any?> = HashMap<String, Any?>()
        map["user_id"] = userSession.getUserId()
        Smartech.getInstance(WeakReference(this@PayBillingActivity))
            .trackEvent("pay_billing_loaded", map)
        setupToolbar()
        initView()
    }

    override fun onRefreshTokenSuccess() {

    }

    override fun onRetry() {

    }

    private fun setupToolbar(){
        // The toolbar is looked up by id rather than through the binding, so the result is
        // nullable. The click listener below is therefore attached with a safe call.
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        binding.defaultToolbar.tvTitleToolbar.text = "Pay Billing"
        setSupportActionBar(toolbar)
        // Hides the action bar's own title, so only the custom tvTitleToolbar label shows Pay
        // Billing.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Copies each binding view into its lateinit field. Reading any of these fields before this
     * runs throws, so it must come after the binding is inflated in onCreate.
     */
    private fun initView() {
        tvTitle = binding.tvTitle
        tvCinemax = binding.tvCinemax
        tvCinemaxAmount = binding.tvCinemaxAmount
        tvSport = binding.tvTitleSport
        tvSportAmount = binding.tvSportAmount
        tvSubTotal = binding.tvTitleSubTotal
        tvSubTotalAmount = binding.tvSubTotalAmount
        tvPpn = binding.tvTitlePpn
        tvPpnAmount = binding.tvPpnAmount
        tvAdmin = binding.tvTitleAdmin
        tvAdminAmount = binding.tvAdminAmount
        tvMaterai = binding.tvTitleMaterai
        tvMateraiAmount = binding.tvMateraiAmount
        tvPrice = binding.tvPriceTitle
        tvAmount = binding.tvAmount
        btnPayNow = binding.btnPayNow
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        // Tags the popup with the evdezo_ignore_view id set to true, excluding it from whatever
        // reads that tag.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    }

    private fun setView(){

    }
}
