/*
 * Shows movie categories as swipeable tabs, with one pager page per category supplied by a
 * CategoryFragmentStatePagerAdapter. onViewCreated builds a VodPresenter from the stored session
 * token and app language, then requests categories if the network is up; otherwise it shows the
 * no-internet screen. The presenter answers through onCategoriesSuccess, onCategoriesFailed or
 * failSync. The adapter field doubles as a "loaded" marker that onHiddenChanged and
 * hideViewNoConnection check before reloading. Pull-to-refresh, retry, token refresh and becoming
 * visible each repeat the same network check before calling getCategories.
 */
package com.talletia.iptvclient.android.idmnc.mvp.vod;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.CategoryFragmentStatePagerAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.Arrays;

public class VODFragment extends BaseFragmentInjection implements
        IVodView, NegativeScenarioView.OnRetryClickListener {

    private static final String TAG = VODFragment.class.getSimpleName();
    /**
     * Stays null until the first successful load; only onCategoriesSuccess assigns it, so a failed
     * load leaves it null and later visibility or reconnection triggers a reload.
     */
    CategoryFragmentStatePagerAdapter fragmentStatePagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vod_view_pager)
    ViewPager vodViewPager;
    @BindView(R.id.progress_bar_vod)
    ProgressBar vodProgressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;
    /**
     * Set in onViewCreated and used by every later callback, including onDestroy.
     */
    private VodPresenter presenter;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Both listeners are kept so the next successful load can remove them before adding new ones.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public VODFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment VODFragment.
     */
    public static VODFragment newInstance() {
        return new VODFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vod_view, container, false);
        // Fills the @BindView fields from the inflated view; onViewCreated and initialize rely on
        // them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The token is read fresh each time the view is created and travels with the language into
        // the presenter.
        AuthSession authSession = new AuthSession(appContext);
        String bearerToken = authSession.getToken();
        presenter = new VodPresenter(
                bearerToken, this, LocaleHelper.getLanguage(appContext)
        );
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(getActivity());

        // Wires the scenario view and the refresh listener before any request result or
        // no-internet screen can appear.
        initialize();
        if (NetUtils.isNetworkAvailable(appContext)) {
            presenter.getCategories();
        } else {
            // Pull-to-refresh stays disabled while offline until onRetry or onHiddenChanged finds
            // the network again.
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Repeats the load path of onViewCreated, including the offline fallback.
     */
    @Override
    public void onRefreshTokenSuccess() {
        if (NetUtils.isNetworkAvailable(appContext)) {
            presenter.getCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }


    /**
     * Reloads only when the fragment becomes visible and nothing has loaded yet; with an adapter
     * present it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (fragmentStatePagerAdapter == null) {
                if (NetUtils.isNetworkAvailable(appContext)) {
                    scenarioView.clearNegativeScenario();
                    refreshLayout.setEnabled(true);
                    vodProgressBar.setVisibility(View.VISIBLE);
                    presenter.getCategories();
                    return;
                } else {
                    refreshLayout.setEnabled(false);
                    scenarioView.hidePopupMessage();
                    scenarioView.showFullScreenViewNoInternet();
                    return;
                }
            }
        }
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
        // The pull must travel 500 pixels before SwipeRefreshLayout fires onRefresh.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetworkAvailable(appContext)) {
                    if (fragmentStatePagerAdapter != null) {
                        // Old pages are cleared and the pager hidden until onCategoriesSuccess
                        // installs a new adapter and shows it again.
                        fragmentStatePagerAdapter.removeAllItem();
                    }
                    vodProgressBar.setVisibility(View.VISIBLE);
                    vodViewPager.setVisibility(View.GONE);
                    presenter.getCategories();
                } else {
                    // No request is sent on this branch, so no callback would stop the spinner; it
                    // is stopped here.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    scenarioView.hidePopupMessage();
                    scenarioView.showFullScreenViewNoInternet();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending category call before the fragment is torn down.
        presenter.cancelAllRequest();
        super.onDestroy();
    }

    @Override
    public void onCategoriesSuccess(final Category[] categories) {
        Log.d(TAG, "onCategoriesSuccess() called with: categories = [" + Arrays.toString(categories) + "]");
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        // Each success builds a new adapter that replaces the previous one; the child fragment
        // manager keeps the pages nested in this fragment.
        fragmentStatePagerAdapter = new CategoryFragmentStatePagerAdapter(
                getChildFragmentManager(),
                categories
        );
        vodViewPager.setAdapter(fragmentStatePagerAdapter);
        // Creates one tab per adapter page, so tab positions match indexes in categories.
        tabLayout.setupWithViewPager(vodViewPager);
        // Each success replaces the page change listener and, further down, the tab listener
        // from the previous load, so repeated refreshes do not stack listeners.
        if (pageChangeListener != null) {
            vodViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        vodViewPager.addOnPageChangeListener(pageChangeListener);
        vodViewPager.setVisibility(View.VISIBLE);
        // The selected tab's indicator and text share selectedTabColour; unselected text uses
        // textViewColorTitle.
        tabLayout.setSelectedTabIndicatorColor(this.getActivity().getResources().getColor(R.color.selectedTabColour));
        tabLayout.setTabTextColors(this.getActivity().getResources().getColor(R.color.textViewColorTitle), this.getActivity().getResources().getColor(R.color.selectedTabColour));
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // Captures this load's categories array, so selecting tab 2 logs the title of
        // categories[2].
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsManager.getInstance().logEventGenreFilm(categories[tab.getPosition()].getTitle());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onCategoriesFailed(int code) {
        // Both the pull spinner and the progress bar are stopped before the error screen is shown.
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        // Logs the failing endpoint and code before the server busy screen
        // is shown.
        analyticsManager.logEventServerBusy(new AuthSession(this.getActivity()).getToken(), "api/v1/category", code);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void failSync() {
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void onRetry() {
        // Clears any error screen first, so a retry starts from the content layout with the
        // progress bar showing.
        scenarioView.clearNegativeScenario();
        vodProgressBar.setVisibility(View.VISIBLE);
        if (NetUtils.isNetworkAvailable(appContext)) {
            refreshLayout.setEnabled(true);
            presenter.getCategories();
        } else {
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Shows the poor-connection popup only when no full-screen scenario is visible; otherwise it
     * hides the popup so the two never overlap. The scenarioView null check covers calls made
     * while the view is not bound.
     */
    public void showPopUpPoorConnection(String type) {
        if (scenarioView != null) {
            if (!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(type);
            } else {
                scenarioView.hidePopupMessage();
            }
        }
    }

    public void hidePopUpMessage() {
        if (scenarioView != null) {
            scenarioView.hidePopupMessage();
        }
    }

    /**
     * When the connection returns, it reloads through onRetry if nothing has loaded yet; otherwise
     * it only removes the full-screen overlay and keeps the loaded pages.
     */
    public void hideViewNoConnection() {
        if (scenarioView != null) {
            if (fragmentStatePagerAdapter == null) {
                onRetry();
            } else {
                scenarioView.clearFullScreenView();
            }
        }
    }
}
