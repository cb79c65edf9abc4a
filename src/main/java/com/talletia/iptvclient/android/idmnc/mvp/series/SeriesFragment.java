/*
 * Shows series categories as tabs over a ViewPager, with pull-to-refresh, a progress bar and a
 * NegativeScenarioView for the no-internet and server-busy screens. onViewCreated builds a
 * SeriesPresenter from the session token and language and requests categories when the network is
 * up. The presenter answers through onCategoriesSuccess, onCategoriesFailed or failSync, each of
 * which stops the refresh spinner and hides the progress bar. fragmentStatePagerAdapter stays null
 * until the first success, and onHiddenChanged and hideViewNoConnection use that to decide between
 * a full reload and keeping the loaded tabs.
 */
package com.talletia.iptvclient.android.idmnc.mvp.series;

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
import com.talletia.iptvclient.android.idmnc.adapters.CategorySeriesFragmentStatePagerAdapter;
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

public class SeriesFragment extends BaseFragmentInjection implements ISeriesView,
        NegativeScenarioView.OnRetryClickListener {
    private static final String TAG = "SeriesFragment";
    /**
     * Null until categories first load and rebuilt on every success; a null value means "nothing
     * loaded yet" to the show, retry and reconnect paths.
     */
    CategorySeriesFragmentStatePagerAdapter fragmentStatePagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.series_view_pager)
    ViewPager seriesViewPager;
    @BindView(R.id.progress_bar_series)
    ProgressBar vodProgressBar;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;

    private ISeriesPresenter presenter;
    private AnalyticsManagerV2 analyticsManager;
    /**
     * Held so the listener from the previous load can be removed before a new one is added;
     * otherwise each refresh would stack another listener and log the genre event several times
     * per tab change.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    public static SeriesFragment newInstance() {
        return new SeriesFragment();
    }

    public SeriesFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The token is read when the view is created, so the presenter uses whatever session is
        // current at that moment.
        AuthSession authSession = new AuthSession(appContext);
        String token = authSession.getToken();
        presenter = new SeriesPresenter(token, this, LocaleHelper.getLanguage(appContext));
        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(getActivity());
        initialize();

        // When offline, pull-to-refresh is disabled and the no-internet screen is shown; the
        // scenario view's retry (onRetry) becomes the way back to a load.
        if (NetUtils.isNetworkAvailable(appContext)) {
            presenter.getCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible and no categories have loaded yet; once
        // an adapter exists, showing it again keeps the existing tabs.
        if (!hidden) { //SHOW
            if(fragmentStatePagerAdapter == null){
                if (NetUtils.isNetworkAvailable(appContext)) {
                    scenarioView.clearNegativeScenario();
                    refreshLayout.setEnabled(true);
                    vodProgressBar.setVisibility(View.VISIBLE);
                    presenter.getCategories();
                } else {
                    refreshLayout.setEnabled(false);
                    scenarioView.showFullScreenViewNoInternet();
                }
            }
        }
    }

    private void initialize() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);

        // Raises the pull distance needed before a refresh starts.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetworkAvailable(appContext)) {
                   // Existing pages are cleared and the pager hidden during reload;
                   // onCategoriesSuccess makes the pager visible again.
                   if(fragmentStatePagerAdapter !=null){
                       fragmentStatePagerAdapter.removeAllItem();
                   }
                    vodProgressBar.setVisibility(View.VISIBLE);
                    seriesViewPager.setVisibility(View.GONE);
                    presenter.getCategories();
                } else {
                    // No request is sent here, so the spinner is stopped by hand; otherwise it
                    // would keep spinning with nothing to end it.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    scenarioView.showFullScreenViewNoInternet();

                }

            }
        });
    }

    @Override
    public void onRefreshTokenSuccess() {
        // After a token refresh the categories are requested again, or the no-internet screen is
        // shown when offline.
        if (NetUtils.isNetworkAvailable(appContext)) {
            presenter.getCategories();
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.showFullScreenViewNoInternet();

        }

    }

    @Override
    public void onRetry() {
        // Clears the error screen and shows the progress bar before checking the network, then
        // re-enables refresh only when a request is actually sent.
        scenarioView.clearNegativeScenario();
        vodProgressBar.setVisibility(View.VISIBLE);
        if (NetUtils.isNetworkAvailable(appContext)) {
            refreshLayout.setEnabled(true);
            presenter.getCategories();
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending categories request before the fragment goes away.
        presenter.cancelAllRequest();
        super.onDestroy();
    }

    @Override
    public void onCategoriesSuccess(final Category[] categories) {
        Log.d(TAG, "onCategoriesSuccess() called with: categories = [" + Arrays.toString(categories) + "]");
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        // Each success builds a fresh adapter from the returned array and attaches it to the pager
        // and tabs.
        fragmentStatePagerAdapter = new CategorySeriesFragmentStatePagerAdapter(getChildFragmentManager(), categories);
        seriesViewPager.setAdapter(fragmentStatePagerAdapter);
        tabLayout.setupWithViewPager(seriesViewPager);
        seriesViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        seriesViewPager.setVisibility(View.VISIBLE);
        tabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.selectedTabColour));
        tabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.textViewColorTitle), getActivity().getResources().getColor(R.color.selectedTabColour));
        // Removes the previous load's tab listener so that exactly one listener is registered
        // after this method.
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the categories array captured from this load, which is
                // the same array the adapter was built from, so tab 2 logs the title of
                // categories[2].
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
    public void onCategoriesFailed(int statusCode) {
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        // Logs a server-busy analytics event with the token, the category endpoint name and the
        // failing code, which is either the body status code or the HTTP code from the presenter.
        analyticsManager.logEventServerBusy(new AuthSession(getActivity()).getToken(), "api/v1/category", statusCode);
        scenarioView.showFullScreenViewServerBusy();
    }

    /**
     * Shows the same server-busy screen as onCategoriesFailed but logs no analytics event.
     */
    @Override
    public void failSync() {
        refreshLayout.setRefreshing(false);
        vodProgressBar.setVisibility(View.GONE);
        scenarioView.showFullScreenViewServerBusy();
    }

    /**
     * The null check covers calls made before the views are bound or after they are unbound.
     */
    public void showPopUpPoorConnection(String message) {
        if (scenarioView != null) {
            scenarioView.showPopupMessage(message);
        }
    }

    public void hidePopUpMessage() {
        if (scenarioView != null) {
            scenarioView.hidePopupMessage();
        }
    }

    /**
     * If nothing has loaded yet a full retry runs; otherwise only the full-screen message is
     * removed and the loaded tabs remain.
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
