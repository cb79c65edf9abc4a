/*
 * Hosts the channel tab screen: once the view exists it builds the presenter, asks for
 * subcategories when the network is up and turns the returned array into a ViewPager with tabs.
 * The network is checked before every request (first load, token refresh, reshow, pull-to-refresh
 * and retry); with no connection, swipe refresh is turned off and a full-screen no-internet view
 * is shown instead. A null fragmentStatePagerAdapter means nothing has loaded yet, which is why
 * reshowing and connection recovery reload only in that case. Each presenter outcome hides the
 * progress bar and stops the refresh spinner, then shows either the tabs or a server-busy screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.channelsv2;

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
import com.talletia.iptvclient.android.idmnc.adapters.channels.CategoryChannelFragmentStatePagerAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.category.Subcategory;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

public class ChannelV2ViewFragment extends BaseFragmentInjection implements ChannelV2Contract.View, NegativeScenarioView.OnRetryClickListener {

    /**
     * Read from AuthSession in onViewCreated, then passed to the presenter and to the server-busy
     * analytics event.
     */
    String authToken;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.channel_view_pager)
    ViewPager channelViewPager;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;

    /**
     * Created in onViewCreated, so refresh, retry and reshow handlers need the view to have been
     * created first.
     */
    private ChannelV2Presenter channelPresenter;
    /**
     * Null until the first successful load; the null checks in onHiddenChanged and
     * hideViewNoConnection use it as a sign that content is present.
     */
    CategoryChannelFragmentStatePagerAdapter fragmentStatePagerAdapter;

    public static ChannelV2ViewFragment newInstance() {

        ChannelV2ViewFragment fragment = new ChannelV2ViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_v2_view, container, false);
        // Fills the @BindView fields; initialize and every later view access depend on this having
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AuthSession authSession = new AuthSession(appContext);
        authToken = authSession.getToken();

        // This fragment is the presenter's view, so the outcome of each request calls back into
        // the methods below.
        channelPresenter = new ChannelV2Presenter(authToken, ChannelV2ViewFragment.this, LocaleHelper.getLanguage(appContext));
        setPresenter(channelPresenter);
        // Must come after binding because it wires listeners onto the bound views.
        initialize();


        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.getSubCategories();
        } else {
            // Swipe refresh stays off until onRetry or onHiddenChanged turns it back on after
            // finding a connection.
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }


    @Override
    public void onRefreshTokenSuccess() {
        if (NetUtils.isNetworkAvailable(appContext)) {
            showProgressBar();
            channelPresenter.getSubCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads only when no list has been loaded yet; a fragment that is shown again with
            // its tabs keeps them.
            if (fragmentStatePagerAdapter == null){
                if (NetUtils.isNetworkAvailable(appContext)) {
                    showProgressBar();
                    scenarioView.clearNegativeScenario();
                    refreshLayout.setEnabled(true);
                    channelPresenter.getSubCategories();
                } else {
                    refreshLayout.setEnabled(false);
                    scenarioView.hidePopupMessage();
                    scenarioView.showFullScreenViewNoInternet();
                }
            }
        }
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
        // Sets the drag distance needed to start a refresh to 500.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(() -> {
            if (NetUtils.isNetworkAvailable(appContext)) {
                showProgressBar();
                if (fragmentStatePagerAdapter != null) {
                    // Old pages are removed and the pager is hidden so they don't show while the
                    // new list loads; onSubCategoriesTVSuccess makes the pager visible again.
                    fragmentStatePagerAdapter.removeAllItem();
                }
                channelViewPager.setVisibility(View.GONE);
                channelPresenter.getSubCategories();
            } else {
                // Stops the spinner here, because no request will finish to stop it.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(false);
                scenarioView.hidePopupMessage();
                scenarioView.showFullScreenViewNoInternet();
            }

        });


    }


    @Override
    public void onSubCategoriesTVSuccess(Subcategory[] subCategoryList) {
        hideProgressBar();
        // The tab setup is wrapped in a try, so any exception while building it is only logged,
        // and the progress bar has already been hidden.
        try {

            refreshLayout.setRefreshing(false);

            Log.d("Channel", "onCategoriesSuccess: " + subCategoryList.toString());
            // Each success builds a fresh adapter on the child fragment manager, replacing the old
            // one, so the pages belong to this fragment.
            fragmentStatePagerAdapter = new CategoryChannelFragmentStatePagerAdapter(getChildFragmentManager(), subCategoryList);
            channelViewPager.setAdapter(fragmentStatePagerAdapter);
            // setupWithViewPager creates one tab for each page of the adapter.
            tabLayout.setupWithViewPager(channelViewPager);
            // Keeps the tab indicator in step when the user swipes between pages.
            channelViewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            channelViewPager.setVisibility(View.VISIBLE);
            tabLayout.setSelectedTabIndicatorColor(this.getActivity().getResources().getColor(R.color.selectedTabColour));
            tabLayout.setTabTextColors(this.getActivity().getResources().getColor(R.color.textViewColorTitle), this.getActivity().getResources().getColor(R.color.selectedTabColour));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }


                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });

        } catch (Exception e) {
            Log.d("ChannelView", "onCategoriesTVSuccess: " + e.getMessage());
        }

    }

    @Override
    public void onSubCategoriesTVFailed(int code) {
        hideProgressBar();
        refreshLayout.setRefreshing(false);
        // Logs the failure code, HTTP or body status, together with the token under the label
        // api/v1/category.
        new AnalyticsManagerV2(getActivity()).logEventServerBusy(authToken, "api/v1/category", code);
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void failSync() {
        hideProgressBar();
        refreshLayout.setRefreshing(false);
        // Shows the same screen as a coded failure but logs no analytics event.
        scenarioView.showFullScreenViewServerBusy();
    }

    @Override
    public void onRetry() {
        // The progress bar is shown first and is hidden again in the offline branch.
        showProgressBar();
        scenarioView.clearNegativeScenario();
        if (NetUtils.isNetworkAvailable(appContext)) {
            // Turns swipe refresh back on after an offline path turned it off.
            refreshLayout.setEnabled(true);
            channelPresenter.getSubCategories();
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
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }



    /**
     * Functionality for Poor Connection
     */
    public void showPopUpPoorConnection(String message) {
        // scenarioView is null before binding and after unbind, so a call at those times does
        // nothing.
        if (scenarioView != null) {
            // No popup is shown over a full-screen state; any popup already showing is hidden
            // instead.
            if (!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(message);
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
            // With no tabs loaded yet, recovery means a full reload through onRetry; otherwise
            // only the full-screen overlay is cleared and the existing tabs stay.
            if (fragmentStatePagerAdapter == null){
                onRetry();
            }
            else{
                scenarioView.clearFullScreenView();
            }
        }
    }

}
