/*
 * Shows the detail screen for one short clip or one episode of a clip playlist, with playback at
 * the top and a recommendations fragment below. What to show comes from intent extras or a deep
 * link, and the presenter is asked for clip detail, then player data, and finally like and
 * watchlist status. Each presenter callback starts the next step. Detail success requests the
 * player, and player success stores the config, starts playback and requests both statuses, which
 * then update the two state buttons. Watchlist calls carry an action tag so that results for the
 * screen's own content and for a recommendation item's more-info menu are routed apart.
 */
package com.talletia.iptvclient.android.idmnc.ui.shortclips.detailshortclips;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.app.CyvoBexApplication;
import com.talletia.iptvclient.android.idmnc.base.BaseAppCompatActivity;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ButtonImageState;
import com.talletia.iptvclient.android.idmnc.custom.customviews.ConfirmationDialog;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.databinding.ActivityDetailShortClipsBinding;
import com.talletia.iptvclient.android.idmnc.helpers.ActivityUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.NetUtils;
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VODAdsParam;
import com.talletia.iptvclient.android.idmnc.helpers.ads.vmap.VmapImpl;
import com.talletia.iptvclient.android.idmnc.helpers.content.ContentMetadataMapper;
import com.talletia.iptvclient.android.idmnc.helpers.player.PlayerUtils;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel;
import com.talletia.iptvclient.android.idmnc.ui.player.exoplayer.ExoPlayerListenerImpl;
import com.talletia.iptvclient.android.idmnc.ui.shortclips.playlistshortclips.PlaylistShortClipAct;
import com.talletia.iptvclient.android.idmnc.ui.shortclips.shortclipsrecommends.ShortClipRecFrag;

import id.brisaza.exoplayer.manager.PlayerManager;
import id.brisaza.exoplayer.model.PlayerConfig;
import id.brisaza.exoplayer.model.PlayerContentType;
import id.brisaza.exoplayer.player.NowPlayer;
import id.cyvobex.network.api.response.Status;
import id.cyvobex.network.api.response.WrapperResponseLikeClips;
import id.cyvobex.network.api.response.WrapperResponseWatchlistStatus;
import id.cyvobex.network.models.legacy.ContentType;
import id.cyvobex.network.models.legacy.player.Config;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.models.legacy.shortclips.clip.LikeStatus;
import id.cyvobex.network.models.legacy.shortclips.detail.DetailClip;
import id.cyvobex.network.models.legacy.shortclips.detail.Episode;
import id.cyvobex.network.models.legacy.shortclips.detail.PlaylistRecommend;
import id.cyvobex.network.models.legacy.shortclips.detail.SingularRecommend;
import id.cyvobex.network.repository.UserTypeRepository;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the presenter's view, the retry target of the negative-scenario view, and the listener
 * for content and more-info clicks coming from the recommendations fragment.
 */
public class DetailShortClipsAct extends BaseAppCompatActivity implements DetailShortClipsContract.View, NegativeScenarioView.OnRetryClickListener, ShortClipRecFrag.OnItemContentListener {

    /**
     * Action tags passed to the presenter and handed back in watchlist callbacks;
     * onWatchlistStatusSuccess treats DETAIL as the screen's own content and any other tag as a
     * recommendation item.
     */
    public static final String ARG_ACTION_WATCHLIST_DETAIL = "WATCHLIST_DETAIL";
    public static final String ARG_ACTION_WATCHLIST_ITEM = "WATCHLIST_ITEM";
    /**
     * Intent extra keys; they are private, so other screens build intents only through the static
     * helpers below.
     */
    private static final String ARG_CONTENT_ID = "CONTENT_ID";
    private static final String ARG_CONTENT_EPISODE = "EPISODE";
    private static final String ARG_CONTENT_CORE_ID = "CONTENT_CORE_ID";
    private static final String ARG_IS_LIKE_SHOWN = "IS_LIKE_SHOWN";
    private static final String ARG_IS_VIEW_SHOWN = "IS_VIEW_SHOWN";
    private static final String ARG_DETAIL_TYPE = "CONTENT_DETAIL";
    private static final String ARG_CLIP_PLAYLIST_DIRECT = "DIRECT";

    /**
     * String forms of the two content types; detailType is compared against these to pick the
     * single-clip or playlist path in getData, sharing and watchlist deletion.
     */
    private static final String CONTENT_CLIPS = ContentType.Clips.toString();
    private static final String CONTENT_CLIPS_PLAYLIST = ContentType.ClipsPlaylist.toString();

    private ActivityDetailShortClipsBinding binding;

    NowPlayer playerView;
    FrameLayout rootPlayer;
    private PlayerManager playerManager;

    private DetailShortClipsContract.Presenter presenter;
    private String contentID;
    private String detailType;

    Toolbar toolbar;
    ProgressBar pbDetailClip;
    NegativeScenarioView scenarioView;
    ImageView logoToolbar, imgShare;
    LinearLayout layoutDetailClips, contentLayout, btnShareClips;
    CardView cvTitleDetailsClip, cvButtonClips;
    TextView txtTitleClips, txtTotalViewClips;
    ButtonImageState btnStateLike, btnStateWatchlist;
    private ShortClipRecFrag recFragment;

    NestedScrollView scrollView;
    FrameLayout containerRecommendation;
    /**
     * likeStatus and watchlistStatus mirror the last status the server returned and decide whether
     * a toggle adds or deletes; isDirectPlay is set only by the DIRECT extra.
     */
    private boolean likeStatus, watchlistStatus, watchlistStatusItem, isDirectPlay = false;

    private PopupMenu popup;
    private DetailClip detailClip;
    /**
     * Stays null until onPlayerClipsSuccess, so the like and watchlist toggles and the resume and
     * pause player calls do nothing before a player response has arrived.
     */
    private Config config;
    private Player player;
    private String title, contentCoreID;
    private Episode episode;
    /**
     * Both flags default to true and are overwritten by playlist extras, by the detail response,
     * or by a chosen playlist recommendation.
     */
    private boolean isLikeShown = true, isViewsShown = true;

    /**
     * Core id and content id of the recommendation item whose more-info menu was opened last; the
     * popup's watchlist actions use the core id, and both stay 0 until an item is opened.
     */
    private int contentCoreItemClips = 0, contentIdItemClips = 0;
    /**
     * Anchor view for the item popup, kept until the item's watchlist status returns.
     */
    private View viewItemPopup;
    private UserTypeViewModel userTypeViewModel;
    /**
     * Holds the pending timer that hides the popup message; it is replaced on each message and
     * cancelled in onDestroy.
     */
    private Timer hideTimer;

    /**
     * Copies views out of the binding into fields; it must run before any listener setup or data
     * loading in onCreate touches those fields.
     */
    private void initView() {
        toolbar = binding.defaultToolbar.defaultToolbar;
        logoToolbar = binding.defaultToolbar.ivLogoToolbar;

        contentLayout = binding.contentLayout;
        layoutDetailClips = binding.layoutDetailClips;
        cvTitleDetailsClip = binding.cvTitleDetailsClip;
        txtTitleClips = binding.txtTitleClips;
        txtTotalViewClips = binding.txtTotalViewClips;
        cvButtonClips = binding.cvButtonClips;
        btnStateLike = binding.btnStateLike;
        btnStateWatchlist = binding.btnStateWatchlist;
        btnShareClips = binding.btnShareClips;
        imgShare = binding.imgShare;
        containerRecommendation = binding.containerRecomendation;
        scrollView = binding.scrollView;
        pbDetailClip = binding.pbDetailClip;

        scenarioView = binding.scenarioView;

        rootPlayer = binding.player.rootPlayer;
        playerView = binding.player.playerView;
    }

    /**
     * Opens a single clip by content id; the clips type makes getData request clip detail and load
     * clip recommendations.
     */
    public static void intentClips(Context context, String id) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_ID, id);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPS);
        context.startActivity(intent);
    }

    /**
     * Opens a playlist at one episode: id is the playlist content id and contentCoreID is the
     * episode id, and the DIRECT flag makes onDetailClipsSuccess look up that episode. The like
     * and view flags are not put here, so for this playlist type onCreate reads them as false
     * until the detail response sets them.
     */
    public static void intentClipsPlaylist(Context context, String id, String contentCoreID) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_ID, id);
        intent.putExtra(ARG_CONTENT_CORE_ID, contentCoreID);
        intent.putExtra(ARG_CLIP_PLAYLIST_DIRECT, true);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPS_PLAYLIST);
        context.startActivity(intent);
    }

    /**
     * Passes the episode itself along with the display flags and no DIRECT flag, so getData
     * requests the player for the episode right away and skips the detail request.
     */
    @Deprecated
    public static void intentClipsPlaylist(Context context, String id, Episode episode, Boolean isViewsShown, Boolean isLikeShown) {
        Intent intent = new Intent(context, DetailShortClipsAct.class);
        intent.putExtra(ARG_CONTENT_EPISODE, episode);
        intent.putExtra(ARG_DETAIL_TYPE, CONTENT_CLIPS_PLAYLIST);
        intent.putExtra(ARG_CONTENT_ID, id);
        intent.putExtra(ARG_IS_VIEW_SHOWN, isViewsShown);
        intent.putExtra(ARG_IS_LIKE_SHOWN, isLikeShown);
        context.startActivity(intent);
    }

    /**
     * Builds the player manager from login state, user type and a period label such as "30 "
     * followed by the days text when the period is 30. It then binds it to the player views and
     * installs an analytics event listener. Content is only handed to it later, in setupPlayer.
     */
    private void initPlayer() {
        playerManager = new PlayerManager(this, authSession.isLoggedIn(), authSession.getUserType(),
                String.valueOf(authSession.getPeriod()) + " " + getString(R.string.text_days_period));
        playerManager.init(playerView, rootPlayer);
        playerManager.setVersionCode("6.33.3");
        playerManager.setPlayerEventListener(new ExoPlayerListenerImpl(analyticsManager, nowAnalyticsImpl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and the screen
        // stays on during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityDetailShortClipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();

        // The presenter gets the stored token, this view and the current language; every request
        // in this class goes through it.
        presenter = new DetailShortClipsPresenter(new AuthSession(this).getToken(),
                this, LocaleHelper.getLanguage(this));
        setPresenter(presenter);

        // Playlist display flags are read from extras only for the playlist type, so a single-clip
        // launch keeps the true defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detailType = bundle.getString(ARG_DETAIL_TYPE);
            contentID = bundle.getString(ARG_CONTENT_ID);
            episode = bundle.getParcelable(ARG_CONTENT_EPISODE);
            if (detailType != null && detailType.equals(CONTENT_CLIPS_PLAYLIST)) {
                isLikeShown = bundle.getBoolean(ARG_IS_LIKE_SHOWN);
                isViewsShown = bundle.getBoolean(ARG_IS_VIEW_SHOWN);
            }
            contentCoreID = bundle.getString(ARG_CONTENT_CORE_ID);
            isDirectPlay = bundle.getBoolean(ARG_CLIP_PLAYLIST_DIRECT);
        }
        // A deep link overrides the extras: its last path segment becomes the content id and the
        // screen is forced into single-clip mode, so a path ending in /123 opens clip "123".
        Uri deepLink = getIntent().getData();
        if (deepLink != null) {
            contentID = deepLink.getLastPathSegment();
            detailType = CONTENT_CLIPS;
        }

        // Both toggles check connectivity first; when offline they show a popup message instead of
        // calling the presenter.
        btnStateLike.setListener(v -> {
            if (NetUtils.isNetworkAvailable(this)) {
                onButtonStateLikeClicked();
            } else {
                scenarioView.showNegativePopupMessage(getString(R.string.sambungan_internet_kamu_bermasalah));
            }
        });

        btnShareClips.setOnClickListener(v -> {
            shareContent(contentID);
        });

        btnStateWatchlist.setListener(v -> {
            if (NetUtils.isNetworkAvailable(this)) {
                onButtonStateWatchlistClicked();
            } else {
                scenarioView.showNegativePopupMessage(getString(R.string.sambungan_internet_kamu_bermasalah));
            }
        });
        // The user-type view model is built from a repository keyed by language and device id.
        UserTypeRepository repositoryUser = new UserTypeRepository(LocaleHelper.getLanguage(this), authSession.getDeviceId());
        userTypeViewModel = new UserTypeViewModel(repositoryUser, this);

        // Data is requested before initPlayer runs; the player manager only gets content in
        // setupPlayer, after the player response arrives.
        initToolbar();
        initScenarioView();
        getData();
        initPlayer();
    }

    /**
     * Adds to the watchlist directly when the content is not in it, and otherwise asks for
     * confirmation first. Yes deletes with the content type taken from detailType, while No or
     * Back only clears the loading spinner. After a request, the spinner is cleared by the
     * refreshed status in onWatchlistStatusSuccess or by onPostFailed.
     */
    private void onButtonStateWatchlistClicked() {
        if (config == null) return;
        btnStateWatchlist.setLoadingState(true);
        if (!watchlistStatus) {
            presenter.addWatchlist(config.getContentCoreId(), ARG_ACTION_WATCHLIST_DETAIL);
        } else {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(this, R.style.DialogThemeForCustomBackground);
            confirmationDialog.setNegativeButtonText(getResources().getString(R.string.tidak));
            confirmationDialog.setPositiveButtonText(getResources().getString(R.string.ya));
            confirmationDialog.setInformationConfirmation(getResources().getString(R.string.wording_yakin));
            confirmationDialog.setConfirmationTwoButton(new ConfirmationDialog.OnClickConfirmationTwoButton() {
                @Override
                public void onConfirmationYes() {
                    presenter.deleteWatchlist(config.getContentCoreId(), detailType.equals(CONTENT_CLIPS) ? ContentType.Clips.toString() : ContentType.ClipsPlaylist.toString(), ARG_ACTION_WATCHLIST_DETAIL);
                }

                @Override
                public void onConfirmationNo() {
                    btnStateWatchlist.setLoadingState(false);
                }

                @Override
                public void onBackPressed() {
                    btnStateWatchlist.setLoadingState(false);
                }
            });
            confirmationDialog.show();
        }
    }

    /**
     * The button text is blanked while loading; the add or delete result triggers a fresh
     * like-status request, and onLikeStatusSuccess or onLikeStatusFailed restores the text.
     */
    private void onButtonStateLikeClicked() {
        if (config == null) return;
        btnStateLike.setLoadingState(true);
        btnStateLike.setText("");
        if (!likeStatus) {
            presenter.addLikeStatus(config.getContentCoreId());
        } else {
            presenter.deleteLikeStatus(config.getContentCoreId());
        }
    }

    private void initScenarioView() {
        scenarioView.setContentLayout(contentLayout);
        scenarioView.setOnRetryClickListener(this);
    }

    /**
     * The logo height is set in layout-parameter units, which are pixels, so 50 is not scaled for
     * screen density; the action bar title is hidden and the navigation icon acts as Back.
     */
    private void initToolbar() {
        Glide.with(this)
                .load(R.drawable.ic_logo_cyvobex_white)
                .into(logoToolbar);
        logoToolbar.getLayoutParams().height = 50;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Reloads the whole screen once a fresh token is available.
     */
    @Override
    public void onRefreshTokenSuccess() {
        getData();
    }

    /**
     * The full-screen negative state is cleared before reloading so the content layout can show
     * again.
     */
    @Override
    public void onRetry() {
        scenarioView.clearNegativeScenario();
        getData();
    }

    /**
     * Takes one of three paths when online. A single clip requests its detail and loads clip
     * recommendations. A playlist with a held episode and no direct flag requests the player at
     * once, taking title and views from the episode. Any other playlist requests detail and keys
     * recommendations by contentCoreID. Each call replaces the fragment in the container; when
     * offline, the spinner is hidden and a full-screen no-internet view shown.
     */
    private void getData() {
        if (NetUtils.isNetworkAvailable(this)) {
            pbDetailClip.setVisibility(View.VISIBLE);
            if (detailType.equals(CONTENT_CLIPS)) {
                presenter.getDetailClips(contentID);
                recFragment = ShortClipRecFrag.clipsInstance(this.contentID);
                recFragment.setListener(this);
                ActivityUtils.replaceFragment(getSupportFragmentManager(),
                        recFragment, R.id.containerRecomendation);
            } else {
                if (episode != null && !isDirectPlay) {
                    presenter.getPlayerClips(episode.getId());
                    setDetailData(episode.getTitle(), episode.getViewsCount());
                    recFragment = ShortClipRecFrag.playlistInstance(contentID, episode.getId());
                    ActivityUtils.replaceFragment(getSupportFragmentManager(),
                            recFragment, R.id.containerRecomendation);
                    recFragment.setListener(this);
                } else {
                    presenter.getDetailClips(contentID);
                    recFragment = ShortClipRecFrag.playlistInstance(contentID, contentCoreID);
                    recFragment.setListener(this);
                    ActivityUtils.replaceFragment(getSupportFragmentManager(),
                            recFragment, R.id.containerRecomendation);
                }
            }
        } else {
            pbDetailClip.setVisibility(View.GONE);
            scenarioView.hidePopupMessage();
            scenarioView.showFullScreenViewNoInternet();
        }
    }

    /**
     * Pending presenter requests are cancelled and the player is stopped whenever the screen
     * leaves view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.cancelAllRequest();
        playerManager.onContextStop();
    }

    /**
     * The player is resumed only once a config exists, that is, after content was set up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (config != null) {
            playerManager.onContextResume();
        }
    }

    /**
     * The player is paused only once a config exists, matching onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (config != null) {
            playerManager.onContextPause();
        }
    }

    /**
     * The hide timer is cancelled so its thread cannot post to a destroyed screen, and the player
     * is then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hideTimer != null) hideTimer.cancel();
        playerManager.onContextDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDetailClipsSuccess(DetailClip data) {
        this.detailClip = data;
        // The like and view display flags from the response replace whatever came from extras.
        isViewsShown = detailClip.getShowViewsCount();
        isLikeShown = detailClip.getShowLikesCount();
        // For a direct playlist launch the episode whose id matches the content core id is picked
        // from the first season; with no match the previously held episode is used, and with
        // none an error is shown.
        if (isDirectPlay) {
            if (detailClip.getSeasons().size() > 0) {
                List<Episode> episodes = detailClip.getSeasons().get(0).getEpisodes();
                if (episodes.size() > 0) {
                    for (Episode episode : episodes) {
                        if (episode.getId().equals(contentCoreID)) {
                            this.episode = episode;
                            break;
                        }
                    }
                }

                // Runs when the first season exists and an episode is held.
                if (episode != null) {
                    setDetailData(episode.getTitle(), episode.getViewsCount());
                    presenter.getPlayerClips(episode.getId());
                } else {
                    pbDetailClip.setVisibility(View.GONE);
                    scenarioView.showFullScreenViewMessage(getString(R.string.msg_err_server_busy));
                }
            }
        } else {
            // Outside direct play, the title, views and player request come from the detail
            // response itself.
            setDetailData(data.getTitle(), data.getViewsCount());
            presenter.getPlayerClips(data.getContentCoreId());
        }
        // Every detail success is tracked, whichever path ran.
        nowAnalyticsImpl.trackOpenShortClips(data.getCategoryName(), data.getSubcategoryName(), data.getTitle());
    }

    /**
     * Sets the title and, when views are shown, a count line such as "1500 x " followed by the
     * viewer label for 1500 views; otherwise the count line is hidden.
     */
    private void setDetailData(String title, int viewPenontong){
        this.title = title;
        txtTitleClips.setText(title);
        if (isViewsShown){
            txtTotalViewClips.setVisibility(View.VISIBLE);
            txtTotalViewClips.setText(String.format("%d x " + getString(R.string.text_view_penonton), viewPenontong));
        } else {
            txtTotalViewClips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetailClipsFailed(int errorCode) {
        // Detail failure always shows the generic server-busy message in full screen.
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.showFullScreenViewMessage(getString(R.string.msg_err_server_busy));
    }

    /**
     * Storing config and player unlocks the toggles and lifecycle calls. Like and watchlist status
     * are then requested with the DETAIL tag and isShow false, so no popup opens. Playback starts
     * before the watch event is logged.
     */
    @Override
    public void onPlayerClipsSuccess(Player data) {
        config = data.getConfig();
        player = data;
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.clearFullScreenView();
        presenter.getLikeStatus(data.getConfig().getContentCoreId());
        presenter.getWatchlistStatus(data.getConfig().getContentCoreId(), ARG_ACTION_WATCHLIST_DETAIL, detailType, false);

        setupPlayer();

        analyticsManager.logEventWatchClips(title);
    }

    /**
     * The DRM URL is the key decoded by the application when the config says DRM, and null
     * otherwise. Metadata comes from the stored detail and the ad URL from a VOD ad parameter set,
     * and the mapped data is set as the content at index 0 and played at once.
     */
    private void setupPlayer() {
        CyvoBexApplication app = (CyvoBexApplication) getApplication();
        String keyPlain = app.getKeyPlain(player.getConfig().getKey());
        PlayerConfig playerData = new PlayerConfig.Companion.Builder()
                .withUserId(userSession.getUserId())
                .withUserType(authSession.getUserTypeLabel())
                .withContentId(config.getContentId())
                .withContentCoreId(config.getContentCoreId())
                .withTitle(title)
                .withUrlContent(config.getMpd())
                .withContentMetaData(ContentMetadataMapper.INSTANCE.clipsToContentMetadata(detailClip))
                .withPlayerMode(PlayerContentType.CLIPS)
                .withDrmUrl(!config.getDrm() ? null : keyPlain)
                .withUrlVast(VmapImpl.INSTANCE.vastUrlVod(new VODAdsParam(authSession, null, null, null, true)))
                .build();
        playerManager.setContents(PlayerUtils.mappingPlayerData(playerData), 0);
        playerManager.playerPlay();
    }

    @Override
    public void failSync() {

    }

    @Override
    public void onPlayerClipsFailed(Status data) {
        // An empty client message falls back to the generic server-busy text before the
        // full-screen error is shown.
        String msg = data.getMessageClient();
        if (msg.equals("")) {
            msg = getString(R.string.msg_err_server_busy);
        }
        pbDetailClip.setVisibility(View.GONE);
        scenarioView.showFullScreenViewMessage(msg);
        analyticsManager.logEventWatchClipsFailed(title);
    }

    /**
     * The fetched state is stored for the next toggle. With likes shown the button shows the
     * counter, for example "42"; otherwise it shows the plain like label.
     */
    @Override
    public void onLikeStatusSuccess(LikeStatus data) {
        likeStatus = data.isLike();
        btnStateLike.setLoadingState(false);
        btnStateLike.setStateImage(data.isLike());
        if (isLikeShown){
            btnStateLike.setText(String.format("%d", data.getCounter()));
        }else {
            btnStateLike.setText(getString(R.string.text_like));
        }
    }

    @Override
    public void onLikeStatusFailed(Status data) {
        btnStateLike.setLoadingState(false);
        btnStateLike.setText(getString(R.string.text_like));
    }

    /**
     * A DETAIL result updates the main watchlist button. Any other tag only stores the item state,
     * and the popup opens only when isShow is true. That holds for the more-info request but not
     * for the refresh after an add or delete, so the menu does not reopen.
     */
    @Override
    public void onWatchlistStatusSuccess(boolean watchlist, String action, boolean isShow) {
        if (action.equals(ARG_ACTION_WATCHLIST_DETAIL)) {
            watchlistStatus = watchlist;
            btnStateWatchlist.setLoadingState(false);
            btnStateWatchlist.setStateImage(watchlist);
        } else {
            watchlistStatusItem = watchlist;
            if (isShow) showMoreInfoPopUp(viewItemPopup);
        }
    }

    @Override
    public void onWatchlistStatusFailed(Status data) {

    }

    /**
     * Shows the server message, then refreshes the watchlist status with the same action tag so
     * the button or item state follows the change.
     */
    @Override
    public void onPostWatchlistSuccess(WrapperResponseWatchlistStatus response, String action) {
        showMessage(response.getStatus().getMessageClient());
        presenter.getWatchlistStatus(config.getContentCoreId(), action, detailType, false);
    }

    /**
     * Handled the same way as a successful add: message first, then a status refresh with the same
     * tag.
     */
    @Override
    public void onDeleteWatchlistSuccess(WrapperResponseWatchlistStatus response, String action) {
        showMessage(response.getStatus().getMessageClient());
        presenter.getWatchlistStatus(config.getContentCoreId(), action, detailType, false);
    }

    /**
     * The like button is updated only from the refreshed status, not from this response.
     */
    @Override
    public void onPostLikeSuccess(WrapperResponseLikeClips response) {
        presenter.getLikeStatus(config.getContentCoreId());
    }

    @Override
    public void onDeleteLikeSuccess(WrapperResponseLikeClips response) {
        presenter.getLikeStatus(config.getContentCoreId());
    }

    /**
     * Both spinners are cleared because the failure may come from either toggle. Like status is
     * fetched again so the like text blanked in onButtonStateLikeClicked comes back, and an empty
     * message falls back to the server-busy text.
     */
    @Override
    public void onPostFailed(Status status) {
        String msg = status.getMessageClient();
        if (msg.equals("")) {
            msg = getString(R.string.msg_err_server_busy);
        }

        btnStateLike.setLoadingState(false);
        btnStateWatchlist.setLoadingState(false);
        if (config != null) presenter.getLikeStatus(config.getContentCoreId());
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteFailed(Status status) {
        // Delete failures take exactly the same path as add failures.
        onPostFailed(status);
    }

    /**
     * The popup is shown on the UI thread and hidden three seconds later; each call replaces the
     * previous timer thread.
     */
    private void showMessage(String message) {
        runOnUiThread(() -> {
            if (scenarioView != null) scenarioView.showPopupMessage(message);
        });
        hideMessage();
    }

    /**
     * Cancelling the old timer stops an earlier task from hiding a newer message too soon. Each
     * call starts a new timer thread whose task posts the hide back to the UI thread after 3000
     * ms.
     */
    private void hideMessage() {
        if (hideTimer != null) hideTimer.cancel();
        hideTimer = new Timer();
        TimerTask hideTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> scenarioView.hidePopupMessage());
            }
        };
        hideTimer.schedule(hideTimerTask, 3000);
    }

    /**
     * The shared link joins a fixed base, the lowercased content type picked from detailType, and
     * the given id; it is sent as plain text through a chooser.
     */
    private void shareContent(String movie){
        String shareUrl = Uri.parse("https://www.cyvobex.id/"+ (detailType.equals(CONTENT_CLIPS) ? ContentType.Clips.toString().toLowerCase() : ContentType.ClipsPlaylist.toString().toLowerCase()) +"/"+ movie).toString();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(Intent.createChooser(shareIntent, "Share via "));
    }

    @Override
    public void onItemContentClicked(SingularRecommend clips, View view) {
        // Scrolls back to the top so the player and title of the newly chosen clip are visible.
        if (scrollView!=null)
            scrollView.scrollTo(0, 0);
        // The content id changes and the detail type becomes a single clip, so picking a single
        // clip inside a playlist screen follows the clip path in getData.
        contentID = String.valueOf(clips.getIdContent());
        detailType = CONTENT_CLIPS;
        getData();
    }

    /**
     * Takes the episode, its id as core id, the playlist's content id and its display flags, then
     * reloads. Without direct play, getData requests the player for the episode at once. With
     * direct play it requests detail and onDetailClipsSuccess finds the episode by its id.
     */
    @Override
    public void onItemContentClicked(Episode episode, PlaylistRecommend playlist) {
        this.episode = episode;
        contentCoreID = episode.getId();
        contentID = playlist.getContentID();
        isLikeShown = playlist.getShowLikesCount();
        isViewsShown = playlist.getShowViewsCount();
        getData();
    }

    /**
     * The first menu item's title reflects the item's watchlist state. Picking it deletes or adds
     * the stored item core id under the ITEM tag, with deletion always using the single-clip type.
     */
    private void showMoreInfoPopUp(View v) {
        popup = new PopupMenu(this, v);
        popup.inflate(R.menu.menu_clips_rec_item);

        if (watchlistStatusItem) {
            popup.getMenu().getItem(0).setTitle(R.string.text_delete_watchlist);
        } else {
            popup.getMenu().getItem(0).setTitle(R.string.text_add_watchlist);
        }

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_item_watchlist) {
                if (watchlistStatusItem) {
                    presenter.deleteWatchlist(String.valueOf(contentCoreItemClips),ContentType.Clips.toString(),ARG_ACTION_WATCHLIST_ITEM);
                } else {
                    presenter.addWatchlist(String.valueOf(contentCoreItemClips),ARG_ACTION_WATCHLIST_ITEM);
                }

                return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * The orientation is locked on each start: landscape on tablets and portrait otherwise.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Stores the item's ids and anchor view, then asks for its watchlist status with isShow true;
     * the popup itself opens in onWatchlistStatusSuccess when that result arrives.
     */
    @Override
    public void onMoreInfoItemClicked(SingularRecommend singleClips, View view) {
        contentCoreItemClips = singleClips.getIdContentCore();
        contentIdItemClips = singleClips.getIdContent();
        presenter.getWatchlistStatus(String.valueOf(singleClips.getIdContentCore()), ARG_ACTION_WATCHLIST_ITEM, detailType, true);
        viewItemPopup = view;
    }

    /**
     * A playlist's more-info click leaves this screen and opens the playlist screen with its id,
     * title and image.
     */
    @Override
    public void onMoreInfoItemClicked(PlaylistRecommend singlePlaylist) {
        PlaylistShortClipAct.newIntent(this, singlePlaylist.getContentID(), singlePlaylist.getTitle(), singlePlaylist.getImageUrl());
    }


}
