/*
 * Shows a sport screen with a custom toolbar and a tabbed pager whose first tab is a general "All"
 * page, followed by one tab per cluster category. onViewCreated reads the optional deeplink slug,
 * builds the toolbar, creates the presenter and a pager holding only the "All" tab, then calls
 * getData to request categories. The categories come back through setViewPagerCategory, which
 * appends tabs and selects the deeplinked one. Every method reads the binding, and getData needs
 * the presenter, so calls must follow this setup order.
 */
package com.talletia.iptvclient.android.idmnc.ui.sport.sportcluster

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.pritanor.android.Smartech
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.databinding.FragmentSportClusterBinding
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.helpers.language
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryListFragment
import com.talletia.iptvclient.android.idmnc.ui.home.HomepageFragment
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.HomePageFragmentStateAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentFragment
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import id.cyvobex.network.api.response.DataClusterCategories
import id.cyvobex.network.mapper.ClusterMapper
import id.cyvobex.network.models.cluster.ClusterCategory
import java.lang.ref.WeakReference

// FOR SPORT CATEGORY

class SportClusterFragment : BaseFragment(), SportClusterContract {

    /**
     * Assigned in onCreateView, so no other method may run before the view exists.
     */
    private lateinit var binding: FragmentSportClusterBinding
    private lateinit var adapter: HomePageFragmentStateAdapter
    private lateinit var presenter: SportClusterPresenter
    /**
     * Holds the category slug from the "deeplink_category" argument, or an empty string when there
     * is none.
     */
    private lateinit var deeplinkCategory: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and returns the root, which the fragment
        // system attaches itself.
        binding = FragmentSportClusterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBundleData must run before initialize, which reads deeplinkCategory. initialize must
        // run before getData, which uses the presenter and adapter.
        getBundleData()
        setUpToolbar()
        initialize()

        getData()
    }

    private fun getBundleData() {
        // orEmpty turns missing arguments into "", and the later isNotEmpty checks then skip
        // deeplink handling.
        deeplinkCategory = arguments?.getString("deeplink_category").orEmpty()
    }

    private fun setUpToolbar() {
        (mActivity as AppCompatActivity).apply {
            setSupportActionBar(binding.defaultToolbar.defaultToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setDisplayShowHomeEnabled(false)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        val configurationPref = ConfigurationPreference(mContext)
        // The safe-call chain yields null when the stored configuration has no logo.
        val logoAndroid =
            configurationPref.configuration.logoCyvoBex?.logoAndroid
        // Builds the user id followed by four "-" fields, so an id of "42" gives "42;-;-;-;-".
        val customDimension =
            userSession.userId + ";-;-;-;" + "-"

        // Stays "-" unless a pay TV account is connected.
        var customerId = "-"
        if (authSession.isPayTvConnected) {
            customerId = authSession.customerId
        }

        // Uses base_color with alpha 0, so the toolbar background is fully transparent.
        val transparentColor = ColorDrawable(ContextCompat.getColor(mContext, R.color.base_color))
        transparentColor.alpha = 0

        binding.defaultToolbar.apply {
            ivStart.visible()
            tvConnect.visible()
            ivSearch.visible()
            defaultToolbar.background = transparentColor
        }

        // Falls back to the bundled logo resource when no logo URL is set or the activity is
        // finishing. Glide loads either the resource id or the URL string.
        val startIcon =
            if (logoAndroid.isNullOrBlank() or mActivity.isFinishing) R.drawable.ic_logo_cyvobex_white else logoAndroid
        Glide.with(requireContext()).load(startIcon).into(binding.defaultToolbar.ivStart)
        binding.defaultToolbar.ivStart.layoutParams.height = 50

        binding.defaultToolbar.apply {
            tvConnect.setOnClickListener {
                // Visitors go to the auth screen with code_login 300. Other users trigger three
                // connect analytics events and then open the pay TV screen.
                if (authSession.isVisitorUser) {
                    val intent = Intent(mActivity, IntroductionAuthActivity::class.java)
                    intent.putExtra("code_login", 300)
                    startActivity(intent)
                } else {
                    AnalyticsManager.getInstance().logEventConnectPayTv(mContext)
                    analyticsManager.logEventConnectClick(userSession.userId)
                    analyticsManager.logEventClickButtonConnect(
                        "homepage",
                        "click button connect",
                        "-",
                        customDimension,
                        "sport",
                        userSession.userId,
                        customerId,
                        "-",
                        "-",
                        "-",
                        "-"
                    )
                    startActivity(Intent(mActivity, PayTvActivity::class.java))
                }
            }

            // Logs the search tap as a navigation event before opening the search screen.
            ivSearch.setOnClickListener {
                analyticsManager.logEventBottomNavbar(getString(R.string.string_search))
                analyticsHelper.logEventClickButtonNavigation(
                    "click button navigation",
                    "homepage",
                    getString(R.string.string_search),
                    userSession.userId,
                    customerId,
                    "-",
                    "-",
                    "-",
                    "-",
                    "click button navigation"
                )
                startActivity(Intent(mActivity, SearchFragmentActivity::class.java))
            }
        }
    }

    private fun initialize() {
        // Sends a "sports_loaded" tracking event with the user id each time the view is created.
        val payloads = HashMap<String, Any>()
        payloads["user_id"] = userSession.userId
        Smartech.getInstance(WeakReference(context))
            .trackEvent("sports_loaded", payloads)

        // The shimmer keeps running until showProgressbar(false) hides it.
        binding.shimmerLayout.startShimmerAnimation()

        // The presenter receives this fragment as its view, so its results arrive through the
        // contract methods below.
        presenter = SportClusterPresenter(
            authSession.deviceId,
            this,
            mContext.language
        )
        setPresenter(presenter)
        setViewPager()

        // The adapter was just built with only the "All" page, so this lookup may find nothing.
        // The slug is matched again once category tabs are added.
        if (deeplinkCategory.isNotEmpty()) {
            onCategoriesClusterClick(deeplinkCategory)
        }
    }

    private fun setViewPager() {
        // The lambda passed to the adapter calls getData, so anything in the adapter that invokes
        // it re-requests the categories.
        adapter =
            HomePageFragmentStateAdapter(childFragmentManager, requireActivity(), "cluster_sport") {
                getData()
            }
        // A remote config flag chooses which page fills the first "All" tab.
        val isNewHome = remoteConfigHelper.getBooleanConfig(RemoteConfigConstant.IS_NEW_HOME)
        val fragment = if (isNewHome) {
            HomeContentFragment()
        } else {
            HomepageFragment()
        }
        adapter.addFragmentHome(
            fragment,
            resources.getString(R.string.text_all)
        )
        binding.homePageViewPager.adapter = adapter
        binding.homePageTabLayout.setupWithViewPager(binding.homePageViewPager)
    }

    override fun setViewPagerCategory(categories: List<DataClusterCategories>) {
        // Stops when the fragment is detached, because requireActivity would throw.
        if (!isAdded) return
        // Offline, the received categories are dropped and no tabs are added.
        if (requireActivity().isNetworkAvailable()) {
            val list = categories.map { category ->
                with(ClusterMapper) { category.toClusterCategory() }
            }
            for (i in list) {
                // Adds one category page per item, tagged with the "cluster_sport" source. The
                // full mapped list is passed with every call.
                adapter.addFragmentCategory(
                    CategoryListFragment.newInstance(
                        i.id.toString(), i.urlApi, i.title, "cluster_sport"
                    ),
                    list
                )
            }
            // Sets the offscreen limit to the adapter's page count, so all tabs stay loaded.
            binding.homePageViewPager.offscreenPageLimit = adapter.count
            // The category tabs exist only now, so the deeplink tab can be selected here.
            if (deeplinkCategory.isNotEmpty()) {
                onCategoriesClusterClick(deeplinkCategory)
            }
        }
    }

    /**
     * true shows the shimmer and hides the content; false does the reverse.
     */
    override fun showProgressbar(isShow: Boolean) {
        if (isShow) {
            binding.shimmerLayout.visible()
            binding.coordinatorLayout.gone()
        } else {
            binding.shimmerLayout.gone()
            binding.coordinatorLayout.visible()
        }
    }

    fun getData() {
        // Clears any earlier error scenario before a new attempt.
        binding.scenarioView.clearNegativeScenario()
        if (requireActivity().isNetworkAvailable()) {
            presenter.getClusterCategories(
                authSession.token
            )
        } else {
            // Offline, no request is made and only the shimmer is hidden.
            binding.shimmerLayout.gone()
        }
    }

    /**
     * After a token refresh, the category request is repeated.
     */
    override fun onRefreshTokenSuccess() {
        getData()
    }

    fun onCategoriesClusterClick(categories: String) {
        // Guards against calls made before setViewPager has created the adapter.
        if (!::adapter.isInitialized) return
        val findIndex = adapter.mCategoryList.indexOfFirst {
            (it as ClusterCategory).slug == categories
        }
        if (findIndex != -1) {
            // Tab 0 is the "All" page, so category tabs are shifted by one
            binding.homePageTabLayout.getTabAt(findIndex + 1)?.select()
        }
    }
}
