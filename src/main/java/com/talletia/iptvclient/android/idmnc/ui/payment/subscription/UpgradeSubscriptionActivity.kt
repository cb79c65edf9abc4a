/*
 * Shows the subscription packages a user can buy, fetched through SubscriptionViewModel, and opens
 * DetailSubscriptionActivity for the package the user taps. onCreate inflates the binding, caches
 * its views, builds the view model, reads the BUY_PACKAGE_PREMIUM extra, starts the first fetch
 * and then registers observers on the view model's results. A successful list builds the adapter
 * and then shows or hides the Indosat bundling banner according to the stored configuration. A
 * failure with an expired-token code refreshes the token: success fetches again and failure logs
 * the user out. The banner URL is kept in a field so that a click on the banner can pass it to
 * IndosatBundlingActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.ProductListAdapter2
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityUpgradeSubscriptionBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.indosatbundling.IndosatBundlingActivity
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.io.Serializable

class UpgradeSubscriptionActivity : BaseAppCompatActivity() {
    private lateinit var binding: ActivityUpgradeSubscriptionBinding
    private lateinit var tvTitle: TextView
    private lateinit var rvListProduct: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var productListAdapter: ProductListAdapter2
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var popupMessageView: PopupMessageView
    private lateinit var toolbarBinding: DefaultToolbarBinding
    private lateinit var ivIndosatBundling: ImageView
    /**
     * Nullable because extras?.getBoolean gives null when the activity was started with no extras
     * at all; a Bundle that lacks the key gives false.
     */
    private var isBuyPackagePremium: Boolean? = false
    /**
     * Filled only by setVisibleIndosatBundling after a successful product list, so a banner click
     * passes whatever value is current at that moment.
     */
    private var indosatBanner = ""


    /**
     * Must run before setupToolbar and before any code that reads these lateinit fields, or that
     * access throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        tvTitle = binding.tvTitle
        rvListProduct = binding.rvListProduct
        progressBar = binding.progressBar
        scenarioView = binding.scenarioView
        popupMessageView = binding.popupMessageView
        toolbarBinding = binding.defaultToolbar
        ivIndosatBundling = binding.ivIndosatBundling
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setupToolbar()
        // Retry calls getData again, which checks the network again, so the no-internet screen can
        // be left without reopening the activity.
        scenarioView.setOnRetryClickListener(object : NegativeScenarioView.OnRetryClickListener {
            override fun onRetry() {
                getData()
            }
        })
        // A new view model is built directly on every onCreate, with the current language and the
        // Widevine id passed to the repository.
        viewModel = SubscriptionViewModel(
            PaymentRepository(
                getLanguage(this),
                DownloadUtil.getWideVineId()
            ), this@UpgradeSubscriptionActivity
        )

        val extras = intent.extras
        isBuyPackagePremium = extras?.getBoolean("BUY_PACKAGE_PREMIUM")
        // The fetch starts before the observers below are registered; all of them are added later
        // in this same onCreate.
        getData()
        onProductListSuccess()
        onProductListFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
        onIndosatBundlingClicked()
    }

    private fun getData() {
        if (isNetworkAvailable(this@UpgradeSubscriptionActivity)) {
            // Requires a non-null token in authSession, because the !! throws when it is null.
            viewModel.getDataProductList(authSession.token!!)
            scenarioView.clearNegativeScenario()
            progressBar.visibility = View.VISIBLE
            rvListProduct.visibility = View.VISIBLE

        } else {
            // Without a network no request is sent; the list, progress and title are hidden and
            // the full-screen view offers retry.
            progressBar.visibility = View.GONE
            rvListProduct.visibility = View.GONE
            tvTitle.visibility = View.GONE
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
        val tvTitleToolbar = toolbarBinding.tvTitleToolbar

        tvTitleToolbar.text = getString(R.string.beli_paket)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })
    }

    private fun onProductListSuccess() {
        viewModel.onProductListSuccess.observe(this@UpgradeSubscriptionActivity, Observer {
            onGetProductListSuccess(it)
            setVisibleIndosatBundling()
        })
    }

    private fun onProductListFailed() {
        viewModel.onProductListFailed.observe(this@UpgradeSubscriptionActivity, Observer {
            // map is used only for its side effect: each entry's key is passed as the error code
            // and its value as the message.
            it.map { entry ->
                onGetProductListFailed(entry.value, entry.key)
            }
        })
    }

    private fun onGetProductListSuccess(data: List<DataProductList>) {
        tvTitle.visibility = View.VISIBLE
        progressBar.visibility = View.GONE

        // A new adapter is built on every successful result, for example again after a token
        // refresh triggers another fetch.
        productListAdapter = ProductListAdapter2(
            data
        ) { dataProductList ->
            if (isNetworkAvailable(this@UpgradeSubscriptionActivity)) {
                with(dataProductList) {
                    analyticsManager.logEventAddToCart(
                        packageId,
                        name,
                        category,
                        description,
                        "V+ Premium",
                        price,
                        "IDR",
                        1,
                        "upgrade subscription"
                    )
                }
                analyticsManager.logEventPackage(dataProductList.name)

                // Extra analytics parameters; only user_id holds real data and the other keys are
                // fixed "-" values.
                val data = Bundle()
                data.putString("user_id", userSession.userId)
                data.putString("customer_id", "-")
                data.putString("type", "-")
                data.putString("genre", "-")
                data.putString("subcategory", "-")

                analyticsManager.logEventClickChangeSubcription(
                    "my account",
                    "click_change_subscription",
                    dataProductList.name,
                    data,
                    "click change subscription"
                )

                val intent =
                    Intent(this@UpgradeSubscriptionActivity, DetailSubscriptionActivity::class.java)
                // The cast lets a Boolean or a null be passed as a Serializable extra, so a
                // missing flag still reaches the detail screen as null.
                intent.putExtra("BUY_PACKAGE_PREMIUM", isBuyPackagePremium as Serializable?)
                intent.putExtra("data", dataProductList)
                startActivity(intent)
            } else {
                popupMessageView.showPopupMessage(
                    PopupViewType.ERROR,
                    getString(R.string.msg_error_desc_no_internet)
                )
            }

        }
        rvListProduct.setHasFixedSize(true)
        rvListProduct.layoutManager = LinearLayoutManager(this@UpgradeSubscriptionActivity)
        rvListProduct.adapter = productListAdapter


    }

    private fun onGetProductListFailed(message: String, code: Int) {
        // For an expired token the progress bar is left visible and the error screen is skipped,
        // because onRefreshSuccess calls getData and the list is fetched again.
        if (IntegerUtil.isExpiredToken(code)) {
            viewModel.refreshToken()
            return
        }
        progressBar.visibility = View.GONE
        tvTitle.visibility = View.INVISIBLE
        // Any other failure code hides the progress bar and makes the title invisible, keeping its
        // space, before the server-busy screen is shown.
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Overrides the base class hook; every successful refresh reruns getData with the new token in
     * authSession.
     */
    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(this, Observer {
            getData()
        })
    }

    /**
     * A failed refresh leaves no usable session, so the user is logged out instead of being asked
     * to retry.
     */
    private fun onRefreshTokenFailed() {
        viewModel.onRefreshFailed.observe(this, Observer {
            userLogout()
        })
    }


    private fun setVisibleIndosatBundling() {
        // When no configuration is stored, nothing here runs and the banner keeps the visibility
        // set in the layout.
        val config = ConfigurationPreference(this)
        if (config.configuration != null) {
            // Shown first, then hidden again below when bundling is disabled, so the final state
            // follows indosatBundlingStatus.
            ivIndosatBundling.visibility = View.VISIBLE
            if (config.configuration!!.indosatBundlingStatus) {
                // Any exception while reading the banner resets the URL to empty instead of
                // failing the whole success handler.
                try {
                    indosatBanner = if (config.configuration!!.indosatBundlingBanner != null) {
                        config.configuration!!.indosatBundlingBanner.toString()
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    indosatBanner = ""
                }
                // Glide loads into a CustomTarget tied to this activity, and the drawable is set
                // only once the image is ready.
                Glide.with(this)
                    .load(indosatBanner)
                    .into(object : CustomTarget<Drawable?>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            ivIndosatBundling.setImageDrawable(resource)
                        }

                        // Nothing is done here, so the image already set on the view stays after
                        // Glide clears the request.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            } else {
                ivIndosatBundling.visibility = View.GONE
            }
        }
    }

    /**
     * Registered once in onCreate; it reads indosatBanner when the click happens, not when the
     * listener is set.
     */
    private fun onIndosatBundlingClicked() {
        ivIndosatBundling.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@UpgradeSubscriptionActivity, IndosatBundlingActivity::class.java)
                intent.putExtra("banner_indosat", indosatBanner)
                startActivity(intent)
            }
        })
    }
}
