/*
 * Hosts a small embedded player inside an activity container. The player view is a fragment found
 * by a per-instance tag, or created here with a fully wired BasicPlayerUIPresenter. Play requests
 * are deferred through runWhenViewReady until that fragment reaches RESUMED. getPresenter reads
 * the presenter lazily from the view and registers this object as its listener; release clears
 * presenter, view, pending job and fragment together. The initializing flag is shared between
 * runWhenViewReady, the resume coroutine, release and the add job. For live content, pause and
 * resume toggle tracks instead of pausing playback.
 */
package tv.mirada.iris.android.androidcomponents.player

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CallbackAdapter
import tv.mirada.iris.android.androidinterface.util.OlmrUrlResolver
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.TracksManager
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.playback.CheckChannelSubscribedUseCase
import tv.mirada.iris.domain.playback.CheckProvisioningOnDrmErrorUseCase
import tv.mirada.iris.domain.playback.CheckVipUserUseCase
import tv.mirada.iris.domain.playback.ProvisioningUseCase
import tv.mirada.iris.domain.playback.StreamingPlayableUseCase
import tv.mirada.iris.presenters.EpgCacheService
import tv.mirada.iris.presenters.EventsMonitorUseCase
import tv.mirada.iris.uiframework.GetCurrentEventUseCase
import tv.mirada.iris.uiframework.player.PlayerTracksPreferences
import tv.mirada.iris.uiframework.view.MiniPlayerView

class MiniPlayerViewHandheld(
    val parent: FragmentActivity,
    val containerId: Int
) : MiniPlayerView, BasicPlayerUIContract.Listener {
    var playerView: BasicPlayerUIContract.View? = null
    private var presenter: BasicPlayerUIContract.Presenter? = null
    var scope: CoroutineScope? = null
    /**
     * True only while a view request is pending. The RESUMED block and the add job both check it,
     * and release resets it, so a released request never attaches or starts anything.
     */
    var initializing = false
    var initJob: Job? = null
    /**
     * Holds the callback given to setOnCloseListener. onError invokes it.
     */
    private var playbackStartedCallback: () -> Unit = {}
    /**
     * Holds the callback given to setOnStateChangeListener. It receives false when a seek starts
     * and true when playback starts or a seek ends.
     */
    private var playbackStoppedCallback: (Boolean) -> Unit = {}
    var pillarboxEnabled: Boolean = true
    /**
     * generateViewId makes the tag unique per instance, so two mini players in one activity never
     * find or remove each other's fragment.
     */
    val viewTag = "MINI_PLAYER_VIEW"+View.generateViewId()
    /**
     * Remembered so that resume and mute/unmute reapply the audio state after tracks were disabled
     * by pause.
     */
    private var audioEnabled = true

    /**
     * Its map provider's ensureLoaded does nothing, so the cache only holds what the events use
     * case fills in.
     */
    val epgCache by lazy {
        EpgCacheService(object : EpgCacheService.EpgMapProvider {
            override fun ensureLoaded() {}
        }, UseCaseAssembler.createGetEpgEventsUseCase())
    }

    /**
     * The scope is captured on first access: before any fragment is adopted it falls back to the
     * activity's lifecycleScope and keeps it afterwards.
     */
    val getCurrentEventUseCase by lazy {
        GetCurrentEventUseCase(
            scope ?: parent.lifecycleScope,
            Assemblers.systemCurrentTime,
            epgCache,
            UseCaseAssembler.createGetEpgEventsUseCase(),
            EventsMonitorUseCase(GenericServiceListenerRegistrationUseCase(AndroidIrisInterface.getCurrServices()))
        )
    }

    override fun onVolumeChanged(volumeLevel: Float) {}

    override fun onPlaybackEnded() {}

    override fun onPlaybackStopped() {}

    /**
     * An error resets the resize mode from pillarboxEnabled and then fires the close callback.
     */
    override fun onError() {
        getPresenter()?.setResizeMode(if(pillarboxEnabled)Player.MediaResizeMode.RESIZE_MODE_PILLARBOX else Player.MediaResizeMode.RESIZE_MODE_ZOOM)

       playbackStartedCallback.invoke()
    }


    override fun setOnCloseListener(callback: () -> Unit) {
        this.playbackStartedCallback = callback
    }

    override fun onSeekStarted() {
        playbackStoppedCallback.invoke(false)
    }
    override fun onPlaybackStarted() {
        playbackStoppedCallback.invoke(true)
    }

    override fun onSeekEnded() {
        playbackStoppedCallback.invoke(true)
    }


    override fun setOnStateChangeListener(callback: (Any) -> Unit) {
        this.playbackStoppedCallback = callback
    }

    override fun getVideoSize(): Pair<Int, Int> {
        // Returns (0, 0) when no view or presenter is attached yet.
        return getPresenter()?.videoSize ?: Pair(0,0)
    }

    override fun stop(hide: Boolean) {

        // Listener and controls are detached after release, which already sets presenter to null, so
        // those calls find a presenter again only if a view has been attached since.
        getPresenter()?.clearThumbnails()
        // With hide false the container stays visible, showing whatever the released view leaves
        // behind.
        if (hide) {
            val preview = parent.findViewById<View>(containerId)
            preview?.visibility = View.INVISIBLE
        }
        release()
        getPresenter()?.addListener(null)
        getPresenter()?.disableMetrix()

    }

    override fun resume() {
        // The run block yields null when there is no live presenter, so the elvis branch then
        // calls resumePlayback. Live content instead gets its tracks re-enabled, with audio
        // following the last mute state.
        getPresenter()?.takeIf{it.contentType == BasicPlayerUIContract.PlayerContentType.LIVE}.run {
            this?.setTrackEnabled(Player.TrackType.VIDEO, true)
            this?.setTrackEnabled(Player.TrackType.AUDIO, audioEnabled)
        }?: kotlin.run{
            getPresenter()?.resumePlayback()
        }
        show()
    }

    override fun show() {
        parent.findViewById<View>(containerId)?.visibility = View.VISIBLE

    }

    override fun mute() {
        audioEnabled = false
        // The flag is stored even when no video track exists yet, so a later resume still honours
        // it.
        getPresenter()?.takeIf{it.hasTrack(Player.TrackType.VIDEO)}?.setTrackEnabled(Player.TrackType.AUDIO, audioEnabled)

    }

    override fun unmute() {
        audioEnabled = true
        getPresenter()?.takeIf{it.hasTrack(Player.TrackType.VIDEO)}?.setTrackEnabled(Player.TrackType.AUDIO, audioEnabled)

    }

    override fun release() {
        // Listener and thumbnails are detached before presenter is nulled, because getPresenter
        // would otherwise refetch it from the view.
        getPresenter()?.apply {
            addListener(null)
            clearThumbnails()

        }
        // Clearing the flag before cancelling stops a RESUMED block that is already running from
        // adopting the fragment.
        initializing = false
        initJob?.cancel()
        presenter = null

        playerView?.clearView()
        // The fragment is looked up by tag rather than through playerView, so a fragment added but
        // not yet resumed is removed too.
        parent.supportFragmentManager.findFragmentByTag(viewTag)?.let {
            parent.supportFragmentManager.beginTransaction()
               .remove(it).commit()

        }
        playerView = null

    }

    override fun pause(hide: Boolean) {

        getPresenter()?.run {
            // Live content is kept running with both tracks disabled instead of pausing; resume
            // enables them again.
            if (contentType == BasicPlayerUIContract.PlayerContentType.LIVE) {
                setTrackEnabled(Player.TrackType.VIDEO, false)
                setTrackEnabled(Player.TrackType.AUDIO, false)
            } else {
                pausePlayback()
            }
        }
        if(hide){

            val preview = parent.findViewById<View>(containerId)
            preview?.visibility = View.INVISIBLE
        }
    }

    fun getPresenter(): BasicPlayerUIContract.Presenter? {
        if (presenter == null) {
            // Reads the presenter from the current view and registers this object as its listener,
            // once per fill of the cache. After release nulls the cache, the next call registers
            // again on whatever view is then attached.
            presenter = this.playerView?.run{presenter}.apply { this?.addListener(this@MiniPlayerViewHandheld) }
        }
        return presenter

    }

    /**
     * Runs block at once if a view is attached; otherwise it starts attaching one, and block runs
     * from the RESUMED coroutine. A new request cancels the previous add job, so only the latest
     * fragment is added.
     */
    fun runWhenViewReady(block: () -> Unit) {
       playerView?.let {
           block()
       } ?: run {
            this.initializing = true


            // A fragment already carrying the tag, for example one recreated by the fragment
            // manager, is reused instead of adding a second one.
            parent.supportFragmentManager.findFragmentByTag(viewTag)?.takeIf { it is BasicPlayerUIContract.View }?.let {
                playerView = it as BasicPlayerUIContract.View
                this.scope = it.lifecycleScope

            }?:kotlin.run {
                val applicationAssembler: ApplicationAssembler = Assemblers.applicationAssembler

                // The presenter is created before the fragment is added, so it exists when the
                // fragment first resumes.
                val fragment = MinimalPlayerUIFragment().apply {
                    val provisioningHelper = ProvisioningHelper(applicationAssembler.uiHandler, this)
                    presenter = BasicPlayerUIPresenter(
                        this,
                        Assemblers.resourceManager!!,
                        2,
                        TracksManager(PlayerTracksPreferences(UseCaseAssembler.createActiveProfileUseCase())),
                        ProvisioningUseCase(
                            Assemblers.b(),
                            provisioningHelper
                        ),
                        StreamingPlayableUseCase(Assemblers.b()),
                        CheckVipUserUseCase(),
                        CheckProvisioningOnDrmErrorUseCase(provisioningHelper),
                        Assemblers.backgroundTasksService,
                        UIPublisherImpl(),
                        UseCaseAssembler.createPlaybackConcurrencyUseCase(),
                        AndroidIrisInterface.getParentalControl(),
                        applicationAssembler.createAntiMirroringGuard(),
                        AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
                        CallbackAdapter(5),
                        LicenseURLProviderDelegate(AndroidIrisInterface.getPlayableService()!!, MasterTokenProviderImpl(Assemblers.dataDeobfuscator)),
                        Assemblers.createNetworkMonitor()).apply {
                         // The resolver's content info provider is given the presenter itself.
                         mUrlResolver = OlmrUrlResolver(DefaultContentInfoProvider(this), DefaultDeviceInfoProvider())
                         this.mCheckChannelSubscribedUseCase = CheckChannelSubscribedUseCase()
                    }

                }
                // Adopt the new fragment as the player view once it reaches RESUMED
                fragment.lifecycleScope.launch {
                    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        // The initializing check makes block run once per request even though
                        // repeatOnLifecycle fires on every resume; release clears the flag, so a
                        // late resume after release does nothing.
                        if (initializing) {

                            initializing = false

                            initJob?.cancel()
                            playerView = fragment
                            scope = fragment.lifecycleScope
                            block.invoke()
                        }
                    }
                }

                // The fragment is added from a separate job, so release can cancel the pending add
                // through initJob.
                initJob?.cancel()
                initJob = parent.lifecycleScope.launch(block = MiniPlayerViewHandheldInitPlayerClosure2(this, fragment))
            }

        }
    }

    override fun playItem(
        playable: Playable,
        pillarboxEnabled: Boolean,
        audioEnabled: Boolean,
        preferredSubtitles: Boolean,
        startPosition: Long
    ) {
        // Starting is deferred until a view is ready; the closure receives all request parameters,
        // including pillarboxEnabled and audioEnabled.
        runWhenViewReady(MiniPlayerViewHandheldStartPlayingTrailerClosure(this, playable, startPosition, audioEnabled, preferredSubtitles, pillarboxEnabled))


    }

    override fun playChannel(
        channel: Channel,
        deviceId: String?,
        pillarboxEnabled: Boolean,
        audioEnabled: Boolean
    ) {
        // Same deferral as playItem, with the channel and device id passed to the closure.
        runWhenViewReady(MiniPlayerViewHandheldStartPlayingChannelClosure(this, channel, deviceId, pillarboxEnabled, audioEnabled))


    }

    override fun getPosition(): Long? {
        // Null when no presenter is attached, which callers can tell apart from position zero.
        return getPresenter()?.position

    }

}
