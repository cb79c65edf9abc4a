/*
 * Shows the user's payment transactions in a list that can be filtered by status with a spinner,
 * re-sorted with a toggle icon, and reloaded by pull-down or retry. getData asks
 * PaymentHistoryViewModel for the history, and the LiveData observers registered in onViewCreated
 * receive the result, errors, progress and token refresh outcomes. The full response is kept in
 * data, and the filtered, possibly re-sorted list in dataFilters is what the adapter shows. An
 * expired-token error triggers a token refresh, which reloads on success and logs the user out on
 * failure.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.paymenthistory

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.adapters.payment.PaymentHistoryAdapter
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentPaymentHistoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.hideKeyboard
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.payment.detailpaymenthistory.DetailPaymentHistoryActivity
import id.cyvobex.network.api.response.Transaction
import id.cyvobex.network.repository.PaymentRepository
import id.cyvobex.network.utils.IntegerUtil
import java.text.SimpleDateFormat

/**
 * Also acts as the spinner's selection listener, so choosing a filter goes straight to
 * onItemSelected.
 */
class PaymentHistoryFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    private var _binding : FragmentPaymentHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if a view is touched after
     * _binding is cleared.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: PaymentHistoryViewModel
    private lateinit var dataAdapter: PaymentHistoryAdapter

    private lateinit var textNoData : TextView
    private lateinit var scenarioView: NegativeScenarioView
    private lateinit var refreshLayout: CustomSwipeRefreshLayout
    private lateinit var rvHistoryResult: RecyclerView
    private lateinit var spinnerFilterHistory: Spinner
    private lateinit var progressBar: ProgressBar
    private lateinit var contentLayout: View


    /**
     * Unfiltered transactions from the last successful load. It stays null until the first
     * response, and onItemSelected and onResume use that to decide whether a fetch is needed.
     */
    private var data: List<Transaction>? = null
    /**
     * The list the adapter shows: data narrowed by the current filter and possibly re-sorted. It
     * is null whenever data is null.
     */
    private var dataFilters: List<Transaction>? = null
    /**
     * Filter key taken from HistoryFilters.filterValue and matched against literal keys in
     * getFilterData. Before the first spinner selection it is empty, which falls to the unfiltered
     * branch.
     */
    private var filters = ""
    /**
     * Message for an empty filtered list, assigned together with dataFilters in getFilterData.
     */
    private var txtNoData = ""
    lateinit var format: SimpleDateFormat
    /**
     * Records which of the two comparators was applied last, and so which one the next tap uses
     * and which icon is shown.
     */
    private var isDescending = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because initialize and its setup helpers read the cached views.
        // initialize must also come before the observer registrations, since they read the
        // lateinit viewModel.
        initView()
        initialize()
        onSuccess()
        onFailed()
        onProgress()
        onRefreshTokenSuccess()
        onRefreshTokenFailed()
    }


    private fun initView(){
        textNoData = binding.txtNoData
        scenarioView = binding.scenarioView
        refreshLayout = binding.refreshLayout
        rvHistoryResult = binding.rvHistoryResult
        spinnerFilterHistory = binding.spinnerFilterHistory
        progressBar = binding.progressBar
        contentLayout = binding.contentLayout

    }

    private fun initialize(){
        // A new view model is built on each onViewCreated, with the repository using the current
        // language and device id.
        viewModel = PaymentHistoryViewModel(repository = PaymentRepository(mContext.getLanguage(), authSession.deviceId), context = mContext)

        nowAnalyticsImpl.trackOpenPage("Page History Paket")
        // Tapping a row opens the detail screen with that transaction passed under the "data"
        // extra.
        dataAdapter = PaymentHistoryAdapter(mContext.getLanguage()){
            startActivity(
                Intent(mActivity as Context, DetailPaymentHistoryActivity::class.java)
                    .putExtra("data", it)
            )
        }
        refreshLayout.setDistanceToTriggerSync(500)
        // A pull gesture reloads from the network through getData.
        refreshLayout.setOnRefreshListener {
            getData()
        }
        setupFilterHistory()
        setupList()
        setupNegativeView()
        format  = SimpleDateFormat("yyyy-MM-dd HH:mm")
        binding.ivSorting.setBackgroundResource(R.drawable.ic_descending)
        binding.ivSorting.setOnClickListener {
            // Sorting only reorders the current filtered list, and a tap does nothing before the
            // first load. Each tap applies the other comparator and swaps the icon, so taps
            // alternate between the two orders.
            if(dataFilters != null){
                if(!isDescending){
                    dataFilters = dataFilters!!.sortedWith(PaymentHistoryFragmentInitializeLambdaInlinedSortedByClosure3x1(this))
                    isDescending = true
                    binding.ivSorting.setBackgroundResource(R.drawable.ic_ascending)

                }else{
                    dataFilters =dataFilters!!.sortedWith(PaymentHistoryFragmentInitializeLambdaInlinedSortedByDescendingClosure3x1(this))
                    isDescending = false
                    binding.ivSorting.setBackgroundResource(R.drawable.ic_descending)
                }
                dataAdapter.setData(dataFilters!!)
            }
        }
    }

    private fun setupFilterHistory(){
        // The listener is set before the adapter, so the spinner's initial selection also reaches
        // onItemSelected.
        spinnerFilterHistory.onItemSelectedListener = this
        val adapterArray = ArrayAdapter.createFromResource(
            mActivity as Context,
            R.array.arr_filter_history_payment,
            R.layout.item_payment_filter
        )
        adapterArray.setDropDownViewResource(R.layout.layout_spinner)

        spinnerFilterHistory.adapter = adapterArray
    }

    private fun setupList() {
        val linearLayoutManager = LinearLayoutManager(context)
        rvHistoryResult.layoutManager = linearLayoutManager
        rvHistoryResult.setHasFixedSize(false)
        rvHistoryResult.adapter = dataAdapter
        rvHistoryResult.isNestedScrollingEnabled = false
        setupSwipeRefreshForRecyclerView(linearLayoutManager)
    }

    private fun setupSwipeRefreshForRecyclerView(linearLayoutManager: LinearLayoutManager) {
        rvHistoryResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Pull-to-refresh is enabled only while the first row is fully visible. An upward
                // swipe in the middle of the list scrolls it instead of starting a refresh.
                val firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                refreshLayout.isEnabled = firstItemPosition == 0
            }
        })
    }

    override fun onItemSelected(parentView: AdapterView<*>, views: View?, position: Int, id: Long) {
        // Converts the chosen spinner index into the filter key used by getFilterData.
        filters = HistoryFilters.filterValue[parentView.selectedItemPosition]
        textNoData.visibility = View.GONE
        // color when selected data in spinner
        val color = if (filters == mContext.getString(R.string.txt_success)) {
            ContextCompat.getColor(mContext, R.color.blue_tier_6)
        } else if (filters == mContext.getString(R.string.txt_pending)) {
            ContextCompat.getColor(mContext, R.color.yellow_tier_1)
        } else if (filters == mContext.getString(R.string.txt_failed)) {
            ContextCompat.getColor(mContext, R.color.red_tier_2)
        } else {
            ContextCompat.getColor(mContext, R.color.white)
        }

        // The spinner's first child is its currently shown item view. It can be null before
        // layout, and the cast requires the item layout to be a TextView.
        if (parentView.getChildAt(0) != null) {
            (parentView.getChildAt(0) as TextView).setTextColor(color)
        }

        // Filters locally when data exists. For example, with statuses 0, 20 and 40 and the
        // "failed" key, dataFilters holds only the 40 entry. Before the first load data is null,
        // so dataFilters stays null and a network fetch runs instead.
        getFilterData()

        if (dataFilters != null) {
            if (dataFilters!!.isEmpty()) {
                textNoData.visibility = View.VISIBLE
                textNoData.text = txtNoData
            }
            dataAdapter.setData(dataFilters!!)
        } else {
            getData()
        }
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) {

    }

    private fun setupNegativeView() {
        // The negative-scenario view is given the content layout to swap with its full-screen
        // states; its retry button reloads.
        scenarioView.setContentLayout(contentLayout)
        scenarioView.setOnRetryClickListener {
            getData()
        }
    }

    private fun getData(){
        // When online, the progress bar is shown and the request is sent with the session token;
        // the result arrives through the observers.
        if (mContext.isNetworkAvailable()){
            progressBar.visibility = View.VISIBLE
            viewModel.getPaymentHistoryUser(authSession.token)
        } else {
            // When offline, pulling is disabled and the no-internet screen replaces the content.
            refreshLayout.isEnabled = false

            progressBar.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
        // The swipe indicator is cleared in both branches, so during an online load the progress
        // bar is the only loading sign.
        refreshLayout.isRefreshing = false
    }


    private fun onSuccess() {
        // Observers are tied to the view lifecycle, so they stop at onDestroyView and are removed
        // before onViewCreated adds new ones.
        viewModel.onSuccess.observe(viewLifecycleOwner) { data ->
            onDataSuccess(data)
        }
    }

    private fun onDataSuccess(response: List<Transaction>) {
        if (response.isNotEmpty()) {
            // Logs a purchase event only for a non-empty response, using only the first
            // transaction's product name and order id.
            analyticsManager.logEventCheckoutPurchase("",response[0].productName,"","","",0, "IDR",1,"",response[0].orderId, response[0].productName, 0.0,0.0, 0.0,"","payment history")
        }
        contentLayout.visibility = View.VISIBLE
        // The raw response is stored before filtering, so later spinner changes can refilter
        // without another request.
        this.data = response
        if (response.isNotEmpty()) {
            getFilterData()
            // getFilterData always sets dataFilters from a non-null data here, so the assertion
            // holds; an empty filtered result clears the adapter contents and shows the no-data
            // text.
            if (dataFilters!!.isEmpty()) {
                textNoData.visibility = View.VISIBLE
            } else {
                textNoData.visibility = View.GONE
            }
            dataAdapter.setData(dataFilters!!)
        } else {
            // With an empty response the adapter keeps what it held, and the no-data text keeps
            // whatever string it was last given.
            textNoData.visibility = View.VISIBLE
        }
    }

    private fun getFilterData() {
        // Status codes map to keys as follows: 0 and 10 are pending, 20 is success, and 30, 40 and
        // 50 are failed. Any other key, including the empty initial one, shows every transaction.
        when (filters) {
            "pending" -> {
                dataFilters = data?.filter { it.status_code == 0 || it.status_code == 10 }
                txtNoData = mContext.getString(R.string.no_data_filter_payment_pending)
            }
            "failed" -> {
                dataFilters = data?.filter { it.status_code ==  30 || it.status_code == 40 || it.status_code == 50  }
                txtNoData = mContext.getString(R.string.no_data_filter_payment_failed)
            }
            "success" -> {
                dataFilters = data?.filter { it.status_code == 20  }
                txtNoData = mContext.getString(R.string.no_data_filter_payment_success)
            }
            else -> {
                dataFilters = data
                txtNoData = mContext.getString(R.string.no_package_history)
            }
        }
    }

    private fun onFailed() {
        viewModel.onFailed.observe(viewLifecycleOwner) { messageFailed ->
            messageFailed.forEach {
                // Each map entry is handled on its own, with the key as the error code and the
                // value as the message.
                onDataFailed(it.value,it.key)
            }
        }
    }

    private fun onDataFailed(message:String, errCode: Int) {
        // An expired token starts a refresh, and the onRefreshSuccess observer repeats the fetch.
        // Any other error hides the content and shows the server-busy screen.
        val expTokenErrStatusCode = IntegerUtil.isExpiredToken(errCode)
        if (expTokenErrStatusCode){
            viewModel.refreshToken()
        } else {
            progressBar.visibility = View.GONE
            contentLayout.visibility = View.GONE
            scenarioView.showFullScreenViewServerBusy()
        }
    }

    private fun onProgress() {
        viewModel.onProgress.observe(viewLifecycleOwner) { loading ->
            textNoData.visibility = View.GONE
            scenarioView.clearNegativeScenario()
            contentLayout.visibility = View.GONE
            if(loading){
                rvHistoryResult.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            } else{
                rvHistoryResult.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun onRefreshTokenSuccess() {
        viewModel.onRefreshSuccess.observe(viewLifecycleOwner) {
            // Repeats the history fetch once a new token is available.
            getData()
        }
    }

    private fun onRefreshTokenFailed(){
        viewModel.onRefreshFailed.observe(viewLifecycleOwner){
            // If the token cannot be refreshed, the session is ended.
            userLogout()
        }
    }

    override fun onResume() {
        super.onResume()
        // The customer id is reported only when pay TV is connected; otherwise "-" is sent.
        val customerId = if (authSession.isPayTvConnected) authSession.customerId else "-"
        AnalyticsManager.getInstance().logEventClickPackageMenu(
            "my account",
            "click ${context?.getString(R.string.txt_title_payment_history_page)}",
            "${context?.getString(R.string.txt_title_payment_history_page)};${authSession.userType}",
            userSession.userId,
            customerId,
            "click ${context?.getString(R.string.txt_title_payment_history_page)}",
            context?.getString(R.string.txt_title_payment_history_page)
        )
        (mActivity as Activity).hideKeyboard()
        // Reloads only after a first load has completed. The first fetch comes from the initial
        // spinner selection, which finds dataFilters null.
        if (data != null){ getData() }
    }

}
