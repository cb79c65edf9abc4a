/*
 * Shows the list of packages a user can buy to upgrade a subscription, plus an optional bundling
 * banner, using SubscriptionViewModel for network work. onCreate binds the views, creates the view
 * model, starts a load through getData and then attaches the observers. A successful load builds
 * the list adapter and sets up the banner. A failed load either refreshes the token, whose success
 * runs getData again and whose failure logs the user out, or shows a server-busy screen. Tapping a
 * package opens DetailSubscriptionActivity, and tapping the banner opens IndosatBundlingActivity.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.ListDenomAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupViewType
import com.talletia.iptvclient.android.idmnc.databinding.ActivityNewUpgradeSubcriptionBinding
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.payment.indosatbundling.IndosatBundlingActivity
import id.cyvobex.network.api.response.DataProductList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.lang.ref.WeakReference

class NewUpgradeSubcriptionActivity : BaseAppCompatActivity() {

  private lateinit var viewModel: SubscriptionViewModel
  private lateinit var listDenomAdapter : ListDenomAdapter
  private lateinit var tvTitle: TextView
  private lateinit var rvListProduct: RecyclerView
  private lateinit var progressBar: ProgressBar
  private lateinit var scenarioView: NegativeScenarioView
  private lateinit var popupMessageView: PopupMessageView
  private lateinit var toolbarBinding: DefaultToolbarBinding
  private lateinit var binding: ActivityNewUpgradeSubcriptionBinding
  private lateinit var ivIndosatBundling : ImageView
  /**
   * Filled only by setVisibleIndosatBundling when bundling is enabled; the banner click sends
   * whatever this holds at the moment of the tap.
   */
  private var indosatBanner = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityNewUpgradeSubcriptionBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Must run before setupToolbar and the listener and observer setup, which read these lateinit
    // fields; otherwise an UninitializedPropertyAccessException is thrown.
    initView()

    setupToolbar()
    scenarioView.setOnRetryClickListener { getData() }
    // The !! throws NullPointerException when the session has no device id.
    val paymentRepository = PaymentRepository(this@NewUpgradeSubcriptionActivity.getLanguage(), authSession.deviceId!!)
    // Assigned before getData and the observer methods, all of which dereference viewModel.
    viewModel =  SubscriptionViewModel(paymentRepository, this)
    getData()
    onProductListSuccess()
    onProductListFailed()
    onRefreshTokenSuccess()
    onRefreshTokenFailed()
    onIndosatBundlingClicked()
	
	// A WeakReference does not by itself keep the activity from being garbage-collected.
	val weakActivity = WeakReference<Context>(this)
	val inputMap = HashMap<String, Any>()
	inputMap["user_id"] = userSession.userId
	Smartech.getInstance(weakActivity).trackEvent("new_upgrade_subscription_loaded", inputMap)
  }

  private fun initView() {
    tvTitle = binding.tvTitle
    rvListProduct = binding.rvListProduct
    progressBar = binding.progressBar
    scenarioView = binding.scenarioView
    popupMessageView = binding.popupMessageView
    // The popup is tagged with evdezo_ignore_view, which keeps that view out of Evdezo's
    // processing.
    popupMessageView.setTag(R.id.evdezo_ignore_view, true)
    toolbarBinding = binding.defaultToolbar
    ivIndosatBundling = binding.ivIndosatBundling
  }

  /**
   * Online, it requests the list and shows the spinner; the title stays as it was until a success
   * makes it visible. Offline, it hides the content and shows the no-internet screen, whose retry
   * button calls this method again. The token !! throws if the session has no token.
   */
  private fun getData() {
    if(isNetworkAvailable()) {
      viewModel.getDataProductList(authSession.token!!)
      scenarioView.clearNegativeScenario()
      progressBar.visibility = View.VISIBLE
      rvListProduct.visibility = View.VISIBLE
    } else {
      progressBar.visibility = View.GONE
      rvListProduct.visibility = View.GONE
      tvTitle.visibility = View.GONE
      scenarioView.showFullScreenViewNoInternet()
    }
  }

  private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(R.id.default_toolbar)
    toolbarBinding.tvTitleToolbar.text = getString(R.string.beli_paket)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    toolbar?.setNavigationOnClickListener{onBackPressed()}
  }

  private fun onProductListSuccess(){
    // Each emission builds a new adapter and re-evaluates the banner.
    viewModel.onProductListSuccess.observe(this){
      onGetProductListSuccess(it)
      setVisibleIndosatBundling()
    }
  }

  private fun onGetProductListSuccess(data : List<DataProductList>) {
    tvTitle.visibility = View.VISIBLE
    progressBar.visibility = View.GONE
    // The network check runs at tap time, not at load time, so a list loaded online still shows
    // the error popup after connectivity drops.
    listDenomAdapter = ListDenomAdapter(data){
      if(isNetworkAvailable()){
        analyticsManager.logEventAddToCart(
          it.packageId,
          it.name,
          it.category,
          it.description,
          "V+ Premium",
          it.price.toLong(),
          "IDR",
          1L,
          "upgrade subscription"
        )
        analyticsManager.logEventPackage(
          it.name
        )
        val intent = Intent(this, DetailSubscriptionActivity::class.java)
        // The cast selects the Parcelable putExtra overload and throws ClassCastException if the
        // item is not Parcelable.
        intent.putExtra("data", it as Parcelable)
        startActivity(intent)
      } else {
        popupMessageView.showPopupMessage(PopupViewType.ERROR, getString(R.string.msg_error_desc_no_internet))
      }
    }
    rvListProduct.setHasFixedSize(true)
    rvListProduct.layoutManager = LinearLayoutManager(this)
    rvListProduct.adapter = listDenomAdapter
  }

  private fun onProductListFailed(){
    // The value maps error codes to messages, and each entry is handled in turn, so a map with an
    // expired-token code and another code would both refresh the token and show the server-busy
    // screen.
    viewModel.onProductListFailed.observe(this){ errorMessage ->
      errorMessage.forEach {
        onGetProductListFailed(it.value, it.key)
      }
    }
  }

  private fun onGetProductListFailed(message: String, code: Int) {
    // An expired token is refreshed; a successful refresh reloads the data
    if (IntegerUtil.isExpiredToken(code)){
      viewModel.refreshToken()
    } else {
      progressBar.visibility = View.GONE
      // INVISIBLE keeps the title's layout space, while the offline path in getData uses GONE.
      tvTitle.visibility = View.INVISIBLE
      scenarioView.showFullScreenViewServerBusy()
    }
  }

  /**
   * Overrides a base-class hook; on success getData reads authSession.token again and repeats the
   * request.
   */
  override fun onRefreshTokenSuccess() {
    viewModel.onRefreshSuccess.observe(this){ getData() }
  }

  private fun onRefreshTokenFailed(){
    viewModel.onRefreshFailed.observe(this){ userLogout() }
  }

  /**
   * With no stored configuration the banner keeps its layout visibility. Otherwise it is made
   * visible, then hidden again when indosatBundlingStatus is false, so the banner image is loaded
   * only when the status is true.
   */
  private fun setVisibleIndosatBundling(){
    val config = ConfigurationPreference(this)
    if(config.configuration != null){
      ivIndosatBundling.visibility = View.VISIBLE
      if(config.configuration.indosatBundlingStatus) {
        // Any exception while reading or converting the banner value leaves an empty string.
        indosatBanner = try {
          config.configuration.indosatBundlingBanner?.toString() ?: ""
        } catch (e: Exception) {
          ""
        }
        Glide.with(this)
          .load(indosatBanner)
          .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
              ivIndosatBundling.setImageDrawable(resource)
            }

            // Left empty, so clearing the load leaves the last drawable in the view.
            override fun onLoadCleared(placeholder: Drawable?) {}
          })
      } else {
        ivIndosatBundling.visibility = View.GONE
      }
    }
  }

  private fun onIndosatBundlingClicked(){
    ivIndosatBundling.setOnClickListener{
      val intent = Intent(this, IndosatBundlingActivity::class.java)
      intent.putExtra("banner_indosat",indosatBanner)
      startActivity(intent)
    }
  }
}
