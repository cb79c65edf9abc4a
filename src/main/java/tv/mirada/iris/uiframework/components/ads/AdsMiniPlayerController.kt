/*
 * Drives a mini player view for ads. attach either reuses the first child of the given layout or
 * adds a new FrameLayout, then builds the view from the factory using that child's id. play and
 * playChannel install close and state-change listeners that turn view events into transitions sent
 * through the stored state listener. The playing, started and paused flags are set by calls and
 * listeners and read back by the query methods. attach must come first, because every player call
 * is a no-op while miniPlayerView is null; after release the view is null again until the next
 * attach.
 */
package tv.mirada.iris.uiframework.components.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.player.MiniPlayerViewHandheldFactory
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.domain.playable.FindSupportedStreamCombinationUseCaseImpl
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.view.MiniPlayerView
import tv.mirada.iris.uiframework.view.MiniPlayerViewFactory

class AdsMiniPlayerController(
    factory: MiniPlayerViewHandheldFactory,
    private val channelController: AdsChannelController
) : AdsPlayerController {
    private var miniPlayerView: MiniPlayerView? = null
    private val miniPlayerViewFactory: MiniPlayerViewFactory = factory

    private var wrapContent: Boolean = false
    private var playing: Boolean = false
    private var started: Boolean = false
    private var paused: Boolean = false

    /**
     * A no-op default, so state reports made before attach go nowhere.
     */
    private var stateListener: (AdsPlayerController.State, AdsPlayerController.State) -> Unit = { _, _ -> }

    /**
     * While true, playback starts without autoplay, because !suppressed is passed to playChannel
     * and playItem, and the close listener mutes the player instead of unmuting it. Only dismiss
     * clears it here.
     */
    private var suppressed = false

    override fun attach(
        callback: () -> Unit,
        stateListener: (AdsPlayerController.State, AdsPlayerController.State) -> Unit,
        layout: FrameLayout,
        wrapContent: Boolean
    ) {
        this.stateListener = stateListener
        this.wrapContent = wrapContent

        layout.also {
            WeakReference<ViewGroup>(it).get()?.apply {
                // Only the first child is checked. If the layout already has one, its id is passed
                // to the factory whatever its type, and wrapContent does not change its size.
                if (it.getChildAt(0) == null) {
                    // Add the container used by the player if not exists
                    val viewId = View.generateViewId()
                    // wrapContent makes the container WRAP_CONTENT wide and also turns on
                    // pillarbox on the created view.
                    val layoutParams = if (this@AdsMiniPlayerController.wrapContent) {
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    } else {
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    val newLayout = FrameLayout(this.context)
                    newLayout.id = viewId
                    addView(newLayout, layoutParams)
                }
                // The factory may return null, which leaves isReady false.
                miniPlayerView = miniPlayerViewFactory.create(it.getChildAt(0).id)?.apply {
                    pillarboxEnabled = this@AdsMiniPlayerController.wrapContent
                }
            }
        }
        // Runs even when the view could not be created, so callers need isReady to know the
        // outcome.
        callback()
    }

    override fun isReady() = miniPlayerView != null

    override fun dismiss() {
        suppressed = false
        miniPlayerView?.unmute()
    }

    override fun playChannel(channelId: String?, callback: (event: Event?) -> Unit) {
        // An unknown channel returns silently. A missing playable, a user who is not subscribed or
        // a stream that cannot be played falls through to the ERROR report below.
        val channel = findChannel(channelId) ?: return
        channel.playable?.also { playable ->
            val subscriptionsService = AndroidIrisInterface.getSubscriptionsService()
            // A missing subscriptions service counts as not subscribed.
            val userSubscribed = subscriptionsService?.isSubscribed(channel) ?: false

            if (userSubscribed && isPlayable(playable)) {
                // Closing the view is treated as the start of playback: it marks the view started
                // and playing, reports IDLE to PLAYING, sets mute from suppressed and shows the
                // view.
                miniPlayerView?.setOnCloseListener {
                    playing = true
                    started = true
                    paused = false
                    stateListener(AdsPlayerController.State.IDLE, AdsPlayerController.State.PLAYING)
                    if (suppressed) {
                        miniPlayerView?.mute()
                    } else {
                        miniPlayerView?.unmute()
                    }
                    miniPlayerView?.show()
                }

                // Here every state change reports ENDED, even on error. play maps errors to ERROR
                // instead.
                miniPlayerView?.setOnStateChangeListener { error ->
                    playing = false
                    stateListener(AdsPlayerController.State.PLAYING, AdsPlayerController.State.ENDED)
                }

                // The parental check suspends, so it runs on Main. A blocked channel stops here
                // without playing, reporting a state or calling the callback.
                CoroutineScope(Dispatchers.Main).launch {
                    val isBlocked =
                        channelController.getParentalBlockingStatus(channel).blocking
                    if (isBlocked) return@launch
                    miniPlayerView?.playChannel(
                        channel,
                        channel.id?.let { channelController.channelPreferenceUseCase.getChannelPreference(it) },
                        !suppressed,
                        true
                    )
                    // These flags are set after playChannel returns, even when the view is null.
                    playing = true
                    paused = false
                    // The callback runs only when the channel has an id and a current event is
                    // found.
                    channel.id?.let {
                        channelController.getCurrentEventChannelFromChannelID(it)
                    }?.apply {
                        callback(this)
                    }
                }
                // Returns before the coroutine finishes, which skips the ERROR report.
                return
            }
        }
        stateListener(AdsPlayerController.State.PLAYING, AdsPlayerController.State.ERROR)
    }

    /**
     * A missing channel or playable gives null, and == true turns that into false. Subscription
     * and parental blocking are not checked, so this can be true for a channel that playChannel
     * rejects.
     */
    override fun canPlayChannel(channelId: String?) =
        findChannel(channelId)?.playable?.let { isPlayable(it) } == true

    override fun play(playable: Playable, position: Long) {
        // A playable that cannot be played reports PLAYING to ERROR without touching the view.
        if (!isPlayable(playable)) {
            stateListener(AdsPlayerController.State.PLAYING, AdsPlayerController.State.ERROR)
            return
        }

        miniPlayerView?.setOnCloseListener {
            playing = true
            started = true
            paused = false
            stateListener(AdsPlayerController.State.IDLE, AdsPlayerController.State.PLAYING)
            if (suppressed) {
                miniPlayerView?.mute()
            } else {
                miniPlayerView?.unmute()
            }
            miniPlayerView?.show()
        }

        // error == true reports ERROR, and false or null reports ENDED.
        miniPlayerView?.setOnStateChangeListener { error ->
            playing = false
            stateListener(
                AdsPlayerController.State.PLAYING,
                if (error == true) AdsPlayerController.State.ERROR else AdsPlayerController.State.ENDED
            )
        }

        miniPlayerView?.playItem(playable, true, !suppressed, false, position)
        // Set right away, whether or not a view exists.
        playing = true
        paused = false
    }

    override fun preload(playable: Playable, position: Long) {
        Logger.f("AdsPlayerController", "Video preloading not supported yet")
    }

    override fun getPosition(): Long = miniPlayerView?.getPosition() ?: 0L

    /**
     * Unlike stop, this keeps started, so isStopped stays false.
     */
    override fun pause() {
        miniPlayerView?.pause(false)
        paused = true
    }

    /**
     * Clears started, so isStopped is true until the close listener runs again.
     */
    override fun stop() {
        miniPlayerView?.pause(true)
        paused = true
        started = false
    }

    override fun resume() {
        miniPlayerView?.resume()
        playing = true
        paused = false
    }

    /**
     * The listeners are replaced first, so later view callbacks no longer change the flags or
     * reach stateListener. paused is left as it is.
     */
    override fun release() {
        miniPlayerView?.setOnCloseListener { }
        miniPlayerView?.setOnStateChangeListener { }
        miniPlayerView?.stop(true)
        miniPlayerView?.release()
        miniPlayerView = null
        playing = false
        started = false
    }

    /**
     * A 1920 by 1080 video gives 1.777…; no view or no size gives -1. A height of zero gives an
     * infinite or NaN ratio.
     */
    override fun getAspectRatio(): Float = miniPlayerView?.getVideoSize()?.let { (first, second) ->
        first.toFloat() / second
    } ?: -1F

    override fun canPlay(playable: Playable) = isPlayable(playable)

    /**
     * Only the close listener sets started, so after play this stays true until the view is
     * closed.
     */
    override fun isStopped(): Boolean = !started

    override fun isPlaying(): Boolean = playing

    override fun isPaused(): Boolean = paused

    /**
     * Calls findChannel with no id, so outside mock mode it finds no channel and returns false.
     */
    private suspend fun isBlocked(): Boolean = findChannel()?.let {
        channelController.getParentalBlockingStatus(it).blocking
    } == true

    /**
     * In mock mode channelId is ignored and the fourth channel of the list is used, or null if
     * there are fewer than four. A null id gives null otherwise. A missing channel service throws
     * on !!.
     */
    private fun findChannel(channelId: String? = null): Channel? = if (CapabilityDecisions.getDefault().okHttpMocksEnabled) {
        AndroidIrisInterface.getChannelService()!!.findChannelList(true).channelIds.let {
            AndroidIrisInterface.getChannelService()!!.getChannelsById(it).getOrNull(3)
        }
    } else {
        channelId?.let {
            AndroidIrisInterface.getChannelService()!!.getChannelsById(listOf(it)).firstOrNull()
        }
    }

    companion object {
        private fun isPlayable(playable: Playable): Boolean {
            // Case-insensitive prefix match on sys.
            val isClearType = playable.sys.startsWith("CLEAR", true)
            // The stream combination is only looked up when the type is not clear already
            val isClear = !isClearType &&
                FindSupportedStreamCombinationUseCaseImpl().findStreamCombination(playable)?.drm == Playable.DRM.CLEAR
            // Playable when the type is clear, when the found combination has CLEAR DRM, or when
            // the device reports ready. A missing device service counts as not ready.
            return (isClearType || isClear) || (AndroidIrisInterface.getDeviceService() as DeviceRepository?)?.isDeviceReady() == true
        }
    }
}
