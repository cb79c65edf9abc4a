/*
 * Shows the promoted-apps list in a pager tab and lets the user open or install an app.
 * onViewCreated builds the presenter, list and retry listener, then loads data. Presenter
 * callbacks set the content scenario state, and the scenario's state-change callback shows or
 * hides the list. The binding exists only between onCreateView and onDestroyView, while the
 * presenter's request is cancelled in onDestroy.
 */
package com.talletia.iptvclient.android.idmnc.ui.exploreother.otherapps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.adapters.PromotedAppsAdapter
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioListener
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioState
import com.talletia.iptvclient.android.idmnc.custom.customviews.negativescenario.ContentScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.FragmentOtherAppsBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import id.cyvobex.network.models.legacy.PromotedApp

class OtherAppsFragment : BaseFragment(), ExploreOtherAppContract.View, ContentScenarioListener {

    private var _binding: FragmentOtherAppsBinding? = null
    /**
     * Throws if read outside the view's lifetime, when the backing field is null.
     */
    private val binding: FragmentOtherAppsBinding get() = _binding!!

    private lateinit var contentScenario: ContentScenarioView
    private lateinit var rvContents: RecyclerView
    private lateinit var listAppsAdapter: PromotedAppsAdapter
    private lateinit var presenter: ExploreOtherAppContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtherAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentScenario = binding.contentScenario
        rvContents = binding.rvContents

        // initialize must run first because the presenter is lateinit and getData uses it.
        // setupList must also run before any result arrives, since onSuccess fills the adapter.
        this.initialize()
        setupList()
        getData()

    }

    private fun initialize() {
        val token = authSession.token
        val lang = mContext.getLanguage()

        presenter = ExploreOtherAppPresenter(
            token,
            this,
            lang
        )

        setPresenter(presenter)
        nowAnalyticsImpl.trackOpenPage("Page Explorer")
        // Retry taps on the scenario view come back through onRetryClicked.
        contentScenario.listener = this
    }

    private fun setupList() {
        listAppsAdapter = PromotedAppsAdapter(mContext)
        listAppsAdapter.setOnPromotedAppsClickListener { packageName ->

            var intent = mActivity.packageManager.getLaunchIntentForPackage(packageName)

            // There is no launch intent when the app is not installed or has no launcher entry. In
            // that case the app's store page is opened through a market URI.
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
            }

            // Needed because the target runs in another app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without a handler, such as a device with no store app, the tap does nothing.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No activity can handle the intent on this device.
            }
        }
        rvContents!!.setHasFixedSize(false)
        rvContents!!.layoutManager = LinearLayoutManager(mActivity)
        rvContents!!.isNestedScrollingEnabled = false
        rvContents!!.adapter = listAppsAdapter
    }

    /**
     * When offline, no request is made and the no-network state shows. A retry tap or a token
     * refresh calls this again.
     */
    override fun getData() {
        val isConnected = mActivity.isNetworkAvailable()

        if (isConnected) {
            presenter.fetchData()
        } else {
            contentScenario!!.state = ContentScenarioState.ERROR_NO_NETWORK
        }
    }

    /**
     * An empty list shows the empty-result state and leaves the adapter's earlier items in place.
     */
    override fun onSuccess(data: List<PromotedApp>) {
        if (data.isNotEmpty()) {
            contentScenario!!.state = ContentScenarioState.NORMAL
            listAppsAdapter.replaceData(data.toTypedArray())
        } else {
            contentScenario!!.state = ContentScenarioState.ERROR_EMPTY_RESULT
        }

    }

    /**
     * The presenter calls this with false before reporting the result, so NORMAL is set briefly
     * and then replaced by the failure or empty state.
     */
    override fun onProgress(isOnProgress: Boolean) {
        contentScenario.state = if (isOnProgress) ContentScenarioState.LOADING else ContentScenarioState.NORMAL
    }

    /**
     * The code and message are ignored; server failures and transport errors show the same state.
     */
    override fun onFailed(code: Int, msg: String) {
        contentScenario!!.state = ContentScenarioState.ERROR_DATA_FAILED
    }

    override fun onError(code: Int, msg: String) {
        contentScenario!!.state = ContentScenarioState.ERROR_DATA_FAILED
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any in-flight request so its callbacks no longer reach this fragment's views.
        presenter.onDestroy()
    }

    override fun onRefreshTokenSuccess() {
        getData()
    }

    override fun onRetryClicked() {
        getData()
    }

    /**
     * List visibility follows the scenario view's flag, so loading and error states hide the list.
     */
    override fun onStateChanged(state: ContentScenarioState, isContentVisible: Boolean) {
        rvContents!!.visibility = if (isContentVisible) View.VISIBLE else View.GONE
    }
}
