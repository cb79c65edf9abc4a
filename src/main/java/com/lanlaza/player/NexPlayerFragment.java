/*
 * Hosts a video player screen that drives a NexPlayer engine and overlays its own controls, error
 * view, buffering spinner, ads container and a fullscreen dialog. A Builder packs a PlayerConfig
 * and a sensor flag into fragment arguments, and onViewCreated sets everything up in a fixed
 * order: it binds views, reads those arguments, lays out the controls for the mode, creates and
 * initialises the engine, sets up DRM and opens the content URL. Engine and renderer callbacks
 * reach back through the PlayerInteractor methods and share the fields they set, such as live,
 * error, ad and duration state. Rotation, from the configuration or the orientation sensor, moves
 * the player view in and out of a fullscreen dialog. Pause, resume and destroy stop, restart or
 * release the engine.
 */
package com.lanlaza.player;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanlaza.R;
import com.lanlaza.nexplayerengine.NexABRController;
import com.lanlaza.nexplayerengine.NexALFactory;
import com.lanlaza.nexplayerengine.NexCaptionPainter;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexVideoRenderer;
import com.lanlaza.player.analytics.conviva.ConvivaAnalytics;
import com.lanlaza.player.dialog.MultiStreamDialog;
import com.lanlaza.player.helper.drm.DrmHelper;
import com.lanlaza.player.helper.drm.VerimatrixHelper;
import com.lanlaza.player.helper.drm.WidevineHelper;
import com.lanlaza.player.helper.vast.VastHelper;
import com.lanlaza.player.helper.vast.VastHelperImpl;
import com.lanlaza.player.listener.NexEventListenerImpl;
import com.lanlaza.player.listener.NexVideoRendererImpl;
import com.lanlaza.player.listener.PlayerAdapter;
import com.lanlaza.player.model.PlayerConfig;
import com.lanlaza.player.model.PlayerMode;
import com.lanlaza.player.utils.OrientationManager;
import com.lanlaza.player.utils.PlayerAnimUtils;
import com.lanlaza.player.widget.ErrorViewPlayer;
import com.lanlaza.player.widget.PlayerSeekBar;

public class NexPlayerFragment extends Fragment implements PlayerInteractor, ErrorViewPlayer.OnRetryClickListener, OrientationManager.OrientationListener {

    private static final String TAG = "NexPlayerFragment";
    /**
     * Argument keys written by Builder and read back by getInstanceArgs.
     */
    private static final String ARG_PLAYER_CONFIG = "PLAYER_CONFIG";
    private static final String ARG_IS_SENSOR_ENABLED = "ARG_IS_SENSOR_ENABLED";


    private CountDownTimer clientTimeshiftTimer = null;
    /**
     * Stays at -1 in this class, which rewind and fastForward read as "no pending seek point" and
     * so fall back to the seek bar progress.
     */
    private int mSeekPoint = -1;                // Seek point while seeking
    private boolean mIsSeeking = false;          // Whether seeking is active
    /**
     * Cleared in onPause and onDestroy and set in onStart and onResume; seeking from the seek bar,
     * rewind and fast-forward are ignored while it is false.
     */
    private boolean mForeground = true;

    private Handler mHandler;

    RelativeLayout containerPlayer;
    RelativeLayout layoutPlayer;
    NexVideoRenderer nexVideoView;
    NexCaptionPainter nexCaptionPainter;
    RelativeLayout layoutProgressPlayer;
    ProgressBar pbPlayer;
    ErrorViewPlayer errorViewPlayer;
    RelativeLayout layoutController;
    RelativeLayout layoutControllerTop;
    ImageView btnBackPlayer;
    TextView txtTitleContent;
    LinearLayout layoutControllerIconTop;
    LinearLayout layoutCenterController;
    ImageView btnRewind;
    ImageView btnPlayPause;
    ImageView btnFastForward;
    LinearLayout layoutBottom;
    LinearLayout layoutControllerBottom;
    PlayerSeekBar playerSeekBar;
    RelativeLayout layoutControllerIconBottom;
    TextView btnLiveStatus;
    ImageView btnFullscreenPlayer;
    ImageView btnScreenCast;
    ImageView btnSettingPlayer;
    RelativeLayout containerAds;

    private PlayerAnimUtils playerAnimUtils;
    private boolean isAdsShown = false;

    private PlayerConfig playerConfig;
    private PlayerAdapter playerAdapter;

    protected NexALFactory mNexALFactory;
    protected NexPlayer mNexPlayer;
    private NexEventListenerImpl mEventReceiver;
    private NexABRController mABRController;
    /**
     * Set and read only through setMaxDuration and getMaxDuration by collaborators; here it is
     * only logged when a seek is made.
     */
    private int maxDuration;

    private boolean mBufferStatus = false;
    /**
     * isError and isAdsShown are set from outside through setErrorStatus and setAdsStatus, and
     * while either is true a tap on the player does not toggle the controls.
     */
    private boolean isError = false;
    private boolean isLiveContent = false;
    private boolean isSensorEnabled = true;

    private DrmHelper drmHelper;

    /**
     * Playback position captured in onPause and onDestroy and handed out by getCurrDuration.
     */
    private int mCurrDuration = 0;

    private Dialog mFullScreenDialog;
    /**
     * Layout params of layoutPlayer saved when it moves into the fullscreen dialog, so
     * closeFullscreenDialog can put it back into containerPlayer with its original size.
     */
    private ViewGroup.LayoutParams playerLayoutParams;
    private boolean isFullScreen;
    private OrientationManager orientationManager;

    private VastHelper vastHelper;

    private boolean boolSeekStarted;
    private ConvivaAnalytics convivaAnalytics;
    private NexContentInformation nexContentInformation;
    private Fragment dialogFullscreen;


    public NexPlayerFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with its arguments Bundle, so the config survives re-creation of the
     * fragment. If setSensorEnabled is never called, getBoolean later returns false, which
     * overrides the field's default of true.
     */
    public static class Builder {

        private final Bundle arguments = new Bundle();

        public Builder setPlayerConfig(PlayerConfig config) {
            this.arguments.putParcelable(ARG_PLAYER_CONFIG, config);
            return this;
        }

        public Builder setSensorEnabled(boolean isSensorEnabled) {
            this.arguments.putBoolean(ARG_IS_SENSOR_ENABLED, isSensorEnabled);
            return this;
        }

        public NexPlayerFragment build() {
            NexPlayerFragment fragment = new NexPlayerFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nex_player, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE is set on the host activity's window before super.onCreate, which keeps the
        // window's content out of screenshots and non-secure displays; the fullscreen dialog's own
        // window gets the same flag in openFullscreenDialog.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    private void bindViews(View view) {
        containerPlayer = (RelativeLayout) view.findViewById(R.id.containerPlayer);
        layoutPlayer = (RelativeLayout) view.findViewById(R.id.layoutPlayer);
        nexVideoView = (NexVideoRenderer) view.findViewById(R.id.nexVideoView);
        nexCaptionPainter = (NexCaptionPainter) view.findViewById(R.id.nexCaptionPainter);
        layoutProgressPlayer = (RelativeLayout) view.findViewById(R.id.layoutProgressPlayer);
        pbPlayer = (ProgressBar) view.findViewById(R.id.pbPlayer);
        errorViewPlayer = (ErrorViewPlayer) view.findViewById(R.id.errorViewPlayer);
        layoutController = (RelativeLayout) view.findViewById(R.id.layoutController);
        layoutControllerTop = (RelativeLayout) view.findViewById(R.id.layoutControllerTop);
        btnBackPlayer = (ImageView) view.findViewById(R.id.btnBackPlayer);
        txtTitleContent = (TextView) view.findViewById(R.id.txtTitleContent);
        layoutControllerIconTop = (LinearLayout) view.findViewById(R.id.layoutControllerIconTop);
        layoutCenterController = (LinearLayout) view.findViewById(R.id.layoutCenterController);
        btnRewind = (ImageView) view.findViewById(R.id.btnRewind);
        btnPlayPause = (ImageView) view.findViewById(R.id.btnPlayPause);
        btnFastForward = (ImageView) view.findViewById(R.id.btnFastForward);
        layoutBottom = (LinearLayout) view.findViewById(R.id.layoutBottom);
        layoutControllerBottom = (LinearLayout) view.findViewById(R.id.layoutControllerBottom);
        playerSeekBar = (PlayerSeekBar) view.findViewById(R.id.nexSeekBar);
        layoutControllerIconBottom = (RelativeLayout) view.findViewById(R.id.layoutControllerIconBottom);
        btnLiveStatus = (TextView) view.findViewById(R.id.btnLiveStatus);
        btnFullscreenPlayer = (ImageView) view.findViewById(R.id.btnFullscreenPlayer);
        btnScreenCast = (ImageView) view.findViewById(R.id.btnScreenCast);
        btnSettingPlayer = (ImageView) view.findViewById(R.id.btnSettingPlayer);
        containerAds = (RelativeLayout) view.findViewById(R.id.parent_ad_view);
    }

    private void getInstanceArgs() {
        playerConfig = (PlayerConfig) getArguments().getParcelable(ARG_PLAYER_CONFIG);
        isSensorEnabled = getArguments().getBoolean(ARG_IS_SENSOR_ENABLED);
    }

    /**
     * The order matters. The views must be bound and mEventReceiver created before setupVideoView,
     * because initNexPlayer registers that receiver. The arguments must be read before anything
     * touches playerConfig. The engine must exist before setupDRM hands it to a DRM helper and
     * before startPlay opens the URL.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupErrorLayout();
        // A Handler made with no arguments binds to the current thread's looper, which here is the
        // main thread, so later posts through it run UI work there.
        mHandler = new Handler();
        mEventReceiver = new NexEventListenerImpl(this);
        getInstanceArgs();
        setPlayerLayout(playerConfig.getPlayerMode());
        setupButtonController();
        setupVideoView();
        setupDRM();
        startPlay(playerConfig.getUrlContent());
        this.orientationManager = new OrientationManager(getActivity(), SensorManager.SENSOR_DELAY_NORMAL, this);
        this.orientationManager.enable();
        initFullscreenDialog();
    }

    /**
     * Hides the controller and progress layouts while the error view is shown.
     */
    private void setupErrorLayout() {
        errorViewPlayer.setArrLayoutHidden(new ViewGroup[]{layoutController, layoutProgressPlayer});
    }

    /**
     * Teardown order: record the position, cancel the timer, stop the engine, release engine and
     * DRM, end the analytics session, then release the UI helpers, the sensor listener and the
     * dialog.
     */
    @Override
    public void onDestroy() {
        mForeground = false;
        mCurrDuration = mNexPlayer.getCurrentPosition();
        setupTimer(false);
        stopPlayer();
        releasePlayer();
        convivaAnalytics.destroySession();
        playerAnimUtils.stopAutoHide();
        nexVideoView.release();
        if (orientationManager != null) orientationManager.disable();
        if (mFullScreenDialog != null) mFullScreenDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRetryClicked() {
        Log.d(TAG, "onRetryClicked: ");
        showBufferStatus();
        errorViewPlayer.hide();
        // Stores the seek bar's current progress in the config as the last duration before the
        // same URL is reopened.
        playerConfig.setLastDuration(playerSeekBar.getProgress());
        startPlay(playerConfig.getUrlContent());
    }

    /**
     * Acts only in engine states 3 or 4. When stop() returns 0, it polls every 100 ms until the
     * state reads 2, so the caller continues only once the engine has settled; an interrupt ends
     * the wait early.
     */
    @Override
    public void stopPlayer() {
        if (mNexPlayer.getState() == 4 || mNexPlayer.getState() == 3) {
            if (mNexPlayer.stop() == 0) {
                try {
                    while (mNexPlayer.getState() != 2) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException ie) {
                }
            }
        }
    }

    /**
     * Closes the engine only when its state is above 1, deinitialises DRM before the player is
     * released, and releases the ALFactory last. Any exception in the sequence is caught and
     * ignored, which skips the remaining steps.
     */
    private void releasePlayer() {
        try {
            if (mNexPlayer != null) {
                if (mNexPlayer.getState() > 1) {
                    mNexPlayer.close();
                }
                if (drmHelper != null) {
                    drmHelper.deinitDrm();
                }
                mNexPlayer.release();
                mNexALFactory.release();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Saves the position for getCurrDuration, shows the play icon and stops the engine when its
     * state is 2 or higher, so nothing plays in the background.
     */
    @Override
    public void onPause() {
        mForeground = false;
        mCurrDuration = mNexPlayer.getCurrentPosition();
        if (mNexPlayer != null && mNexPlayer.isInitialized()) {
            btnPlayPause.setImageResource(R.drawable.ic_play_player);
            if (mNexPlayer.getState() >= 2) {
                mNexPlayer.stop();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mForeground = true;
        if (mNexPlayer != null && mNexPlayer.isInitialized()) {
            btnPlayPause.setImageResource(R.drawable.ic_pause);
            // After onPause's stop the state is expected to be 2, so playback restarts at the seek
            // bar's progress, the last position the UI showed.
            if (mNexPlayer.getState() == 2) {
                mNexPlayer.start(playerSeekBar.getProgress());
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mForeground = true;
    }

    /**
     * The seek bar listener is set up before the engine. If initNexPlayer returns a negative code
     * (-2 or -3), the engine properties are not applied.
     */
    private void setupVideoView() {
        nexVideoView.setListener(new NexVideoRendererImpl(this));
        setSeekBarLayout();
        if (initNexPlayer() < 0) {
            return;
        }
        setNexPlayerProperties();
    }

    /**
     * Picks the DRM helper by the configured type, giving it the already created engine, and then
     * initialises it with the DRM config.
     */
    private void setupDRM() {
        if (playerConfig.isDrmContent()) {
            switch (playerConfig.getDrmConfig().getDrmType()) {
                case WIDEVINE:
                    drmHelper = new WidevineHelper(getContext(), mNexPlayer);
                    break;
                case VERIMATRIX:
                    drmHelper = new VerimatrixHelper(getContext(), mNexPlayer);
                    break;
            }
            drmHelper.initDrm(playerConfig.getDrmConfig());
        }
    }

    private void setTitlePlayer() {
        // Leaves the layout's default text in place when the title is null or empty.
        if (playerConfig.getTitle() != null && !playerConfig.getTitle().equals("")) {
            txtTitleContent.setText(playerConfig.getTitle());
        }
    }

    private void setupButtonController() {
        playerAnimUtils = new PlayerAnimUtils(getContext(), layoutController);
        playerAnimUtils.startAutoHide();

        // Acts by engine state: 3 pauses and 4 resumes. State 2 reopens the URL and starts from 0,
        // and state 1 only reopens it; both of these hide the controls and show the buffering
        // spinner.
        btnPlayPause.setOnClickListener(view -> {
            if (mNexPlayer != null && mNexPlayer.isInitialized()) {
                if (mNexPlayer.getState() == 3) {
                    mNexPlayer.pause();
                } else if (mNexPlayer.getState() == 4) {
                    mNexPlayer.resume();
                } else if (mNexPlayer.getState() == 2) {
                    startPlay(playerConfig.getUrlContent());
                    mNexPlayer.start(0);
                    layoutController.setVisibility(View.GONE);
                    showBufferStatus();
                } else if (mNexPlayer.getState() == 1) {
                    startPlay(playerConfig.getUrlContent());
                    layoutController.setVisibility(View.GONE);
                    showBufferStatus();
                }
            }
        });

        btnFastForward.setOnClickListener(view -> fastForward());
        btnRewind.setOnClickListener(view -> rewind());

        layoutPlayer.setOnClickListener(view -> {
            if (!isAdsShown && !isError) {
                setVisibilityController(!layoutController.isShown());
            }
        });

        btnFullscreenPlayer.setOnClickListener(view -> {
            // This only requests the opposite sensor orientation. The fullscreen dialog itself is
            // opened or closed in onConfigurationChanged when the new orientation arrives.
            switch (getActivity().getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
            }
        });

        btnLiveStatus.setOnClickListener(view -> mNexPlayer.gotoCurrentLivePosition());

        errorViewPlayer.setListener(this);

        btnSettingPlayer.setOnClickListener(view -> {
            if (getActivity() != null && mNexPlayer != null) {
                // The dialog receives the content information stored by setContentInfo, which is
                // null until a collaborator reports it, and whether the engine's SUPPORT_ABR
                // property equals 1.
                dialogFullscreen = MultiStreamDialog.getInstance();
                ((MultiStreamDialog) dialogFullscreen).setInformation(nexContentInformation,
                        mNexPlayer.getProperty(NexPlayer.NexProperty.SUPPORT_ABR) == 1,
                        (isEnabled, bandWidth) -> {
                    // Turning ABR off pins the stream to the chosen bandwidth with the MATCH
                    // target option; turning it on leaves selection to the ABR controller.
                    mABRController.setABREnabled(isEnabled);
                    if (!isEnabled) {
                        int result = mABRController.setTargetBandWidth(bandWidth, NexABRController.SegmentOption.DEFAULT, NexABRController.TargetOption.MATCH);
                        Log.d("NexSurfaceTextureView", "onTargetBandWidthUpdated setTargetBandWidth result : " + result);
                    }
                });
                ((MultiStreamDialog) dialogFullscreen).show(getFragmentManager(), "MULTI_STREAM_DIALOG");
            }
        });

        btnBackPlayer.setOnClickListener(view -> {
            // With fullscreen and the sensor flag both on, back forces portrait and returns the
            // player to the fragment instead of leaving the activity.
            if (isFullScreen && isSensorEnabled) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                closeFullscreenDialog();
                isFullScreen = false;
            } else {
                getActivity().onBackPressed();
            }
        });
    }


    /**
     * An engine in state 2 is closed before it is reopened. An empty URL is logged and nothing is
     * opened. A non-zero result from open() is passed to the event receiver's onError, so open
     * failures take the same error path as errors the engine reports itself.
     */
    private void startPlay(String url) {
        if (mNexPlayer.getState() == 2) {
            mNexPlayer.close();
        }

        if (url.length() == 0) {
            Log.e(TAG, "Media URL/path not set for playback");
            return;
        }

        if (nexVideoView.getVisibility() == View.INVISIBLE) {
            nexVideoView.setVisibility(View.VISIBLE);
        }
        int ret = mNexPlayer.open(url, null, null, 1, 0);
        if (ret != 0) {
            mEventReceiver.onError(mNexPlayer, NexPlayer.NexErrorCode.fromIntegerValue(ret));
        }
    }

    /**
     * A seek is issued only when the user lifts the thumb, not while dragging. It happens only in
     * the foreground and when the engine state is above 2, and mIsSeeking records whether seek()
     * returned 0.
     */
    private void setSeekBarLayout() {
        playerSeekBar.setSeekBarListener(new PlayerSeekBar.ISeekBarListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mNexPlayer != null && mForeground) {
                    if (mNexPlayer.getState() > 2) {
                        int seekPoint = seekBar.getProgress();
                        Log.d(TAG, "onStopTrackingTouch: Seek to : " +seekPoint+ " --- From :" +
                                maxDuration);
                        mIsSeeking = (mNexPlayer.seek(seekPoint) == 0);
                    }
                    Log.d(TAG, "onStopTrackingTouch: " +
                            ((mIsSeeking) ? "Success Seek" : "Failed Seek"));
                    Log.d(TAG, "onStopTrackingTouch: Player State = " +
                            mNexPlayer.getState());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int currProgress) {
                // Each progress change, from dragging or from showProgressBar, refreshes the time
                // label.
                playerSeekBar.setCurrentTimeText(currProgress);
            }
        });
    }

    protected void setNexPlayerProperties() {
        mNexPlayer.setProperty(NexPlayer.NexProperty.DATA_INACTIVITY_TIMEOUT, 6000);
        mNexPlayer.setProperty(NexPlayer.NexProperty.PREFER_AV, 1);
        mNexPlayer.setDebugLogs(-1, -1, -1);
    }

    /**
     * Returns 0 on success, -2 if the ALFactory fails to initialise and -3 if the player fails to
     * initialise. The factory must be initialised and attached before player.init. Analytics
     * attachment, session creation, renderer init and the ads helper happen only after both
     * succeed.
     */
    private int initNexPlayer() {
        convivaAnalytics = new ConvivaAnalytics(getContext());
        convivaAnalytics.initialize();
        mNexPlayer = new NexPlayer();
        mNexALFactory = new NexALFactory();
        System.gc();

        mABRController = new NexABRController(mNexPlayer);
        // The listener only logs min/max bandwidth changes and ignores target bandwidth changes.
        mABRController.setIABREventListener(new NexABRController.IABREventListener() {
            @Override
            public void onMinMaxBandWidthChanged(
                    NexPlayer.NexErrorCode result,
                    int minBW,
                    int maxBW) {
                Log.d("NexSurfaceTextureView", "onMinMaxBandWidthChanged (Result : " +
                        result + ", Min : " + minBW + ",  Max : " + maxBW + ")");
            }

            @Override
            public void onTargetBandWidthChanged(
                    NexPlayer.NexErrorCode result,
                    int targetBW,
                    int segOpt) {

            }

        });

        if (!mNexALFactory.init(
                getContext(),
                Build.MODEL,
                "Auto",
                0,
                1)) {
            Log.e(TAG, "ALFactory initialization failed");
            return -2;
        }
        mNexPlayer.setNexALFactory(mNexALFactory);
        if (!mNexPlayer.init(getContext(), 0)) {
            Log.e(TAG, "NexPlayer initialization failed");
            return -3;
        }
        mNexPlayer.addEventReceiver(mEventReceiver);

        //attach player to conviva
        convivaAnalytics.attachPlayer(mNexPlayer);

        // Create session player
        convivaAnalytics.createSession(playerConfig);

        nexVideoView.init(mNexPlayer);
        nexVideoView.setVisibility(View.VISIBLE);

        // vastHelper exists only when the config includes ads; startAd and vastEndOfContent depend
        // on it being created here.
        if (playerConfig.isIncludeAds()) {
            vastHelper = new VastHelperImpl(playerConfig);
            vastHelper.onCreateVast(getActivity(), this, containerAds);
        }
        return 0;
    }

    /**
     * The flag changes immediately, but the view update is posted to the main-thread handler, so
     * engine callbacks on other threads can call this. clearBufferStatus works the same way.
     */
    public void showBufferStatus() {
        mBufferStatus = true;
        mHandler.post(() -> {
            layoutProgressPlayer.setVisibility(View.VISIBLE);
            layoutProgressPlayer.requestLayout();
        });
    }

    public void clearBufferStatus() {
        mBufferStatus = false;
        mHandler.post(() -> {
            layoutProgressPlayer.setVisibility(View.GONE);
            layoutProgressPlayer.requestLayout();
        });
    }

    /**
     * Seeks 10 seconds back, clamped at 0. For example, progress 25000 with mSeekPoint at -1 seeks
     * to 15000, while progress 5000 gives max(0, -5000) = 0.
     */
    private void rewind() {
        if (mNexPlayer != null && mNexPlayer.isInitialized() &&
                mNexPlayer.getState() > 2 && mForeground) {
            int previousProgress = playerSeekBar.getProgress() - 10000;
            int rewindPoint = Math.max(0, (mSeekPoint >= 0) ? mSeekPoint - 10000 : previousProgress);
            mIsSeeking = (mNexPlayer.seek(rewindPoint) == 0);
        }
    }

    private void fastForward() {
        if (mNexPlayer != null && mNexPlayer.isInitialized() &&
                mNexPlayer.getState() > 2 && mForeground) {
            // content info index 1: media duration
            int duration = mNexPlayer.getContentInfoInt(1);
            // Steps 10 seconds forward, capped at the duration. For example, progress 50000 with
            // duration 55000 gives min(60000, 55000) = 55000.
            int currProgress = (mSeekPoint > -1 ? mSeekPoint : playerSeekBar.getProgress());
            int forwardPoint = Math.min(currProgress + 10000, duration);
            mIsSeeking = (mNexPlayer.seek(forwardPoint) == 0);
        }
    }

    /**
     * Title and back button are shown only in landscape. Movie, series and catchup modes hide the
     * bottom icon row. Clips show it but hide the live button. Live channels hide the seek bar and
     * skip buttons. Any other mode keeps the layout's defaults.
     */
    private void setPlayerLayout(PlayerMode contentType) {
        setTitlePlayer();
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            txtTitleContent.setVisibility(View.GONE);
            btnBackPlayer.setVisibility(View.GONE);
        } else {
            txtTitleContent.setVisibility(View.VISIBLE);
            btnBackPlayer.setVisibility(View.VISIBLE);
        }
        switch (contentType) {
            case VOD_MOVIE:
                layoutControllerIconBottom.setVisibility(View.GONE);
                break;
            case VOD_SERIES:
                layoutControllerIconBottom.setVisibility(View.GONE);
                break;
            case CATCHUP:
                layoutControllerIconBottom.setVisibility(View.GONE);
                break;
            case CLIPS:
                layoutControllerIconBottom.setVisibility(View.VISIBLE);
                btnLiveStatus.setVisibility(View.GONE);
                break;
            case CHANNEL_LIVE:
                playerSeekBar.setVisibility(View.GONE);
                btnRewind.setVisibility(View.GONE);
                btnFastForward.setVisibility(View.GONE);
                break;
        }
    }

    private void initFullscreenDialog() {
        // A borderless fullscreen dialog created once and reused. Its back handling forces
        // portrait and returns the player view before the default back behaviour closes the
        // dialog.
        mFullScreenDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (isFullScreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    closeFullscreenDialog();
                    isFullScreen = false;
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * A View can have only one parent, so layoutPlayer is detached from containerPlayer before it
     * is added to the dialog. Its old layout params are saved for the way back.
     */
    private void openFullscreenDialog() {
        ((ViewGroup) layoutPlayer.getParent()).removeView(layoutPlayer);

        playerLayoutParams = layoutPlayer.getLayoutParams();
        mFullScreenDialog.addContentView(layoutPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        btnFullscreenPlayer.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_closed));
        isFullScreen = true;
        mFullScreenDialog.show();

        if (mFullScreenDialog != null) {
            // The dialog has its own window, which the activity's FLAG_SECURE does not cover, so
            // the flag is added here once the window exists after show().
            Window window = mFullScreenDialog.getWindow();
            if (window != null)
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Reverses openFullscreenDialog: the player view is detached from the dialog and re-added to
     * containerPlayer with the saved params before the dialog is dismissed.
     */
    private void closeFullscreenDialog() {
        ((ViewGroup) layoutPlayer.getParent()).removeView(layoutPlayer);
        ((RelativeLayout) getView().findViewById(R.id.containerPlayer)).addView(layoutPlayer, playerLayoutParams);
        isFullScreen = false;
        mFullScreenDialog.dismiss();
        btnFullscreenPlayer.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_fullscreen_opened));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.orientation);
        // Rotation drives fullscreen only when the sensor flag is set. Portrait closes the dialog
        // if it is open, and landscape opens it if it is not, so repeated events of the same
        // orientation do nothing.
        if (isSensorEnabled) {
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    if (isFullScreen)
                        closeFullscreenDialog();
                    txtTitleContent.setVisibility(View.GONE);
                    btnBackPlayer.setVisibility(View.GONE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (!isFullScreen) {
                        openFullscreenDialog();
                    }
                    txtTitleContent.setVisibility(View.VISIBLE);
                    btnBackPlayer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public void setPlayerAdapter(PlayerAdapter playerAdapter) {
        this.playerAdapter = playerAdapter;
    }

    @Override
    public void onOrientationChange(OrientationManager.ScreenOrientation screenOrientation) {
        // When the device is physically turned to portrait, the requested orientation goes back to
        // SENSOR, undoing a fixed orientation requested by the fullscreen or back buttons so the
        // screen follows the device again. Landscape readings are ignored.
        if (isSensorEnabled) {
            switch (screenOrientation) {
                case PORTRAIT:
                case REVERSED_PORTRAIT:
                    if (getActivity() != null)
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
            }
        }
    }

    /**
     * true creates the timer on first use and starts it; later true calls start the same instance
     * again. false cancels it and drops it, so the next true builds a new one.
     */
    @Override
    public void setupTimer(boolean startTimer) {
        if (clientTimeshiftTimer == null && startTimer) {
            // 600000 ms with a 60000 ms interval means ten minutes with a tick every minute. Ticks
            // do nothing, and on finish the engine is resumed if its state is still 4.
            clientTimeshiftTimer = new CountDownTimer(600000, 60000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    if (mNexPlayer.getState() == 4) {
                        mNexPlayer.resume();
                    }
                }
            };
        }

        if (startTimer)
            clientTimeshiftTimer.start();
        else if (clientTimeshiftTimer != null && !startTimer) {
            clientTimeshiftTimer.cancel();
            clientTimeshiftTimer = null;
        }
    }

    /**
     * These accessors hand the fragment's views, engine, handler and config to the event listener
     * and renderer callbacks, which receive this fragment as their PlayerInteractor.
     */
    @Override
    public ErrorViewPlayer getErrorViewPlayer() {
        return errorViewPlayer;
    }

    @Override
    public PlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    @Override
    public void setContentInfo(NexContentInformation contentInformation) {
        this.nexContentInformation = contentInformation;
    }

    @Override
    public NexPlayer getNexPlayer() {
        return mNexPlayer;
    }

    @Override
    public NexVideoRenderer getNexVideoRender() {
        return nexVideoView;
    }

    @Override
    public NexCaptionPainter getNexCaptionPainter() {
        return nexCaptionPainter;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public PlayerSeekBar getSeekBarPlayer() {
        return playerSeekBar;
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    @Override
    public void setPlayButtonStatus(boolean isPlaying) {
        // Posted to the main-thread handler so engine callbacks can call it. true sets the play
        // drawable and false the pause drawable.
        mHandler.post(() -> btnPlayPause.setImageResource(isPlaying ? R.drawable.ic_play_player : R.drawable.ic_pause));
    }

    @Override
    public int getCurrDuration() {
        return mCurrDuration;
    }

    @Override
    public boolean isLiveContent() {
        return isLiveContent;
    }

    @Override
    public void showProgressBar(int currProgress) {
        // Negative positions are clamped to 0 before they reach the seek bar.
        currProgress = Math.max(currProgress, 0);
        playerSeekBar.setProgress(currProgress);
    }

    @Override
    public void closePlayer() {
        mNexPlayer.close();
    }

    @Override
    public void setVisibilityController(boolean isShown) {
        // Runs on the UI thread. A hide request is skipped while the user is dragging the seek
        // bar, so the controls stay up during a drag.
        getActivity().runOnUiThread(() -> {
            if (isShown) {
                Log.d(TAG, "setVisibilityController: true");
                playerAnimUtils.show();
            } else if (!playerSeekBar.isTrackingTouch()){
                playerAnimUtils.hide();
                Log.d(TAG, "setVisibilityController: false");
            }
        });
    }

    @Override
    public boolean isControllerShown() {
        return layoutController.isShown();
    }

    @Override
    public boolean isAdsShown() {
        return isAdsShown;
    }

    @Override
    public void setErrorStatus(boolean error) {
        this.isError = error;
    }

    @Override
    public void setAdsStatus(boolean adsShown) {
        this.isAdsShown = adsShown;
    }

    @Override
    public void setIsLive(boolean isLive) {
        isLiveContent = isLive;
    }

    @Override
    public void goToCurrentPos() {
        // Live content jumps to the live edge; other content restarts at the seek bar's position.
        if (isLiveContent) {
            mNexPlayer.gotoCurrentLivePosition();
        } else
            mNexPlayer.start(playerSeekBar.getProgress());
    }

    @Override
    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public boolean getBoolSeekStarted() {
        return boolSeekStarted;
    }

    @Override
    public void setBoolSeekStarted(boolean boolSeekStarted) {
        this.boolSeekStarted = boolSeekStarted;
    }

    @Override
    public void startAd() {
        // Checks the same config flag that decided in initNexPlayer whether vastHelper was
        // created.
        if (playerConfig.isIncludeAds())
            vastHelper.requestAds(playerConfig.getUrlVast());
    }

    @Override
    public void vastEndOfContent() {
        // Forwarded to the UI thread, since the ads helper works with views in containerAds.
        getActivity().runOnUiThread(() -> vastHelper.onContentEnded());
    }

}
