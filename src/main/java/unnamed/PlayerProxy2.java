/*
 * A swappable Player2 is kept behind one stable Player2 facade. Client-side ad breaks run beside
 * it through an AdBreakManager, an AdVideoView and an AdPlaybackDelegate that stands in for the
 * player's own ad control. setAsset chooses or reuses the player: streaming and live assets get a
 * DrmPlayer cached in PlayerRegistry, a player of another type is torn down step by step, and the
 * new one is walked back up to the previous state. While no player is set, most getters return
 * defaults, seek and volume are held as pending, and renderer flags stay in rendererStates to
 * replay later. suspendPlayer parks the player in lastPlayer for setAsset to recover.
 */
package unnamed;

import tv.mirada.iris.android.player.adverts.ima.DaiAdvertisementManager;
import tv.mirada.iris.android.utilities.Coroutines;
import tv.mirada.iris.android.player.adverts.AdVideoView;
import tv.mirada.iris.android.player.assemblers.PlayerAssembler;
import tv.mirada.iris.android.player.model.PlayerAsset;
import tv.mirada.iris.android.player.PlayerControl;
import tv.mirada.iris.android.player.PlayerProxy;
import tv.mirada.iris.android.player.model.PlayerStatus;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PlayerProxy2 implements Player2 {

    public final Context context;
    public final PlayerAssembler playerAssembler;
    public final AdVideoView adVideoView;
    /**
     * Null until setAsset first creates or recovers a player, and null again after suspendPlayer.
     */
    public Player2 player;
    /**
     * Written by setVolume and seek only while player is null. applyPendingSeekAndVolume applies
     * and clears both, and suspendPlayer resets both.
     */
    public Float pendingVolume;
    public Long pendingSeek;

    /**
     * The player parked by suspendPlayer. setAsset takes it back whenever player is null.
     */
    public Player2 lastPlayer;

    /**
     * container and layoutParams come from attachToContainer. attachPlayer does nothing until both
     * are set and a player exists.
     */
    public ViewGroup container;

    public ViewGroup.LayoutParams layoutParams;

    /**
     * Stops attachPlayer from attaching twice. Only detachPlayer clears it.
     */
    public boolean attached;

    // While set, renderer settings are only stored and not applied to the player
    public boolean rendererLocked;

    /**
     * HdcpListener objects added and removed through addListener and removeListener. The set keeps
     * insertion order and holds no duplicates.
     */
    public final LinkedHashSet listeners;

    /**
     * Holds the last requested enable flag per TrackType. It is written even when no player exists
     * or the renderer is locked, replayed onto each created or recovered player in setAsset, and
     * emptied by release.
     */
    public final LinkedHashMap rendererStates = new LinkedHashMap();
    public final PlayerStore playerStore;
    /**
     * Registered on whichever player is active. It is removed from a player that is being switched
     * out or suspended.
     */
    public final PlayerListener playerListener;

    public final AdBreakSource controlsListener;
    /**
     * The manager's adsManager field holds the current AdsRequest. A non-null value means ad
     * loading was started; start() and setAsset rely on this.
     */
    public final AdBreakManager adsManager;
    /**
     * The proxy-owned ad control. getControl and getControls return it in place of any
     * AdPlaybackInterface control the player offers.
     */
    public final AdPlaybackDelegate obstructionProvider;

    /**
     * The ad view, ad manager and delegates are built once and live as long as the proxy. The
     * Player2 behind the proxy is chosen later by setAsset.
     */
    public PlayerProxy2(Context mContext, PlayerAssembler playerAssembler) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(playerAssembler, "playerAssembler");
        this.context = mContext;
        this.playerAssembler = playerAssembler;
        this.adVideoView = new AdVideoView(mContext);
        this.listeners = new LinkedHashSet();
        this.playerStore = new PlayerStore();
        this.playerListener = new PlayerListener(this);
        this.controlsListener = new AdBreakSource(this);
        this.adsManager = new AdBreakManager(EmptyCoroutineContext.INSTANCE, this.controlsListener, new PlayerProxy(this));
        this.obstructionProvider = new AdPlaybackDelegate(this);
    }

    /**
     * getControls includes the proxy's own AdPlaybackDelegate, so it is released along with the
     * player's non-ad controls.
     */
    public final void releaseControls() {
        Log.d("PlayerProxy", "releasing player controls");

        for (Object control : this.getControls()) {
            ((PlayerControl) control).release();
        }
    }

    /**
     * Applies a flag straight to the current player, bypassing rendererStates and the lock. It
     * does nothing when no player exists.
     */
    public final void setRendererEnabledInternal(TrackType type, boolean enabled) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Log.d("PlayerProxy", "Setting renderer enabled (internal) " + type + ": " + enabled);
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setRendererEnabled(type, enabled);
        }

    }

    /**
     * Only adMode 1 starts ad breaks; a missing ad config counts as mode 0 and nothing happens.
     * Otherwise running breaks stop, a fresh AdsRequest is built around the shared ad view and
     * delegate, and loading is launched as a coroutine kept in loadJob.
     */
    public final void startAdsManager(PlayerAsset asset) {
        AssetAdConfig adsConfig = asset.getAdConfig();
        if ((adsConfig != null ? adsConfig.adMode : 0) == 1) {
            AdBreakManager manager = this.adsManager;
            // Earlier breaks stop before adsManager and loadJob are overwritten, so no older load
            // keeps running beside the new one.
            manager.stopAdBreaks();
            AdVideoView adVideoView = this.adVideoView;
            Intrinsics.checkNotNullParameter(adVideoView, "adVideoView");
            AdPlaybackDelegate friendlyObstructionProvider = this.obstructionProvider;
            Intrinsics.checkNotNullParameter(friendlyObstructionProvider, "friendlyObstructionViewProvider");

            ServiceConfig serviceConfig = new ServiceConfig(RemoteUrlSource.class, EmptyList.INSTANCE, AppContext.appConfig);
            // The final argument is the fakeAdInsertion flag from the iris-client-prefs
            // preferences, which defaults to false.
            AdsRequest adsRequest = new AdsRequest(new AdLoaderFactory(ServiceLocator.getApplicationContext(), adVideoView), new AdOverlayHolder(adVideoView.overlayContainer, friendlyObstructionProvider), new AdsLoaderWrapper(new ServiceClientWrapper(serviceConfig)), ((ContextPreferences) AppPreferences.instance).getBoolean("iris-client-prefs", "fakeAdInsertion", false));
            // A request built after suspendPlayer sets playerSuspended gets autoPlay false.
            adsRequest.autoPlay = !friendlyObstructionProvider.playerSuspended;
            AssetAdConfig adConfig = asset.getAdConfig();
            // The adMode check above read this same config as non-null.
            Intrinsics.checkNotNull(adConfig);
            adsRequest.config = adConfig;

            Log.d("AdsManager", "start");
            // The request is stored before the launch, so start() and later setAsset calls already
            // see that ads have begun.
            manager.adsManager = adsRequest;
            CollectFlowContinuation loadAdBreaks = new CollectFlowContinuation(adsRequest, manager, null);
            manager.loadJob = Coroutines.launch(manager.scope, null, 0, loadAdBreaks, 3);
        }

    }

    @Override
    public final Date getTimestamp() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Null when no player exists.
        return currentPlayer != null ? currentPlayer.getTimestamp() : null;
    }

    @Override
    public final boolean isRendererEnabled(TrackType type) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Reads the live player, not rendererStates. It returns false without a player even if
        // enabling was requested.
        return currentPlayer != null ? currentPlayer.isRendererEnabled(type) : false;
    }

    @Override
    public final float getVolume() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Returns 0 without a player, even while a pendingVolume waits to be applied.
        return currentPlayer != null ? currentPlayer.getVolume() : 0.0F;
    }

    @Override
    public final void setVolume(float volume) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        // Without a player the value goes to pendingVolume, where the latest call wins. It is
        // applied once setAsset creates or recovers a player.
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            if (currentPlayer != null) {
                currentPlayer.setVolume(volume);
            }
        } else {
            this.pendingVolume = Float.valueOf(volume);
        }

    }

    @Override
    public final String getRendererId(TrackType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Null when no player exists.
        return currentPlayer != null ? currentPlayer.getRendererId(type) : null;
    }

    @Override
    public final void setRendererEnabled(TrackType type, boolean enabled) {
        Intrinsics.checkNotNullParameter(type, "type");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Log.d("PlayerProxy", "Setting renderer enabled " + type + ": " + enabled);
        // The flag is stored first, so it survives a player switch or suspension and setAsset
        // replays it even if it isn't applied now.
        this.rendererStates.put(type, Boolean.valueOf(enabled));

        // While rendererLocked is set, only rendererStates changes; the player keeps its current
        // setting until setAsset replays the stored flag.
        if (!this.rendererLocked) {
            this.setRendererEnabledInternal(type, enabled);
        } else {
            Log.d("PlayerProxy", "Renderer is locked, cannot apply the setting");
        }

    }

    @Override
    public final ErrorPair getVideoSize() {
        Player2 currentPlayer = this.player;
        ErrorPair videoSize = currentPlayer != null ? currentPlayer.getVideoSize() : null;
        // Never null: it falls back to a 0 by 0 ErrorPair when there is no player or the player
        // reports null.
        return videoSize != null ? videoSize : new ErrorPair(0, 0);
    }

    @Override
    public final List getTrackList() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        List trackList;
        if (currentPlayer != null) {
            trackList = currentPlayer.getTrackList();
            if (trackList != null) {
                return trackList;
            }
        }

        // An empty list stands in when there is no player or the player returns null.
        trackList = EmptyList.INSTANCE;
        return trackList;
    }

    @Override
    public final PlayerAsset getAsset() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        return currentPlayer != null ? currentPlayer.getAsset() : null;
    }

    @Override
    public final long getPosition() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Returns 0 without a player. A pendingSeek is not reflected here.
        return currentPlayer != null ? currentPlayer.getPosition() : 0L;
    }

    @Override
    public final long getDuration() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        return currentPlayer != null ? currentPlayer.getDuration() : 0L;
    }

    @Override
    public final void prepare() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            // Does nothing without a player; nothing is queued.
            currentPlayer.prepare();
        }

    }

    @Override
    public final void start() {
        // While no ad request exists, start tries to begin ad breaks for the player's asset, and
        // checkNotNull throws if there is no player or asset. With an adMode 0 asset,
        // startAdsManager does nothing, adsManager stays null, and every later start repeats the
        // check.
        if (!(this.adsManager.adsManager != null)) {
            Player2 currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            PlayerAsset asset = currentPlayer.getAsset();
            Intrinsics.checkNotNull(asset);
            this.startAdsManager(asset);
        }

        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.start();
        }

    }

    @Override
    public final void stop() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        // Ad breaks stop even when no player is set.
        this.adsManager.stopAdBreaks();
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.stop();
        }

    }

    @Override
    public final void seek(long position) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            if (currentPlayer != null) {
                currentPlayer.seek(position);
            }
        } else {
            // Stored as pendingSeek when no player exists; the latest value wins.
            this.pendingSeek = Long.valueOf(position);
        }

    }

    @Override
    public final boolean isPlaying() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        return currentPlayer != null ? currentPlayer.isPlaying() : false;
    }

    @Override
    public final PlayerState getState() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        PlayerState state;
        if (currentPlayer != null) {
            state = currentPlayer.getState();
            if (state != null) {
                return state;
            }
        }

        // IDLE stands in when there is no player or the player reports no state.
        state = PlayerState.IDLE;
        return state;
    }

    @Override
    public final PlayerStatus getStatus() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        // Unlike the other getters, this one needs a player; checkNotNull throws when none is set.
        Intrinsics.checkNotNull(currentPlayer);
        return currentPlayer.getStatus();
    }

    @Override
    public final void setAsset(PlayerAsset asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        AssetAdConfig adsConfig = asset.getAdConfig();
        // A null ad config counts as mode 0, so ad insertion is on only for an explicit adMode 1.
        boolean adInsertionEnabled = (adsConfig != null ? adsConfig.adMode : 0) == 1;
        Log.d("PlayerProxy", "Setting asset. asset.clientSideAds: " + asset.getAdConfig() + " adInsertionEnabled: " + adInsertionEnabled);
        PlayerListener playerListener = this.playerListener;
        boolean lastPlayerRecovered = false;
        // After suspendPlayer the parked player is reused. lastPlayerRecovered marks that it still
        // needs its listener, view and renderer flags restored. If lastPlayer is also null, player
        // stays null but the flag is still set.
        if (this.player == null) {
            this.player = this.lastPlayer;
            lastPlayerRecovered = true;
        }

        Player2 currentPlayer = this.player;
        PlayerAsset currentAsset = currentPlayer != null ? currentPlayer.getAsset() : null;
        // Setting an equal asset again is a no-op apart from bringing back a recovered player, and
        // skips any ad restart.
        if (currentAsset != null && Intrinsics.areEqual(currentAsset, asset)) {
            Log.d("PlayerProxy", "Setting the same asset in the current player");
            // suspendPlayer detached the recovered player and removed its listener, so both are
            // restored here. Seek and volume requested during suspension are applied first.
            if (lastPlayerRecovered) {
                this.applyPendingSeekAndVolume();
                this.attachPlayer();
                this.notifyControlsUpdated();
                currentPlayer.addListener(playerListener);
            }
            return;
        }

        LinkedHashMap registeredPlayers = PlayerRegistry.instances;
        boolean streamingAsset = asset instanceof StreamingAsset;
        ElementsSource assetPlayer;
        // Streaming and live assets map to the DrmPlayer type; every other asset maps to null. If
        // such an asset needs a new player, createdPlayer stays null and checkNotNull throws.
        if (streamingAsset || asset instanceof LiveAsset) {
            assetPlayer = ReflectionUtils.classOf(DrmPlayer.class);
        } else {
            assetPlayer = null;
        }
        Player2 previousPlayer = this.player;
        // Uses the runtime class of the current player, or null when there is none.
        ElementsSource currentPlayerType = previousPlayer != null ? ReflectionUtils.classOf(previousPlayer.getClass()) : null;
        Player2 stateSource = this.player;
        PlayerState idle = PlayerState.IDLE;
        PlayerState previousState;
        // This is the state the new player is walked back up to. It is IDLE when there was no
        // player or the player reported none.
        if (stateSource == null || (previousState = stateSource.getState()) == null) {
            previousState = idle;
        }

        // Two nulls compare equal, so having no player and a non-streaming asset also takes the
        // same-type branch.
        boolean sameType = Intrinsics.areEqual(currentPlayerType, assetPlayer);
        PlayerState realized = PlayerState.REALIZED;
        PlayerState ready = PlayerState.READY;
        AdPlaybackDelegate obstructionProvider = this.obstructionProvider;
        if (sameType) {
            Log.d("PlayerProxy", "The player type is the same");
            if (!lastPlayerRecovered) {
                Log.d("PlayerProxy", "Setting the new asset");
                // Syncs the delegate's ad flag to this asset. Turning ads off releases the
                // delegate before the flag changes.
                if (obstructionProvider.isAdPlaying != adInsertionEnabled) {
                    if (!adInsertionEnabled) {
                        obstructionProvider.release();
                    }

                    obstructionProvider.isAdPlaying = adInsertionEnabled;
                }

                Player2 samePlayer = this.player;
                if (samePlayer != null) {
                    // With the same type and no recovery, the existing player takes the new asset
                    // directly. The creation block below is skipped because player is non-null and
                    // lastPlayerRecovered is false.
                    samePlayer.setAsset(asset);
                }
            } else {
                Log.d("PlayerProxy", "Last player instance recovered");
                // Only pending values are applied here. lastPlayerRecovered stays true, so the
                // block below replays renderer flags, attaches, re-registers the listener and sets
                // the asset.
                this.applyPendingSeekAndVolume();
            }
        } else {
            Log.d("PlayerProxy", "The player type is different, switching the player instance");
            Log.d("PlayerProxy", "current player type: " + currentPlayerType);
            Log.d("PlayerProxy", "new player type: " + assetPlayer);
            Player2 oldPlayer = this.player;
            if (oldPlayer != null) {
                oldPlayer.removeListener(playerListener);
            }

            oldPlayer = this.player;
            if (oldPlayer != null) {
                // Bring the old player down step by step from whatever state it is in
                if (oldPlayer.getState() == PlayerState.STARTED || oldPlayer.getState() == PlayerState.ENDED) {
                    // Each check reads the state again after the previous step, so one player can
                    // be stopped, then released, then suspended in a single pass, depending on
                    // where each step leaves it.
                    oldPlayer.stop();
                }

                if (oldPlayer.getState() == ready) {
                    oldPlayer.release();
                }

                if (oldPlayer.getState() == realized || oldPlayer.getState() == PlayerState.REALIZING) {
                    oldPlayer.suspendPlayer();
                }

                // Both calls act on this.player, so they have to run before it is cleared below.
                // Otherwise the old player's controls and view would stay in place.
                this.releaseControls();
                this.detachPlayer();
            }

            // Clearing both forces a fresh player in the block below and enables the state
            // walk-up. lastPlayer is left unchanged.
            this.player = null;
            lastPlayerRecovered = false;
        }

        Player2 newPlayer = this.player;
        // Entered when a player must be created or a recovered player must be rewired. A
        // same-type, non-recovered player skips it.
        if (newPlayer == null || lastPlayerRecovered) {
            if (newPlayer == null) {
                Log.d("PlayerProxy", "Creating the new player instance");
                Context mContext = this.context;
                Intrinsics.checkNotNullParameter(mContext, "context");
                Intrinsics.checkNotNullParameter(this.playerAssembler, "playerAssembler");
                PlayableRepositoryImpl playableService = AppContext.getPlayableService();
                Intrinsics.checkNotNullExpressionValue(playableService, "getPlayableService()");
                // The provider list holds one LicenseCallback. The two loops below take the first
                // element of each license type found in it.
                List licenseProviders = CollectionsKt.listOf(new LicenseCallback(playableService));
                Player2 createdPlayer;
                if (streamingAsset || asset instanceof LiveAsset) {
                    LinkedHashMap instances = PlayerRegistry.instances;
                    PlayerKind kind = PlayerKind.STREAMING;
                    // One player per PlayerKind is kept in the static PlayerRegistry.instances and
                    // reused by later calls. Only the first streaming or live asset creates and
                    // registers a DrmPlayer.
                    if (!instances.containsKey(kind)) {
                        Log.d("PlayerFactory", "Creating a new exoplayer instance");
                        Iterable providers = (Iterable) licenseProviders;
                        Object urlProvider = null;
                        for (Object provider : providers) {
                            if (provider instanceof LicenseUrlProvider) {
                                urlProvider = provider;
                                break;
                            }
                        }

                        LicenseUrlProvider urlLicenseProvider = (LicenseUrlProvider) urlProvider;
                        Object callbackProvider = null;
                        for (Object provider : providers) {
                            if (provider instanceof LicenseCallback) {
                                callbackProvider = provider;
                                break;
                            }
                        }

                        LicenseCallback callbackLicenseProvider = (LicenseCallback) callbackProvider;
                        // A DefaultAdConfig is created lazily in the static AdBreakMarker.instance
                        // and shared from then on.
                        if (AdBreakMarker.instance == null) {
                            AdBreakMarker.instance = new DefaultAdConfig();
                        }
                        AdConfig adConfig = AdBreakMarker.instance;
                        Intrinsics.checkNotNull(adConfig);

                        PlayerLoadControl loadControl = new PlayerLoadControl();
                        DrmPlayer drmPlayer = new DrmPlayer(mContext, adConfig, loadControl, urlLicenseProvider, callbackLicenseProvider);
                        PlayerRegistry.instances.put(kind, drmPlayer);
                        createdPlayer = drmPlayer;
                    } else {
                        Log.d("PlayerFactory", "Re-using the same exoplayer instance");
                        createdPlayer = (Player2) instances.get(kind);
                    }
                } else {
                    createdPlayer = null;
                }

                Intrinsics.checkNotNull(createdPlayer);
                this.player = createdPlayer;
                // Pending seek and volume reach the new player right after it is assigned, before
                // the renderer replay and the attach.
                this.applyPendingSeekAndVolume();
            }

            // Every stored flag is replayed straight onto the player. This includes flags set
            // while rendererLocked was on, because the lock is not checked here.
            for (Map.Entry entry : (Set<Map.Entry>) this.rendererStates.entrySet()) {
                Log.d("PlayerProxy", "Recovering the render status " + entry.getKey() + ": " + ((Boolean) entry.getValue()).booleanValue());
                Intrinsics.checkNotNull(this.player);
                this.player.setRendererEnabled((TrackType) entry.getKey(), (Boolean) entry.getValue());
            }

            // Attaches now that a player exists. This is a logged no-op until attachToContainer
            // has supplied a container and params.
            this.attachPlayer();
            if (obstructionProvider.isAdPlaying != adInsertionEnabled) {
                if (!adInsertionEnabled) {
                    obstructionProvider.release();
                }

                obstructionProvider.isAdPlaying = adInsertionEnabled;
            }

            // Hands the ad view to the new player's ad delegate, if it has one, and notifies
            // playerListener.
            this.notifyControlsUpdated();
            if (currentPlayerType != null && !lastPlayerRecovered) {
                // Walk the new player up to the state the previous player was in
                Log.d("PlayerProxy", "Recovering the previous player state: " + previousState.name());
                Intrinsics.checkNotNull(this.player);
                // Each step runs only if the state still differs from the previous one and matches
                // the step's starting state: IDLE leads to setAsset, REALIZED to prepare, READY to
                // start. Example: the previous player was STARTED and the new one is IDLE. It gets
                // setAsset, then prepare if it reached REALIZED, then start if it reached READY.
                if (this.player.getState() != previousState) {
                    Intrinsics.checkNotNull(this.player);
                    if (this.player.getState() == idle) {
                        Intrinsics.checkNotNull(this.player);
                        this.player.setAsset(asset);
                    }
                }

                Intrinsics.checkNotNull(this.player);
                if (this.player.getState() != previousState) {
                    Intrinsics.checkNotNull(this.player);
                    if (this.player.getState() == realized) {
                        Intrinsics.checkNotNull(this.player);
                        this.player.prepare();
                    }
                }

                Intrinsics.checkNotNull(this.player);
                if (this.player.getState() != previousState) {
                    Intrinsics.checkNotNull(this.player);
                    if (this.player.getState() == ready) {
                        Intrinsics.checkNotNull(this.player);
                        this.player.start();
                    }
                }

                Intrinsics.checkNotNull(this.player);
                // The listener is added only after the walk-up, so playerListener does not hear
                // the transitions the walk-up causes.
                this.player.addListener(playerListener);
                Intrinsics.checkNotNull(this.player);
                // Example: the previous state was IDLE and the new player is IDLE. The walk-up
                // skipped every step, so the asset is set here instead.
                if (this.player.getState() == idle) {
                    Intrinsics.checkNotNull(this.player);
                    this.player.setAsset(asset);
                }
            } else {
                Log.d("PlayerProxy", "No previous player defined");
                // For a first player or a recovered one, the listener is registered before
                // setAsset, so it sees the load from the start.
                Intrinsics.checkNotNull(this.player);
                this.player.addListener(playerListener);
                Intrinsics.checkNotNull(this.player);
                this.player.setAsset(asset);
            }
        }

        // Ad breaks restart for the new asset only if they had been started before. Otherwise the
        // first start happens in start().
        if (this.adsManager.adsManager != null) {
            this.startAdsManager(asset);
        }

    }

    /**
     * Seek is applied before volume. checkNotNull throws if a pending value exists but no player
     * does. Both fields are cleared afterwards, even when they were already null.
     */
    public final void applyPendingSeekAndVolume() {
        Long seek = this.pendingSeek;
        if (seek != null) {
            long timeMillis = seek.longValue();
            Player2 currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.seek(timeMillis);
        }

        Float volume = this.pendingVolume;
        if (volume != null) {
            float volumeLevel = volume.floatValue();
            Player2 currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.setVolume(volumeLevel);
        }

        this.pendingSeek = null;
        this.pendingVolume = null;
    }

    @Override
    public final void attachToContainer(ViewGroup layout, ViewGroup.LayoutParams layoutParams) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        this.container = layout;
        this.layoutParams = layoutParams;
        this.attachPlayer();
    }

    public final void attachPlayer() {
        if (this.player != null && this.container != null && this.layoutParams != null) {
            if (!this.attached) {
                this.attached = true;
                Log.d("PlayerProxy", "Attaching the player to a new ViewGroup");
                Player2 currentPlayer = this.player;
                Intrinsics.checkNotNull(currentPlayer);
                ViewGroup container = this.container;
                Intrinsics.checkNotNull(container);
                ViewGroup.LayoutParams params = this.layoutParams;
                Intrinsics.checkNotNull(params);
                // The ad view is taken out of any earlier parent and added to the same container
                // with the same params, after the player's view. A view that still had a parent
                // would make addView throw.
                currentPlayer.attachToContainer(container, params);
                AdVideoView adView = this.adVideoView;
                ViewGroup parent = (ViewGroup) adView.view.getParent();
                if (parent != null) {
                    parent.removeView(adView.view);
                }

                ViewGroup target = this.container;
                Intrinsics.checkNotNull(target);
                VideoSurface videoView = adView.view;
                ViewGroup.LayoutParams targetParams = this.layoutParams;
                Intrinsics.checkNotNull(targetParams);
                target.addView(videoView, targetParams);
            } else {
                Log.w("PlayerProxy", "Player already attached");
            }

        } else {
            Log.w("PlayerProxy", "Player instance or container view not ready yet. Delaying the player attach operation.");
        }
    }

    @Override
    public final void clearContainer() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        this.detachPlayer();
        this.container = null;
        this.layoutParams = null;
    }

    /**
     * Needs only a player, not a container. Without a player it just logs, and attached keeps its
     * value.
     */
    public final void detachPlayer() {
        if (this.player != null) {
            this.attached = false;
            Log.d("PlayerProxy", "Detaching the player from the current layout");
            Player2 currentPlayer = this.player;
            Intrinsics.checkNotNull(currentPlayer);
            currentPlayer.clearContainer();
            AdVideoView adView = this.adVideoView;
            ViewGroup parent = (ViewGroup) adView.view.getParent();
            if (parent != null) {
                parent.removeView(adView.view);
            }
        } else {
            Log.w("PlayerProxy", "Player instance or container view not ready yet. Delaying the player detach operation.");
        }

    }

    @Override
    public final void setScaleMode(ScaleMode scaleMode) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setScaleMode(scaleMode);
        }

        AdVideoView adView = this.adVideoView;

        // Maps ScaleMode ordinals to the ad view's resize modes. Ordinals 0 to 2 pass through
        // unchanged, and 3 and 4 swap (3 becomes 4, 4 becomes 3). Any other ordinal leaves the ad
        // view as it is.
        switch (scaleMode.ordinal()) {
            case 0:
                adView.view.setResizeMode(0);
                break;
            case 1:
                adView.view.setResizeMode(1);
                break;
            case 2:
                adView.view.setResizeMode(2);
                break;
            case 3:
                adView.view.setResizeMode(4);
                break;
            case 4:
                adView.view.setResizeMode(3);
        }

    }

    @Override
    public final PlayerControl getControl(ElementsSource klass) {
        Intrinsics.checkNotNullParameter(klass, "klass");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        PlayerControl control;
        // A request for AdPlaybackInterface always gets the proxy's delegate, even with no player.
        // Any other type is looked up on the current player, or yields null without one.
        if (Intrinsics.areEqual(klass, ReflectionUtils.classOf(AdPlaybackInterface.class))) {
            control = this.obstructionProvider;
        } else {
            Player2 currentPlayer = this.player;
            control = currentPlayer != null ? currentPlayer.getControl(klass) : null;
        }

        return control;
    }

    @Override
    public final List getControls() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        List playerControls;
        Object controls;
        // Without a player, or when the player returns null, only the proxy's delegate remains
        // after the combination below.
        if (currentPlayer != null && (playerControls = currentPlayer.getControls()) != null) {
            ArrayList filtered = new ArrayList<>();
            controls = filtered;
            // Ad controls of the player are replaced by the proxy's own one
            for (Object control : (Iterable) playerControls) {
                if (!(control instanceof AdPlaybackInterface)) {
                    filtered.add(control);
                }
            }
        } else {
            controls = EmptyList.INSTANCE;
        }

        Collection collection = (Collection) controls;
        // The proxy's AdPlaybackDelegate is combined with the filtered player controls, so exactly
        // one ad control is ever exposed.
        return ListUtil.plus((Iterable) CollectionsKt.listOf(this.obstructionProvider), collection);
    }

    public final void notifyControlsUpdated() {
        Log.d("PlayerProxy", "notifying controls updated");
        Player2 currentPlayer = this.player;
        // Only a player exposing an ExoPlayerAdsDelegate gets the ad view. Its DrmPlayer's DAI
        // manager receives the overlay container as ad container and the delegate as adsDelegate.
        // playerListener is notified in every case.
        ExoPlayerAdsDelegate adComponent = currentPlayer != null ? (ExoPlayerAdsDelegate) currentPlayer.getControl(ReflectionUtils.classOf(ExoPlayerAdsDelegate.class)) : null;
        if (adComponent != null) {
            Log.d("PlayerProxy", "Setting advertisement container");
            AdVideoView adsContainer = this.adVideoView;
            Intrinsics.checkNotNullParameter(adsContainer, "adsContainer");

            Log.d("ExoPlayer", "Setting advertisement container");

            adComponent.adSession = adsContainer;
            DrmPlayer drmPlayer = adComponent.playerHolder;
            DaiAdvertisementManager daiManager = drmPlayer.daiAdvertisementManager;
            FrameLayout overlayContainer = adsContainer.overlayContainer;
            Log.d("DaiAdvertisementManager", "setAdvertisementContainer: " + overlayContainer);
            daiManager.advertisementContainer = overlayContainer;

            drmPlayer.daiAdvertisementManager.adsDelegate = adComponent;
        }

        this.playerListener.onControlsUpdated();
    }

    @Override
    public final void setRendererOption(TrackType type, String option) {
        Intrinsics.checkNotNullParameter(type, "type");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        // Options are not stored, unlike renderer enable flags, so setAsset does not replay them
        // onto a new or recovered player.
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setRendererOption(type, option);
        }

    }

    @Override
    public final void suspendPlayer() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        PlayerState state = currentPlayer != null ? currentPlayer.getState() : null;
        if (state != PlayerState.REALIZING) {
            currentPlayer = this.player;
            state = currentPlayer != null ? currentPlayer.getState() : null;
        }

        // Only a player in REALIZING or REALIZED state is suspended itself. Players in other
        // states are detached and parked without that call.
        if (state == PlayerState.REALIZING || state == PlayerState.REALIZED) {
            currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.suspendPlayer();
            }
        }

        this.detachPlayer();
        currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.removeListener(this.playerListener);
        }

        this.releaseControls();
        // The player is parked in lastPlayer, not released, so setAsset can recover it. Pending
        // values are reset so a seek or volume from before the suspension never reaches the
        // recovered player.
        this.lastPlayer = this.player;
        this.player = null;
        this.pendingSeek = null;
        this.pendingVolume = null;
        // From now on, any AdsRequest built by startAdsManager gets autoPlay false.
        this.obstructionProvider.playerSuspended = true;
        this.notifyControlsUpdated();
    }

    @Override
    public final ContentResumeState getPlayerState() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        ContentResumeState playerState;
        // A playing ad makes the delegate's state override the player's, giving
        // ContentResumeState(4). Without a player the result is ContentResumeState(1).
        if (this.obstructionProvider.isPlayingAd()) {
            playerState = new ContentResumeState(4);
        } else {
            Player2 currentPlayer = this.player;
            playerState = currentPlayer != null ? currentPlayer.getPlayerState() : new ContentResumeState(1);
        }

        return playerState;
    }

    @Override
    public final void addListener(HdcpListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        // Adding a listener that is already present changes nothing, because the set keeps each
        // listener once.
        this.listeners.add(listener);
    }

    @Override
    public final void removeListener(HdcpListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        this.listeners.remove(listener);
    }

    @Override
    public final long getBufferedPosition() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        Player2 currentPlayer = this.player;
        return currentPlayer != null ? currentPlayer.getBufferedPosition() : 0L;
    }

    @Override
    public final void release() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.areEqual(myLooper, mainLooper);
        // Forgets every stored renderer flag, so later setAsset calls replay none. The player
        // stays referenced, and ad breaks, the view and the listener are left untouched.
        this.rendererStates.clear();
        Player2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.release();
        }

    }
}
