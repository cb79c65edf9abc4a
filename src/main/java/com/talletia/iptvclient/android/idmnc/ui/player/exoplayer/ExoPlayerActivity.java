/*
 * Runs full-screen video playback for a list of PlayerConfig entries, and adds account rules, a
 * sponsored banner pager and a first-run showcase on top of it. onCreate binds the views and
 * builds the PlayerManager with a listener whose position ticks drive most decisions: when to show
 * the banner pager, when to send visitors to sign-in or non-premium users to the package screen,
 * and when to re-check the showcase. A user-type response, requested after its observers are
 * registered, copies premium flags into the player view and controls the buy and cast buttons.
 * Banner data is requested three seconds after creation and is kept in fields that the tick
 * handler reads. Activity lifecycle calls are forwarded to PlayerManager, and progress goes to the
 * presenter when a VOD item stops.
 */
package com.talletia.iptvclient.android.idmnc.ui.player.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.analytics.comscore.ComscoreAnalytics;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase.AnalyticsManager;
import com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.ga.AnalyticsManagerV2;
import com.talletia.iptvclient.android.idmnc.analytics.nowanalytics.NowAnalyticsImpl;
import com.talletia.iptvclient.android.idmnc.custom.customviews.NegativeScenarioView;
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDao;
import com.talletia.iptvclient.android.idmnc.data.local.cache.series.SeriesDataBase;
import com.talletia.iptvclient.android.idmnc.download.DownloadTracker;
import com.talletia.iptvclient.android.idmnc.download.DownloadUtil;
import com.talletia.iptvclient.android.idmnc.helpers.GuidelineUtils;
import com.talletia.iptvclient.android.idmnc.helpers.LocaleHelper;
import com.talletia.iptvclient.android.idmnc.helpers.window.WindowUtils;
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession;
import com.talletia.iptvclient.android.idmnc.preferences.ConfigurationPreference;
import com.talletia.iptvclient.android.idmnc.preferences.UserSession;
import com.talletia.iptvclient.android.idmnc.ui.auth.IntroductionAuthActivity;
import com.talletia.iptvclient.android.idmnc.ui.more.UserTypeViewModel;
import com.talletia.iptvclient.android.idmnc.ui.payment.packetpage.PackageActivity;
import com.talletia.iptvclient.android.idmnc.ui.player.PlayerContract;
import com.talletia.iptvclient.android.idmnc.ui.player.PlayerPresenter;
import com.talletia.iptvclient.android.idmnc.ui.player.PlayerViewModel;

import id.brisaza.exoplayer.manager.PlayerManager;
import id.brisaza.exoplayer.model.PlayerConfig;
import id.brisaza.exoplayer.model.PlayerContentType;
import id.brisaza.exoplayer.player.NowPlayer;
import id.brisaza.exoplayer.utils.AgentUtils;
import id.cyvobex.network.api.response.DataBannerList;
import id.cyvobex.network.api.response.ResponseBannerListTFThing;
import id.cyvobex.network.api.response.ResponseSubtitles;
import id.cyvobex.network.api.response.ResponseUserType;
import id.cyvobex.network.models.legacy.player.Player;
import id.cyvobex.network.repository.BannerTfThingRepository;
import id.cyvobex.network.repository.UserTypeRepository;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerActivity extends AppCompatActivity implements PlayerContract.View, NegativeScenarioView.OnRetryClickListener {

    /**
     * Request code used by both newIntent variants, so the caller's onActivityResult can tell when
     * this player returns.
     */
    public static final int ARG_INTENT_PLAY = 909;
    private static final String ARG_PLAYER_CONFIG = "ARG_PLAYER_CONFIG";
    private static final String ARG_START_INDEX = "ARG_START_INDEX";
    private static final String ARG_PLAY_OFFLINE = "ARG_PLAY_OFFLINE";
    private static final String FREE_CONTENT = "FREE_CONTENT";
    private static final String IS_TRAILER_AVAILABLE = "IS_TRAILER_AVAILABLE";

    private static final String CONTENT_TYPE = "CONTENT_TYPE";

    private NowPlayer playerView;
    private PlayerManager playerManager;
    /**
     * Filled by getBundleData from the intent; the first entry's content id keys both the download
     * lookup and the banner request.
     */
    private List<PlayerConfig> playerConfigs;

    private PlayerContract.Presenter presenter;
    private List<ResponseSubtitles> mSubtitles;
    private String srtUrl;
    private String vttUrl;
    private String labelSub;
    private int startIndex;
    private AnalyticsManagerV2 analytics;
    private NowAnalyticsImpl nowAnalyticsImpl;
    private DownloadTracker downloadTracker;
    private NegativeScenarioView negativeScenarioView;
    private boolean premiumContent = false;

    private FrameLayout rootPlayer;

    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private ConstraintLayout linearViewPager;
    private ImageView ivClose;
    /**
     * Set when the banner becomes due while an ad is playing; the ad completed or skipped
     * callbacks then show the pager instead of the tick handler.
     */
    private boolean pendingShowFthingAd = false;
    private boolean isPlayingAd = false;
    /**
     * Set by onStop and cleared by a banner shop click; onResume reads it to decide whether to
     * resume playback while the banner overlay has been shown.
     */
    private boolean playerShouldRefresh = false;
    private boolean isPlayOffline;
    private DialogFragment dialog;
    private AuthSession authSession;
    /**
     * Held in seconds, not milliseconds, and zero when the content played to its end.
     */
    private long lastPosition;
    private boolean isUserPremium;
    private UserTypeViewModel userTypeViewModel;
    private PlayerViewModel playerViewModel;
    /**
     * Static, so every instance of this activity shares it; it holds the banner count from the
     * last successful response and sizes the dot indicator.
     */
    private static int MAX_STEP;
    /**
     * Keeps the dot indicator in step with the page the user swipes to.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            bottomProgressDots(position);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Null until the banner request succeeds; while it is null the tick handler never shows the
     * pager.
     */
    ResponseBannerListTFThing data;
    private ConstraintLayout layoutShowCase;
    /**
     * Negative until a banner response supplies a show time, so the showTime > 0 test in the tick
     * handler skips the banner check; a failed request leaves it at -10.
     */
    private long showTime = -10;
    /**
     * Nothing in this class resets it once it is true, so the banner pager appears at most once
     * per activity instance.
     */
    private boolean isAdFThingShown = false;
    /**
     * Counts ready ticks while a visitor is watching; every onResume resets it to zero, so the
     * visitor limit starts over when the activity returns to the foreground.
     */
    private int currentPosTicked = 0;
    private int playDurationVisitor = 0;
    private boolean isDialogVisitorShowing = false;
    /**
     * When true, the banner is never shown and no progress is sent on stop.
     */
    private boolean isTrailerAvailable;

    private UserSession userSession;
    private boolean isShowCase = false;
    private TapTargetSequence showCasePlayer;

    private String contentType;


    /**
     * Starts the player for a result with request code ARG_INTENT_PLAY; context must be an
     * AppCompatActivity or the cast throws ClassCastException. This variant puts no FREE_CONTENT,
     * IS_TRAILER_AVAILABLE or CONTENT_TYPE extras, so getBundleData reads false, false and null
     * for them.
     */
    public static void newIntent(Context context,
                          ArrayList<PlayerConfig> playerConfigs,
                          int startIndex) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putParcelableArrayListExtra(ARG_PLAYER_CONFIG, playerConfigs);
        intent.putExtra(ARG_START_INDEX, startIndex);
        // CLEAR_TOP together with SINGLE_TOP reuses an instance already at the top of the task
        // instead of stacking a second player.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        ((AppCompatActivity) context).startActivityForResult(intent, ARG_INTENT_PLAY);
    }

    /**
     * Same as the shorter variant, but it also passes the content flags and sets no launch flags.
     * The freeContent argument is stored in premiumContent by getBundleData.
     */
    public static void newIntent(Context context,
                                 ArrayList<PlayerConfig> playerConfigs,
                                 int startIndex, boolean freeContent, boolean isTrailerAvailable, String contentTypeDetail) {
        Intent intent = new Intent(context, ExoPlayerActivity.class);
        intent.putParcelableArrayListExtra(ARG_PLAYER_CONFIG, playerConfigs);
        intent.putExtra(ARG_START_INDEX, startIndex);
        intent.putExtra(FREE_CONTENT, freeContent);
        intent.putExtra(IS_TRAILER_AVAILABLE, isTrailerAvailable);
        intent.putExtra(CONTENT_TYPE, contentTypeDetail);

        ((AppCompatActivity) context).startActivityForResult(intent, ARG_INTENT_PLAY);
    }

    /**
     * Builds, but does not start, a three-step tap-target tour over the lock, cast and data saver
     * buttons; showingShowCasePlayer starts it. No step can be cancelled, so the user has to tap
     * each target. The targets come from playerView, so bindView must run first.
     */
    private void initShowCase() {
        isShowCase = true;
        showCasePlayer = new TapTargetSequence(this)
                .targets(
                        TapTarget.forView(playerView.ivLock, getString(R.string.text_showcase_lock))
                                .outerCircleColor(R.color.black)
                                .outerCircleAlpha(0)
                                .targetCircleColor(R.color.transparent)
                                .titleTextSize(14)
                                .tintTarget(false)
                                .textColor(R.color.white)
                                .cancelable(false),

                        TapTarget.forView(playerView.btnScreenCast, getString(R.string.text_showcase_chromecast))
                                .outerCircleColor(R.color.black)
                                .outerCircleAlpha(0)
                                .targetCircleColor(R.color.transparent)
                                .titleTextSize(14)
                                .tintTarget(false)
                                .textColor(R.color.white)
                                .cancelable(false),
                        TapTarget.forView(playerView.layoutDatSaver, getString(R.string.text_showcase_data_saver))
                                .outerCircleColor(R.color.black)
                                .outerCircleAlpha(0)
                                .targetCircleColor(R.color.transparent)
                                .titleTextSize(14)
                                .tintTarget(false)
                                .textColor(R.color.white)
                                .cancelable(false)

                )
                .listener(new TapTargetSequence.Listener() {

                    // Restores the controller's 3 second auto-hide, clears the session flag so the
                    // tour is not offered again, hides the overlay and resumes playback.
                    @Override
                    public void onSequenceFinish() {
                        playerView.setControllerShowTimeoutMs(3000);
                        playerView.setControllerHideOnTouch(true);
                        isShowCase = false;
                        userSession.setShowCasePlayerVisible(false);
                        layoutShowCase.setVisibility(View.GONE);
                        playerManager.playOrPause(true);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                });

    }

    /**
     * If the session flag is set and isShowCase is true, this pins the controller open (timeout 0,
     * no hide on touch) so the target buttons stay on screen, starts the tour and pauses playback.
     * Otherwise it cancels the tour and hides its overlay. It is called from every ready tick
     * while isShowCase is true, and after each ad ends.
     */
    private void showingShowCasePlayer() {
        if (userSession.isShowCasePlayerVisible() && isShowCase) {
            playerView.setControllerShowTimeoutMs(0);
            playerView.setControllerHideOnTouch(false);
            showCasePlayer.start();
            layoutShowCase.setVisibility(View.VISIBLE);
            playerManager.playOrPause(false);
        } else {
            showCasePlayer.cancel();
            layoutShowCase.setVisibility(View.GONE);
        }
    }

    /**
     * Counts one tick per call, for visitors only. When the count reaches playDurationVisitor from
     * the server configuration, the sign-in screen opens with request code 321 and playback
     * pauses; onActivityResult then closes the player. Example: with a limit of 300, the check
     * passes at the 301st ready tick since the last resume, when the count is 300.
     */
    private void processFiveMinuteVisitorLogin() {
        if (authSession.isVisitorUser()) {
            Log.d("currentPosTicked", String.valueOf(currentPosTicked));
            Log.d("playDurationVisitor", String.valueOf(playDurationVisitor));
            if (currentPosTicked >= playDurationVisitor && !isDialogVisitorShowing) {
                Intent intent = new Intent(getApplicationContext(), IntroductionAuthActivity.class);
                intent.putExtra("KEY_SHOULD_FINISH", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 321);
                playerManager.playOrPause(false);
            }
            currentPosTicked++;
        }
    }

    /**
     * Read from a boolean resource, so the answer depends on the resource qualifiers that match
     * the device.
     */
    public boolean isTablet() {
        return getResources().getBoolean(R.bool.isTablet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userSession = new UserSession(this);

        WindowUtils.secureViewFromScreenshot(getWindow());


        setContentView(R.layout.activity_exo_player);

        // The order matters. Views must be bound before the showcase and the PlayerManager use
        // them, and init creates the view models that the observer setup calls below depend on.
        bindView();
        setLocale();
        initShowCase();

        init();

        initChromeCast();

        setBtnBuyPremium();

        onSuccessGetBannerList();
        onFailedGetBannerList();

        // The banner request runs 3 seconds later on the main thread; it reads playerConfigs,
        // which init has already filled from the intent.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataBannerList();
            }
        }, 3000);


        // Runs after both user-type observers are registered, so the buy button and cast button
        // logic both receive this result.
        userTypeViewModel.getUserType(authSession.getToken());

    }


    /**
     * Wraps the HTTP factory so the player can open local URIs such as files and assets as well as
     * network streams.
     */
    public DataSource.Factory buildDataSourceFactory() {
        return new DefaultDataSourceFactory(this, buildHttpDataSourceFactory());
    }

    /**
     * Connect and read each time out after 8 seconds; with cross-protocol redirects off, a
     * redirect from HTTP to HTTPS or back fails instead of being followed.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(AgentUtils.getUserAgent(this))
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(false);
    }


    /**
     * Sets up services and the PlayerManager, then reads the intent and queues playback.
     * getBundleData must run before playContent because playContent reads the configs it fills.
     * The user-type and banner view models are built last, after playback has been queued.
     */
    private void init() {
        // Tick limit for visitors, used by processFiveMinuteVisitorLogin.
        playDurationVisitor = new ConfigurationPreference(this)
                .getConfiguration().getDurationPlayVisitor();
        downloadTracker = DownloadUtil.getDownloadTracker(this);
        nowAnalyticsImpl = new NowAnalyticsImpl();
        SeriesDao seriesDao = SeriesDataBase.Companion.getDatabase(this).getCacheDao();
        presenter = new PlayerPresenter(this, new UserSession(this).getUserId(), LocaleHelper.getLanguage(this));
        analytics = new AnalyticsManagerV2(this);


        // authSession itself is only set at the end of init.
        AuthSession playerSession = new AuthSession(this);
        playerManager = new PlayerManager(this, playerSession.isLoggedIn(), playerSession.getUserType(), "");
        playerManager.setDataSourceFactory(buildDataSourceFactory());
        // The manager draws into playerView inside rootPlayer; bindView has already bound both.
        playerManager.init(playerView, rootPlayer);
        playerManager.setClosedWhenEnd(true);
        // Each override calls super first, so the analytics in ExoPlayerListenerImpl still run
        // before the screen logic here.
        playerManager.setPlayerEventListener(new ExoPlayerListenerImpl(analytics, nowAnalyticsImpl) {

            @Override
            public void onAdsPlaying(Uri adsMediaUri, String contentType, int adIndexInAdsGroup, int adGroupIndex, long adDuration) {
                super.onAdsPlaying(adsMediaUri, contentType, adIndexInAdsGroup, adGroupIndex, adDuration);
                // While this is true, the tick handler defers the banner and the showcase is held
                // back.
                isPlayingAd = true;
                isShowCase = false;
            }

            @Override
            public void onAdsCompleted(String adsId) {
                super.onAdsCompleted(adsId);
                isPlayingAd = false;
                // Re-arms the showcase once the ad is over, and shows the banner if it became due
                // during the ad.
                isShowCase = true;
                showingShowCasePlayer();
                if (pendingShowFthingAd) {
                    Log.d("Sow", "showpager2222");
                    showViewPager();
                }
            }

            @Override
            public void onAdsSkipped(String adsId) {
                super.onAdsSkipped(adsId);
                isPlayingAd = false;
                isShowCase = true;
                showingShowCasePlayer();
                if (pendingShowFthingAd) {
                    Log.d("Sow", "showpager111");
                    showViewPager();
                }
            }

            // Runs on every position tick; all the screen logic below acts only when playbackState
            // is ready.
            @Override
            public void onPlayerPositionTicked(PlayerConfig playerConfig,
                                               long position,
                                               long totalDurationProgram,
                                               boolean isInAds,
                                               boolean isPlaying,
                                               boolean isSeeking,
                                               int playbackState,
                                               long lastPositionTicked) {

                super.onPlayerPositionTicked(playerConfig, position,
                        totalDurationProgram, isInAds,
                        isPlaying, isSeeking,
                        playbackState, lastPositionTicked);
                // 3 = player ready
                if (playbackState == 3) {
                    processFiveMinuteVisitorLogin();

                    // Integer division turns both values from milliseconds into whole seconds, so
                    // 125900 ms becomes 125.
                    long start_pos = lastPositionTicked / 1000;
                    long duration_pos = position / 1000;

                    // The banner is due at showTime seconds, or 30 seconds before the position
                    // value when showTime lies past it. Example with duration_pos 300: showTime
                    // 600 makes it due once start_pos reaches 270, and showTime 120 makes it due
                    // once start_pos reaches 120. It also needs loaded data, no earlier showing
                    // and no trailer.
                    if (showTime > 0) {
                        if (showTime > duration_pos) {
                            if (start_pos >= duration_pos - 30) {
                                if (data != null && !isAdFThingShown && !isTrailerAvailable) {
                                    if (isPlayingAd) {
                                        pendingShowFthingAd = true;
                                    } else {
                                        Log.d("Sow", "showpager1");
                                        showViewPager();
                                    }
                                }
                            }
                        } else {
                            if (start_pos >= showTime) {
                                if (data != null && !isAdFThingShown && !isTrailerAvailable) {
                                    if (isPlayingAd) {
                                        pendingShowFthingAd = true;
                                    } else {
                                        Log.d("Sow", "showpage2");
                                        showViewPager();
                                    }
                                }
                            }
                        }
                    }

                    // Visitors are sent to sign-in once start_pos is within one second of
                    // duration_pos, for example 299 of 300; request code 321 then closes the
                    // player on return.
                    if (authSession.isVisitorUser()) {
                        Log.d("newCurrentPos", String.valueOf(start_pos));
                        Log.d("newTotalDuration", String.valueOf(duration_pos));
                        if (start_pos >= duration_pos - 1) {
                            Intent intent = new Intent(getApplicationContext(), IntroductionAuthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivityForResult(intent.putExtra("KEY_SHOULD_FINISH", true), 321);
                            playerManager.playOrPause(false);
                        }

                    } else {
                        // Logged-in users without premium who watch premium content are sent to
                        // the package screen at the same point, with KEY_BUY_PREMIUM set.
                        if (!isUserPremium && premiumContent && !authSession.isVisitorUser()) {
                            if (start_pos >= duration_pos - 1) {
                                Intent intent = new Intent(getApplicationContext(), PackageActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("KEY_BUY_PREMIUM", true);
                                startActivityForResult(intent, 321);
                                playerManager.playOrPause(false);
                            }
                        }
                    }

                    // Re-checks the tour on each ready tick, so it starts once the player is ready
                    // and no ad is playing.
                    if (isShowCase) {
                        showingShowCasePlayer();
                    }

                }

            }

            // Saves resume progress for VOD movies and series only; other content types send
            // nothing.
            @Override
            public void onStop(PlayerConfig playerConfig, boolean isContentEnded, long playedDuration, long previousPlaybackPositionMs) {
                super.onStop(playerConfig, isContentEnded, playedDuration, previousPlaybackPositionMs);

                // Integer.parseInt throws for a content id that is not numeric, and the catch then
                // skips sending progress for that item.
                try {
                    if (playerConfig.getPlayerContentType() == PlayerContentType.VOD_MOVIE ||
                            playerConfig.getPlayerContentType() == PlayerContentType.VOD_SERIES) {
                        if (playerConfig.getContentCoreId() != null) {
                            if(!isContentEnded){
                                // Converts milliseconds to whole seconds; content that finished
                                // sends 0 instead.
                                lastPosition = previousPlaybackPositionMs / 1000;

                            } else {
                                lastPosition = 0;
                            }
                            // Trailer playback sends no progress.
                            if(!isTrailerAvailable){
                                presenter.sendProgressTime(
                                        Integer.parseInt(playerConfig.getContentCoreId()),
                                        lastPosition
                                );
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        getBundleData();

        playContent(playerConfigs, startIndex);

        // Logs a screen view with fixed "Not Found" strings in the fields this screen does not
        // fill.
        AnalyticsManager.getInstance(this)
                .logEventScreenViewVideoContent("PlayerMovie", userSession.getUserId(),
                        userSession.getUser().getId(), "Not Found",
                        "video", "vod", "Not Found",
                        "Not Found", "Not Found", "Not Found",
                        "video");


        // authSession is assigned only here, after playback has been queued; the tick handler, the
        // observers and the banner request all read it.
        authSession = new AuthSession(this);
        UserTypeRepository userTypeRepository = new UserTypeRepository(
                LocaleHelper.getLanguage(this),
                DownloadUtil.getWideVineId()
        );
        // Both view models are created here, so setBtnBuyPremium, initChromeCast and the banner
        // observers must run after init.
        userTypeViewModel = new UserTypeViewModel(userTypeRepository, this);

        BannerTfThingRepository tfThingRepository = new BannerTfThingRepository(
                LocaleHelper.getLanguage(this), DownloadUtil.getWideVineId());

        playerViewModel = new PlayerViewModel(tfThingRepository, this);
    }

    /**
     * Each user-type response copies the premium, visitor and content flags into playerView. The
     * buy button shows only for a logged-in user without premium who is watching premium content.
     */
    private void setBtnBuyPremium() {
        userTypeViewModel.getGetUserTypeSuccess().observe(this, new Observer<ResponseUserType>() {
            @Override
            public void onChanged(ResponseUserType responseUserType) {
                isUserPremium = responseUserType.getPremium();
                playerView.isUserPremium = isUserPremium;
                playerView.isVisitor = authSession.isVisitorUser();
                playerView.contentPremium = premiumContent;
                if (!isUserPremium && premiumContent && !authSession.isVisitorUser()) {
                    playerView.setBtnBuyPremium(true);
                } else {
                    playerView.setBtnBuyPremium(false);
                }
            }
        });

        // Opens the package screen with a plain start, not for a result, so returning from it does
        // not close the player; playback pauses.
        playerView.btnBuyPremium.setOnClickListener(v -> {
            startActivity(new Intent(this, PackageActivity.class));
            playerManager.playOrPause(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 321 comes from the sign-in or package screens opened from the tick handler; any
        // result from them closes the player through onBackPressed.
        if (requestCode == 321 && presenter != null){
            onBackPressed();
        }
    }

    /**
     * Dims and disables the cast button for visitors and users without premium. No branch here
     * enables it again, so once disabled it stays disabled for this activity.
     */
    private void initChromeCast() {
        userTypeViewModel.getGetUserTypeSuccess().observe(this, new Observer<ResponseUserType>() {
            @Override
            public void onChanged(ResponseUserType responseUserType) {
                if (!responseUserType.getPremium() || authSession.isVisitorUser()) {
                    playerView.btnScreenCast.setAlpha(0.3f);
                    playerView.btnScreenCast.setEnabled(false);
                    playerView.btnScreenCast.setClickable(false);
                }
            }
        });
    }


    /**
     * Builds a new adapter over the loaded banners, turns off the player controller so it cannot
     * cover the pager, and pauses playback. Setting isAdFThingShown and clearing
     * pendingShowFthingAd stop the tick handler and the ad callbacks from calling this again.
     */
    private void showViewPager() {
        Log.d("Sow", "showpager");
        isAdFThingShown = true;
        pendingShowFthingAd = false;
        myViewPagerAdapter = new MyViewPagerAdapter(data.getBannerList());
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        linearViewPager.setVisibility(View.VISIBLE);
        playerView.setUseController(false);


        if (playerManager != null) {
            playerManager.playOrPause(false);
        }
    }


    private void initNegativeScenario() {


        negativeScenarioView.setContentLayout(playerView);
        negativeScenarioView.setOnRetryClickListener(this);
    }

    /**
     * Looks up a download for the first config using the key contentCoreId_userId, so
     * playerConfigs must not be empty. The request found is given to PlayerManager before the
     * content list is set.
     */
    private void playContent(List<PlayerConfig> playerConfigs, int startIndex) {

        UserSession userSession = new UserSession(this);
        DownloadRequest downloadRequest = downloadTracker.
                getDownloadRequest(playerConfigs.get(0).getContentCoreId() + "_" + userSession.getUserId());

        this.playerManager.setDownloadRequest(downloadRequest, userSession.getUserId());
        this.playerManager.setContents(playerConfigs, startIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        currentPosTicked = 0;
        ComscoreAnalytics.Companion.onAnalyticsResumed();
        // After the banner overlay has been shown, playback resumes only if playerShouldRefresh is
        // set; otherwise the player stays paused behind the banner.
        if (!isAdFThingShown) {
            playerManager.onContextResume();
        } else {
            if (playerShouldRefresh) {
                playerManager.onContextResume();
            }
        }
    }

    private void bindView() {
        rootPlayer = findViewById(R.id.rootPlayer);
        playerView = findViewById(R.id.playerView);
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        linearViewPager = findViewById(R.id.ll_view_pager);
        negativeScenarioView = findViewById(R.id.negative_series_player);
        ivClose = findViewById(R.id.ic_close_thing);
        layoutShowCase = findViewById(R.id.layout_showcase);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        playerManager.onContextDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records that the activity went to the background, so the next onResume resumes playback
        // even after the banner has been shown.
        playerShouldRefresh = true;
        playerManager.onContextStop();
    }


    /**
     * Without extras every field here keeps its default and playerConfigs stays null; keys that
     * are missing read as 0, false or null.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            playerConfigs = bundle.getParcelableArrayList(ARG_PLAYER_CONFIG);
            startIndex = bundle.getInt(ARG_START_INDEX);
            // premiumContent takes the FREE_CONTENT extra; it drives the buy button and the
            // redirect to the package screen.
            premiumContent = bundle.getBoolean(FREE_CONTENT);
            isTrailerAvailable = bundle.getBoolean(IS_TRAILER_AVAILABLE);
            contentType = bundle.getString(CONTENT_TYPE);
        }
    }

    /**
     * Re-applies immersive full screen each time the window regains focus, because dialogs and
     * other windows can bring the system bars back; sticky immersive lets a swipe show the bars
     * only for a moment.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // Lets PlayerManager handle leaving and asks for a fresh user type, then finishes through
        // the default back behaviour.
        playerManager.onBackPressedActivity();
        userTypeViewModel.getUserType(authSession.getToken());
        super.onBackPressed();
    }

    /**
     * Gives the presenter this activity as its context.
     */
    @Override
    public Context getViewContext() {

        return this;
    }

    @Override
    public void onRetry() {
        // Clears the error view and repeats the user-type request with the current token.
        negativeScenarioView.clearNegativeScenario();
        userTypeViewModel.getUserType(authSession.getToken());
    }

    @Override
    public void nextEpisode() {

    }

    @Override
    public void previousEpisode() {

    }

    @Override
    public void onPlayerSuccess(Player data) {


    }

    /**
     * A last position from the server becomes the start position of the next content played.
     */
    @Override
    public void getLastPositionSuccess(long lastDuration) {
        playerManager.setLastWatchPosition(lastDuration);
    }

    /**
     * Without a last position, playback starts where the player config says.
     */
    @Override
    public void getLastPositionFailed() {
    }

    @Override
    public void onPlayerFailed(String message, int code) {



    }

    @Override
    public void onRefreshTokenSuccess() {
        // After a token refresh, the user-type request is retried with the token now held in
        // authSession.
        userTypeViewModel.getUserType(authSession.getToken());
    }

    @Override
    public void onRefreshTokenFailed(String message, int code) {

    }

    @Override
    public void onGetTokenVisitor() {
        // A visitor token event is handled by asking the presenter to refresh the token.
        presenter.refreshToken();
    }

    @Override
    public void refreshToken() {

    }

    @Override
    public void userLogout() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The locale is applied before super, so the change is already in place when the
        // superclass handles the new configuration.
        setLocale();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Applies the language stored by LocaleHelper to this activity and pushes the updated
     * configuration into its resources.
     */
    private void setLocale() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        String language = LocaleHelper.getLanguage(this);
        if (!(config.locale.equals(language))) {
            LocaleHelper.setLocale(this, language);
            resources.updateConfiguration(config, null);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources load in the stored language from the start.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses Comscore tracking and the player together; onResume undoes both.
        ComscoreAnalytics.Companion.onAnalyticsPaused();
        playerManager.onContextPause();
    }



    /**
     * Sets up the close icon in the activity layout: closing hides the banner pager, gives the
     * controller back and resumes playback. onSuccess calls this, so the icon works only after
     * banners load.
     */
    private void closeTfThing() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearViewPager.setVisibility(View.GONE);
                playerView.setUseController(true);
                if (playerManager != null) {
                    playerManager.playOrPause(true);
                }
            }
        });
    }

    /**
     * Shows one inflated page per banner item; instantiateItem returns the view itself, which
     * isViewFromObject compares by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private final List<DataBannerList> items;

        public MyViewPagerAdapter(List<DataBannerList> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * All pages share this flag, so a shop click on one page blocks shop clicks on every page
         * for 3 seconds.
         */
        boolean isfirstClickShop = false;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.item_view_pager_fting, container, false);
            ImageView iv_banner = view.findViewById(R.id.iv_banner);

            // Each page has its own close icon, with the same effect as the one in the activity
            // layout.
            ImageView ivClose = view.findViewById(R.id.ic_close_thing);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearViewPager.setVisibility(View.GONE);
                    playerView.setUseController(true);
                    playerManager.playOrPause(true);
                }
            });

            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_placeholder_poster);
            // Glide shows the placeholder until the banner image arrives, then cross-fades to it.
            Glide.with(getBaseContext())
                    .load(items.get(position).getImageUrl())
                    .apply(imageOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_banner);

            TextView tvBrandName = view.findViewById(R.id.tv_brand_name);
            TextView tvBrandDesc = view.findViewById(R.id.tv_brand_desc);
            TextView tvBrandPrice = view.findViewById(R.id.tv_brand_price);
            TextView tvNewBrand = view.findViewById(R.id.tv_new_brand);
            // Null text fields are shown as empty strings instead of keeping whatever text the
            // layout had.
            if (items.get(position).getTitle() != null){
                tvBrandName.setText(items.get(position).getTitle());
            } else { tvBrandName.setText("");
            }
            if (items.get(position).getDesc() != null){
                tvBrandDesc.setText(items.get(position).getDesc());
            } else { tvBrandDesc.setText("");
            }
            if (items.get(position).getPrice() != null){
                // The price is formatted as currency for the current app language.
                int price = items.get(position).getPrice();
                String valuesPrice = GuidelineUtils.Companion.setCurrency(price,LocaleHelper.getLanguage(getBaseContext()));
                tvBrandPrice.setText(valuesPrice);
            } else { tvBrandPrice.setText("");
            }
            if (items.get(position).getBrand() != null){
                tvNewBrand.setText(items.get(position).getBrand());
            } else { tvNewBrand.setText("");
            }
            // With an empty URL the shop button does nothing.
            String shopUrl = "";
            if (items.get(position).getShopUrl() != null){
                shopUrl = items.get(position).getShopUrl();
            }
            Button btnToShop = view.findViewById(R.id.btn_to_shop);
            String finalShopUrl = shopUrl;
            btnToShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the URL in an outside app only if no shop click has happened in the
                    // last 3 seconds; clearing playerShouldRefresh affects what onResume does
                    // while the banner has been shown.
                    if (!isfirstClickShop && !finalShopUrl.isEmpty()){
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(finalShopUrl));
                        startActivity(intent);
                        isfirstClickShop = true;
                        playerShouldRefresh = false;
                    }
                    // allow another shop click after 3 seconds
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isfirstClickShop = false;
                        }
                    }, 3000);
                }
            });


            Button btnNextEps = view.findViewById(R.id.btn_next_eps);

            // Hidden on every page as built here, so its listener runs only if something else
            // makes it visible.
            btnNextEps.setVisibility(View.GONE);
            btnNextEps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerView.showPopupNextEpisode(false);
                    playerManager.setIsTimerCanceled(true);
                    nextEpisode();
                    linearViewPager.setVisibility(View.GONE);
                }
            });

            // Each page has to add its own view to the container; destroyItem removes it again.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * The banner request uses the current token and the first config's content id.
     */
    private void getDataBannerList() {
        playerViewModel.getDataListBanner(authSession.getToken(),
                playerConfigs.get(0).getContentCoreId());
    }

    private void onSuccessGetBannerList() {
        playerViewModel.getOnGetListBannerSuccess()
                .observe(this, thing -> onSuccess(thing));
    }

    /**
     * Stores the banner data and show time, sets up the close icon and draws the dots with the
     * first page active; for example, five banners make MAX_STEP 5 and draw five dots.
     */
    private void onSuccess(ResponseBannerListTFThing data) {
        MAX_STEP = data.getBannerList().size();
        showTime = data.getShowTime().longValue();
        this.data = data;
        closeTfThing();
        bottomProgressDots(0);
    }

    private void onFailedGetBannerList() {
        // A failed response passes its code and message to onFailed.
        playerViewModel.getOnGetListBannerFailed()
                .observe(this, onFailed -> onFailed(onFailed.getCode(), onFailed.getMessage()));
    }

    /**
     * Other error codes are ignored, which leaves showTime at -10, so no banner appears.
     */
    private void onFailed(int codeError, String msg) {
        // error 1017 requires a token refresh
        if (codeError == 1017){
            presenter.refreshToken();
        }
    }

    /**
     * Rebuilds every dot on each call: one grey dot of 15 by 15 pixels with 10 pixel margins per
     * banner, then tints the current one blue. current_index must be below MAX_STEP; an empty
     * banner list draws no dots.
     */
    private void bottomProgressDots(int current_index) {
        ImageView[] dots = new ImageView[MAX_STEP];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(15, 15)
            );
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.indicator_inactive);
            dots[i].setColorFilter(getResources().getColor(R.color.grey_tier_8), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current_index].setImageResource(R.drawable.indicator_inactive);
            dots[current_index].setColorFilter(getResources().getColor(R.color.blue_tier_8), PorterDuff.Mode.SRC_IN);

        }
    }
}
