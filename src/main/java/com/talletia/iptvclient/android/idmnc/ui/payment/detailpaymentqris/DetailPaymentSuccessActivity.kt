/*
 * Shows the receipt for a completed payment. It reads an order id from the launching intent,
 * requests the user type, the user profile and that order's transaction detail, and fills the
 * receipt views once results arrive. onCreate sets the order of work: views and view models must
 * exist before getData runs, and the observers attached afterwards route success, failure and
 * token-refresh results. A transaction success is paired with a profile success before a closure
 * class handles both, and failures go to another closure class. Offline, the content is hidden and
 * a no-internet screen is shown, whose retry re-runs getData.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymentqris

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.ActivityPaymentSuccessBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.toCurrency
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryViewModel
import com.talletia.iptvclient.android.idmnc.utils.DateUtils
import id.cyvobex.network.api.response.ResponseUserType
import id.cyvobex.network.models.legacy.UserProfile
import id.cyvobex.network.models.nextgen.payment.DetailTransaction
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.repository.UserTypeRepository

class DetailPaymentSuccessActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityPaymentSuccessBinding
    lateinit var tvName:TextView
    private lateinit var tvPaymentDate:TextView
    private lateinit var tvPackage:TextView
    private lateinit var tvPaymentMethod:TextView
    private lateinit var tvDueDate:TextView
    private lateinit var tvPrice:TextView
    private lateinit var tvStatus:TextView
    private lateinit var btnStartWatching:Button
    lateinit var progressBar : ProgressBar
    lateinit var scenarioView: NegativeScenarioView
    private lateinit var contentLayout: ConstraintLayout

    lateinit var viewModel: DetailPaymentHistoryViewModel
    lateinit var userViewModel: UserTypeViewModel

    /**
     * Starts empty, but getIntentData replaces it with the extra, which is null when the extra is
     * missing. A null id makes getData skip every request.
     */
    private var orderId : String? = ""
    /**
     * Read by setupToolbar and setView, whose non-null assertions on its dates throw while it is
     * still null.
     */
    var dataDetailTransaction : DetailTransaction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initialize()
        // getIntentData must run before getData, which needs orderId. The result observers below
        // are attached only after the requests are issued.
        getIntentData()
        getData()
        setupNegativeView()
        onDataSuccess()
        onFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        onClickContinueButton()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first runs the default handling, then always opens MainActivity. The toolbar's
        // navigation icon routes here too.
        super.onBackPressed()
        val mainIntent = Intent(this, MainActivity::class.java)
        startActivity(mainIntent)
    }

    internal fun setupToolbar(){
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        val tvTitleToolbar: TextView = binding.defaultToolbar.tvTitleToolbar

        // orderDate is force-unwrapped, so dataDetailTransaction must be set before this is called
        // or it throws.
        tvTitleToolbar.text = DateUtils.convertDateToolbar(dataDetailTransaction?.orderDate!!)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initView() {
        tvStatus = binding.tvPaymentSuccess
        tvName = binding.tvName
        tvPackage = binding.tvPackage
        tvPrice = binding.tvPrice
        tvDueDate = binding.tvDueDate
        tvPaymentDate = binding.tvPaymentDate
        tvPaymentMethod = binding.tvPaymentMethod
        btnStartWatching = binding.btnStartWatching
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        contentLayout = binding.contentLayout
    }

    private fun initialize() {
        // Both view models get the current language, the session's device id and this activity.
        viewModel = DetailPaymentHistoryViewModel(
            PaymentRepository(getLanguage(), authSession.deviceId),
            this,
        )
        userViewModel = UserTypeViewModel(
            UserTypeRepository(getLanguage(), authSession.deviceId),
            this,
        )
    }

    private fun getIntentData() {
        orderId = intent.getStringExtra("orderId")
    }

    private fun onDataSuccess() {
        // The profile observer is attached inside the transaction callback, so the closure runs
        // only once both a transaction and a profile have arrived. Each further transaction
        // emission attaches one more profile observer.
        viewModel.onSuccess.observe(this) { detailTransaction ->
            viewModel.getProfileSuccess.observe(this) { userProfile ->
                DetailPaymentSuccessActivityOnDataSuccessClosure1x1(this, detailTransaction).invoke(userProfile)
            }
        }
    }

    /**
     * A transaction failure is handled at once, with the profile failure status if one came.
     */
    private fun onFailed() {
        // The profile failure is read once, at the moment the transaction fails, so it is null if
        // the profile request has not failed by then.
        viewModel.onFailed.observe(this) { data ->
            DetailPaymentSuccessActivityOnFailedClosure1x1(this, data).invoke(viewModel.getProfileFailed.value)
        }
    }

    fun getData(){
        if (this.isNetworkAvailable()){
            scenarioView.clearFullScreenView()
            progressBar.visibility = View.VISIBLE
            // Without an order id the spinner stays visible and no request is sent.
            orderId?.let {
                userViewModel.getUserType(authSession.token)
                viewModel.getUserProfile(authSession.token)
                // The three requests are issued together, and none waits for another.
                viewModel.getDetailPaymentHistoryNew(authSession.token, "transaction", it)
            }

        } else{
            // Offline, the spinner and content are hidden, and any popup gives way to the
            // full-screen no-internet view.
            progressBar.visibility = View.GONE
            visibilityLayout(View.GONE)
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    internal fun setView(profile : UserProfile, user: ResponseUserType){
        scenarioView.clearFullScreenView()
        visibilityLayout(View.VISIBLE)

        // A null or empty name falls back to the email. For example, a profile with name "" shows
        // its email instead.
        tvName.text =  if (profile.name.isNullOrEmpty()) profile.email else profile.name
        tvStatus.text = getString(R.string.txt_success_payment)
        tvPackage.text = dataDetailTransaction?.productName
        // Package, price and method tolerate a null transaction, but the purchase-date assertion
        // below throws in that case.
        tvPrice.text = dataDetailTransaction?.let { it.price.toCurrency(getLanguage()) }
        // premiumValidUntil is force-unwrapped, so the user type must carry a validity date.
        tvDueDate.text = DateUtils.convertDueDate(user.premiumValidUntil!!)
        tvPaymentDate.text = DateUtils.convertDate(dataDetailTransaction?.purchaseDate!!)
        tvPaymentMethod.text = dataDetailTransaction?.paymentMethod
    }

    internal fun visibilityLayout(isVisible: Int) {
        contentLayout.visibility = isVisible
    }

    private fun setupNegativeView() {
        // Retry re-runs the whole load, including the network check.
        scenarioView.setOnRetryClickListener {
            getData()
        }
    }

    override fun onRefreshTokenSuccess() {
        // A refreshed token reloads all three requests through getData.
        viewModel.onRefreshSuccess.observe(this) {
            getData()
        }
    }

    private fun onRefreshTokenFailed() {
        // If the token cannot be refreshed, the user is logged out.
        viewModel.onRefreshFailed.observe(this) {
            userLogout()
        }
    }

    private fun onClickContinueButton(){
        // Opens MainActivity without finishing this activity.
        btnStartWatching.setOnClickListener{
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
        }
    }
}
