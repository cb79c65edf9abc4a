/*
 * Fronts a switchable underlying Player: calls go to currentPlayer, and while no player is
 * current, seeks and volume wait as pending values and track-enabled flags wait in rendererStates,
 * to be reapplied to the next instance. setAsset picks the player class from the asset type
 * (ExoPlayer for streaming or offline assets, TifPlayer for TIF). It reuses the instance when the
 * class matches; otherwise it winds the old one down and takes one from
 * PlayerFactory.playerRegistry. pause parks the active instance in previousPlayer, and the next
 * setAsset recovers it. The container view, the ad surface and the proxy's own listener follow the
 * active instance through attachView, detachView and notifyControlsUpdated, while adsManager runs
 * client-side ads only for assets whose clientSideAds content type is LIVE.
 */
package tv.mirada.iris.android.player

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import java.util.Date
import kotlin.reflect.KClass
import tv.mirada.iris.android.player.adverts.AdVideoSurfaceView
import tv.mirada.iris.android.player.adverts.AdsManager
import tv.mirada.iris.android.player.assemblers.PlayerAssembler
import tv.mirada.iris.android.player.downloads.DownloadsAssembler
import tv.mirada.iris.android.player.downloads.IrisDownloadHelperStub
import tv.mirada.iris.android.player.exoplayer.ExoPlayer
import tv.mirada.iris.android.player.model.OfflinePlayerAsset
import tv.mirada.iris.android.player.model.PlayerAsset
import tv.mirada.iris.android.player.model.PlayerStatus
import tv.mirada.iris.android.player.model.StreamingPlayerAsset
import tv.mirada.iris.android.player.model.TifPlayerAsset
import tv.mirada.iris.android.player.tif.TifPlayer
import tv.mirada.iris.android.player.utility.DeviceCapabilities

/**
 * Proxy allowing to recycle the player instances. It keeps the external subscribers and
 * the pending settings while the underlying player instance is switched.
 */
class PlayerProxy(
    mContext: Context,
    internal val playerAssembler: PlayerAssembler,
) : Player {

    /**
     * Remembered from attachView(layout, params) so the view can be attached again whenever an
     * instance becomes current; unload clears both, which blocks reattaching until
     * attachView(layout, params) is called again.
     */
    internal var container: ViewGroup? = null
    internal var layoutParams: ViewGroup.LayoutParams? = null
    /**
     * Stops a second attach: attachView sets it to true and detachView resets it to false.
     */
    internal var attached = false
    /**
     * While true, setTrackEnabled only records the flag in rendererStates and does not forward it
     * to the player.
     */
    internal var rendererLocked = false

    internal val context: Context = mContext
    internal val adSurface: AdVideoSurfaceView = AdVideoSurfaceView(mContext)
    /**
     * External subscribers are held on the proxy, so they survive a player switch; the underlying
     * player gets only playerListener. Being a set, adding the same listener twice has no effect.
     */
    internal val listeners: MutableSet<Player.Listener> = mutableSetOf()
    /**
     * Last requested enabled flag per track type, replayed onto every new or recovered instance in
     * setAsset and cleared by release.
     */
    internal val rendererStates: MutableMap<Player.TrackType, Boolean> = mutableMapOf()
    internal val deviceCapabilities: DeviceCapabilities = playerAssembler.createDeviceCapabilities()
    internal val playerListener = PlayerProxyListenerProxyClosure(this)
    internal val adsScheduler = PlayerProxyAdsSchedulerClosure(this)
    /**
     * The ads manager is started only through startClientSideAds and stopped there or by stop.
     */
    internal val adsManager: AdsManager = playerAssembler.createAdsManager(
        adsScheduler,
        PlayerProxyAdListenerClosure(this)
    )
    /**
     * A single ad control owned by the proxy, handed out by getControl and getSelectedTracks
     * whichever player is current.
     */
    internal val advertisementControl = PlayerProxyAdvertisementControlClosure(this)

    /**
     * Null after pause and during a type switch, in which case most getters return defaults.
     */
    internal var currentPlayer: Player? = null
    /**
     * Set only by pause, so that setAsset can resume the parked instance instead of obtaining
     * another one.
     */
    internal var previousPlayer: Player? = null

    /**
     * Values set while no player is current; applyPendingValues pushes them to the next instance
     * and clears them, and pause discards them.
     */
    internal var pendingSeek: Long? = null
    internal var pendingVolume: Float? = null

    /**
     * Stores the target and tries to attach now; with no current player, attachView() only logs
     * and setAsset attaches later.
     */
    override fun attachView(layout: ViewGroup, params: ViewGroup.LayoutParams?) {
        assert(Looper.myLooper() == Looper.getMainLooper())

        this.container = layout
        this.layoutParams = params
        attachView()
    }

    override fun pause() {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // Only a REALIZING or REALIZED player is paused; in any other state the instance is parked
        // as it is.
        when (currentPlayer?.getState()) {
            Player.State.REALIZING, Player.State.REALIZED -> {
                currentPlayer?.pause()
            }
            else -> Unit
        }

        // These steps use currentPlayer, so they run before it is moved to previousPlayer: the
        // view comes off, the listener is removed and every selected control is released.
        detachView()
        currentPlayer?.removeListener(playerListener)
        releaseControls()
        previousPlayer = currentPlayer
        currentPlayer = null
        pendingSeek = null
        pendingVolume = null
        // startClientSideAds reads this flag to create the ad break provider disabled.
        advertisementControl.playerPaused = true
        notifyControlsUpdated()
    }

    override fun setVolume(volume: Float) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // With no current player, the volume is kept and later applied by applyPendingValues on
        // the next instance.
        currentPlayer?.let {
            it.setVolume(volume)
        } ?: let {
            pendingVolume = volume
        }
    }

    override fun isTrackEnabled(type: Player.TrackType): Boolean {

        assert(Looper.myLooper() == Looper.getMainLooper())

        return currentPlayer?.isTrackEnabled(type) ?: false
    }

    override fun setTrackEnabled(type: Player.TrackType, enabled: Boolean) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        PlayerLogger.debug(TAG, "Setting renderer enabled $type: $enabled")

        // Stored even while locked, so setAsset's replay of rendererStates still applies it to the
        // next instance, since that replay does not check the lock.
        rendererStates[type] = enabled

        if (!rendererLocked) {
            applyRendererEnabled(type, enabled)
        } else {
            PlayerLogger.debug(TAG, "Renderer is locked, cannot apply the setting")
        }
    }

    override fun selectTrack(type: Player.TrackType, trackId: String?) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // With no current player the selection is dropped, not kept as pending.
        currentPlayer?.selectTrack(type, trackId)
    }

    override fun unload() {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // Unlike pause, the instance stays current; only the view is detached and the container
        // forgotten.
        detachView()
        container = null
        layoutParams = null
    }

    override fun setAsset(asset: PlayerAsset?) {

        assert(Looper.myLooper() == Looper.getMainLooper())
        // A null asset throws NullPointerException here.
        asset!!

        // Client-side ad insertion is on only for LIVE content; an asset with null clientSideAds
        // gives false.
        val adInsertionEnabled = asset.clientSideAds?.contentType == PlayerAsset.ContentType.LIVE
        PlayerLogger.debug(TAG, "Setting asset. asset.clientSideAds: ${asset.clientSideAds} adInsertionEnabled: $adInsertionEnabled")

        // If there is no current player, the previous player instance is recovered
        var isLastPlayerRecovered = if (currentPlayer == null) {
            // After pause, currentPlayer is null, so the parked instance (possibly null too) is
            // taken back, and the flag records that its view, listener and pending values still
            // have to be restored.
            currentPlayer = previousPlayer
            true
        } else {
            false
        }

        // Check if the asset currently defined is the same
        currentPlayer?.getAsset()?.let {
            // An identical asset returns early so playback is not restarted. A recovered player
            // is reattached and gets its listener back before returning.
            if (it == asset) {
                PlayerLogger.debug(TAG, "Setting the same asset in the current player")
                if (isLastPlayerRecovered) {
                    applyPendingValues()
                    attachView()
                    currentPlayer!!.addListener(playerListener)
                    notifyControlsUpdated()
                }
                return
            }
        }

        // Offline assets go to the same streaming player class as streaming ones.
        val isStreamingAsset = asset is StreamingPlayerAsset || asset is OfflinePlayerAsset
        val isTifAsset = asset is TifPlayerAsset

        // Check if the current player class is the same of the new asset class
        val newPlayerClass: KClass<*>? = when {
            isStreamingAsset -> ExoPlayer::class
            isTifAsset -> TifPlayer::class
            else -> null
        }

        val currentPlayerClass: KClass<*>? = currentPlayer?.let { it::class }

        // Captured before any teardown, so a replacement instance can later be stepped toward the
        // old instance's state.
        val currentState = currentPlayer?.getState() ?: Player.State.IDLE

        // Same class and not recovered: the asset is swapped in place, and the creation block
        // below is skipped because player is non-null and the flag is false.
        if (currentPlayerClass == newPlayerClass) {
            PlayerLogger.debug(TAG, "The player type is the same")
            if (!isLastPlayerRecovered) {
                PlayerLogger.debug(TAG, "Setting the new asset")
                // Local ad control is toggled only on change, and released when it is turned off.
                if (advertisementControl.useLocalControl != adInsertionEnabled) {
                    if (!adInsertionEnabled) {
                        advertisementControl.release()
                    }
                    advertisementControl.useLocalControl = adInsertionEnabled
                }
                currentPlayer?.setAsset(asset)
            } else {
                PlayerLogger.debug(TAG, "Last player instance recovered")
                // A recovered instance gets its pending values here; the block below still
                // reattaches it, replays renderer states and sets the asset.
                applyPendingValues()
            }
        } else {
            // The types are different, destroy the current player
            PlayerLogger.debug(TAG, "The player type is different, switching the player instance")
            PlayerLogger.debug(TAG, "current player type: $currentPlayerClass")
            PlayerLogger.debug(TAG, "new player type: $newPlayerClass")

            // The listener comes off first, so state changes caused by the teardown below are not
            // delivered to playerListener.
            currentPlayer?.removeListener(playerListener)

            currentPlayer?.let {
                // Gracefully dispose the current player if needed
                if (it.getState() == Player.State.STARTED || it.getState() == Player.State.ENDED) {
                    it.stop()
                }

                if (it.getState() == Player.State.READY) {
                    it.release()
                }

                if (it.getState() == Player.State.REALIZED || it.getState() == Player.State.REALIZING) {
                    it.pause()
                }

                releaseControls()

                detachView()
            }

            currentPlayer = null
            // The instance obtained below counts as new, not recovered, so the state recovery
            // further down can run.
            isLastPlayerRecovered = false
        }

        // Create the player instance if it has been destroyed or re-use the same one
        val player = currentPlayer
        if (player == null || isLastPlayerRecovered) {
            if (player == null) {
                PlayerLogger.debug(TAG, "Creating the new player instance")

                // Delegates are matched by type; any missing one is passed as null.
                val delegates = playerAssembler.getPlayerListeners()

                val newPlayer = when {
                    isStreamingAsset -> {
                        // The registry is keyed by player type, and an instance already stored
                        // under STREAMING is reused instead of being built again.
                        PlayerFactory.playerRegistry.let {
                            if (!it.containsKey(PlayerFactory.PlayerType.STREAMING)) {
                                PlayerLogger.debug("PlayerFactory", "Creating a new exoplayer instance")

                                val displayPlayerDelegate =
                                    delegates.find { f -> f is DisplayPlayerDelegate } as? DisplayPlayerDelegate
                                val signatureProvider =
                                    delegates.find { f -> f is LicenseURLProviderDelegate } as? LicenseURLProviderDelegate
                                val drmHeadersProvider =
                                    delegates.find { f -> f is TokenRenewDelegate } as? TokenRenewDelegate

                                // When no download helper is set, a stub is installed, so the
                                // constructor gets a non-null helper.
                                if (DownloadsAssembler.downloadHelper == null) {
                                    DownloadsAssembler.downloadHelper = IrisDownloadHelperStub()
                                }

                                val exoPlayer = ExoPlayer(
                                    context,
                                    DownloadsAssembler.downloadHelper!!,
                                    playerAssembler.createOfflineLicenseManager(),
                                    displayPlayerDelegate,
                                    signatureProvider,
                                    drmHeadersProvider
                                )

                                // Stored so that later switches back to streaming reuse this
                                // instance.
                                it.put(PlayerFactory.PlayerType.STREAMING, exoPlayer)
                                exoPlayer
                            } else {
                                PlayerLogger.debug("PlayerFactory", "Re-using the same exoplayer instance")
                                it[PlayerFactory.PlayerType.STREAMING]
                            }
                        }
                    }
                    isTifAsset -> {
                        PlayerFactory.playerRegistry.let {
                            if (!it.containsKey(PlayerFactory.PlayerType.TIF)) {
                                PlayerLogger.debug("PlayerFactory", "Creating a new tif player instance")

                                asset as TifPlayerAsset
                                throw NullPointerException()
                            } else {
                                PlayerLogger.debug("PlayerFactory", "Re-using the same tif player instance")
                                it[PlayerFactory.PlayerType.TIF]
                            }
                        }
                    }
                    else -> null
                }

                // An asset that is neither streaming nor TIF yields null here, and the !! throws.
                currentPlayer = newPlayer!!

                // Values set while no player was current now reach the new instance.
                applyPendingValues()
            }

            // Reapply renderers states in case of changed
            for (entry in rendererStates) {
                PlayerLogger.debug(TAG, "Recovering the render status ${entry.key}: ${entry.value}")
                currentPlayer!!.setTrackEnabled(entry.key, entry.value)
            }

            // Re-attach the surface
            attachView()

            // The same ad control toggle as above, for new or recovered instances.
            if (advertisementControl.useLocalControl != adInsertionEnabled) {
                if (!adInsertionEnabled) {
                    advertisementControl.release()
                }
                advertisementControl.useLocalControl = adInsertionEnabled
            }

            // Update listeners
            notifyControlsUpdated()

            // Recover the previous state in case of the player type is the same
            if (currentPlayerClass != null && !isLastPlayerRecovered) {
                // The new instance is stepped toward the old one's captured state, one step per
                // check. Example: the old player was STARTED and the new one is IDLE, so setAsset
                // runs; if that leaves it REALIZED, init runs; if that leaves it READY, start
                // runs. Each step is skipped once the state matches.
                PlayerLogger.debug(TAG, "Recovering the previous player state: ${currentState.name}")
                if (currentPlayer!!.getState() != currentState) {
                    if (currentPlayer!!.getState() == Player.State.IDLE) {
                        currentPlayer!!.setAsset(asset)
                    }
                }

                if (currentPlayer!!.getState() != currentState) {
                    if (currentPlayer!!.getState() == Player.State.REALIZED) {
                        currentPlayer!!.init()
                    }
                }

                if (currentPlayer!!.getState() != currentState) {
                    if (currentPlayer!!.getState() == Player.State.READY) {
                        currentPlayer!!.start()
                    }
                }

                // If stepping left the instance IDLE, for example because the captured state was
                // IDLE, the asset is set only after the listener is registered.
                currentPlayer!!.addListener(playerListener)
                if (currentPlayer!!.getState() == Player.State.IDLE) {
                    currentPlayer!!.setAsset(asset)
                }
            } else {
                // No previous player defined
                PlayerLogger.debug(TAG, "No previous player defined")
                // For fresh or recovered instances, the listener is registered before setAsset, so
                // it sees the state changes of the new asset.
                currentPlayer!!.addListener(playerListener)
                currentPlayer!!.setAsset(asset)
            }
        }

        // Ads are restarted for the new asset only if they are already running; otherwise start()
        // launches them.
        if (adsManager.isStarted) {
            startClientSideAds(asset)
        }
    }

    override fun getAsset(): PlayerAsset? {

        assert(Looper.myLooper() == Looper.getMainLooper())

        return currentPlayer?.getAsset()
    }

    override fun getSelectedTrackId(type: Player.TrackType): String? {

        assert(Looper.myLooper() == Looper.getMainLooper())

        return currentPlayer?.getSelectedTrackId(type)
    }

    override fun getDate(): Date? {

        assert(Looper.myLooper() == Looper.getMainLooper())

        return currentPlayer?.getDate()
    }

    override fun getAvailableTracks(): List<Player.Track> {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // An empty list with no current player.
        return currentPlayer?.getAvailableTracks() ?: emptyList()
    }

    override fun addListener(listener: Player.Listener) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        listeners.add(listener)
    }

    override fun removeListener(listener: Player.Listener) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        listeners.remove(listener)
    }

    override fun getSignalStatus(): Player.SignalStatus {

        assert(Looper.myLooper() == Looper.getMainLooper())

        // While an ad is playing the signal is reported as valid
        return if (advertisementControl.isPlayingAd()) {
            Player.SignalStatus(
                Player.SignalStatus.Status.OK,
                Player.SignalStatus.Reason.UNKNOWN,
                0,
                null
            )
        } else {
            // With no current player, an IDLE status is reported.
            currentPlayer?.getSignalStatus() ?: Player.SignalStatus(
                Player.SignalStatus.Status.IDLE,
                Player.SignalStatus.Reason.UNKNOWN,
                0,
                null
            )
        }
    }

    /**
     * Needs a current player whenever a value is pending. The seek is applied before the volume,
     * and both are cleared even if they were null.
     */
    internal fun applyPendingValues() {
        pendingSeek?.let {
            currentPlayer!!.seek(it)
        }
        pendingVolume?.let {
            currentPlayer!!.setVolume(it)
        }
        pendingSeek = null
        pendingVolume = null
    }

    internal fun attachView() {
        // Needs a current player, a container and layout params; otherwise the attach waits for a
        // later setAsset or attachView call.
        if (currentPlayer != null && container != null && layoutParams != null) {
            if (!attached) {
                attached = true
                PlayerLogger.debug(TAG, "Attaching the player to a new ViewGroup")
                currentPlayer!!.attachView(container!!, layoutParams!!)
                (adSurface.aspectRatioLayout.parent as? ViewGroup)?.removeView(adSurface.aspectRatioLayout)
                this.container!!.addView(adSurface.aspectRatioLayout, layoutParams!!)
            } else {
                PlayerLogger.warn(TAG, "Player already attached")
            }
        } else {
            PlayerLogger.warn(TAG, "Player instance or container view not ready yet. Delaying the player attach operation.")
        }
    }

    internal fun detachView() {
        // Only with a current player is the attached flag reset and the ad surface removed;
        // otherwise nothing changes.
        if (currentPlayer != null) {
            attached = false
            PlayerLogger.debug(TAG, "Detaching the player from the current layout")
            currentPlayer!!.unload()
            (adSurface.aspectRatioLayout.parent as? ViewGroup)?.removeView(adSurface.aspectRatioLayout)
        } else {
            PlayerLogger.warn(TAG, "Player instance or container view not ready yet. Delaying the player detach operation.")
        }
    }

    override fun getBufferedPosition(): Long {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.getBufferedPosition() ?: 0L
    }

    override fun getDuration(): Long {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.getDuration() ?: 0L
    }

    override fun getPosition(): Long {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.getPosition() ?: 0L
    }

    override fun getState(): Player.State {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.getState() ?: Player.State.IDLE
    }

    override fun getStatus(): PlayerStatus {
        assert(Looper.myLooper() == Looper.getMainLooper())
        // Unlike the other getters, this one throws when no player is current.
        return currentPlayer!!.getStatus()
    }

    override fun getVideoSize(): Pair<Int, Int> {
        // (0, 0) with no current player.
        return currentPlayer?.getVideoSize() ?: Pair(0, 0)
    }

    override fun init() {
        assert(Looper.myLooper() == Looper.getMainLooper())
        currentPlayer?.init()
    }

    internal fun notifyControlsUpdated() {
        PlayerLogger.debug(TAG, "notifying controls updated")

        // Set the container to the ad breaks controller
        val adsController = currentPlayer?.getControl(AdvertisementControlInternal::class) as AdvertisementControlInternal?
        adsController?.let {
            PlayerLogger.debug(TAG, "Setting advertisement container")
            it.attachSurface(adSurface)
        }

        playerListener.refresh()
    }

    internal fun releaseControls() {
        PlayerLogger.debug(TAG, "releasing player controls")
        // Releases advertisementControl, which getSelectedTracks always puts first, along with
        // every control of the current player.
        getSelectedTracks().forEach { it.release() }
    }

    override fun isPlaying(): Boolean {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.isPlaying() ?: false
    }

    override fun getVolume(): Float {
        assert(Looper.myLooper() == Looper.getMainLooper())
        return currentPlayer?.getVolume() ?: 0f
    }

    override fun getControl(klass: KClass<*>): PlayerControl? {
        assert(Looper.myLooper() == Looper.getMainLooper())

        // Ad control requests get the proxy's control, which outlives player switches; other
        // classes go to the current player and return null when there is none.
        return if (klass == AdvertisementControl::class) {
            advertisementControl
        } else {
            currentPlayer?.getControl(klass)
        }
    }

    internal fun applyRendererEnabled(type: Player.TrackType, enabled: Boolean) {

        assert(Looper.myLooper() == Looper.getMainLooper())

        PlayerLogger.debug(TAG, "Setting renderer enabled (internal) $type: $enabled")
        currentPlayer?.setTrackEnabled(type, enabled)
    }

    // Restarts the client side ads for live assets
    internal fun startClientSideAds(asset: PlayerAsset) {
        // For LIVE assets, the manager is stopped and restarted with a new provider on each call.
        // The provider starts disabled if the proxy was paused; other content types leave the ads
        // untouched.
        if (asset.clientSideAds?.contentType == PlayerAsset.ContentType.LIVE) {
            adsManager.stop()
            val adBreakProvider = playerAssembler.createAdBreakProvider(adSurface, advertisementControl)
            adBreakProvider.enabled = !advertisementControl.playerPaused
            adBreakProvider.clientSideAds = asset.clientSideAds!!
            adsManager.start(adBreakProvider)
        }
    }

    override fun getSelectedTracks(): List<PlayerControl> {
        assert(Looper.myLooper() == Looper.getMainLooper())
        // force the adbreaks controls to be the first one
        return listOf<PlayerControl>(advertisementControl) + (currentPlayer?.getSelectedTracks()?.filter { it !is AdvertisementControl } ?: emptyList())
    }

    override fun seek(position: Long) {
        assert(Looper.myLooper() == Looper.getMainLooper())
        // With no current player, the position is kept and applied on the next instance.
        currentPlayer?.let {
            it.seek(position)
        } ?: let {
            pendingSeek = position
        }
    }

    override fun start() {

        // Ads are started on first start when they are not running yet. This needs a current
        // player with an asset, otherwise nothing is started.
        if (!adsManager.isStarted) {

            val asset = currentPlayer?.getAsset()

            asset?.let { startClientSideAds(it) }
        }

        assert(Looper.myLooper() == Looper.getMainLooper())
        // Without a current player nothing starts.
        currentPlayer?.start()
    }

    override fun stop() {
        assert(Looper.myLooper() == Looper.getMainLooper())
        // Ads are stopped before the player.
        adsManager.stop()
        currentPlayer?.stop()
    }

    override fun setResizeMode(mode: Player.MediaResizeMode) {
        assert(Looper.myLooper() == Looper.getMainLooper())

        currentPlayer?.setResizeMode(mode)

        // The mode ordinal selects the ad surface resize mode: 0, 1 and 2 pass through unchanged,
        // 3 maps to 4 and 4 maps to 3, and any other ordinal leaves the ad surface as it is.
        when (mode.ordinal) {
            0 -> {
                adSurface.aspectRatioLayout.setResizeMode(0)
            }
            1 -> {
                adSurface.aspectRatioLayout.setResizeMode(1)
            }
            2 -> {
                adSurface.aspectRatioLayout.setResizeMode(2)
            }
            3 -> {
                adSurface.aspectRatioLayout.setResizeMode(4)
            }
            4 -> {
                adSurface.aspectRatioLayout.setResizeMode(3)
            }
        }
    }

    override fun release() {
        assert(Looper.myLooper() == Looper.getMainLooper())
        // Renderer states are cleared so they are not replayed onto later instances; pending
        // values, listeners and the parked previousPlayer are kept.
        rendererStates.clear()
        currentPlayer?.release()
    }

    companion object {

        private const val TAG = "PlayerProxy"
    }
}
