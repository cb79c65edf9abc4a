/*
 * Shows the detail screen for a single short clip or for one episode of a clip playlist, taking
 * its target from launch extras or a deep link. getData asks the presenter for clip detail or
 * player data and swaps in a recommendations fragment. The player response stores the
 * Player.Config that the like, watchlist, share and analytics steps then use, and embeds a player
 * fragment. Each successful like or watchlist change is followed by a fresh status query, so the
 * buttons show the server's state. Tapping a recommendation rewrites contentID (and, for
 * playlists, the episode) and reruns getData on the same screen.
 */
package com.talletia.iptvclient.android.idmnc.mvp.shortclips.detailshortclips;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlaza.player.NexPlayerFragment;
import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.model.drm.VerimatrixConfig;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.api.response.Status;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseLikeClips;
import com.talletia.iptvclient.android.idmnc.api.response.WrapperResponseWatchlistStatus;
import com.talletia.iptvclient.android.idmnc.base.BaseFragmentActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ButtonImageState;
import com.talletia.iptvclient.android.idmnc.custom.customviews.CustomToolbar;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.di.component.DaggerViewComponent;
import com.talletia.iptvclient.android.idmnc.di.component.ViewComponent;
import com.talletia.iptvclient.android.idmnc.firebase.analytics.analyticsv2.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigConstant;
import com.talletia.iptvclient.android.idmnc.firebase.remoteconfig.RemoteConfigHelper;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.models.ContentType;
import com.talletia.iptvclient.android.idmnc.models.Player;
import com.talletia.iptvclient.android.idmnc.models.shortclips.clip.LikeStatus;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.DetailClip;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.Episode;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.PlaylistRecommend;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.Seasons;
import com.talletia.iptvclient.android.idmnc.models.shortclips.detail.SingularRecommend;
import com.talletia.iptvclient.android.idmnc.mvp.nexplayer.NexPlayerAdapterImpl;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.mvp.shortclips.shortclipsrecommends.ShortClipRecFrag;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;

import java.util.List;

/**
 * All presenter results, toolbar clicks, retry taps and recommendation clicks arrive as callbacks
 * on this one instance, so they share the fields below.
 */
public class DetailShortClipsAct extends BaseFragmentActivity<ViewComponent> implements DetailShortClipsContract.View,
        CustomToolbar.OnClickToolbarListener, NegativeScenarioView.OnRetryClickListener, ShortClipRecFrag.OnItemContentListener {
    private static final String TAG = DetailShortClipsAct.class.getSimpleName();
    /**
     * These action tags travel with each watchlist request and come back in
     * onWatchlistStatusSuccess, which uses them to tell the detail button apart from a recommended
     * item's popup.
     */
    public static final String ARG_ACTION_WATCHLIST_ITEM = "WATCHLIST_ITEM";
    public static final String ARG_ACTION_WATCHLIST_DETAIL = "WATCHLIST_DETAIL";
    /**
     * Extra keys written by the static factory methods and read back in onCreate.
     */
    private static final String ARG_CONTENT_ID = "CONTENT_ID";
    private static final String ARG_CONTENT_EPISODE = "EPISODE";
    private static final String ARG_CONTENT_CORE_ID = "CONTENT_CORE_ID";
    private static final String ARG_CLIPPLAYLIST_DIRECT = "DIRECT";
    private static final String ARG_DETAIL_TYPE = "CONTENT_DETAIL";
    private static final String ARG_IS_LIKE_SHOWN = "IS_LIKE_SHOWN";
    private static final String ARG_IS_VIEW_SHOWN = "IS_VIEW_SHOWN";

    /**
     * detailType is compared with these strings to choose the getData branch, the content type for
     * a watchlist delete and the share link path.
     */
    private static final String CONTENT_CLIPS = ContentType.Clips.toString();
    private static final String CONTENT_CLIPSPLAYLIST = ContentType.ClipsPlaylist.toString();

    @BindView(R.id.custom_toolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.btnStateLike)
    ButtonImageState btnStateLike;
    @BindView(R.id.btnStateWatchlist)
    ButtonImageState btnStateWatchlist;
    @BindView(R.id.btnShareClips)
    LinearLayout btnShareClips;
    @BindView(R.id.scenario_view)
    NegativeScenarioView scenarioView;

    @BindView(R.id.containerRecomendation)
    FrameLayout containerRecomendation;

    private boolean fullscren = false;
    @BindView(R.id.pbDetailClip)
    ProgressBar pbDetailClip;
    private boolean playerLoaded = false;
    private float mPercentRelativeLayoutRatio169 = 1.78f;
    private String contentID;
    private boolean likeStatus;
    /**
     * watchlistStatus belongs to the content on screen; watchlistStatusItem belongs to whichever
     * recommended clip last had its more-info menu opened.
     */
    private boolean watchlistStatus, watchlistStatusItem;
    private String detailType;
    @BindView(R.id.txtTotalViewClips)
    TextView txtTotalViewClips;
    @BindView(R.id.txtTitleClips)
    TextView txtTitleClips;
    /**
     * Stays null until onPlayerClipsSuccess, and the like and watchlist clicks return early while
     * it is null.
     */
    private Player.Config config;
    private String title;
    @BindView(R.id.cvButtonClips)
    CardView cvButtonClips;
    @BindView(R.id.cvTitleDetailsClip)
    CardView cvTitleDetailsClip;
    private DetailShortClipsContract.Presenter presenter;
    private Episode episode;
    private DetailClip detailClip;
    private String contentCoreID;
    /**
     * When true, getData first fetches the clip detail, and onDetailClipsSuccess then picks the
     * episode whose id equals contentCoreID.
     */
    private boolean isDirectPlay = false;
    /**
     * Both flags start true and are overwritten from the extras (playlist type only), the clip
     * detail or a playlist recommendation.
     */
    private boolean isLikeShown = true;
    private boolean isViewsShown = true;
    private PopupMenu popup;
    /**
     * Anchor view for the popup menu, stored by onMoreInfoItemClicked and used once the item's
     * watchlist status comes back.
     */
    private View viewItemPopup;
    private ShortClipRecFrag recFragment;
    /**
     * Ids of the recommended clip whose more-info was tapped, read later by the popup menu
     * actions; both are 0 until the first tap.
     */
    private int contentCoreItemClips = 0;
    private int contentIdItemClips = 0;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    private RemoteConfigHelper remoteConfigHelper;
    private AnalyticsManagerV2 analyticsManager;
    @BindView(R.id.layoutDetailClips)
    LinearLayout layoutDetailClips;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Opens a single clip; no DIRECT extra is set, so isDirectPlay stays false.
     */
    public static void intentClips(Context context, String contentID) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_ID, contentID);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPS);
        context.startActivity(intent);
    }


    /**
     * Opens a playlist at one episode, where contentCoreID is the episode id matched in
     * onDetailClipsSuccess. No like or view flags are passed, so onCreate reads them as false
     * until the clip detail supplies them.
     */
    public static void intentClipsPlaylist(Context context, String contentID, String contentCoreID) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_ID, contentID);
        intent.putExtra(ARG_CONTENT_CORE_ID, contentCoreID);
        intent.putExtra(ARG_CLIPPLAYLIST_DIRECT, true);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPSPLAYLIST);
        context.startActivity(intent);
    }

    /**
     * Passes the Episode itself with its display flags and no DIRECT extra, so getData requests
     * the player for that episode straight away and skips the clip detail lookup.
     */
    @Deprecated
    public static void intentClipsPlaylist(Context context, String contentID, Episode episode, Boolean isViewShown, Boolean isLikeShown) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_EPISODE, episode);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPSPLAYLIST);
        intent.putExtra(ARG_CONTENT_ID, contentID);
        intent.putExtra(ARG_IS_VIEW_SHOWN, isViewShown);
        intent.putExtra(ARG_IS_LIKE_SHOWN, isLikeShown);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_short_clips);
        // Binding must follow setContentView so the @BindView fields resolve before the listeners
        // below use them.
        ButterKnife.bind(this);

        String authSession = new AuthSession(this).getToken();
        String languageCode = LocaleHelper.getLanguage(this);
        presenter = new DetailShortClipsPresenter(authSession, this, languageCode);

        setPresenter(presenter);
        analyticsManager = new AnalyticsManagerV2(this);

        Bundle bundle = getIntent().getExtras();
        Uri data = getIntent().getData();
        if (bundle != null) {
            detailType = bundle.getString(ARG_DETAIL_TYPE);
            contentID = bundle.getString(ARG_CONTENT_ID);
            episode = bundle.getParcelable(ARG_CONTENT_EPISODE);
            // The like and view flags are read from extras only for playlists; for single clips
            // they keep their true defaults until the clip detail arrives.
            if (detailType != null && detailType.equals(CONTENT_CLIPSPLAYLIST)) {
                isLikeShown = bundle.getBoolean(ARG_IS_LIKE_SHOWN);
                isViewsShown = bundle.getBoolean(ARG_IS_VIEW_SHOWN);
            }
            contentCoreID = bundle.getString(ARG_CONTENT_CORE_ID);
            isDirectPlay = bundle.getBoolean(ARG_CLIPPLAYLIST_DIRECT);
        }
        // Opened from a deep link: the last path segment is the clip id
        if (data != null) {
            contentID = data.getLastPathSegment();
            detailType = CONTENT_CLIPS;
        }

        btnStateLike.setListener(view -> {
            Log.d(TAG, "onCreate: Like Clicked");
            onButtonStateLikeClicked();
        });

        btnShareClips.setOnClickListener(v -> {
            Log.d(TAG, "onCreate: Share Clicked");
            shareContent(contentID);
        });

        btnStateWatchlist.setListener(view -> {
            Log.d(TAG, "onCreate: Watchlist Clicked");
            onButtonStateWatchlistClicked();
        });

        // getData runs after the intent has filled detailType, contentID, episode and the direct
        // flag, because it branches on all of them.
        initToolbar();
        initScenarioView();
        getData();


        // setupPlayer reads the ad tag URL from this helper.
        remoteConfigHelper = new RemoteConfigHelper();
        remoteConfigHelper.initRemoteConfig(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The progress bar is hidden only once a player response, a failure or the offline path
        // arrives, and onStop cancels pending requests. A still-visible bar therefore means the
        // load was cut off, so it is restarted.
        if (pbDetailClip.getVisibility() == View.VISIBLE) {
            getData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    /**
     * The button stays in its loading state until onWatchlistStatusSuccess for the detail action
     * resets it; apart from onDeleteFailed, the failure callbacks here only log or show a toast and
     * do not reset it.
     */
    private void onButtonStateWatchlistClicked() {
        if (config == null) return;
        btnStateWatchlist.setLoadingState(true);
        if (!watchlistStatus) {
            presenter.addWatchlist(config.getId(), ARG_ACTION_WATCHLIST_DETAIL);
        } else {
            // The delete request needs a content type, which is derived from detailType just as in
            // shareContent.
            ContentType contentType = detailType.equals(CONTENT_CLIPS) ? ContentType.Clips : ContentType.ClipsPlaylist;
            presenter.deleteWatchlist(config.getId(), contentType.toString(), ARG_ACTION_WATCHLIST_DETAIL);
        }
    }

    /**
     * The label is cleared while loading; onLikeStatusSuccess or onLikeStatusFailed later restores
     * it and leaves the loading state.
     */
    private void onButtonStateLikeClicked() {
        if (config == null) return;
        btnStateLike.setLoadingState(true);
        btnStateLike.setText("");
        if (!likeStatus) {
            presenter.addLikeStatus(config.getId());
        } else {
            presenter.deleteLikeStatus(config.getId());
        }
    }

    private void initScenarioView() {
        // The scenario view gets the content layout so it can swap it with full-screen error or
        // no-internet views.
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    private void initToolbar() {
        customToolbar.setImageToolbar(R.drawable.ic_brisaza_toolbar);
        customToolbar.setDisplayHomeAsUpEnabled(true);
        customToolbar.setOnClickToolbarListener(this);
    }

    @Override
    public void onRefreshTokenSuccess() {
        // A refreshed token lets the whole load run again from the start.
        getData();
    }

    @Override
    public void onHomeAsUpClicked() {
        onBackPressed();
    }

    @Override
    public void onRetry() {
        scenarioView.clearNegativeScenario();
        getData();
    }

    /**
     * Each call replaces the recommendations fragment, so a recommendation click or a retry
     * rebuilds both the player request and the list beneath it.
     */
    private void getData() {
        if (NetUtils.isNetworkAvailable(this)) {
            pbDetailClip.setVisibility(View.VISIBLE);
            if (detailType.equals(CONTENT_CLIPS)) {
                presenter.getDetailClips(contentID);

                recFragment = ShortClipRecFrag.clipsInstance(contentID);
                recFragment.setListener(this);
                ActivityUtils.replaceFragment(getSupportFragmentManager(),
                        recFragment, R.id.containerRecomendation);

            } else {
                // A known episode without direct play needs no detail lookup: the player is
                // requested for the episode id, and the title and views come from the episode. The
                // list is keyed by that id.
                if (episode != null && !isDirectPlay) {
                    presenter.getPlayerClips(this.episode.getId());
                    String contentTitle = episode.getTitle();
                    int contentViews = episode.getViewsCount();
                    setDetailData(contentTitle, contentViews);

                    recFragment = ShortClipRecFrag.playlistInstance(contentID, this.episode.getId());
                    ActivityUtils.replaceFragment(getSupportFragmentManager(),
                            recFragment, R.id.containerRecomendation);
                    recFragment.setListener(this);

                } else {
                    // Either a direct launch or a missing episode: the clip detail is fetched
                    // first, and onDetailClipsSuccess chooses what to play. The list is keyed by
                    // contentCoreID.
                    presenter.getDetailClips(contentID);

                    recFragment = ShortClipRecFrag.playlistInstance(contentID, contentCoreID);
                    recFragment.setListener(this);

                    ActivityUtils.replaceFragment(getSupportFragmentManager(),
                            recFragment, R.id.containerRecomendation);
                }
            }
        } else {
            // Offline: any popup is hidden and the full-screen no-internet view is shown; onRetry
            // clears it and calls getData again.
            pbDetailClip.setVisibility(View.GONE);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending presenter requests are cancelled whenever the screen stops; onRestart relies on
        // the progress bar to notice an unfinished load.
        presenter.cancelAllRequest();
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDetailClipsSuccess(DetailClip clip) {
        this.detailClip = clip;
        // The flags are set before setDetailData runs below, because it reads isViewsShown;
        // onLikeStatusSuccess later reads isLikeShown.
        isViewsShown = clip.getShowViewsCount();
        isLikeShown = clip.getShowLikesCount();

        if (isDirectPlay) {
            List<Seasons> seasons = clip.getSeasons();
            // With no seasons in direct mode, neither the details nor a player request are made.
            if (seasons.size() > 0) {
                List<Episode> episodes = seasons.get(0).getEpisodes();
                if (episodes.size() > 0) {
                    for (Episode episode : episodes) {
                        if (episode.getId().equals(contentCoreID)) {
                            this.episode = episode;
                            break;
                        }
                    }
                }
                // If no episode in the first season matches contentCoreID, this.episode keeps its
                // previous value (possibly null), so the title, views and player request come from
                // that older episode, or from the clip itself when there is none.
                if (this.episode != null) {
                    // Outside the loop, episode refers to the field again, the same object as
                    // this.episode.
                    setDetailData(episode.getTitle(), episode.getViewsCount());
                    presenter.getPlayerClips(this.episode.getId());
                } else {
                    setDetailData(clip.getTitle(), clip.getViewsCount());
                    presenter.getPlayerClips(clip.getContentCoreId());
                }
            }
        } else {
            setDetailData(clip.getTitle(), clip.getViewsCount());
            presenter.getPlayerClips(clip.getContentCoreId());
        }
    }

    /**
     * Only logs the orientation change; the player fragment was built with its sensor enabled.
     */
    private void setConfigPlayer(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!fullscren) {
                    Log.d(TAG, "onConfigurationChanged: SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (fullscren) {
                    Log.d(TAG, "onConfigurationChanged: SCREEN_ORIENTATION_SENSOR_PORTRAIT");
                }
                break;
        }

    }

    /**
     * For example, 1500 views are shown as "1500 x " followed by the text_view_penonton string;
     * when views are hidden the text view is removed from the layout.
     */
    private void setDetailData(String contentTitle, int contentViews) {
        title = contentTitle;
        txtTitleClips.setText(title);
        if (isViewsShown) {
            txtTotalViewClips.setVisibility(View.VISIBLE);
            txtTotalViewClips.setText(String.format("%d x " + getString(R.string.text_view_penonton), contentViews));
        } else {
            txtTotalViewClips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setConfigPlayer(newConfig);
    }

    @Override
    public void onDetailClipsFailed(int code) {
        Log.e(TAG, "onWatchlistStatusFailed: " + code);
    }

    @Override
    public void onPlayerClipsSuccess(Player response) {
        // config is stored first, because the like and watchlist queries, the player setup and the
        // analytics event all read it.
        config = response.getConfig();
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.clearFullScreenView();
        presenter.getLikeStatus(response.getConfig().getId());
        // The detail action and false for the popup flag send the result to the watchlist button,
        // not to the recommended-item menu.
        presenter.getWatchlistStatus(response.getConfig().getId(), ARG_ACTION_WATCHLIST_DETAIL, detailType, false);
        setupPlayer();
        analyticsManager.logEventWatchClips(title, config.getId());
    }

    /**
     * A DRM config is attached only when config.getDrm() is true. Each call replaces the fragment
     * in containerPlayer, so switching clips replaces the player too.
     */
    private void setupPlayer() {
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .withUserID(new UserSession(this).getUserId())
                .withTitle(title)
                .withUrlContent(config.getUrl())
                .withPlayerMode(PlayerMode.CLIPS)
                .withDrmConfig(config.getDrm() ? new VerimatrixConfig("203.0.113.10:80", "ExampleCompany") : null)
                .withUrlVast(remoteConfigHelper.getStringConfig(RemoteConfigConstant.TAG_ADS_SHORTCLIPS))
                .build();
        NexPlayerFragment nexPlayerFragment = new NexPlayerFragment.Builder()
                .setPlayerConfig(playerConfig)
                .setSensorEnabled(true)
                .build();
        ActivityUtils.replaceFragment(getSupportFragmentManager(),
                nexPlayerFragment, R.id.containerPlayer);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Every attached player fragment, including a replacement, gets a fresh adapter that
        // carries the analytics manager.
        if (fragment instanceof NexPlayerFragment) {
            ((NexPlayerFragment) fragment).setPlayerAdapter(new NexPlayerAdapterImpl(analyticsManager));
        }
    }

    @Override
    public void onPlayerClipsFailed(Status response) {
        pbDetailClip.setVisibility(View.GONE);
        Log.e(TAG, "onWatchlistStatusFailed: " + response.getMessageClient());
        // A failed player request replaces the content with a full-screen message, and the retry
        // listener set in initScenarioView reruns getData.
        scenarioView.showFullScreenViewMessage(response.getMessageClient());
    }

    @Override
    public void onLikeStatusSuccess(LikeStatus response) {
        // likeStatus decides whether the next tap adds or deletes a like.
        likeStatus = response.isLike();
        btnStateLike.setLoadingState(false);
        btnStateLike.setStateImage(response.isLike());

        // The counter is shown only when allowed: a counter of 42 appears as "42"; otherwise the
        // plain like label appears.
        if (isLikeShown) {
            btnStateLike.setText(String.format("%d", response.getCounter()));
        } else {
            btnStateLike.setText(getString(R.string.text_like));
        }

    }

    @Override
    public void onLikeStatusFailed(Status response) {
        Log.e(TAG, "onWatchlistStatusFailed: " + response.getMessageClient());
        btnStateLike.setLoadingState(false);
        btnStateLike.setText(getString(R.string.text_like));
    }

    @Override
    public void onWatchlistStatusSuccess(boolean isAddedWatchlist, String action, boolean showPopupMenu) {
        // The detail action updates the button. Any other action updates the item state and opens
        // the popup only when showPopupMenu is true, which onMoreInfoItemClicked requests.
        if (action.equals(ARG_ACTION_WATCHLIST_DETAIL)) {
            watchlistStatus = isAddedWatchlist;
            btnStateWatchlist.setLoadingState(false);
            btnStateWatchlist.setStateImage(isAddedWatchlist);
        } else {
            watchlistStatusItem = isAddedWatchlist;
            if (showPopupMenu) {
                showMoreInfoPopUp(viewItemPopup);
            }
        }
    }

    @Override
    public void onWatchlistStatusFailed(Status response) {
        Log.e(TAG, "onWatchlistStatusFailed: " + response.getMessageClient());
    }

    @Override
    public void onPostWatchlistSuccess(WrapperResponseWatchlistStatus response, String action) {
        showMessage(response.getStatus().getMessageClient());
        // The status is queried again with the same action, so onWatchlistStatusSuccess updates
        // the matching UI.
        presenter.getWatchlistStatus(config.getId(), action, detailType, false);
    }


    @Override
    public void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus response, String action) {
        showMessage(response.getStatus().getMessageClient());
        presenter.getWatchlistStatus(config.getId(), action, detailType, false);
    }

    @Override
    public void onPostLikeSuccess(WrapperResponseLikeClips response) {
        showMessage(response.getStatus().getMessageClient());
        // The like status is queried again so the counter is refreshed and the button leaves its
        // loading state.
        presenter.getLikeStatus(config.getId());
    }

    @Override
    public void onDeleteLikeSuccess(WrapperResponseLikeClips response) {
        showMessage(response.getStatus().getMessageClient());
        presenter.getLikeStatus(config.getId());
    }

    @Override
    public void onPostFailed(Status response) {
        // Shared by the like and watchlist add paths; only the message is shown.
        Toast.makeText(this, response.getMessageClient(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailed(Status response) {
        // The callback carries no action, so both buttons leave their loading state, and the like
        // status is fetched again to restore the like label.
        Log.e(TAG, "onWatchlistStatusFailed: " + response.getMessageClient());
        btnStateWatchlist.setLoadingState(false);
        btnStateLike.setLoadingState(false);
        if (config != null) {
            presenter.getLikeStatus(config.getId());
        }
    }

    private void showMessage(final String message) {
        // The popup is shown on the UI thread, and the null check covers a scenario view that is
        // not bound.
        runOnUiThread(() -> {
            if (scenarioView != null) {
                scenarioView.showPopupMessage(message);
            }
        });
    }

    @Override
    public void failSync() {

    }

    @Override
    public void onMenuClicked(int menuId) {

    }

    private void shareContent(String contentId) {
        // The link path is the lowercased content-type name followed by the given id. The detail
        // button passes contentID, and the popup passes the recommended clip's id.
        ContentType detailType = this.detailType.equals(CONTENT_CLIPS) ? ContentType.Clips : ContentType.ClipsPlaylist;
        String url = "https://www.streaming.example/" + detailType.toString().toLowerCase() + "/" + contentId;
        Uri uri = Uri.parse(url);
        String fullUrl = String.valueOf(uri);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, fullUrl);
        // The chooser lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(intent, "Share via "));
    }

    @Override
    protected ViewComponent prepareComponentInjection() {
        // Builds the view component from the application component and injects this activity into
        // it.
        ViewComponent viewComponent = DaggerViewComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    public void onItemContentClicked(SingularRecommend content, View view) {
        // The screen scrolls back to the top before the new clip loads; detailType is left
        // unchanged, so the same getData branch runs.
        scrollView.scrollTo(0, 0);
        contentID = String.valueOf(content.getIdContent());
        getData();
    }

    @Override
    public void onItemContentClicked(Episode episode, PlaylistRecommend recommend) {
        // The episode, core id and flags are replaced together. isDirectPlay is unchanged, so a
        // direct launch still resolves the episode through the clip detail, and any other launch
        // fetches the player for this episode directly.
        this.episode = episode;
        contentCoreID = episode.getId();
        contentID = recommend.getContentID();
        isLikeShown = recommend.getShowLikesCount();
        isViewsShown = recommend.getShowViewsCount();
        getData();
    }

    @Override
    public void onMoreInfoItemClicked(SingularRecommend content, View view) {
        // The ids are stored for the popup actions; the popup itself opens only when the status
        // reply arrives with showPopupMenu true.
        contentCoreItemClips = content.getIdContentCore();
        contentIdItemClips = content.getIdContent();
        presenter.getWatchlistStatus(String.valueOf(content.getIdContentCore()), ARG_ACTION_WATCHLIST_ITEM, detailType, true);
        viewItemPopup = view;
    }

    @Override
    public void onMoreInfoItemClicked(PlaylistRecommend content) {
        // Playlist recommendations open their own playlist screen instead of a menu.
        PlaylistShortClipAct.newIntent(this, content.getId(), content.getTitle(), content.getImageUrl());
    }

    private void showMoreInfoPopUp(View v) {
        popup = new PopupMenu(this, v);
        //Inflating the Popup using xml file
        popup.inflate(R.menu.menu_clips_rec_item);

        if (watchlistStatusItem) {
            // The first menu item is the watchlist entry, and its title shows whichever action a
            // tap will perform.
            popup.getMenu().getItem(0).setTitle(R.string.text_delete_watchlist);
        } else {
            popup.getMenu().getItem(0).setTitle(R.string.text_add_watchlist);
        }
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_item_watchlist:
                    if (watchlistStatusItem) {
                        // Recommended items here are single clips, so the delete always uses the
                        // Clips content type.
                        presenter.deleteWatchlist(String.valueOf(contentCoreItemClips), ContentType.Clips.toString(), ARG_ACTION_WATCHLIST_ITEM);
                    } else {
                        presenter.addWatchlist(String.valueOf(contentCoreItemClips), ARG_ACTION_WATCHLIST_ITEM);
                    }
                    return true;
                case R.id.menu_item_share:
                    shareContent(String.valueOf(contentIdItemClips));
                    return true;
                default:
                    return false;
            }
        });

        popup.show();//showing popup menu
    }

}
