/*
 * Loads one category's clusters through CategoryListPresenter and shows them with
 * CategoryClusterAdapter, acting as that adapter's click listener. Progress bar, pull-to-refresh
 * indicator and scenario view together carry the loading, offline and server-error states. A
 * channel click starts a chain: getContentCore, then getContentPrivilege with the returned core
 * id. The presenter ends it with onChannelClicked or getPlayerSuccess, either of which opens
 * DetailTvActivity. Any failure in the chain shows NoPacketDialog, and callbacks that touch views
 * first check that the view still exists.
 */
package com.talletia.iptvclient.android.idmnc.ui.category

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryDatabase
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailCategoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.api.response.IntertitialAdsResponse
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.player.Player

import org.json.JSONObject

/**
 * One category tab of the home and sport pages: the clusters of the category (cached first, then
 * fresh from the category's API url), each a row of contents. Films and series open their detail
 * page; a channel is checked (content core, then privilege) and opens the TV detail page.
 */
class CategoryListFragment : BaseFragment(), CategoryListContract.View,
    NegativeScenarioView.OnRetryClickListener, CategoryClusterAdapter.OnClusterClickListener {

    /**
     * Valid only between onCreateView and onDestroyView; late presenter answers test _binding
     * before use.
     */
    private var _binding: ActivityDetailCategoryBinding? = null
    private val binding get() = _binding!!
    private lateinit var presenter: CategoryListContract.Presenter

    /**
     * Read from the arguments, with null strings turned into "" except title.
     */
    private var categoryId: String = ""
    private var urlApi: String = ""
    private var title: String? = null
    private var homepageType: String = ""
    /**
     * Holds the clicked channel's id between the getContentCore request and its success callback.
     */
    private var clickedContentId: String? = null
    /**
     * Title of the cluster last clicked, forwarded to the TV detail screen as KEY_TITLE_CLUSTER.
     */
    private var clickedCluster: String? = null

    companion object {
        private const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        private const val ARG_URL_API = "ARG_URL_API"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_HOMEPAGE_TYPE = "ARG_HOMEPAGE_TYPE"

        /**
         * Any argument may be null. onViewCreated maps the nulls to "" except title.
         */
        @JvmStatic
        fun newInstance(categoryId: String?, urlApi: String?, title: String?, homepageType: String?): CategoryListFragment =
            CategoryListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CATEGORY_ID, categoryId)
                    putString(ARG_URL_API, urlApi)
                    putString(ARG_TITLE, title)
                    putString(ARG_HOMEPAGE_TYPE, homepageType)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityDetailCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            categoryId = it.getString(ARG_CATEGORY_ID) ?: ""
            urlApi = it.getString(ARG_URL_API) ?: ""
            title = it.getString(ARG_TITLE)
            homepageType = it.getString(ARG_HOMEPAGE_TYPE) ?: ""
        }
        // The tab sits under the page's own toolbar.
        binding.imageToolbar.root.visibility = View.GONE
        binding.transparentToolbar.root.visibility = View.GONE
        binding.recyclerContentList.layoutManager = LinearLayoutManager(mContext)
        binding.scenarioView.setOnRetryClickListener(this)
        binding.refreshLayout.setOnRefreshListener { getData() }
        // The cache DAO is passed as a nullable value, since getDatabase is safe-called.
        presenter = CategoryListPresenter(
            authSession.token, authSession.deviceId, mContext.getLanguage(),
            CacheCategoryDatabase.getDatabase(mContext)?.getCategoryCacheDao(), this
        )
        setPresenter(presenter)
        getData()
    }

    /**
     * Runs on first display, refresh, retry and token refresh. When offline it never calls the
     * presenter and stops the refresh indicator itself.
     */
    private fun getData() {
        if (mContext.isNetworkAvailable()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scenarioView.visibility = View.GONE
            presenter.getData(authSession.token, categoryId, homepageType, urlApi, mContext)
        } else {
            binding.progressBar.visibility = View.GONE
            binding.refreshLayout.isRefreshing = false
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * Each call installs a new adapter, so a later result fully replaces the rows shown before.
     */
    override fun onDetailCategorySuccess(
        clusterCategories: List<DataClusterCategories>,
        content: Map<DataClusterCategories, List<DataContentCategories>>,
    ) {
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.contentLayout.visibility = View.VISIBLE
        binding.recyclerContentList.adapter = CategoryClusterAdapter(mContext, clusterCategories, content, this)
    }

    /**
     * Clears the rows without showing the scenario view, leaving an empty list.
     */
    override fun onClusterCategoryEmptyData() {
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.recyclerContentList.adapter = null
    }

    override fun onClusterCategoryFailed(message: String, errorCode: Int) {
        showFailed()
    }

    override fun onContentCategoryFailed(message: String, errorCode: Int) {
        showFailed()
    }

    /**
     * Both failure kinds end here: the spinners stop and the server-busy view covers the page.
     */
    private fun showFailed() {
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.scenarioView.visibility = View.VISIBLE
        binding.scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Content with a null id is ignored. Type is matched against ContentType names as strings. Any
     * other type records clickedCluster and then does nothing.
     */
    override fun onContentClicked(content: DataContentCategories, cluster: DataClusterCategories) {
        val id = content.id?.toString() ?: return
        clickedCluster = cluster.title
        when (content.contentType) {
            ContentType.Movies.toString() -> DetailMovieActivity.newIntent(activity, id, null, cluster.title, false)
            ContentType.Series.toString() -> DetailSeriesActivity.newIntent(activity, id, null, null, cluster.title, false)
            ContentType.Channel.toString() -> {
                clickedContentId = id
                binding.progressBar.visibility = View.VISIBLE
                presenter.getContentCore(id)
            }
        }
    }

    override fun onSeeMoreClicked(cluster: DataClusterCategories) {
        val intent = Intent(mContext, SeeMoreCategoryActivity::class.java)
        intent.putExtra("title", cluster.title)
        intent.putExtra("id", cluster.id ?: 0)
        // A cluster with its own urlApi opens see-more in sections mode with that URL. A null id
        // is sent as 0.
        intent.putExtra("isFromSections", !cluster.urlApi.isNullOrEmpty())
        intent.putExtra("sectionsUrl", cluster.urlApi)
        startActivity(intent)
    }

    /**
     * Continues the channel chain with the id stored at click time, and does nothing if none is
     * stored.
     */
    override fun getContentCoreSuccess(coreId: String) {
        clickedContentId?.let { presenter.getContentPrivilege(it, coreId) }
    }

    override fun getContentCoreFailed(message: String, errorCode: Int, jsonObject: JSONObject?) {
        showNoPacket(message, errorCode)
    }

    override fun onChannelClicked(id: String) {
        binding.progressBar.visibility = View.GONE
        openChannel(id)
    }

    override fun onChannelFailed(message: String, errorCode: Int) {
        showNoPacket(message, errorCode)
    }

    override fun onLoadChannelFailed(message: String, errorCode: Int) {
        showNoPacket(message, errorCode)
    }

    /**
     * Opens the channel by coreId, not by the id argument.
     */
    override fun getPlayerSuccess(player: Player, id: String, coreId: String) {
        binding.progressBar.visibility = View.GONE
        openChannel(coreId)
    }

    override fun getPlayerFailed(message: String, errorCode: Int, jsonObject: JSONObject?) {
        showNoPacket(message, errorCode)
    }

    private fun openChannel(coreId: String) {
        val intent = Intent(mContext, DetailTvActivity::class.java)
        intent.putExtra("ID_CHANNEL", coreId)
        intent.putExtra("KEY_TITLE_CLUSTER", clickedCluster)
        startActivity(intent)
    }

    /**
     * Uses the child fragment manager. commitAllowingStateLoss lets the dialog be added even after
     * the fragment's state is saved.
     */
    private fun showNoPacket(message: String?, errorCode: Int) {
        if (_binding == null) return
        binding.progressBar.visibility = View.GONE
        childFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, errorCode.toString()), null)
            .commitAllowingStateLoss()
    }

    // Interstitial ads are not requested on this page.
    override fun onIntertitialAdsSuccess(data: IntertitialAdsResponse) {
    }

    override fun onIntertitialAdsFailed() {
    }

    override fun onRetry() {
        getData()
    }

    override fun onRefreshTokenSuccess() {
        getData()
    }

    /**
     * Pending requests are cancelled before the binding is dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.cancelAllRequest()
        _binding = null
    }
}
