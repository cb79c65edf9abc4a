/*
 * Drives one advertising banner tile in a RecyclerView: it shows the banner image and text, and it
 * can switch to video through an AdsPlayerController when configuration, autoplay limits and the
 * application status allow it. Each holder moves through InnerState in order: bind() works only
 * from RELEASED, activate() only from BINDED, onVisibilityChanged() acts only when STARTED, and
 * release() always returns it to RELEASED. Visibility changes start or cancel coroutine jobs for
 * rotation, autorun, reporting, playback and a service-video timer, and each job is stored in a
 * field so that cancelJobs() can stop it. A weakly held companion reference records which holder
 * owns playback, and claiming it releases the previous owner's player.
 */
package tv.mirada.iris.uiframework.components.ads

import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.domain.TvAdsAnalyticsUseCase
import tv.mirada.iris.domain.VideoBannersConfigurationUseCase
import tv.mirada.iris.uiframework.components.ZoomFocusDecoratorBasic
import tv.mirada.iris.uiframework.components.ZoomFocusDecoratorFactory
import tv.mirada.iris.uiframework.components.ZoomFocusDecoratorWithLines
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.databinding.AdsHolderLayoutBinding
import tv.mirada.iris.uiframework.utils.findLifecycle
import tv.mirada.iris.uiframework.utils.isCompactLayout
import tv.mirada.iris.uiframework.utils.setCornerRadius
import tv.mirada.iris.uiframework.utils.setVisible

/**
 * The factory is only checked for null: any non-null factory gives a basic zoom decorator on the
 * root frame, and a null factory means no focus effects at all.
 */
internal class AdViewHolder(
    val playerController: AdsPlayerController,
    val rotateAction: () -> Unit,
    view: View,
    private val videoBannersConfigurationUseCase: VideoBannersConfigurationUseCase,
    internal val tvAdsAnalyticsUseCase: TvAdsAnalyticsUseCase,
    private val autoLaunchAllowed: () -> Boolean,
    val cornerRadius: Float,
    factory: ZoomFocusDecoratorFactory?
) : RecyclerView.ViewHolder(view) {

    var banner: BannerItem? = null
    var videoItem: BannerVideoItem? = null

    var autoStart = false
    var rotationJob: Job? = null
    var reloadPending = false

    /**
     * Reporting job launched by startReporting(); metrixDisabled is reset to false by every bind()
     * and, while true, stops new reporting jobs from starting.
     */
    var metrixJob: Job? = null
    var metrixDisabled = false

    var autorunJob: Job? = null
    var autorunPending = false

    /**
     * Job that starts video from the beginning. It is cancelled when the tile goes from SHOWING to
     * PARTIAL or HIDDEN, and startPlayback() launches a new one only if no active job is stored.
     */
    var playbackJob: Job? = null

    /**
     * Resume point in player position units. Only values greater than zero count as "has a saved
     * position". pausePlayback() and stopPlayback() fill it while the player is playing, and
     * activate() overwrites it.
     */
    var savedPosition: Long? = null
    /**
     * Timer job for SERVICE videos with a duration limit, launched by showPlayback() on the view's
     * lifecycle scope. It stays null when no lifecycle is found.
     */
    var videoStartJob: Job? = null

    var selectAction: (Int) -> Unit = {}

    var innerState = InnerState.RELEASED

    val binding = bindLayout(view)

    val rootFrame: FrameLayout
        get() = binding.root

    /**
     * Holds null when no factory was passed, so every decorator call below is null-safe and
     * becomes a no-op.
     */
    val focusDecorator =
        factory?.let { ZoomFocusDecoratorBasic(rootFrame) }

    var visibilityState = VisibilityState.HIDDEN

    private val promotional by lazy(AdViewHolderIsPromotionalClosure2(this))
    /**
     * A fresh id per holder instance; buildCacheKey uses rootFrame.id rather than this value.
     */
    val viewId: Int = View.generateViewId()

    init {
        val isPlaybackEnabledByProperty = videoBannersConfigurationUseCase.configuration.getBoolean(
            IrisDynamicConfigurationKey.TVADS_VIDEO_PLAYBACK_ENABLED
        )
        val iptvAutoplayEnabled = videoBannersConfigurationUseCase.isVideoAutoplayEnabled()
        val appActive = videoBannersConfigurationUseCase.statusProvider.getApplicationStatus() == ApplicationStatus.ACTIVE
    }

    fun bind(
        item: BannerItem,
        size: Size,
        selectAction: (Int) -> Unit,
        placeholderResId: Int
    ) {
        // The corner radius is applied before the state check, so it is refreshed even when the
        // call returns early.
        rootFrame.setCornerRadius(cornerRadius)

        // A holder that is already BINDED or STARTED ignores new data; release() must run first
        // for it to show another item.
        if (innerState != InnerState.RELEASED) {
            return
        }

        item.toString()
        this.banner = item

        val bannerType = item.bannerType
        val scheduledTime = item.liveBroadcastStart
        val finishTime = item.liveBroadcastEnd

        // Event banners switch to the live video only while the current time is strictly inside
        // the broadcast window. For example, with start 10:00 and end 11:00, a bind at 10:30 picks
        // liveVideoBanner, and a bind at 11:30, or one with either bound null, picks videoBanner.
        val video = when {
            bannerType == BannerItem.BannerType.EVENT && scheduledTime != null && finishTime != null -> {
                val currentDateTime = Date()
                val bannerIsActive =
                    currentDateTime.after(scheduledTime) && currentDateTime.before(finishTime)
                if (bannerIsActive) item.liveVideoBanner else item.videoBanner
            }
            else -> item.videoBanner
        }
        if (video != videoItem) {
            videoItem = video
        }

        this.selectAction = selectAction
        metrixDisabled = false

        binding.apply {
            fadeViewAlpha(bannerPlayHint, false)
            fadeViewAlpha(bannerMutedHint, false)
            // Layout params are only rewritten when a dimension differs, which avoids a needless
            // relayout on recycled tiles of the same size.
            if (rootFrame.layoutParams.height != size.height || rootFrame.layoutParams.width != size.width) {
                rootFrame.updateLayoutParams {
                    height = size.height
                    width = size.width
                }
            }

            with (ImageDownloader.createRequestManager(rootFrame.context)) {
                this.locator = item.imageLocator
                this.placeholderResId = placeholderResId
                this.fallbackResId = placeholderResId
                display(bannerImage)
            }

            // Focus gain or loss animates the decorator. Only gaining focus calls refreshFocus(),
            // which may rotate to the next banner after a finished video.
            rootFrame.onFocusChangeListener =
                View.OnFocusChangeListener { _, _ ->
                    focusDecorator?.animateFocus(rootFrame.isFocused)
                    if (rootFrame.isFocused) {
                        refreshFocus()
                    }
                }

            if (item.type == BannerItem.Type.INLINE) {
                bannerTvDescription.apply {
                    val newText = item.subtitle
                    text = newText

                    val nonEmpty = !newText.isNullOrBlank()
                    // The subtitle is hidden in compact layout even when it has text, whereas the
                    // title and episode title show whenever they are non-blank.
                    setVisible(nonEmpty && !isCompactLayout())
                }

                bannerTvEpisodeTitle.apply {
                    val newText = item.episodeTitle
                    text = newText

                    val nonEmpty = !newText.isNullOrBlank()
                    setVisible(nonEmpty)
                }

                bannerTvTitle.apply {
                    val newText = item.title
                    text = newText

                    val nonEmpty = !newText.isNullOrBlank()
                    setVisible(nonEmpty)
                }

                with (ImageDownloader.createRequestManager(rootFrame.context)) {
                    val logoLocator = item.logoImgLocator
                    this.locator = logoLocator
                    this.placeholderResId = R.drawable.generic_channel_logo
                    this.fallbackResId = R.drawable.generic_channel_logo
                    val logo = ivChannelLogo
                    display(logo)
                    // The logo view is hidden when there is no locator, so the generic placeholder
                    // only appears while a real logo is loading or after it fails.
                    logo.setVisible(logoLocator != null)
                }
            }
            innerState = InnerState.BINDED
        }
    }

    fun activate(autoStart: Boolean, savedPosition: Long?) {
        // Activation needs a bound item; any other state leaves the holder untouched.
        if (innerState != InnerState.BINDED) {
            innerState.toString()
            return
        }
        banner.toString()

        val item = banner ?: return

        if (innerState == InnerState.STARTED) {
            visibilityState = VisibilityState.HIDDEN
            cancelJobs()
            stopPlayback()
        }
        this.autoStart = autoStart
        this.savedPosition = savedPosition

        // The click listener captures the item resolved at activation, so clicks refer to the
        // banner bound before this call.
        rootFrame.setOnClickListener {
            handleBannerClick(item)
        }

        innerState = InnerState.STARTED
    }

    private fun handleBannerClick(item: BannerItem) {
        isPlayableReady()
        playerController.isStopped()
        // The click action runs in a new scope on the Main dispatcher, separate from the view's
        // lifecycle scope used elsewhere.
        CoroutineScope(Dispatchers.Main).launch(block = AdViewHolderPerformClickActionClosure(this, item))
    }

    fun onPlayerStateChanged(
        oldState: AdsPlayerController.State?,
        newState: AdsPlayerController.State
    ) {
        oldState.toString()
        newState.toString()
        // states by their declaration order in AdsPlayerController.State
        when (newState.ordinal) {
            // Ordinal 2 fades in the progress bar after a 2000 ms delay, 3 switches to video, 4
            // ends playback as interrupted and 5 as completed. All other ordinals are ignored.
            2 -> fadeViewAlpha(binding.bannerProgressBar, true, true, 2000L)
            3 -> showPlayback()
            4 -> onPlaybackEnded(true)
            5 -> onPlaybackEnded(false)
        }
    }

    fun onPlaybackEnded(interrupted: Boolean) {
        val item = banner ?: return
        val videoItem = videoItem ?: return

        // Falls back to the image state when video is no longer available, for example once the
        // completed count reaches autoPlayAvailableReps.
        showBannerState(!isVideoAvailable())
        // Autorun banners with a positive pre-run time hand selection to the adapter as soon as
        // their video ends, but only if autoLaunchAllowed() permits it.
        if (item.autoRun && item.preRunTime > 0 && autoLaunchAllowed()) {
            notifyBannerSelected()
        }
        if (interrupted) {
            refreshFocus()
        } else {
            // Only a completed play raises the per-key counter that isVideoAvailable() compares
            // against autoPlayAvailableReps. Interrupted plays are not counted.
            VideoBannersConfigurationUseCase.incrementBannerCount(buildCacheKey(videoItem))
            // Marks that the next refreshFocus() may rotate away from this banner.
            reloadPending = true
            refreshFocus()
        }
    }

    fun startRotation(scope: CoroutineScope) {
        focusDecorator?.animateFocus(rootFrame.isFocused)

        val item = banner ?: return
        // A zero or negative duration means the banner never rotates on its own.
        if (item.duration > 0) {
            if (rotationJob?.isActive != true) {
                rotationJob = scope.launch(block = AdViewHolderStartRotationClosure(this, item))
            }
        }
    }

    fun startPlayback(scope: CoroutineScope) {
        val item = banner ?: return
        val videoItem = videoItem ?: return
        isPlayableReady()
        isPlayerPlaying()
        canPlayVideo()

        val bannerId = buildCacheKey(videoItem)
        VideoBannersConfigurationUseCase.getBannerCount(bannerId)

        playerController.toString()

        // Nothing happens unless the config flag is on and the controller reports the video or
        // channel as playable.
        if (isPlayableReady().not()) {
            return
        }

        val canPlayback = canPlayVideo()
        // Three paths follow. A video allowed to autoplay starts from the beginning. A banner with
        // a saved position resumes, replays from that position or falls back to the image.
        // Anything else just shows the image state.
        if (canPlayback) {
            // 2 case playback video from the beginning
            if (playbackJob?.isActive != true) {
                playbackJob = scope.launch(block = AdViewHolderStartPlaybackClosure(videoItem, this, item))
            }
            showBannerState(false)
            return
        } else {

            // Only a strictly positive saved position counts, so null and 0 both take the
            // non-resume path.
            val skipPlayback = (savedPosition ?: -1L) > 0
            if (skipPlayback) {
                if (isPlayerPlaying()) {
                    playerController.resume()
                } else if (canTakePlayback(this)) {
                    // 1 case playback video from saved position(neither canPlayback)
                    playBanner(item)
                } else {
                    // 3case
                    showBannerState(true)
                }
            } else {
                val autoPlayEnabled = isVideoAvailable()
                showBannerState(!autoPlayEnabled)
            }
        }
    }

    private fun isVideoAvailable(): Boolean {
        // Video is available only if a video item exists and the global playback flag is set. A
        // positive saved position then always allows it. Otherwise autoplay must be enabled
        // globally and on the item, with fewer completed plays than allowed.
        val videoItem = videoItem ?: return false

        val isPlaybackEnabledByProperty = videoBannersConfigurationUseCase.configuration.getBoolean(
            IrisDynamicConfigurationKey.TVADS_VIDEO_PLAYBACK_ENABLED
        )
        if (!isPlaybackEnabledByProperty) {
            return false
        }

        val playback = (savedPosition ?: -1L) > 0
        if (playback) {
            return true
        }

        val iptvAutoplayEnabled = videoBannersConfigurationUseCase.isVideoAutoplayEnabled()

        // For example, with autoPlayAvailableReps 3 and a counter of 2 for this key the result is
        // true, and after the third completed play the counter reaches 3 and the result becomes
        // false.
        return iptvAutoplayEnabled &&
                videoItem.autoPlay &&
                VideoBannersConfigurationUseCase.getBannerCount(buildCacheKey(videoItem)) < videoItem.autoPlayAvailableReps
    }

    fun showBannerState(showImage: Boolean) {
        // The image is always made fully visible at once. The flag only decides whether the play
        // hint appears on top of it, and the hint also needs a playable video.
        fadeViewAlpha(binding.bannerImage, true, false)
        fadeViewAlpha(binding.bannerPlayHint, showImage && isPlayableReady(), false)
        fadeViewAlpha(binding.bannerProgressBar, false, false)
        fadeViewAlpha(binding.bannerMutedHint, false, false)

        focusDecorator?.startPulse()

        updateOverlayVisibility()
    }

    fun startAutorun(scope: CoroutineScope) {
        val item = banner ?: return
        val videoItem = videoItem ?: return

        if (item.autoRun) {
            val canPlay = canPlayVideo()
            // Because && binds tighter than ||, this reads: (playable now and preRunTime <
            // delayToPlay) or (not playable and preRunTime < duration). For example, preRunTime 3
            // with delayToPlay 5 launches autorun before the video would start.
            if (canPlay && item.preRunTime < videoItem.delayToPlay ||
                !canPlayVideo() && item.preRunTime < item.duration) {
                val job = autorunJob
                // Again && binds first: a job is launched when none is stored, or when the stored
                // one is finished and autoLaunchAllowed() is true. The very first launch therefore
                // does not consult autoLaunchAllowed().
                if (job == null || !job.isActive && autoLaunchAllowed()) {
                    autorunJob = scope.launch(block = AdViewHolderStartAutorunClosure(this, item))
                }
            }
        }
    }

    fun refreshFocus() {
        isActivelyPlaying()
        // Any holder not in STARTED asks for rotation straight away.
        if (innerState!=InnerState.STARTED) {
            rotateAction()
        }
        // After a completed video, rotation happens only if the banner is promotional or its
        // parent has lost focus, and only while the player is not actively playing. A paused
        // player therefore does not block it.
        if (reloadPending) {
            val parent = rootFrame.parent as? ViewGroup
            val lostFocus = parent != null && !parent.hasFocus()
            if (promotional || lostFocus) {
                if (isActivelyPlaying().not()) {
                    rotateAction()
                }
            }
        }
    }

    fun onVisibilityChanged(
        scope: CoroutineScope,
        newVisibilityState: VisibilityState
    ) {
        // Visibility is tracked only for activated holders; bound-but-inactive or released holders
        // keep their last state.
        if (innerState != InnerState.STARTED) {
            innerState.toString()
            return
        }

        if (visibilityState != newVisibilityState) {
            visibilityState.toString()
            newVisibilityState.toString()
            banner.toString()
            val oldVisibilityState = visibilityState
            visibilityState = newVisibilityState
            val player = playerController

            // Becoming fully visible from hidden starts every job. Autorun goes first, and
            // startPlayback() runs last so it sees the state left by the other starters.
            if (oldVisibilityState == VisibilityState.HIDDEN &&
                newVisibilityState == VisibilityState.SHOWING
            ) {
                startAutorun(scope)
                startRotation(scope)
                startReporting(scope)
                startPlayback(scope)
            } else if (oldVisibilityState == VisibilityState.PARTIAL &&
                newVisibilityState == VisibilityState.SHOWING
            ) {
                startAutorun(scope)
                player.isPlaying()
                if (isPlayerPlaying()) {
                    player.resume()
                    showPlayback()
                } else {
                    startPlayback(scope)
                }
            } else if (
                oldVisibilityState == VisibilityState.SHOWING &&
                newVisibilityState == VisibilityState.PARTIAL
            ) {
                // Going from fully to partly visible stops only the playback-related jobs, so
                // rotation and reporting keep running.
                playbackJob?.cancel()
                playbackJob = null
                videoStartJob?.cancel()
                videoStartJob = null
            } else if (
                oldVisibilityState == VisibilityState.HIDDEN &&
                newVisibilityState == VisibilityState.PARTIAL
            ) {
                // A partly visible tile rotates and reports but does not autoplay. If the video
                // does not autoplay and activation asked for autoStart, it preloads the player for
                // this holder when no other holder is actively playing.
                startRotation(scope)
                startReporting(scope)
                val item = banner
                if (item != null) {
                    val videoItem = videoItem
                    if (!(videoItem != null && videoItem.autoPlay)) {
                        val isPlayableReady = isPlayableReady()
                        fadeViewAlpha(binding.bannerPlayHint, isPlayableReady)

                        if (autoStart) {
                            val canReplay = canTakePlayback(this)
                            if (canReplay) {
                                player.toString()
                                videoItem?.let {
                                    claimPlayback(this)
                                    val position = getPlaybackPosition()
                                    initPlayer(AdViewHolderPreloadBannerClosure(this, it), item.isHeader)
                                }
                            }
                        }
                    }
                }
            } else if (
                oldVisibilityState == VisibilityState.PARTIAL &&
                newVisibilityState == VisibilityState.HIDDEN ||
                oldVisibilityState == VisibilityState.SHOWING &&
                newVisibilityState == VisibilityState.HIDDEN
            ) {
                // Leaving the screen cancels every job and clears the reload and autorun flags.
                // Pausing stores the current position so that later visibility can resume from it.
                cancelJobs()

                pausePlayback()
                fadeViewAlpha(binding.bannerPlayHint, false, false)
            }
        }
        // A focused tile shows its progress decoration as complete after any visibility change.
        if (binding.root.hasFocus()) {
            (focusDecorator as? ZoomFocusDecoratorWithLines)?.applyProgress(1f)
        }
    }

    fun notifyBannerSelected() {
        // Reports the position the adapter currently has for this holder, which is
        // RecyclerView.NO_POSITION if the holder is no longer attached to data.
        selectAction(bindingAdapterPosition)
    }

    fun startReporting(scope: CoroutineScope) {
        val item = banner ?: return
        if (metrixDisabled) {
            return
        }
        // An active reporting job is never replaced, so repeated visibility changes do not create
        // duplicate reports.
        if (metrixJob?.isActive != true) {
            metrixJob = scope.launch(block = AdViewHolderStartMetrixReportClosure(this, item))
        }
    }

    fun canPlayVideo(): Boolean {
        // The same availability rules as isVideoAvailable(), plus the application being ACTIVE, so
        // a backgrounded app never starts playback from this check.
        return isVideoAvailable() && videoBannersConfigurationUseCase.statusProvider.getApplicationStatus() == ApplicationStatus.ACTIVE
    }

    /**
     * The key combines the root view id with the string forms of the banner and the video item.
     * Completion counts are therefore kept per view id and content, not per video alone.
     */
    fun buildCacheKey(item: BannerVideoItem?): String =
        "${rootFrame.id}-${banner}-$item"

    /**
     * Every job field is cleared to null so that the "is active" checks in the start methods
     * launch fresh jobs next time.
     */
    fun cancelJobs() {
        rotationJob?.cancel()
        rotationJob = null

        autorunJob?.cancel()
        autorunJob = null

        metrixJob?.cancel()
        metrixJob = null

        playbackJob?.cancel()
        playbackJob = null

        videoStartJob?.cancel()
        videoStartJob = null

        reloadPending = false
        autorunPending = false
    }

    fun isPlayableReady(): Boolean {
        val isPlaybackEnabledByProperty = videoBannersConfigurationUseCase.configuration.getBoolean(
            IrisDynamicConfigurationKey.TVADS_VIDEO_PLAYBACK_ENABLED
        )
        if (!isPlaybackEnabledByProperty) {
            return false
        }

        // SERVICE videos are checked by channel id and others by their playable object. A missing
        // id, missing playable or missing video item all give false.
        val playabilityConditions = videoItem?.let { video ->
            when (video.videoType) {
                BannerVideoItem.VideoType.SERVICE -> video.channelId?.let(playerController::canPlayChannel)
                else -> video.playable?.let(playerController::canPlay)
            }
        } ?: false

        return playabilityConditions
    }

    fun showPlayback() {
        // Switching to video happens only while fully visible; a partly visible or hidden tile
        // stops playback instead.
        if (visibilityState == VisibilityState.SHOWING) {
            fadeViewAlpha(binding.bannerImage, false)
            fadeViewAlpha(binding.bannerPlayHint, false)
            fadeViewAlpha(binding.bannerProgressBar, false)
            fadeViewAlpha(binding.bannerMutedHint, false)


            focusDecorator?.apply {
                // The pulse is cancelled and the scale set directly, because the tile must sit at
                // its final focused or unfocused size while video covers the image.
                pulseAnimator?.cancel()
                if (rootFrame.hasFocus()) {
                    with(rootFrame) {
                        scaleX = focusScale
                        scaleY = focusScale
                    }
                } else {
                    with(rootFrame) {
                        scaleX = 1f
                        scaleY = 1f
                    }
                }
            }

            playerController.dismiss()

            updateOverlayVisibility()
            // Only SERVICE videos get a time limit. Non-positive values are dropped first, and the
            // smaller of the per-item override and the global maximum wins. For example, override
            // 30 and global 20 give 20, override 0 and global 20 give 20, and both absent or
            // non-positive give null, which means no timer.
            val serviceOverrideDuration = videoItem?.takeIf { it.videoType == BannerVideoItem.VideoType.SERVICE }?.let { videoItem ->
                val overrideDuration = videoItem.autoPlayDurationOverride?.takeIf { it > 0 }
                val globalPlaybackTimeout = videoBannersConfigurationUseCase.configuration.getInt(
                    IrisDynamicConfigurationKey.TVADS_VIDEO_MAX_CHANNEL_DURATION
                )
                    .takeIf { it > 0 }

                when {
                    overrideDuration == null -> globalPlaybackTimeout
                    globalPlaybackTimeout != null -> min(overrideDuration, globalPlaybackTimeout)
                    else -> overrideDuration
                }

            }

            if (serviceOverrideDuration != null) {
                videoStartJob = rootFrame.findLifecycle()?.let {
                    it.coroutineScope.launch(
                        block = AdViewHolderOnVideoStartedClosure1x1(this, serviceOverrideDuration)
                    )
                }
            }
        } else {
            stopPlayback()
        }
    }

    fun initPlayer(playback: () -> Unit, fullScreenFree: Boolean) {
        val player = playerController
        // A player that is already ready runs the playback callback at once. Otherwise it is
        // attached to one of two surfaces and the other is hidden.
        if (player.isReady()) {
            playback()
        } else {
            binding.apply {
                // Header banners use the full player view with the last attach argument false;
                // other banners use the regular player view with true.
                if (fullScreenFree) {
                    player.attach(
                        playback,
                        AdViewHolderInitPlayerClosure(this@AdViewHolder),
                        binding.bannerPlayerViewFull,
                        false
                    )
                    binding.bannerPlayerViewFull.visibility = View.VISIBLE
                    binding.bannerPlayerView.visibility = View.GONE
                } else {
                    player.attach(
                        playback,
                        AdViewHolderInitPlayerClosure2(this@AdViewHolder),
                        binding.bannerPlayerView,
                        true
                    )
                    binding.bannerPlayerView.visibility = View.VISIBLE
                    binding.bannerPlayerViewFull.visibility = View.GONE
                }
            }
        }
    }

    fun getPlaybackPosition(): Long? {
        // Prefers the live player position and falls back to the stored one, which may be null.
        return if (isPlayerPlaying()) {
            playerController.getPosition()
        } else {
            savedPosition
        }
    }

    fun pausePlayback() {
        val isPlayerPlaying = isPlayerPlaying()
        if (isPlayerPlaying) {
            // The position is saved before pausing so that a later startPlayback() sees
            // savedPosition > 0 and takes the resume path.
            savedPosition = playerController.getPosition()
        }
        playerController.toString()
        playerController.pause()
        showBannerState(isPlayableReady())
    }

    fun playBanner(banner: BannerItem) {
        val videoItem = videoItem ?: return

        // Claiming playback first releases any other holder that owns it, before the player is set
        // up for this one.
        claimPlayback(this)

        val fullScreenFree = banner.isHeader
        val position = getPlaybackPosition()
        initPlayer(AdViewHolderPlayBannerClosure(this, videoItem), banner.isHeader)
    }

    /**
     * Differs from isPlayerPlaying() by treating a paused player as not active. Hand-over checks
     * and rotation rely on this so that a paused tile can give up playback.
     */
    fun isActivelyPlaying(): Boolean =
        with(playerController) {
            isPlaying() && !isPaused()
        }

    fun isPlayerPlaying(): Boolean =
        playerController.isPlaying()

    fun release() {
        // A started holder stops its jobs and its player before the instance release. The state
        // ends as RELEASED even when nothing was bound.
        if (innerState != InnerState.RELEASED) {
            if (innerState == InnerState.STARTED) {
                visibilityState = VisibilityState.HIDDEN
                cancelJobs()
                stopPlayback()
            }
            releaseInstance()
        }
        innerState = InnerState.RELEASED
    }

    fun releaseInstance() {
        showBannerState(!isVideoAvailable() && isPlayableReady())
        val player = playerController

        // The player is released before the ownership check, so this holder's player is released
        // whether or not it owns playback.
        player.release()
        // Locks the companion, the same monitor that canTakePlayback and claimPlayback use, so
        // ownership is read and cleared atomically with respect to them.
        synchronized(Companion) {
            currentHolder?.get().toString()
            currentHolder?.get()?.isPlayerPlaying()
            toString()
            if (currentHolder?.get() == this) {
                val viewHolder = currentHolder?.get()
                currentHolder?.clear()
                currentHolder = null
                // The nested call finds currentHolder already null and so does not recurse
                // further.
                viewHolder?.releaseInstance()
            }
        }
    }

    fun stopPlayback() {
        val isPlayerPlaying = isPlayerPlaying()
        if (isPlayerPlaying) {
            savedPosition = playerController.getPosition()
        }
        playerController.toString()
        // Like pausePlayback(), but stops the player. The position is still saved first so that a
        // later activation can resume.
        playerController.stop()
        showBannerState(isPlayableReady())
    }

    fun applyTranslation(translationX: Float?, translationY: Float?) {
        binding.apply {
            // With no offsets the play hint keeps its current translation, gets the bottom
            // gradient back and the fullscreen protector is hidden. Any offset moves the hint,
            // removes its background and shows the protector.
            if (translationX == null && translationY == null) {
                bannerPlayHint.background = AppCompatResources.getDrawable(
                    rootFrame.context,
                    R.drawable.banner_bottom_gradient
                )
                val shouldHide = translationX == null && translationY == null
                adsFullscreenProtector?.setVisible(!shouldHide)
            } else {
                translationX?.let { bannerPlayHint.translationX = it }
                translationY?.let { bannerPlayHint.translationY = it }
                bannerPlayHint.background = null

                val shouldHide = translationX == null && translationY == null
                adsFullscreenProtector?.setVisible(!shouldHide)
            }

            // update mute banner position as well

            bannerMutedHint.translationX = bannerPlayHint.translationX
            // The muted hint copies the play hint's final translation and background so that both
            // overlays always line up, whichever branch ran.
            bannerMutedHint.translationY = bannerPlayHint.translationY
            adsFullscreenProtector?.translationY = bannerPlayHint.translationY

            bannerMutedHint.background = bannerPlayHint.background
        }
    }

    private fun updateOverlayVisibility() {
        binding.apply {
            // disable all
            bannerPlayerGradientVeilBig.visibility = View.GONE
            bannerPlayerGradientVeilMedium.visibility = View.GONE
            bannerPlayerGradientVeilSmall.visibility = View.GONE

            // enable appropriate
            val ar = playerController.getAspectRatio()

            val idToUse = if (ar < 0) {
                View.NO_ID
            } else if (ar < 28f / 18f) {
                R.id.bannerPlayerGradientVeilSmall
            } else if (ar < 2.0838888955116275) {
                R.id.bannerPlayerGradientVeilMedium
            } else {
                R.id.bannerPlayerGradientVeilBig
            }

            // findViewById returns null for View.NO_ID, so a negative ratio leaves all three veils
            // hidden.
            val overlay = rootFrame.findViewById<View>(idToUse)
            overlay?.visibility = View.VISIBLE
        }
    }

    // region ANIMATION_BLOCK
    private fun fadeViewAlpha(
        view: View,
        visible: Boolean,
        animated: Boolean = true,
        startDelay: Long = SMALL_ANIM_DURATION,
    ) {
        view.fadeViewAlpha(visible, animated, startDelay)
    }

    @JvmName("fadeViewAlphaOf")
    private fun View.fadeViewAlpha(
        visible: Boolean,
        animated: Boolean,
        startDelay: Long
    ) {
        // Any running fade is cancelled first so that the latest request wins and an older
        // animation can't finish later and override it.
        animate().cancel()
        val alpha = if (visible) 1f else 0f
        if (animated) {
            // Animated fades last 500 ms after the given delay, 150 ms by default; non-animated
            // calls set alpha immediately and ignore the delay.
            animate()
                .alpha(alpha)
                .setDuration(DEFAULT_ANIM_DURATION)
                .setStartDelay(startDelay)
                .start()
        } else {
            this.alpha = alpha
        }
    }
    // endregion

    enum class InnerState {
        /**
         * BINDED means data is shown, STARTED means activated with jobs and playback allowed, and
         * RELEASED means free for a new bind.
         */
        BINDED,
        STARTED,
        RELEASED,
    }

    enum class VisibilityState {
        /**
         * HIDDEN stops everything, PARTIAL allows rotation and reporting, and only SHOWING lets
         * video play.
         */
        HIDDEN,
        PARTIAL,
        SHOWING,
    }

    companion object {
        /**
         * The holder that currently owns playback, held weakly so that a discarded holder can
         * still be garbage collected. A cleared reference counts as no owner.
         */
        var currentHolder: WeakReference<AdViewHolder>? = null

        fun canTakePlayback(me: AdViewHolder): Boolean = synchronized(this) {
            currentHolder?.get().toString()
            currentHolder?.get()?.isPlayerPlaying()
            me.toString()
            currentHolder?.get().let { currentHolder ->
                currentHolder == null || me == currentHolder || !currentHolder.isActivelyPlaying()
            }
        }

        @Synchronized
        fun claimPlayback(me: AdViewHolder): Unit =
            with(me) {
                currentHolder?.get().toString()
                currentHolder?.get()?.isPlayerPlaying()
                me.toString()
                // Claiming again as the current owner is a no-op. Otherwise the previous owner's
                // player is released before this holder is registered.
                if (currentHolder?.get() == this) {
                    return@with
                }
                currentHolder?.get()?.releaseInstance()
                currentHolder = WeakReference(this)
            }

        private fun bindLayout(
            view: View
        ): AdsHolderLayoutBinding =
            AdsHolderLayoutBinding.bind(view)

        private const val DEFAULT_ANIM_DURATION = 500L
        private const val SMALL_ANIM_DURATION = 150L
    }
}
