/*
 * Shows the channel categories as tabs over a ViewPager, with progress, offline and server-busy
 * states drawn by a NegativeScenarioView. onViewCreated builds a ChannelPresenter from the stored
 * auth token and app language and wires the refresh and retry listeners. It then requests
 * categories if the network is up, or shows the full-screen no-internet view if not. The presenter
 * answers through onCategoriesTVSuccess, onCategoriesTVFailed or failSync.
 * fragmentStatePagerAdapter stays null until the first successful load, and onHiddenChanged and
 * hideViewNoConnection use that to decide whether a fresh request is still needed.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channels;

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
import com.talletia.iptvclient.android.idmnc.adapters.CategoryChannelFragmentStatePagerAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Category;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

@Deprecated
public class ChannelViewFragment extends BaseFragmentInjection implements IChannelView, NegativeScenarioView.OnRetryClickListener {
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Set only in onCategoriesTVSuccess. While it is null the categories have never loaded, and
     * that triggers a refetch when the fragment is shown again or the connection returns.
     */
    CategoryChannelFragmentStatePagerAdapter fragmentStatePagerAdapter;
    @BindView(R.id.channel_view_pager)
    ViewPager channelViewPager;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;
    private ChannelPresenter channelPresenter;
    /**
     * Read once in onViewCreated and used again for the failure analytics event.
     */
    String authToken;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static ChannelViewFragment newInstance() {

        Bundle args = new Bundle();

        ChannelViewFragment fragment = new ChannelViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_tvchannel_view, container, false);
        // Fills the @BindView fields from the inflated layout. They stay null until this runs, so
        // every later method needs onCreateView to have completed first.
        ButterKnife.bind(this, viewFragment);
        return viewFragment;

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        authToken = new AuthSession(appContext).getToken();
        // The presenter must exist and be registered before initialize and the first request,
        // since every load path calls channelPresenter.
        channelPresenter = new ChannelPresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        setPresenter(channelPresenter);
        initialize();
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.getCategories();
        } else {
            // While offline, swipe-to-refresh is disabled so that recovery goes through the retry
            // button, and onRetry enables it again.
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Repeats the initial load after a token refresh, with the same online and offline split as
     * onViewCreated.
     */
    @Override
    public void onRefreshTokenSuccess() {
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.getCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible and no categories have loaded yet. A
        // pager that is already built is left as it is.
        if (!hidden && fragmentStatePagerAdapter == null) {
            if (NetUtils.isNetworkAvailable(appContext)) {
                showProgressBar();
                // Clears any earlier scenario view and turns swipe-to-refresh back on, because the
                // offline branch turns it off.
                scenarioView.clearNegativeScenario();
                refreshLayout.setEnabled(true);
                channelPresenter.getCategories();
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
        // The user has to pull 500 pixels before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetworkAvailable(appContext)) {
                    showProgressBar();
                    if(fragmentStatePagerAdapter!=null){
                        // Old pages are emptied and the pager hidden, so stale tabs don't show
                        // while the new list loads. onCategoriesTVSuccess makes the pager visible
                        // again.
                        fragmentStatePagerAdapter.removeAllItem();
                    }
                    channelViewPager.setVisibility(View.GONE);
                    channelPresenter.getCategories();
                } else {
                    // Stops the spinner that the swipe started, since no request will run to end
                    // it.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    scenarioView.hidePopupMessage();
                    scenarioView.showFullScreenViewNoInternet();
                }
            }
        });
    }

    @Override
    public void onCategoriesTVSuccess(Category[] categorys) {
        hideProgressBar();
        try {
            refreshLayout.setRefreshing(false);
            Log.d("Channel", "onCategoriesSuccess: " + categorys.toString());
            // Each success replaces any previous adapter, and the adapter being non-null marks the
            // content as loaded.
            fragmentStatePagerAdapter = new CategoryChannelFragmentStatePagerAdapter(getChildFragmentManager(), categorys);
            channelViewPager.setAdapter(fragmentStatePagerAdapter);
            // setupWithViewPager builds one tab for each adapter page and keeps the tabs in step
            // with the pager.
            tabLayout.setupWithViewPager(channelViewPager);
            channelViewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            channelViewPager.setVisibility(View.VISIBLE);
            tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.selectedTabColour));
            tabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.textViewColorTitle), getActivity().getResources().getColor(R.color.selectedTabColour));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            // Any exception while building the pager or tabs is only logged, so no error view is
            // shown for it.
            Log.d("ChannelView", "onCategoriesTVSuccess: " + e.getMessage());
        }

    }


    @Override
    public void onCategoriesTVFailed(int status) {
        hideProgressBar();
        refreshLayout.setRefreshing(false);
        // status is either the HTTP code or the body's status code, depending on which check
        // failed in the presenter. It is logged together with the endpoint path.
        new AnalyticsManagerV2(getActivity()).logEventServerBusy(authToken, "api/v1/category", status);
        scenarioView.showFullScreenViewServerBusy();
    }


    @Override
    public void failSync() {
        hideProgressBar();
        refreshLayout.setRefreshing(false);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void onRetry() {
        // Progress is shown and the old scenario cleared before the network check, so the offline
        // branch has to hide the progress again.
        showProgressBar();
        scenarioView.clearNegativeScenario();
        if (NetUtils.isNetworkAvailable(appContext)) {
            // Turns swipe-to-refresh back on, since the offline paths turn it off.
            refreshLayout.setEnabled(true);
            channelPresenter.getCategories();
        } else {
            hideProgressBar();
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    private void showProgressBar() {
        if (!progressBar.isShown()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        // isShown also checks the bar's ancestors. While a parent is hidden, the bar therefore
        // keeps its own VISIBLE state.
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showPopUpPoorConnection(String messageKey) {
        // The null check covers calls made while no views are bound.
        if (scenarioView != null) {
            // A popup is never placed over a full-screen scenario view. In that case any popup is
            // removed instead.
            if (!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(messageKey);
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

    public void hideViewNoConnection() {
        if (scenarioView != null) {
            // With no categories loaded, a full retry is needed. Otherwise the existing pager is
            // kept and only the full-screen overlay is removed.
            if (fragmentStatePagerAdapter == null) {
                onRetry();
            } else {
                scenarioView.clearFullScreenView();
            }
        }
    }

}
