/*
 * Runs the home screen: a banner slider above a vertical list of homepage sections, both filled by
 * callbacks from HomePresenter. Each load round starts with homePresenter.start, passing the
 * pay-TV flag from AuthSession, and is triggered on resume, on becoming visible, after a token
 * refresh, on pull-to-refresh or on retry; every trigger checks the network first and otherwise
 * shows the full-screen no-internet view. The presenter delivers banners, the section list and
 * then each section's content by position, and onCallRequestFinished ends the round by revealing
 * the layouts and deciding whether to show the server-busy screen. A channel banner tap fetches
 * the channel through the presenter, then runs the geoblock and permission checks before opening
 * the channel screen with schedules taken from the sticky EPG event.
 */
package com.talletia.iptvclient.android.idmnc.mvp.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.ContentAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.HomepageAdapter;
import com.talletia.iptvclient.android.idmnc.adapters.ThemeRecyclerViewAdapter;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentInjection;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomSwipeRefreshLayout;
import com.talletia.iptvclient.android.idmnc.custom.customviews.DialogImageBanner;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv1.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.Banner;
import com.talletia.iptvclient.android.idmnc.models.Channel;
import com.talletia.iptvclient.android.idmnc.models.EPGChannel;
import com.talletia.iptvclient.android.idmnc.models.FilmCategory;
import com.talletia.iptvclient.android.idmnc.models.FreeFilm;
import com.talletia.iptvclient.android.idmnc.models.Homepage;
import com.talletia.iptvclient.android.idmnc.models.Poster;
import com.talletia.iptvclient.android.idmnc.models.Recommendation;
import com.talletia.iptvclient.android.idmnc.models.Schedules;
import com.talletia.iptvclient.android.idmnc.models.SeriesContent;
import com.talletia.iptvclient.android.idmnc.models.Theme;
import com.talletia.iptvclient.android.idmnc.models.event.EPGChannelEvent;
import com.talletia.iptvclient.android.idmnc.mvp.detailchannel.DetailChannelActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailmovie.DetailMovieActivity;
import com.talletia.iptvclient.android.idmnc.mvp.detailseries.DetailSeriesActivity;
import com.talletia.iptvclient.android.idmnc.mvp.main.MainActivity;
import com.talletia.iptvclient.android.idmnc.mvp.seemore.SeeMoreActivity;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (IHomeView), the retry target of the negative-scenario view and the
 * click listener of every banner slide.
 */
public class HomeFragment extends BaseFragmentInjection implements IHomeView,
        NegativeScenarioView.OnRetryClickListener, ImageSliderBaseView.OnClickListenerImageSlider {

    private static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.slider_layout)
    SliderLayout sliderLayout;
    @BindView(R.id.recycler_content_list)
    RecyclerView recyclerContent;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout refreshLayout;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.homepage_progress_bar)
    ProgressBar homepageProgressBar;
    @BindView(R.id.banner_progress_bar)
    ProgressBar bannerProgressBar;
    @BindView(R.id.layout_banner)
    View bannerLayout;
    @BindView(R.id.layout_content)
    View llContent;
    @BindView(R.id.custom_indicator)
    PagerIndicator pagerIndicator;

    /**
     * Created in onViewCreated, so every lifecycle callback that uses it, including onDestroy,
     * expects the view to have been created first.
     */
    private HomePresenter homePresenter;
    private ThemeRecyclerViewAdapter playlistAdapter;
    private Banner[] banners;
    private ContentAdapter recommendationAdapter;
    private ContentAdapter freeFilmAdapter;
    private ContentAdapter seriesContentAdapter;
    private HomepageAdapter homepageAdapter;
    private AnalyticsManagerV2 analyticsManager;
    private ProgressDialog progressDialog;
    private String authToken;
    /**
     * Ties the permission request in onChannelClicked to its answer in onRequestPermissionsResult,
     * where playback resumes.
     */
    private final int REQUEST_CODE_PLAY = 212;
    /**
     * Last channel delivered by onChannelClicked; startPlaying reads it both directly and after
     * the permission answer arrives.
     */
    private Channel mChannel;
    /**
     * Filled from the sticky EventBus event; while it is null, startPlaying opens the channel with
     * null schedules.
     */
    private EPGChannel[] epgChannels;
    private GestureDetector gestureDetector;
    /**
     * Set by any banner or section success callback, even an empty one; onCallRequestFinished
     * shows the server-busy screen only while it is still false.
     */
    private boolean isHalfLoaded = false;
    private boolean isChannelClicked = false;
    private Schedules[] schedules;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields annotated with BindView are bound here, so onViewCreated and initialize can use
        // them.
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The token is read once per view creation and serves both the presenter and the analytics
        // server-busy logs.
        authToken = new AuthSession(appContext).getToken();
        Log.d(TAG, "onCreate: authToken " + authToken);
        homePresenter = new HomePresenter(authToken, this, LocaleHelper.getLanguage(appContext));
        // Registers the presenter with the base fragment; the refreshToken override below asks
        // this same presenter whether it is busy.
        setPresenter(homePresenter);
        analyticsManager = new AnalyticsManagerV2(getActivity());
        initialize();
        initProgressDialog();
        // SingleTapConfirm returns true for each single tap up, so the detector reports a
        // completed single tap.
        gestureDetector = new GestureDetector(getContext(), new SingleTapConfirm());
        // View.setNestedScrollingEnabled exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void refreshToken() {
        // A token refresh is passed to the base class only while the presenter has no load
        // running, so a refresh never starts during a load round.
        if (!homePresenter.isRunning()) {
            super.refreshToken();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (NetUtils.isNetworkAvailable(appContext)) {
            // Only a populated adapter is reset, then a new round starts. Offline, pull-to-refresh
            // is disabled so a swipe cannot start a load, and the popup is hidden before the
            // full-screen message.
            if (homepageAdapter != null && homepageAdapter.getItemCount() != 0) {
                homepageAdapter.refreshData();
            }
            homePresenter.start(new AuthSession(appContext).isPayTvConnected());
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
        Log.d("Refresh Token", "onRefreshTokenSuccess: home");
        if (NetUtils.isNetworkAvailable(appContext)) {
            // Any full-screen error left from the failed round is cleared before loading again
            // with the new token.
            scenarioView.clearFullScreenView();
            if (homepageAdapter != null)
                homepageAdapter.refreshData();
            homePresenter.start(new AuthSession(appContext).isPayTvConnected());
        } else {
            refreshLayout.setEnabled(false);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: ");
        // Only the change to visible reloads; hiding the fragment does nothing beyond the base
        // call.
        if (!hidden) {
            if (NetUtils.isNetworkAvailable(appContext)) {
                scenarioView.clearNegativeScenario();
                refreshLayout.setEnabled(true);
                if (homepageAdapter != null) {
                    homepageAdapter.refreshData();
                }
                homePresenter.start(new AuthSession(appContext).isPayTvConnected());
            } else {
                refreshLayout.setEnabled(false);
                scenarioView.hidePopupMessage();
                scenarioView.showFullScreenViewNoInternet();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the EPG subscriber is sticky, registering here delivers the last posted event at
        // once; unregistering in onStop stops updates while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity(),
                R.style.AppTheme_ProgressDialog);
        // The dialog cannot be dismissed by the user; it closes only through onChannelClicked,
        // onChannelFailed or failSync.
        progressDialog.setCancelable(false);
    }

    private void showProgressDialog(String text) {
        // While the dialog is already showing, a second call keeps the old message rather than
        // replacing it.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }


    private void initialize() {
        Log.d(TAG, "initialize: ");
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
        // Raises the pull distance needed to trigger a refresh above the layout's default.
        refreshLayout.setDistanceToTriggerSync(500);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetUtils.isNetworkAvailable(appContext)) {
                    // Requests still in flight are cancelled before the content is hidden and a
                    // new round starts, so the new round begins with no old request pending.
                    homePresenter.cancelAllRequest();
                    refreshContent();
                    if (homepageAdapter != null)
                        homepageAdapter.refreshData();
                    homePresenter.start(new AuthSession(appContext).isPayTvConnected());
                } else {
                    // Offline, the spinner started by the swipe is stopped and swiping is disabled
                    // until a path that re-enables it, such as onHiddenChanged or onRetry, runs.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setEnabled(false);
                    scenarioView.hidePopupMessage();
                    scenarioView.showFullScreenViewNoInternet();
                }
            }
        });
        // The slider advances automatically every 4500 milliseconds.
        sliderLayout.setDuration(4500);
        // Clears any slides left from an earlier view before new banners arrive.
        sliderLayout.removeAllSliders();
        pagerIndicator.setDefaultIndicatorColor(getResources().getColor(R.color.dark_blue_tier_2),
                getResources().getColor(R.color.dark_blue_tier_2_A50));
        recyclerContent.setHasFixedSize(false);
        recyclerContent.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false));
        recyclerContent.setNestedScrollingEnabled(false);
        playlistAdapter = new ThemeRecyclerViewAdapter(appContext);
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the fragment is torn down, so the presenter does
        // not call back into a destroyed view.
        homePresenter.cancelAllRequest();
        super.onDestroy();
    }

    private void refreshContent() {
        // Hides banner and sections and shows the progress bar; onCallRequestFinished reverses all
        // three when the round ends.
        banners = null;
        llContent.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
        homepageProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getFragContext() {
        return getContext();
    }

    @Override
    public void onBannerLoadSuccess(Banner[] banners) {
        // Counts as partial success even when the array is empty or null.
        isHalfLoaded = true;
        sliderLayout.removeAllSliders();
        // The null check guards the field. A null array adds no sliders below.
        if (banners != null) {
            this.banners = banners;
        }

        // A null array becomes an empty one, so the loop adds nothing; each slide reports its taps
        // to onImageSliderClick.
        for (Banner banner : banners != null ? banners : new Banner[0]) {
            ImageSliderBaseView imageSliderBaseView = new ImageSliderBaseView(appContext, banner);
            imageSliderBaseView.setListenerImageSlider(this);
            sliderLayout.addSlider(imageSliderBaseView);
        }
    }

    @Override
    public void onBannerLoadFailed(int errorCode) {
        // Only logs the failure with the endpoint label and error code; the banner area keeps its
        // progress bar because no slide count is added.
        analyticsManager.logEventServerBusy(authToken, "api/v/poster-banners", errorCode);
        Log.d(TAG, "onBannerLoadFailed: ");
    }

    @Override
    public void onHomepageLoadSuccess(Homepage[] homepage) {
        // Writes into the adapter created by the list overload; an empty array leaves the current
        // sections untouched.
        if (homepage.length != 0) {
            List<Homepage> homes = Arrays.asList(homepage);
            homepageAdapter.replaceData(homepage);
        }
    }

    @Override
    public void onHomepageLoadSuccess(List<Homepage> homepages, HashMap<Homepage, List<Poster>> posterByHomepage) {
        Log.d(TAG, "onHomepageLoadSuccess: sukses data");
        // An empty map keeps the previous adapter; otherwise a new adapter replaces it, so earlier
        // section state is dropped on each load.
        if (posterByHomepage.size() != 0) {
            homepageAdapter = new HomepageAdapter(getActivity(), homePresenter, homepages, posterByHomepage);
            homepageAdapter.setOnSeeMoreClickListener(new HomepageAdapter.OnHomeSeeMoreClickListener() {
                @Override
                public void onSeeMoreClicked(String titleSeeMore, String idSeeMore) {
                    // See-more taps open the list screen for that section's title and id.
                    SeeMoreActivity.newIntent(appContext, titleSeeMore, idSeeMore);
                }
            });
            recyclerContent.setAdapter(homepageAdapter);
        }
    }

    @Override
    public void onHomepageLoadFailed(int errorCode) {
        Log.d(TAG, "onHomepageLoadFailed: ");
    }

    @Override
    public void onHomepageContentLoadSuccess(FilmCategory[] filmCategories, int position) {
        // Sections are addressed by position. Non-empty content fills the section at that
        // position; empty content cancels pending section requests and removes that section, the
        // same path as a failure.
        if (filmCategories.length != 0) {
            Log.d(TAG, "ADD: Size : " + filmCategories.length + " Position :" + position);
            homepageAdapter.addContentData(filmCategories, position);
        } else {
            Log.d(TAG, "REMOVE: Size : " + filmCategories.length + " Position :" + position);
            homePresenter.cancelHomepageContentRequest();
            homepageAdapter.removeNoContentData(position);
        }
    }

    @Override
    public void onHomepageContentLoadFailed(int errorCode, int position) {
        Log.d(TAG, "onHomepageContentLoadFailed: ");
        // A failed section is removed rather than left empty, and pending section requests are
        // cancelled first.
        homePresenter.cancelHomepageContentRequest();
        homepageAdapter.removeNoContentData(position);
    }

    @Override
    public void onRecommendationLoadSuccess(Recommendation[] playlists) {
        // A null array keeps whatever the adapter already shows, while still counting as partial
        // success.
        isHalfLoaded = true;
        if (playlists != null) {
            recommendationAdapter.replaceData(playlists);
        }
    }

    @Override
    public void onRecommendationLoadFailed(int errorCode) {
        // Recommendations, free films and series failures all log under the same endpoint label.
        analyticsManager.logEventServerBusy(authToken, "api/v1/contents", errorCode);
        Log.d(TAG, "onRecommendationLoadFailed: ");
    }

    @Override
    public void onFreeFilmLoadSuccess(FreeFilm[] freeFilms) {
        isHalfLoaded = true;
        if (freeFilms != null) {
            freeFilmAdapter.replaceData(freeFilms);
        }
    }

    @Override
    public void onFreeFilmLoadFailed(int errorCode) {
        analyticsManager.logEventServerBusy(authToken, "api/v1/contents", errorCode);
        Log.d(TAG, "onFreeFilmLoadFailed: ");
    }

    @Override
    public void onSeriesLoadSuccess(SeriesContent[] seriesContents) {
        isHalfLoaded = true;
        if (seriesContents != null) {
            seriesContentAdapter.replaceData(seriesContents);
        }
    }

    @Override
    public void onSeriesLoadFailed(int errorCode) {
        analyticsManager.logEventServerBusy(authToken, "api/v1/contents", errorCode);
        Log.d(TAG, "onSeriesLoadFailed: ");
    }

    @Override
    public void onPlaylistLoadSuccess(Theme[] playlists) {
        isHalfLoaded = true;
        if (playlists != null) {
            // Theme playlists go to playlistAdapter, the only content adapter created in
            // initialize.
            playlistAdapter.replaceDate(playlists);
        }
    }

    @Override
    public void onPlaylistLoadFailed(int errorCode) {
        analyticsManager.logEventServerBusy(authToken, "api/v1/thematics", errorCode);
        Log.d(TAG, "onPlaylistLoadFailed: ");
    }

    @Override
    public void onChannelClicked(Channel model) {
        // This callback ends the channel fetch started by a banner tap, so the wait dialog is
        // closed first, even when the model is null.
        dismissProgressDialog();
        Log.d(TAG, "onChannelClicked: " + model);
        if (model == null) {
            return;
        }
        mChannel = model;
        // A geoblocked channel only shows an information dialog whose button handlers do nothing,
        // so it just closes; nothing plays.
        if (mChannel.getGeoblocked()) {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(getActivity());
            confirmationDialog.setInformationConfirmation(getString(R.string.geo_block_text_channel));
            confirmationDialog.setIconGeoblockVisible(View.VISIBLE);
            confirmationDialog.setConfirmationYa("Tutup", new ConfirmationDialog.OnClickConfirmationHanyaYa() {
                @Override
                public void onConfirmationYa() {
                }

                @Override
                public void onBackPressed() {

                }
            });
            confirmationDialog.show();
        } else {
            // From API 23 permissions are granted at runtime: only storage is checked, but three
            // permissions are requested and playback continues in onRequestPermissionsResult.
            // Below 23 they are granted at install, so playback starts directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    dismissProgressDialog();
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_CODE_PLAY);
                } else {
                    startPlaying();
                }
            } else {
                startPlaying();
            }
        }
    }

    @Override
    public void onChannelFailed(int errorCode) {
        dismissProgressDialog();
        analyticsManager.logEventServerBusy(authToken, "api/v/channels/{id_channel}", errorCode);
    }

    @Override
    public void failSync() {
        dismissProgressDialog();
        Log.d(TAG, "Failed");
    }

    private void startPlaying() {
        // Guards calls arriving before any channel was delivered.
        if (mChannel == null) {
            return;
        }
        // look up the EPG schedules of the selected channel
        schedules = null;
        if (epgChannels != null) {
            for(int i = 0; i<epgChannels.length ; i++){
                if(epgChannels[i].getId().equals(mChannel.getId())){
                    schedules = epgChannels[i].getSchedules();
                    break;
                }
            }
        }

        // A logged-in user with a null or empty stream URL gets a failed-watch event, yet the
        // channel screen still opens below.
        if (new AuthSession(appContext).isLoggedIn()) {
            if (mChannel.getConfig().getUrl() == null || mChannel.getConfig().getUrl().isEmpty()) {
                analyticsManager.logEventWatchChannelFailed(mChannel.getTitle());
            }
        }
        AnalyticsManager.getInstance().logEventTVChannel(getActivity(), mChannel);
        // Both analytics versions log; the detail screen receives the channel and its schedules,
        // possibly null.
        startActivity(DetailChannelActivity.newIntent(getActivity(), mChannel, schedules));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Playback resumes only when the first two results, storage and phone state, are granted;
        // the location result is not checked, and a denial leaves the user on the home screen.
        if (requestCode == REQUEST_CODE_PLAY) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startPlaying();
            }
        }
    }

    @Override
    public void onCallRequestFinished() {
        // Ends a round: the layouts come back and the progress bar goes. The profile load casts
        // the host to MainActivity, and any exception from that cast or call is logged and
        // ignored.
        llContent.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
        homepageProgressBar.setVisibility(View.GONE);
        try {
            ((MainActivity) getActivity()).loadProfile();
        }catch (Exception e){
            Log.e(TAG, "onCallRequestFinished: ", e.getCause());
        }
        // The pager indicator's child count stands in for the slide count; for example, three
        // banners give 3, showing the slider and hiding its progress bar, while 0 leaves the
        // banner progress bar visible.
        int imageSliderSize = sliderLayout.getPagerIndicator().getChildCount();
        if (imageSliderSize != 0) {
            sliderLayout.setVisibility(View.VISIBLE);
            bannerProgressBar.setVisibility(View.GONE);
        }
        if (homepageAdapter != null) {
            if (homepageAdapter.getItemCount() != 0) {
                recyclerContent.setVisibility(View.VISIBLE);
            }
            // Example: no slides and five sections gives the server-busy screen only if no success
            // callback ran. With no adapter at all, this whole check is skipped.
            if (imageSliderSize == 0 || homepageAdapter.getItemCount() == 0) {
                Log.e(TAG, "onCallRequestFinished: show message error");
                // only show the error screen when no section loaded at all
                if (!isHalfLoaded) {
                    scenarioView.showFullScreenViewServerBusy();
                }
            }
        }
        // The pull-to-refresh spinner stops in every case.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRetry() {
        Log.d(TAG, "onRetry: ");
        // The error view is cleared even when offline, where it is shown again at once; unlike the
        // other offline paths, the popup is not hidden here.
        scenarioView.clearNegativeScenario();
        if (NetUtils.isNetworkAvailable(appContext)) {
            refreshLayout.setEnabled(true);
            if (homepageAdapter != null) {
                homepageAdapter.refreshData();
            }
            homePresenter.start(new AuthSession(appContext).isPayTvConnected());
        } else {
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    public void onImageSliderClick(Banner data) {
        // Every tap is logged. Content banners route by type: movies and series open their detail
        // screen by id, while a channel's id is parsed as an int and fetched, with a wait dialog,
        // ending in onChannelClicked or onChannelFailed. Content banners with null content do
        // nothing.
        analyticsManager.logEventBannerClicked(data.getTitle());
        Log.i(TAG, "onImageSliderClick: " + data.getTitle() + " , banner is content: " + data.isContent());
        if (data.isContent()) {
            if (data.getContent() != null) {
                AnalyticsManager.getInstance().logEventBanner(data.getTitle());
                if (data.getContent().isMovie()) {
                    DetailMovieActivity.newIntent(getActivity(), data.getContent().getId(), null);
                } else if (data.getContent().isSeries()) {
                    DetailSeriesActivity.newIntent(getActivity(), data.getContent().getId(), null);
                } else if (data.getContent().isChannel()) {
                    showProgressDialog(getResources().getString(R.string.please_wait));
                    homePresenter.getChannel(Integer.parseInt(data.getContent().getId()));
                }
            }
        } else {
            // Non-content banners either show their popup image or open their URL in a custom tab;
            // a banner with neither does nothing.
            if (data.isImagePopup()) {
                DialogImageBanner dialogImageBanner = new DialogImageBanner(getActivity(), data.getImagePopup());
                dialogImageBanner.show();
            } else if (data.isUrl()) {
                ActivityUtils.openCustomTab(appContext, data.getNextUrl());
            }
        }
        // Auto-cycling restarts after every tap, whichever branch ran.
        sliderLayout.startAutoCycle();
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }


    /**
     * The null check covers calls before the views are bound. The popup appears only when no
     * full-screen view is visible; otherwise it is hidden so it cannot sit over the full-screen
     * message.
     */
    public void showPopUpPoorConnection(String visibilityPopUpMessage) {
        if (scenarioView != null) {
            Log.d(TAG, "showPopUpPoorConnection: " + scenarioView.isFullScreenVisible());
            if (!scenarioView.isFullScreenVisible()) {
                scenarioView.showPopupMessage(visibilityPopUpMessage);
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
     * The full-screen view is cleared only when both banners and sections have loaded, for example
     * 2 slides and 4 sections; if either count is 0, it stays.
     */
    public void hideViewNoConnection() {
        if (scenarioView != null && homepageAdapter != null) {
            if (sliderLayout.getPagerIndicator().getChildCount() != 0 && homepageAdapter.getItemCount() != 0)
                scenarioView.clearFullScreenView();
        }
    }

    /**
     * Delivered on the main thread; each new event replaces the stored EPG array that startPlaying
     * searches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEPGChannelEvent(EPGChannelEvent event) {
        epgChannels = event.getEpgChannel();
    }
}
