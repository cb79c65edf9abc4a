/*
 * Shows short-clip categories as tabs over a pager, loading the list through ShortClipsPresenter
 * and falling back to full-screen scenario views when offline or when loading fails. Loads start
 * when the view is created, after a token refresh, on swipe-to-refresh, on retry, or when the
 * fragment becomes visible again with nothing loaded. Every path checks the network first: with a
 * connection it shows the progress bar and calls getCategories; without one it disables refreshing
 * and shows the no-internet screen. The presenter reports back through onCategoriesSuccess, which
 * builds the adapter and tabs, or through onCategoriesFailed and failSync, which show the
 * server-busy screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipstab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.clips.ShortClipsCategoryFragAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.List;

public class ShortClipsFragment extends BaseFragmentInjection implements ShortClipsContract.View, NegativeScenarioView.OnRetryClickListener {

    private static final String TAG = "ShortClipsFragment";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.clips_view_pager)
    ViewPager clipsViewPager;
    @BindView(R.id.progress_bar_clips)
    ProgressBar vodProgressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;


    ShortClipsContract.Presenter presenter;
    /**
     * Stays null until the first successful load; onHiddenChanged and hideViewNoConnection read
     * null as "nothing loaded yet".
     */
    ShortClipsCategoryFragAdapter fragmentStatePagerAdapter;

    private AnalyticsManagerV2 analyticsManager;

    /**
     * The arguments bundle is empty, because nothing in this fragment reads arguments.
     */
    public static ShortClipsFragment newInstance() {
        Bundle args = new Bundle();
        ShortClipsFragment fragment = new ShortClipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_short_clips, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter with the current token and language is built each time the view is
        // created.
        String token = new AuthSession(appContext).getToken();
        presenter = new ShortClipsPresenter(token, this, LocaleHelper.getLanguage(appContext));
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(getActivity());

        initialize();
        if (NetUtils.isNetworkAvailable(appContext)) {
            presenter.getCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Repeats the initial load path, so a request made with a refreshed token follows the same
     * offline handling.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reloads only when the fragment becomes visible and nothing has loaded yet; a fragment
        // that already has an adapter keeps its tabs unchanged when shown again.
        if (!hidden && fragmentStatePagerAdapter == null) {
            if (NetUtils.isNetworkAvailable(appContext)) {
                scenarioView.clearNegativeScenario();
                refreshLayout.setEnabled(true);
                vodProgressBar.setVisibility(android.view.View.VISIBLE);
                presenter.getCategories();
            } else {
                refreshLayout.setEnabled(false);
                scenarioView.hidePopupMessage();
                scenarioView.showFullScreenViewNoInternet();
            }
        }
    }


    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(() -> {
            if (NetUtils.isNetworkAvailable(appContext)) {
                if (fragmentStatePagerAdapter != null) {
                    // Old tabs are removed before the reload, so a refresh never shows stale
                    // categories next to new ones.
                    fragmentStatePagerAdapter.removeAllItem();
                }
                vodProgressBar.setVisibility(android.view.View.VISIBLE);
                // The pager stays hidden until onCategoriesSuccess makes it visible again.
                clipsViewPager.setVisibility(android.view.View.GONE);
                presenter.getCategories();
            } else {
                // No request will finish this refresh, so the spinner has to be stopped here.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                scenarioView.hidePopupMessage();
                scenarioView.showFullScreenViewNoInternet();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending category request once the fragment itself is destroyed.
        presenter.cancelAllRequest();
    }

    /**
     * The progress bar is shown before the network check, so it is also set visible in the offline
     * branch.
     */
    @Override
    public void onRetry() {
        scenarioView.clearNegativeScenario();
        vodProgressBar.setVisibility(android.view.View.VISIBLE);
        if (NetUtils.isNetworkAvailable(appContext)) {
            refreshLayout.setEnabled(true);
            presenter.getCategories();
        } else {
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }


    @Override
    public void onCategoriesSuccess(List<Category> categories) {
        Log.d(TAG, "onCategoriesSuccess() called with: categories = [" + categories.toString() + "]");
        refreshLayout.setRefreshing(false);

        vodProgressBar.setVisibility(android.view.View.GONE);
        // Each successful load replaces the adapter, and a non-null adapter marks the screen as
        // loaded.
        fragmentStatePagerAdapter = new ShortClipsCategoryFragAdapter(getChildFragmentManager(), categories);
        clipsViewPager.setAdapter(fragmentStatePagerAdapter);
        clipsViewPager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(clipsViewPager);
        // Earlier listeners are cleared above, so after several refreshes the pager holds only
        // the current one.
        clipsViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        clipsViewPager.setVisibility(android.view.View.VISIBLE);

        tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.selectedTabColour));
        tabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.textViewColorTitle),
                getActivity().getResources().getColor(R.color.selectedTabColour));
        // Registered after the listeners were cleared, so only one tab listener exists per load.
        // The tab position indexes the same categories list the adapter received, e.g. selecting
        // the third tab logs categories.get(2).getTitle().
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsManager.getInstance().logEventGenreFilm(categories.get(tab.getPosition()).getTitle());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onCategoriesFailed(int code) {
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(android.view.View.GONE);
        // Records the failed category endpoint together with the code from the presenter, which is
        // either the HTTP code or the body status code.
        analyticsManager.logEventServerBusy(new AuthSession(getActivity()).getToken(), "api/v5/category", code);

        scenarioView.showFullScreenViewServerBusy();
    }

    /**
     * Reached when the request fails without a response; it shows the same server-busy screen as
     * onCategoriesFailed but logs no analytics event.
     */
    @Override public void failSync() {
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(android.view.View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    /**
     * A popup is shown only when no full-screen scenario covers the content; otherwise any popup
     * is hidden so the two never appear together.
     */
    public void showPopUpPoorConnection(String msgError) {
        if (scenarioView != null) {
            if (!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(msgError);
            } else {
                scenarioView.hidePopupMessage();
            }
        }
    }

    public void hidePopUpMessage() {
        if (scenarioView != null)
            scenarioView.hidePopupMessage();
    }


    /**
     * With nothing loaded it runs the full retry path; with tabs already present it only removes
     * the overlay and keeps the existing content.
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
