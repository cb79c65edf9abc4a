/*
 * Builds the home screen: a toolbar with a connect button, and a tabbed ViewPager whose first tab
 * is a HomepageFragment, optionally followed by one CategoryListFragment per category.
 * onViewCreated binds the views, configures the toolbar, creates the presenter and then calls
 * getData, which asks the presenter for cluster categories. The HomePageContractV2.View overrides
 * rebuild the pager, toggle the progress bar, or handle failure by refreshing the token. Each
 * network-dependent step checks connectivity first and shows a full-screen no-internet view when
 * offline. The fragment registers itself with MainActivity as the bottom-navigation reselect
 * listener both on view creation and whenever it is shown again.
 */
package com.talletia.iptvclient.android.idmnc.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager
import com.talletia.iptvclient.android.idmnc.base.BaseFragment
import com.talletia.iptvclient.android.idmnc.base.IPresenterAuth
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView
import com.talletia.iptvclient.android.idmnc.databinding.DefaultToolbarBinding
import com.talletia.iptvclient.android.idmnc.databinding.FragmentHomepageV2Binding
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil
import com.talletia.iptvclient.android.idmnc.helpers.getLanguage
import com.talletia.iptvclient.android.idmnc.helpers.isNetworkAvailable
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity
import com.talletia.iptvclient.android.idmnc.ui.category.CategoryListFragment
import com.talletia.iptvclient.android.idmnc.ui.home.adapter.HomePageFragmentStateAdapter
import com.talletia.iptvclient.android.idmnc.ui.main.INavigationItemReselected
import com.talletia.iptvclient.android.idmnc.ui.main.MainActivity
import com.talletia.iptvclient.android.idmnc.ui.paytv.PayTvActivity
import id.cyvobex.network.mapper.ClusterMapper

class HomePageFragmentV2 : BaseFragment(), HomePageContractV2.View, INavigationItemReselected {

    /**
     * Stays null until initialize runs in onViewCreated, so calls before that point must tolerate
     * null; setViewPagerCategory uses !! and relies on this ordering.
     */
    private var presenter: HomePageContractV2.Presenter? = null

    private lateinit var adapter: HomePageFragmentStateAdapter
    private lateinit var binding: FragmentHomepageV2Binding
    private lateinit var homePageViewPager: ViewPager
    private lateinit var homePageTabLayout: TabLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Kept as a field so the toolbar background keeps a reference to a drawable that starts fully
     * transparent.
     */
    private lateinit var colorDrawable: ColorDrawable
    private lateinit var homeToolbar: DefaultToolbarBinding

    private lateinit var scenarioView: NegativeScenarioView

    /**
     * The cast throws ClassCastException if the host activity is not MainActivity; the
     * registration happens before the layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (mActivity as MainActivity).setOnNavigationItemReselected(this)
        // Inflated without the container, and the binding is returned as the fragment's root view.
        binding = FragmentHomepageV2Binding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the views must be bound before setUpToolbar reads homeToolbar, and the
        // presenter must exist before setPresenter and getData use it.
        initView()
        setUpToolbar()
        initialize()
        // This is a nullable cast, so a null presenter passes as null, while a non-null presenter
        // that is not an IPresenterAuth would throw.
        setPresenter(presenter as IPresenterAuth?)
        getData()
    }

    private fun initView() {
        homePageViewPager = binding.homePageViewPager
        homePageTabLayout = binding.homePageTabLayout
        homeToolbar = binding.defaultToolbar
        scenarioView = binding.scenarioView
        progressBar = binding.homepageProgressBar
        coordinatorLayout = binding.coordinatorLayout
    }

    private fun setUpToolbar() {
        (mActivity as AppCompatActivity).setSupportActionBar(homeToolbar.defaultToolbar)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(false)
        (mActivity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)

        homeToolbar.ivStart.visibility = View.VISIBLE
        homeToolbar.ivStart.setBackgroundResource(R.drawable.ic_logo_cyvobex_toolbar)

        homeToolbar.tvConnect.visibility = View.VISIBLE
        homeToolbar.tvConnect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Visitor users are sent to the auth introduction with code_login 300; signed-in
                // users are logged to analytics and taken to PayTvActivity.
                if (authSession.isVisitorUser()) {
                    val intent = Intent(
                        mActivity,
                        IntroductionAuthActivity::class.java
                    )
                    intent.putExtra("code_login", 300)
                    startActivity(intent)
                } else {
                    AnalyticsManager.getInstance().logEventConnectPayTv(mContext)
                    analyticsManager.logEventConnectClick(userSession.getUserId())
                    // The user id followed by four dash placeholders, so user id 42 gives
                    // "42;-;-;-;-".
                    val concatUserIdPackId = "${userSession.getUserId()};-;-;-;-"
                    analyticsManager.logEventClickButtonConnect(
                        "homepage",
                        "click button connect",
                        "-",
                        concatUserIdPackId,
                        "homepage",
                        userSession.getUserId(),
                        "-",
                        "-",
                        "-",
                        "-",
                        "-"
                    )
                    startActivity(Intent(mActivity, PayTvActivity::class.java))
                }
            }
        })

        // Alpha 0 makes the base colour fully transparent, so the toolbar starts with no visible
        // background.
        colorDrawable = ColorDrawable(ContextCompat.getColor(mContext, R.color.base_color))
        colorDrawable.alpha = 0
        homeToolbar.defaultToolbar.background = colorDrawable
    }

    private fun initialize() {
        presenter =
            HomePagePresenterV2(authSession, authSession.token, DownloadUtil.getWideVineId(), this, getLanguage(mContext), userSession)
    }

    override fun setViewPagerHomePage() {
        // Returns early if the fragment is not attached, because requireActivity and resources
        // would throw on a detached fragment.
        if (!isAdded) return
        val contextIsAdded: Context = requireActivity()
        if (contextIsAdded.isNetworkAvailable()) {
            // Each call builds a new adapter and replaces the pager's previous one, so tabs from
            // an earlier call are discarded.
            adapter = HomePageFragmentStateAdapter(childFragmentManager, requireActivity(), "cluster_home")
            homePageViewPager.adapter = adapter
            adapter.addFragmentHome(HomepageFragment(), resources.getString(R.string.text_all))
            // Setting the limit to the adapter's count keeps every page alive instead of
            // recreating pages as the user swipes between tabs.
            homePageViewPager.offscreenPageLimit = adapter.count
            homePageTabLayout.setupWithViewPager(homePageViewPager)
        } else {
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun setViewPagerCategory() {
        if (!isAdded) return
        val contextIsAdded: Context = requireActivity()
        if (contextIsAdded.isNetworkAvailable()) {
            adapter = HomePageFragmentStateAdapter(childFragmentManager, requireActivity(), "cluster_home")
            homePageViewPager.adapter = adapter
            adapter.addFragmentHome(HomepageFragment(), resources.getString(R.string.text_all))

            // Adds one category fragment per category after the "All" tab, and each call also
            // passes the whole category list mapped through ClusterMapper.
            for (category in presenter!!.getCategoryList()) {
                adapter.addFragmentCategory(
                    CategoryListFragment.newInstance(
                        category.id.toString(),
                        category.urlApi,
                        category.title,
                        "cluster_home"
                    ), presenter!!.getCategoryList().map { with(ClusterMapper) { it.toClusterCategory() } }
                )
            }

            homePageViewPager.offscreenPageLimit = adapter.count
            homePageTabLayout.setupWithViewPager(homePageViewPager)
        } else {
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    /**
     * The progress bar and the content layout are shown exclusively: one is always visible while
     * the other is gone.
     */
    override fun showProgressbar(isShow: Boolean) {
        if (isShow) {
            progressBar.visibility = View.VISIBLE
            coordinatorLayout.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            coordinatorLayout.visibility = View.VISIBLE
        }
    }

    /**
     * When the network is up, the failure is treated as an auth problem and a token refresh is
     * requested; otherwise the no-internet screen replaces the loading state.
     */
    override fun onHomePageFailed() {
        if (requireActivity().isNetworkAvailable()) {
            presenter?.onRefreshToken()
        } else {
            progressBar.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onRefreshTokenSuccess() {
    }

    private fun getData() {
        // Clears any previous negative-scenario state before deciding between loading data and
        // showing the offline view.
        scenarioView.clearNegativeScenario()
        if (requireActivity().isNetworkAvailable()) {
            scenarioView.clearFullScreenView()
            // Uses the session token read at call time; the presenter was built with the token
            // that was current when initialize ran.
            presenter?.getClusterCategories(authSession.token)
        } else {
            progressBar.visibility = View.GONE
            scenarioView.hidePopupMessage()
            scenarioView.showFullScreenViewNoInternet()
        }
    }

    override fun onNavigationItemReselected() {
    }

    /**
     * The view is not recreated when a hidden fragment is shown again, so the registration from
     * onCreateView is repeated here to make this fragment the reselect listener once more.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            (mActivity as MainActivity).setOnNavigationItemReselected(this)
        }
    }
}
