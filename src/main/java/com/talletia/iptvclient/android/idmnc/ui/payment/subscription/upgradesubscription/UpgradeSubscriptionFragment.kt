/*
 * Shows the packages of one cluster in a tab. newInstance stores the cluster id, url and title as
 * arguments, and onViewCreated reads them, wires both lists and a new SubscriptionViewModel, then
 * calls getData. getData asks the view model for the detail at the url. The view model answers
 * through two LiveData: success fills both adapters in setView, and failure swaps the content for
 * the server-busy view. Retry and a token refresh both call getData again, and binding exists only
 * between onCreateView and onDestroyView.
 */
package com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentUpgradeSubscriptionBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.SubscriptionViewModel
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter.PrivilegesAdapter
import com.talletia.iptvclient.android.idmnc.ui.payment.subscription.upgradesubscription.adapter.UpgradePackageAdapter

import id.cyvobex.network.models.nextgen.productsubscription.ProductDetail
import id.cyvobex.network.repository.PaymentRepository

/**
 * One tab of the package page (UpgradeSubscriptionActivity): the packages of one package cluster,
 * loaded from the cluster's url, with the privileges they give. Choosing a package is handled by
 * the activity, which is the packages' click listener.
 */
class UpgradeSubscriptionFragment : BaseFragment(), NegativeScenarioView.OnRetryClickListener {

    private var _binding: FragmentUpgradeSubscriptionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: SubscriptionViewModel
    private lateinit var packageAdapter: UpgradePackageAdapter
    private val privilegesAdapter = PrivilegesAdapter()

    /**
     * Filled from the arguments in onViewCreated; each stays null if its argument was missing.
     */
    private var clusterId: String? = null
    private var urlData: String? = null
    private var title: String? = null

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_URL_DATA = "ARG_URL_DATA"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Any of the three values may be null; the fragment then reads a null for that key.
         */
        @JvmStatic
        fun newInstance(id: String?, urlData: String?, title: String?): UpgradeSubscriptionFragment =
            UpgradeSubscriptionFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putString(ARG_URL_DATA, urlData)
                    putString(ARG_TITLE, title)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUpgradeSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here, once per new view, so a recreated view sees the same values
        // again.
        arguments?.let {
            clusterId = it.getString(ARG_ID)
            urlData = it.getString(ARG_URL_DATA)
            title = it.getString(ARG_TITLE)
        }
        binding.tvTitle.text = title
        // The host activity must implement OnPackageClickListener, otherwise this cast throws
        // ClassCastException; package clicks go straight to the activity.
        packageAdapter = UpgradePackageAdapter(requireActivity() as UpgradePackageAdapter.OnPackageClickListener)
        binding.rvListProduct.layoutManager = LinearLayoutManager(mContext)
        // Nested scrolling is turned off for both lists, so neither takes part in nested scrolling
        // with a scrolling parent.
        binding.rvListProduct.isNestedScrollingEnabled = false
        binding.rvListProduct.adapter = packageAdapter
        binding.rvPriviliges.layoutManager = LinearLayoutManager(mContext)
        binding.rvPriviliges.isNestedScrollingEnabled = false
        binding.rvPriviliges.adapter = privilegesAdapter
        binding.scenarioView.setOnRetryClickListener(this)
        // Built directly rather than through a ViewModelProvider, so it is not kept across
        // configuration changes: every new view gets a new one and fetches again.
        viewModel = SubscriptionViewModel(PaymentRepository(mContext.getLanguage(), authSession.deviceId), mContext)
        viewModel.onGetPackageDetailSuccess.observe(viewLifecycleOwner) { setView(it) }
        // Any failure shows the server-busy view, whatever its cause.
        viewModel.onGetPackageDetailFailed.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            binding.layoutContent.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewServerBusy()
        }
        getData()
    }

    private fun getData() {
        // Without a url the method returns with no request and no change to the views.
        val url = urlData ?: return
        if (mContext.isNetworkAvailable()) {
            binding.scenarioView.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            viewModel.getPackageDetail(authSession.token, url)
        } else {
            // Offline, no request is made; the no-internet view offers retry, which comes back
            // here through onRetry.
            binding.progressBar.visibility = View.GONE
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    private fun setView(detail: ProductDetail) {
        binding.progressBar.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        // A null general description becomes an empty string.
        packageAdapter.generalDesc = detail.generalDescription ?: ""
        // Both lists are copied into new ArrayLists, so the adapters never hold the detail's own
        // lists.
        packageAdapter.productContents = ArrayList(detail.productContents)
        // notifyDataSetChanged redraws every row, as each whole list is replaced.
        packageAdapter.notifyDataSetChanged()
        binding.tvPrivileges.text = detail.privileges.title
        privilegesAdapter.priviligeList = ArrayList(detail.privileges.list)
        privilegesAdapter.notifyDataSetChanged()
    }

    override fun onRetry() {
        getData()
    }

    /**
     * After a token refresh the same request is repeated with the new authSession.token.
     */
    override fun onRefreshTokenSuccess() {
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers were bound to viewLifecycleOwner, so they stop with the view and nothing
        // reads binding after this.
        _binding = null
    }
}
