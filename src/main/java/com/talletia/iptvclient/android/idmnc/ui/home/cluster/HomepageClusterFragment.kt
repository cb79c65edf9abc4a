/*
 * Shows the home screen as a tab pager: an "All" tab with the home content fragment comes first,
 * followed by one tab per cluster category that the view model loads. onViewCreated reads an
 * optional deeplink category slug, binds the views and sets up the toolbar's logo, connect button
 * and search button. It then subscribes to cluster events and only after that requests them. A
 * loading event shows a shimmer, while success and failure both rebuild the adapter with the home
 * tab, and success then appends the category tabs. After each rebuild, a non-empty deeplink slug
 * selects the matching category tab.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.cluster

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2
import com.talletia.iptvclient.android.idmnc.analytics.helper.AnalyticsHelper
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.databinding.FragmentHomepageClusterBinding
import com.talletia.iptvclient.android.idmnc.helpers.gone
import com.talletia.iptvclient.android.idmnc.helpers.visible
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryListFragment
import com.talletia.iptvclient.android.idmnc.ui.home.HomepageFragment
import com.talletia.iptvclient.android.idmnc.ui.home.OnHomepageClusterClick
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.HomePageFragmentStateAdapter
import com.talletia.iptvclient.android.idmnc.ui.home.content.HomeContentFragment
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import com.talletia.iptvclient.android.idmnc.ui.search.SearchFragmentActivity
import com.talletia.iptvclient.android.idmnc.utils.Extension
import com.talletia.iptvclient.android.idmnc.utils.FlowUtils
import dagger.hilt.android.AndroidEntryPoint
import id.cyvobex.network.models.cluster.ClusterCategory
import io.supercharge.shimmerlayout.ShimmerLayout

@AndroidEntryPoint
class HomepageClusterFragment : Hilt_HomepageClusterFragment(), OnHomepageClusterClick {

	private val viewModel by viewModels<HomepageClusterViewModel>()

	private lateinit var toolbar: DefaultToolbarBinding
	private lateinit var clusterLayout: CoordinatorLayout
	private lateinit var viewPager: ViewPager
	private lateinit var tabLayout: TabLayout
	private lateinit var shimmer: ShimmerLayout
	private lateinit var adapter: HomePageFragmentStateAdapter
	/**
	 * Category slug taken from the arguments, or null when absent; it is matched
	 * case-insensitively against the adapter's category slugs to choose a tab.
	 */
	private var deeplinkCategory: String? = ""

	private val analyticsManager : AnalyticsManagerV2 by lazy { AnalyticsManagerV2(activity) }
	private val analyticsHelper by lazy {
		AnalyticsHelper().getInstance(requireContext())
	}

	private var _binding: FragmentHomepageClusterBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentHomepageClusterBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Order matters: the lateinit views must be bound before the toolbar uses them, and the
		// deeplink slug must be read before any cluster event can route to it.
		getBundleData()
		initView()
		setUpToolbar()
		observeViewModel()
		getData()
	}

	private fun getBundleData() {
		deeplinkCategory = arguments?.getString("deeplink_category")
	}

	private fun initView() {
		binding.also {
			toolbar = it.toolbarHome
			clusterLayout = it.layoutCluster
			viewPager = it.viewPagerHome
			tabLayout = it.tabHome
			shimmer = it.shimmerHome
		}
		// Tags the shimmer view with evdezo_ignore_view set to true.
		shimmer.setTag(R.id.evdezo_ignore_view, true)
	}

	private fun setUpToolbar() {
		(activity as? AppCompatActivity)?.also {
			it.setSupportActionBar(toolbar.defaultToolbar)
			it.supportActionBar?.apply {
				setDisplayHomeAsUpEnabled(false)
				setDisplayShowHomeEnabled(false)
				setDisplayShowTitleEnabled(false)
			}
		}

		val context = view?.context ?: return
		// If no logo URL is configured, Glide shows the bundled white logo that is set as the
		// error drawable.
		val logoUrl = ConfigurationPreference(getContext()).configuration.logoCyvoBex?.logoAndroid
		Glide.with(context).load(logoUrl)
			.placeholder(R.drawable.ic_logo_cyvobex_white)
			.error(R.drawable.ic_logo_cyvobex_white)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(toolbar.ivStart)

		// Alpha 0 makes the toolbar fully transparent while it keeps a base-color drawable.
		toolbar.defaultToolbar.background = ColorDrawable(ContextCompat.getColor(context, R.color.base_color)).also { it.alpha = 0}
		toolbar.tvConnect.visible()
		toolbar.ivSearch.visible()
		toolbar.ivStart.visible()
		// Raw pixels, not dp.
		toolbar.ivStart.layoutParams.height = 50
		// Read once, when the toolbar is set up; both click listeners reuse this value, so a later
		// change in Pay TV connection is not seen until the view is recreated.
		val customerID = if (viewModel.isPayTvConnected()) viewModel.getCustomerId().orEmpty() else "-"
		// Joins the user id with four "-" fields, for example "u1;-;-;-;-".
		val customDimensionGA = viewModel.getUserId() + ";-;-;-;" + "-"

		toolbar.tvConnect.setOnClickListener {
			// Visitors are sent to the auth introduction with code_login 300, and signed-in users
			// log three connect events and then open Pay TV.
			if (viewModel.isVisitorUser()) {
				val intent = Intent(context, IntroductionAuthActivity::class.java)
				intent.putExtra("code_login", 300)
				startActivity(intent)
			} else {
				AnalyticsManager.getInstance().logEventConnectPayTv(context)
				analyticsManager.logEventConnectClick(viewModel.getUserId())
				analyticsManager.logEventClickButtonConnect("homepage", "click button connect", "-", customDimensionGA, "homepage", viewModel.getUserId(), customerID, "-", "-", "-", "-")
				startActivity(Intent(context, PayTvActivity::class.java))
			}
		}
		toolbar.ivSearch.setOnClickListener {
			analyticsManager.logEventBottomNavbar(getString(R.string.string_search))
			val screen = getString(R.string.string_search)
			analyticsHelper.logEventClickButtonNavigation("click button navigation", "homepage", screen, viewModel.getUserId(), customerID, "-","-","-","-", "click button navigation")
			startActivity(Intent(context, SearchFragmentActivity::class.java))
		}
	}

	private fun observeViewModel() {
		with(FlowUtils) {
			viewModel.clusters.observeWithLifecycle(viewLifecycleOwner) {
				when (it) {
                    is ClusterEvents.Loading -> showShimmer(true)
                    is ClusterEvents.Success -> {
                        // The adapter has to exist before showCategoryClusters, which returns
                        // early otherwise.
                        showHomepageCluster()
                        showCategoryClusters(it.data)
                        showShimmer(false)
                    }
                    is ClusterEvents.Failure ->{
                        // A failure still builds the pager with the home tab, so the screen is not
                        // left empty.
                        showHomepageCluster()
						showShimmer(false)
                    }
                }
			}
		}
	}

    private fun getData() {
        viewModel.getCluster()
    }

	private fun showShimmer(isLoading: Boolean) {
		if (isLoading) {
			shimmer.startShimmerAnimation()
			shimmer.visible()
			clusterLayout.gone()
		} else {
			shimmer.gone()
			clusterLayout.visible()
		}
	}

	private fun showHomepageCluster() {
		val context = view?.context ?: return
		// Each call creates a new adapter that replaces the previous one, and its callback
		// re-requests the clusters through getData.
		adapter = HomePageFragmentStateAdapter(childFragmentManager, context, "cluster_home") { getData() }
		adapter.also {
			viewPager.adapter = it
			val firstFragment = if (viewModel.isNewHome()) HomeContentFragment() else HomepageFragment()
			it.addFragmentHome(firstFragment, resources.getString(R.string.text_all))
			// Setting the limit to the page count keeps every page alive instead of recreating it
			// on swipe.
			viewPager.offscreenPageLimit = it.count
			tabLayout.setupWithViewPager(viewPager)
		}

		// This covers the failure path; on success the routing runs again once category tabs
		// exist.
		routingDeeplink()
	}

	private fun showCategoryClusters(clusters: List<ClusterCategory>) {
		// The adapter stays unset if showHomepageCluster returned early because the view was gone.
		if (!::adapter.isInitialized) return
		adapter.also {
			clusters.forEach {  category ->
				val fragment = CategoryListFragment.newInstance(category.id.toString(), category.urlApi, category.title, "cluster_home")
				it.addFragmentCategory(fragment, clusters)
			}
			// Updated again because adding categories raised the page count.
			viewPager.offscreenPageLimit = it.count
			routingDeeplink()
		}
	}

	private fun routingDeeplink() {
		with(Extension) {
            deeplinkCategory.requireNonEmpty {
                onCategoriesClusterClick(it)
            }
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding with the view; the binding getter throws after this.
		_binding = null
	}

	override fun onCategoriesClusterClick(categories: String) {
		// Linear scan in which the first slug that matches case-insensitively wins, and no match
		// leaves the current tab unchanged. The adapter must already be initialized, otherwise the
		// lateinit access throws.
		adapter.also {adapter ->
			for (i in 0 until adapter.mCategoryList.size) {
				if (adapter.mCategoryList[i].slug.equals(categories, true)) {
					// tab 0 holds the home page, categories start at tab 1
					tabLayout.let { tL ->
						tL.getTabAt(i + 1)?.select()
						return
					}
				}
			}
		}
	}

	override fun onCategoriesSportsClick(categories: String) {
		// Switches the bottom navigation to home first, then applies the same slug lookup and the
		// same one-tab offset as onCategoriesClusterClick.
		val bottomNav = (activity as? MainActivity)?.bottomNav
		bottomNav?.selectedItemId = R.id.bottom_home
		adapter.also {adapter ->
			for (i in 0 until adapter.mCategoryList.size) {
				if (adapter.mCategoryList[i].slug.equals(categories, true)) {
					tabLayout.let { tL ->
						tL.getTabAt(i + 1)?.select()
						return
					}
				}
			}
		}
	}
}
