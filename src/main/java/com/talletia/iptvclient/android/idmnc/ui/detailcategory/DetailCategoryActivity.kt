/*
 * Standalone screen for one category: an image toolbar with banner and title above the same
 * cluster rows as the category tab. Loading goes through DetailCategoryPresenter with only the
 * token and category id. A channel click calls getContentPrivilege, whose onChannelClicked answer
 * triggers getPlayer. getPlayerSuccess then opens DetailTvActivity. Every failure in that chain
 * hides the spinner and shows NoPacketDialog. The binding is lateinit and lives as long as the
 * activity, so callbacks use it without a check.
 */
package com.talletia.iptvclient.android.idmnc.ui.detailcategory

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity
import com.talletia.iptvclient.android.idmnc.custom.customdialog.nopacketdialog.NoPacketDialog
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.data.local.cache.category.CacheCategoryDatabase
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailCategoryBinding
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryClusterAdapter
import com.talletia.iptvclient.android.idmnc.ui.detailmovie.DetailMovieActivity
import com.talletia.iptvclient.android.idmnc.ui.detailseries.DetailSeriesActivity
import com.talletia.iptvclient.android.idmnc.ui.detailtv.DetailTvActivity
import com.talletia.iptvclient.android.idmnc.ui.seemore.category.SeeMoreCategoryActivity

import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.api.response.DataContentCategories
import id.cyvobex.network.models.legacy.ContentType
import id.cyvobex.network.models.legacy.player.Player

/**
 * Detail page of a category opened from the sport page with "id", "urlLandscapePoster" and
 * "title": the category banner and its clusters, each a row of contents. Films and series open
 * their detail page; a channel is checked (privilege, then player) and opens the TV detail page.
 */
class DetailCategoryActivity : BaseAppCompatActivity(), DetailCategoryContract.View,
    NegativeScenarioView.OnRetryClickListener, CategoryClusterAdapter.OnClusterClickListener {

    private lateinit var binding: ActivityDetailCategoryBinding
    private lateinit var presenter: DetailCategoryContract.Presenter

    private var categoryId: String = ""
    private var title: String? = null
    private var urlLandscapePoster: String? = null
    /**
     * Title of the cluster last clicked, sent as KEY_TITLE_CLUSTER when the TV screen opens.
     */
    private var clickedCluster: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading the extra through toString accepts either an Int or a String: Int 12 becomes
        // "12", and a missing extra becomes "".
        categoryId = intent.extras?.get("id")?.toString() ?: ""
        title = intent.getStringExtra("title")
        urlLandscapePoster = intent.getStringExtra("urlLandscapePoster")
        // Must follow the extras, because initView shows title and urlLandscapePoster.
        initView()
        presenter = DetailCategoryPresenter(
            authSession.token, authSession.deviceId, getLanguage(this),
            CacheCategoryDatabase.getDatabase(this)?.getCategoryCacheDao(), this
        )
        setPresenter(presenter)
        getData()
    }

    private fun initView() {
        // Both toolbars are shown here, where the category tab hides them.
        binding.transparentToolbar.root.visibility = View.VISIBLE
        binding.imageToolbar.root.visibility = View.VISIBLE
        Glide.with(this).load(urlLandscapePoster).into(binding.imageToolbar.imgBgToolbar)
        binding.imageToolbar.tvTitleToolbar.text = title
        binding.imageToolbar.ivNavigation.setOnClickListener { onBackPressed() }
        binding.recyclerContentList.layoutManager = LinearLayoutManager(this)
        binding.scenarioView.setOnRetryClickListener(this)
        binding.refreshLayout.setOnRefreshListener { getData() }
    }

    private fun getData() {
        if (isNetworkAvailable()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scenarioView.visibility = View.GONE
            presenter.getData(authSession.token, categoryId)
        } else {
            binding.progressBar.visibility = View.GONE
            binding.refreshLayout.isRefreshing = false
            binding.scenarioView.visibility = View.VISIBLE
            binding.scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onDetailCategorySuccess(
        clusterCategories: List<DataClusterCategories>,
        content: Map<DataClusterCategories, List<DataContentCategories>>,
    ) {
        // Each success installs a new adapter in place of the previous rows.
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.contentLayout.visibility = View.VISIBLE
        binding.recyclerContentList.adapter = CategoryClusterAdapter(this, clusterCategories, content, this)
    }

    /**
     * Empties the list without showing the scenario view.
     */
    override fun onClusterCategoryEmptyData() {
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

    private fun showFailed() {
        binding.progressBar.visibility = View.GONE
        binding.refreshLayout.isRefreshing = false
        binding.scenarioView.visibility = View.VISIBLE
        binding.scenarioView.showFullScreenViewServerBusy()
    }

    /**
     * Content with a null id is ignored. clickedCluster is recorded before the type is matched.
     * Types other than the three do nothing.
     */
    override fun onContentClicked(content: DataContentCategories, cluster: DataClusterCategories) {
        val id = content.id?.toString() ?: return
        clickedCluster = cluster.title
        when (content.contentType) {
            ContentType.Movies.toString() -> DetailMovieActivity.newIntent(this, id, null, cluster.title, false)
            ContentType.Series.toString() -> DetailSeriesActivity.newIntent(this, id, null, null, cluster.title, false)
            ContentType.Channel.toString() -> {
                // The spinner stays up across privilege and player requests, until
                // getPlayerSuccess or a failure hides it.
                binding.progressBar.visibility = View.VISIBLE
                presenter.getContentPrivilege(id)
            }
        }
    }

    override fun onSeeMoreClicked(cluster: DataClusterCategories) {
        val intent = Intent(this, SeeMoreCategoryActivity::class.java)
        intent.putExtra("title", cluster.title)
        intent.putExtra("id", cluster.id ?: 0)
        // A cluster with its own urlApi opens see-more in sections mode. A null id is sent as 0.
        intent.putExtra("isFromSections", !cluster.urlApi.isNullOrEmpty())
        intent.putExtra("sectionsUrl", cluster.urlApi)
        startActivity(intent)
    }

    override fun onChannelClicked(id: String) {
        // Second link of the channel chain, using the id the presenter returned.
        presenter.getPlayer(id)
    }

    override fun getPlayerSuccess(player: Player?, id: String) {
        binding.progressBar.visibility = View.GONE
        val intent = Intent(this, DetailTvActivity::class.java)
        // Prefers the player's content core id and falls back to the clicked id when the player or
        // its config is null.
        intent.putExtra("ID_CHANNEL", player?.config?.contentCoreId ?: id)
        intent.putExtra("KEY_TITLE_CLUSTER", clickedCluster)
        startActivity(intent)
    }

    override fun getPlayerFailed(message: String, errorCode: Int) {
        showNoPacket(message, errorCode)
    }

    override fun onChannelFailed(message: String, errorCode: Int) {
        showNoPacket(message, errorCode)
    }

    override fun onLoadChannelFailed(message: String, errorCode: Int) {
        showNoPacket(message, errorCode)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after the activity has saved its state.
     */
    private fun showNoPacket(message: String?, errorCode: Int) {
        binding.progressBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .add(NoPacketDialog.newInstance(message, errorCode.toString()), null)
            .commitAllowingStateLoss()
    }

    override fun onRetry() {
        getData()
    }

    override fun onRefreshTokenSuccess() {
        getData()
    }

    /**
     * Cancels pending presenter requests once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.cancelAllRequest()
    }
}
