/*
 * Shows the packages the signed-in user is subscribed to, and offers a button that opens the
 * upgrade screen. onViewCreated binds the views, reads the arguments, builds both view models and
 * starts the first load, then registers observers that turn view model results into UI changes. A
 * load goes from getData to the package list view model, and ends in onDataSuccess or onFailed. An
 * expired token leads to refreshToken: success reloads through getData and failure logs the user
 * out. User type results only update the four flag fields, and are requested again only after a
 * matching activity result.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscribedpackages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.SubscribedPackageAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.PopupMessageView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSubscribedPackageBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.UpgradeSubscriptionActivity

import id.cyvobex.network.api.response.DataPackageList
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.repository.UserTypeRepository
import id.cyvobex.network.utils.IntegerUtil

import java.io.Serializable

class SubscribedPackageFrag : BaseFragment() {
    private var isPayTv: Boolean = false
    private lateinit var viewModel: SubscribedPackageViewModel
    private lateinit var userTypeViewModel: UserTypeViewModel
    private lateinit var binding: FragmentSubscribedPackageBinding
    private lateinit var packageAdapter: SubscribedPackageAdapter

    private lateinit var popupMessageView: PopupMessageView
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var recyclerViewInfoPacket: RecyclerView
    private lateinit var buttonBuyPacket: Button
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var contentView: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var tvNoPackage: TextView
    /**
     * Null when the fragment has no arguments; false when arguments exist but lack the key. The
     * click handler passes it on unchanged.
     */
    private var isBuyPackagePremium: Boolean? = false

    /**
     * These flags hold the last user type delivered by getUserTypeSuccess; they start false until
     * that observer fires.
     */
    private var isVip: Boolean = false
    private var isPremium: Boolean = false
    private var isFree: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscribedPackageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: views must be bound before setupView uses them, and setupView must
        // create the view models before the observers below call observe on them, or the lateinit
        // access throws.
        initView()
        getBundleData()
        setupAnalytics()
        setupView()
        onGetDataSuccess()
        onGetDataFailed()
        onGetProgress()
        onGetDataUserTypeSuccess()
        onGetDataUserTypeFailed()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }

    private fun initView() {
        popupMessageView = binding.popupMessageView
        // These tags mark views for R.id.evdezo_ignore_view handling. The scenario view is
        // excluded without its children.
        popupMessageView.setTag(R.id.evdezo_ignore_view, true)
        refreshLayout = binding.refreshLayout
        recyclerViewInfoPacket = binding.recyclerViewInfoPacket
        buttonBuyPacket = binding.buttonBuyPacket
        scenarioView = binding.scenarioView
        scenarioView.setTag(R.id.evdezo_ignore_view_excluding_children, true)
        contentView = binding.contentView
        progressBar = binding.progressBarSubscribedPackages
        tvNoPackage = binding.tvNoPackage
    }

    private fun getBundleData() {
        // getBoolean returns false for a missing key, so null here can only mean that no arguments
        // were set.
        isBuyPackagePremium = arguments?.getBoolean("BUY_PACKAGE_PREMIUM")
    }

    private fun setupAnalytics() {
        nowAnalyticsImpl.trackOpenPage("Page Paket")
    }

    private fun setupView() {
        packageAdapter = SubscribedPackageAdapter()

        viewModel = SubscribedPackageViewModel(
            PaymentRepository(getLanguage(mContext), authSession.deviceId),
            mContext
        )

        userTypeViewModel = UserTypeViewModel(
            UserTypeRepository(getLanguage(mContext), authSession.deviceId),
            mContext
        )

        // Sets the pull distance a swipe must reach before the refresh listener fires and calls
        // getData.
        refreshLayout.setDistanceToTriggerSync(500)
        recyclerViewInfoPacket.layoutManager = LinearLayoutManager(context)
        recyclerViewInfoPacket.adapter = packageAdapter
        // customerId falls back to "-" when pay TV is not connected, so the analytics event always
        // gets a value.
        buttonBuyPacket.setOnClickListener {
            val customerId: String
            if (authSession.isPayTvConnected) {
                customerId = authSession.customerId
            } else {
                customerId = "-"
            }
            analyticsHelper.logEventClickPackageMenu(
                "click pilih paket",
                "my account",
                "pilih paket ${authSession.userType}",
                userSession.userId,
                customerId,
                "click pilih paket"
            )
            val intent = Intent(mActivity, UpgradeSubscriptionActivity::class.java)
            // The cast selects the Serializable overload of putExtra, so a null flag can be passed
            // as well as true or false.
            intent.putExtra("BUY_PACKAGE_PREMIUM", isBuyPackagePremium as Serializable?)
            startActivity(intent)
        }
        // Retry from the no-internet or error screen and pull-to-refresh both rerun the same load
        // path.
        scenarioView.setOnRetryClickListener {
            getData()
        }
        refreshLayout.setOnRefreshListener {
            getData()
        }
        getData()
    }

    private fun getData() {
        // With no context nothing is requested, but the refresh indicator below is still reset.
        if (context != null) {
            if (isNetworkAvailable(mContext)) {
                contentView.visibility = View.VISIBLE
                // The list and buy button stay hidden while loading and reappear only in
                // onDataSuccess. A failed load leaves them hidden.
                recyclerViewInfoPacket.visibility = View.GONE
                buttonBuyPacket.visibility = View.GONE
                viewModel.getPackageList(
                    authSession.token
                )
                scenarioView.clearFullScreenView()
            } else {
                contentView.visibility = View.GONE
                scenarioView.showFullScreenViewNoInternet()
            }
        }
        // The swipe indicator is cleared as soon as the request is issued, not when the response
        // arrives.
        refreshLayout.isRefreshing = false
    }

    //observe data
    private fun onGetDataSuccess() {
        (mActivity as LifecycleOwner).also {
            viewModel.onDataSuccess.observe(it) { isData ->
                onDataSuccess(isData.data)
            }
        }
    }

    private fun onGetDataFailed() {
        (mActivity as LifecycleOwner).also {
            // Each map entry is one failure, with the error code as key and the message as value,
            // and each is handled separately by onFailed.
            viewModel.onDataFailed.observe(it) { map ->
                map.forEach { (t, u) ->
                    onFailed(u, t)
                }
            }
        }
    }

    private fun onDataSuccess(data: List<DataPackageList>?) {
        progressBar.visibility = View.GONE
        // For null or empty data the adapter keeps its previous rows and tvNoPackage keeps its
        // current visibility. The list and button are still made visible.
        if (!data.isNullOrEmpty()) {
            packageAdapter.setData(data)
            binding.tvNoPackage.visibility = View.GONE
            for (i in data.indices) {
                // One analytics event is logged per package, skipping the one whose name matches
                // this literal. For example, three packages with one match log two events, each
                // carrying that package's id and name.
                if (data[i].name != "Vision+ Free") {
                    analyticsHelper.trackingNetcore.logEventCustomSubsProductPurchaseNetcore(
                        0,
                        "",
                        "",
                        data[i].name,
                        "",
                        "",
                        "package",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        "",
                        "",
                        "",
                        arrayOf(""),
                        "",
                        0,
                        0,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        data[i].id,
                        data[i].name)
                }
            }
        }
        recyclerViewInfoPacket.visibility = View.VISIBLE
        buttonBuyPacket.visibility = View.VISIBLE
    }

    fun onFailed(msg: String?, errCode: Int) {
        progressBar.visibility = View.GONE
        // Expired tokens trigger a refresh rather than an error; the refresh observers then reload
        // or log out.
        if (IntegerUtil.isExpiredToken(errCode)) {
            viewModel.refreshToken()
        } else if (errCode > 500) {
            scenarioView.showFullScreenViewServerBusy()
        } else {
            // A null or empty message is replaced by the generic server-busy string. This branch
            // also logs a server-busy analytics event with the code.
            val message = if (msg.isNullOrEmpty()) mContext.getString(R.string.msg_err_server_busy) else msg
            analyticsManager.logEventServerBusy(authSession.token, "api/v/subscribed-packages", errCode)
            scenarioView.showPopupMessage(message)
        }

    }

    fun onError(e: Throwable) {
        scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Does the same work as the onProgress observer below. Any negative scenario view is cleared
     * whenever loading starts or stops.
     */
    fun onProgress(isOnProgress: Boolean) {
        scenarioView.clearNegativeScenario()
        if (isOnProgress) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    private fun onGetProgress() {
        (mActivity as LifecycleOwner).also {
            viewModel.onProgress.observe(it) { isOnProgress ->
                scenarioView.clearNegativeScenario()
                if (isOnProgress) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    private fun getUserType() {
        userTypeViewModel.getUserType(
            authSession.token
        )
    }

    private fun onGetDataUserTypeSuccess() {
        (mActivity as LifecycleOwner).also {
            // Only stores the flags; it does not refresh the list or change the button.
            userTypeViewModel.getUserTypeSuccess.observe(it) { userType ->
                isVip = userType.vip
                isPremium = userType.premium
                isPayTv = userType.payTv
                isFree = userType.free
            }
        }
    }



    private fun onGetDataUserTypeFailed() {
        (mActivity as LifecycleOwner).also {
            userTypeViewModel.getUserTypeFailed.observe(it) { status ->
                onFailedDataUserType(status.messageClient, status.code)
            }
        }
    }

    private fun onFailedDataUserType(msg: String?, errCode: Int) {
        progressBar.visibility = View.GONE

        // Uses the same three-way split as onFailed: an expired token refreshes through the
        // package view model, codes above 500 show the full-screen view, and anything else shows a
        // popup. Unlike onFailed, this path logs no analytics event.
        when {
            IntegerUtil.isExpiredToken(errCode) -> {
                viewModel.refreshToken()
            }
            errCode > 500 -> {
                scenarioView.showFullScreenViewServerBusy()
            }
            else -> {
                val message = if (msg.isNullOrEmpty()) mContext.getString(R.string.msg_err_server_busy) else msg
                scenarioView.showPopupMessage(message)
            }
        }
    }

    override fun onRefreshTokenSuccess() {
        (mActivity as LifecycleOwner).also {
            // A successful token refresh reruns the whole package load, including the network
            // check.
            viewModel.onRefreshSuccess.observe(it) {
                getData()
            }
        }
    }

    private fun onRefreshTokenFailed() {
        (mActivity as LifecycleOwner).also {
            viewModel.onRefreshFailed.observe(it) {
                // A failed token refresh ends the session instead of showing an error.
                userLogout()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 together with result code 11 reloads both the package list and the
        // user type. Any other combination is ignored.
        if (requestCode == 100 && resultCode == 11) {
            getData()
            getUserType()
        }
    }

    override fun onResume() {
        super.onResume()
        val customerId: String
        if (authSession.isPayTvConnected) {
            customerId = authSession.customerId
        } else {
            customerId = "-"
        }
        // Logs the page-view event each time the fragment resumes, not just on first creation. The
        // page title string is read from context, so it becomes null if the fragment is detached.
        AnalyticsManager.getInstance().logEventClickPackageMenu(
            "my account",
            "click ${context?.getString(R.string.txt_title_your_package_page)}",
            "${context?.getString(R.string.txt_title_your_package_page)};${authSession.userType}",
            userSession.userId,
            customerId,
            "click ${context?.getString(R.string.txt_title_your_package_page)}",
            context?.getString(R.string.txt_title_your_package_page))
        // Clears any keyboard left open from the previous screen.
        mActivity.hideKeyboard()
    }
}
