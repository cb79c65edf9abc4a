/*
 * Drives one ad banner cell in a RecyclerView. bind fills the image and texts and picks the
 * scheduled or default ad; visibility changes then move the holder between HIDDEN, PARTIAL and
 * SHOWING, starting or cancelling timers and inline playback. The companion records one owner of
 * the shared player at a time in a weak reference under its own lock; startPlayback claims it and
 * releaseAndClear drops it. Player state callbacks come back through onPlaybackStateChanged into
 * resumeOrStop and onAdDone, which reset the overlay views and ask rotateAction to move on. bind
 * only acts from RELEASED, onVisibilityChanged only from STARTED, and release returns the holder
 * to RELEASED.
 */
package unnamed

import tv.mirada.iris.uiframework.components.ads.BannerItem
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.domain.TvAdsAnalyticsUseCase
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerViewHolder(
    private val playerController: PlayerController,
    private val rotateAction: Invocable,
    view: View,
    private val bannersConfig: DeliverySelector,
    private val analytics: TvAdsAnalyticsUseCase,
    private val autoLaunchAllowed: Invocable,
    private val widthRatio: Float,
) : RecyclerView.ViewHolder(view) {
    /**
     * Called with the adapter position when the banner is selected, either by the auto launch
     * timer or after an ad finishes; bind replaces it each time it rebinds.
     */
    var selectAction: Function1<Int, Unit> = {}

    /**
     * bind acts only in RELEASED and leaves BINDED; onVisibilityChanged does nothing unless the
     * state is STARTED; release resets it to RELEASED.
     */
    var state = BannerState.RELEASED

    private val binding: BannerBinding

    init {
        // Fails at holder creation with the resource name of any missing child, rather than later
        // at first use.
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val bannerImage = requireView<ImageView>(R.id.bannerImage)
        val mutedHint = requireView<ImageView>(R.id.bannerMutedHint)
        val playHint = requireView<ImageView>(R.id.bannerPlayHint)
        // Checked for presence only; this view is not kept in the binding.
        requireView<View>(R.id.bannerPlayerFrame)
        val gradientVeilBig = requireView<View>(R.id.bannerPlayerGradientVeilBig)
        val gradientVeilMedium = requireView<View>(R.id.bannerPlayerGradientVeilMedium)
        val gradientVeilSmall = requireView<View>(R.id.bannerPlayerGradientVeilSmall)
        val playerView = requireView<FrameLayout>(R.id.bannerPlayerView)
        val playerViewFull = requireView<FrameLayout>(R.id.bannerPlayerViewFull)
        val progressBar = requireView<ProgressBar>(R.id.bannerProgressBar)
        val description = requireView<TextView>(R.id.bannerTvDescription)
        val episodeTitle = requireView<TextView>(R.id.bannerTvEpisodeTitle)
        val title = requireView<TextView>(R.id.bannerTvTitle)
        requireView<View>(R.id.container_banner_info)
        requireView<View>(R.id.guideline)
        val channelLogo = requireView<ImageView>(R.id.ivChannelLogo)

        // The item root must itself be a FrameLayout, or the cast throws.
        binding = BannerBinding(
            view as FrameLayout,
            bannerImage,
            mutedHint,
            playHint,
            gradientVeilBig,
            gradientVeilMedium,
            gradientVeilSmall,
            playerView,
            playerViewFull,
            progressBar,
            description,
            episodeTitle,
            title,
            channelLogo,
        )
    }

    /**
     * onVisibilityChanged compares each new value with this one to pick the transition; release
     * resets it to HIDDEN for a started banner.
     */
    var visibility = BannerVisibility.HIDDEN

    /**
     * Read once on first use, so refresh never sees later touch-mode switches.
     */
    private val isTouchMode by lazy { itemView.isInTouchMode }

    private val viewId = View.generateViewId()

    /**
     * progressJob is the display-duration rotation timer, prefetchJob the auto launch timer,
     * sectionJob sets suppressed, resumeJob starts inline playback and countdownJob stops a
     * channel ad at its maximum duration; releaseJobs cancels all five.
     */
    var progressJob: Job? = null
    var prefetchJob: Job? = null
    var sectionJob: Job? = null
    var resumeJob: Job? = null
    var countdownJob: Job? = null

    /**
     * Saved when playback is paused or stopped while playing; a value above zero makes
     * shouldShowAd true and lets resumeOrPlay continue the ad.
     */
    var lastPosition: Long? = null

    /**
     * Only read in the HIDDEN to PARTIAL transition, where it starts playback of a non-autoplay
     * ad.
     */
    var autoPlay = false

    var banner: BannerItem? = null
    var adInfo: AdInfo? = null

    /**
     * Set by the job from launchPrefetch and cleared by bind, so that job runs at most once per
     * bind.
     */
    var suppressed = false
    /**
     * Set when an ad ends normally; refresh then rotates only if the list lacks focus in non-touch
     * mode and nothing plays unpaused. releaseJobs clears it.
     */
    var retryScheduled = false
    var started = false

    companion object {
        /**
         * The weak reference lets a discarded holder count as free once collected; all reads and
         * writes lock on the companion object.
         */
        @JvmField
        var activeRef: WeakReference<BannerViewHolder>? = null

        fun fade(view: View, visible: Boolean, animate: Boolean, delay: Long) {
            // Cancelling any running animation first means the latest call decides the final
            // alpha, not an older fade finishing later.
            view.animate().cancel()
            if (animate) {
                view.animate()
                    .alpha(if (visible) 1f else 0f)
                    .setDuration(500L)
                    .setStartDelay(delay)
                    .start()
            } else {
                view.alpha = if (visible) 1f else 0f
            }
        }

        // Bit 2 of flags turns the animation on, bit 4 adds a 150 ms start delay.
        fun fadeWithDefaults(
            @Suppress("UNUSED_PARAMETER") holder: BannerViewHolder,
            view: View,
            visible: Boolean,
            flags: Int,
        ) {
            // Example: flags 6 fades over 500 ms after 150 ms; flags 4 leaves bit 2 clear, so
            // alpha is set at once and the delay goes unused.
            fade(
                view,
                visible,
                (flags and 2) != 0,
                if ((flags and 4) != 0) 150L else 0L,
            )
        }

        /**
         * Free when nobody owns the player, the owner was collected, or the asking holder is the
         * owner itself.
         */
        fun isPlayerFree(holder: BannerViewHolder): Boolean = synchronized(this) {
            val current = activeRef?.get()
            current == null || current == holder
        }

        fun claimPlayer(holder: BannerViewHolder) {
            synchronized(this) {
                // Replaces any previous owner; that holder is not notified here.
                activeRef = WeakReference(holder)
            }
        }
    }

    private fun onPlaybackStateChanged(
        @Suppress("UNUSED_PARAMETER") previous: PlaybackState,
        next: PlaybackState,
    ) {
        // BUFFERING reveals the spinner only after 2 s, so short stalls show nothing; ERROR and
        // ENDED both finish the ad, but only ENDED counts an impression.
        when (next) {
            PlaybackState.BUFFERING -> fade(binding.progressBar, true, true, 2000L)
            PlaybackState.PLAYING -> resumeOrStop()
            PlaybackState.ERROR -> onAdDone(true)
            PlaybackState.ENDED -> onAdDone(false)
            else -> Unit
        }
    }

    fun bannerKey(adInfo: AdInfo): String {
        // Built from the string forms of the view ID, banner and ad, so impressions are counted
        // per distinct combination of those strings.
        return "${itemView.id}-$banner-$adInfo"
    }

    fun bind(item: BannerItem, imageSize: Size, onItemClick: Function1<Int, Unit>, placeholderRes: Int) {
        // Runs before the state check, so the width ratio is applied even when the holder is not
        // rebound.
        itemView.applyWidthRatio(widthRatio)

        // A bound or started holder keeps its content; release must run before new data can show.
        if (state != BannerState.RELEASED) {
            return
        }
        banner = item

        val start = item.scheduleStart
        val end = item.scheduleEnd
        // The scheduled ad applies only for schedule type ordinal 1 with both bounds set and now
        // strictly between them; a window ending exactly now falls back to defaultAd.
        val c = if (item.scheduleType.ordinal == 1 && start != null && end != null &&
            Date().let { it.after(start) && it.before(end) }
        ) {
            item.scheduledAd
        } else {
            item.defaultAd
        }

        if (c != adInfo) {
            adInfo = c
        }

        selectAction = onItemClick
        suppressed = false

        fadeWithDefaults(this, binding.playHint, false, 6)
        fadeWithDefaults(this, binding.mutedHint, false, 6)

        if (itemView.layoutParams.height != imageSize.height || itemView.layoutParams.width != imageSize.width) {
            with(itemView) {
                layoutParams.height = imageSize.height
                layoutParams.width = imageSize.width
                // Assigning the same params object back makes the view request a layout with the
                // changed size.
                layoutParams = layoutParams
            }
        }

        // The placeholder also serves as the error image, so a failed load looks like an unloaded
        // banner.
        val i = ImageRequestBuilder.from(itemView.context)
        i.data = item.imageUrl
        i.placeholder = placeholderRes
        i.error = placeholderRes
        i.into(binding.bannerImage)

        // Losing focus releases the player and ownership but leaves state and jobs untouched.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                releaseAndClear()
            }
        }

        // Texts and logo are filled only for layout type ordinal 1; other layouts keep whatever
        // these views held before.
        if (item.layoutType.ordinal == 1) {
            binding.description.run {
                text = item.description
                // Compact UI mode hides the description even when it has text.
                setVisible(!item.description.isNullOrBlank() && !UiSettings.isCompact())
            }

            binding.episodeTitle.run {
                text = item.episodeTitle
                setVisible(!item.episodeTitle.isNullOrBlank())
            }

            binding.title.run {
                text = item.title
                setVisible(!item.title.isNullOrBlank())
            }

            val builder = ImageRequestBuilder.from(itemView.context)
            builder.data = item.channelLogo
            builder.error = R.drawable.generic_channel_logo
            builder.placeholder = R.drawable.generic_channel_logo
            builder.into(binding.channelLogo)
            binding.channelLogo.setVisible(item.channelLogo != null)
        }
        state = BannerState.BINDED
    }

    fun canPlayInline(): Boolean {
        // Inline play needs shouldShowAd plus an ACTIVE delivery status.
        return shouldShowAd() && bannersConfig.statusHolder.status == PlaybackStatus.ACTIVE
    }

    fun refresh() {
        // Any state except STARTED rotates at once; a started banner rotates only through the
        // retry branch below.
        if (state != BannerState.STARTED) {
            rotateAction.invoke()
        }
        if (retryScheduled) {
            if (!isTouchMode) {
                // Leave rotation to the user while the list holds the focus.
                val group = itemView.parent as? ViewGroup
                if (group == null || group.hasFocus()) {
                    return
                }
            }
            // A paused player does not block rotation, since isPlayingNow excludes pauses.
            if (!isPlayingNow()) {
                rotateAction.invoke()
            }
        }
    }

    fun root(): FrameLayout = binding.root

    fun currentPosition(): Long? {
        // While the player is active, paused included, its live position wins over the saved one.
        if (isPlaying()) return playerController.position()
        return lastPosition
    }

    fun shouldShowAd(): Boolean {
        val info = adInfo ?: return false
        if (!bannersConfig.featureFlags.isEnabled(FeatureKey.TVADS_VIDEO_PLAYBACK_ENABLED)) return false
        // A partly watched ad is shown again regardless of autoplay settings or impression count.
        if ((lastPosition ?: -1L) > 0L) return true

        // Example: maxImpressions 3 and a stored count of 3 for this key gives false, so no fourth
        // autoplay.
        return bannersConfig.isAutoplayAllowed() && info.autoplay &&
                bannersConfig.bannerPosition(bannerKey(info)) < info.maxImpressions
    }

    fun isPlaybackAllowed(): Boolean {
        if (!bannersConfig.featureFlags.isEnabled(FeatureKey.TVADS_VIDEO_PLAYBACK_ENABLED)) {
            return false
        }

        val info: AdInfo? = adInfo
        return if (info != null) {
            // Channel ads are checked by channel ID, all other sources by media; a missing ID or
            // media gives false.
            when (info.source) {
                AdSource.SERVICE -> {
                    val r = info.channelId?.let { playerController.canPlayChannel(it) }
                    r == true
                }

                else -> {
                    val result = info.media?.let { playerController.canPlayMedia(it) }
                    result == true
                }
            }
        } else {
            false
        }
    }

    fun applyPlaybackUi(
        fade: Boolean,
    ) {
        // Flag 4 has no animation bit, so all four views switch at once; the play hint appears
        // only when requested and the player can play this ad.
        fadeWithDefaults(this, binding.bannerImage, true, 4)
        fadeWithDefaults(this, binding.playHint, fade && isPlaybackAllowed(), 4)
        fadeWithDefaults(this, binding.progressBar, false, 4)
        fadeWithDefaults(this, binding.mutedHint, false, 4)
        hideGradients()
    }

    fun runWhenReady(action: Invocable, isPortrait: Boolean) {
        // An unprepared player is prepared with the action and this holder's state listener; a
        // ready one runs the action directly.
        if (!playerController.isReady()) {
            with(binding) {
                // Portrait uses the full player view with false as the last argument, landscape
                // the inline view with true; the other container is set to GONE.
                if (isPortrait) {
                    playerController.prepare(
                        action,
                        { previous, next -> onPlaybackStateChanged(previous, next) },
                        playerViewFull,
                        false
                    )
                    playerViewFull.visibility = View.VISIBLE
                    playerView.visibility = View.GONE
                } else {
                    playerController.prepare(
                        action,
                        { previous, next -> onPlaybackStateChanged(previous, next) },
                        playerView,
                        true,
                    )
                    playerView.visibility = View.VISIBLE
                    playerViewFull.visibility = View.GONE
                }
            }
        } else {
            action.invoke()
        }
    }

    fun isPlaying(): Boolean {
        return playerController.isPlaying()
    }

    fun isPlayingNow(): Boolean {
        // isPlaying stays true while paused; this variant excludes pauses.
        return playerController.isPlaying() && !playerController.isPaused()
    }

    fun onAdDone(failed: Boolean) {
        val item = banner ?: return
        val info = adInfo ?: return

        // The play hint returns only when the ad would no longer start automatically.
        applyPlaybackUi(fade = !shouldShowAd())

        // Auto launch here fires at once; the delay only has to be positive, and autoLaunchAllowed
        // must return a Boolean for the cast to succeed.
        if (item.autoLaunch && item.autoLaunchDelay > 0 && autoLaunchAllowed.invoke() as Boolean) {
            callback()
        }

        // A failed ad neither counts an impression nor schedules the retry rotation.
        if (failed) {
            refresh()
        } else {
            val key = bannerKey(info)
            // Counting the impression before refresh means the next shouldShowAd already sees the
            // higher count.
            bannersConfig.registerShown(key)
            retryScheduled = true
            refresh()
        }
    }

    fun resumeOrStop() {
        // Anything but SHOWING, PARTIAL included, stops the player instead of revealing it.
        if (visibility == BannerVisibility.SHOWING) {
            fadeWithDefaults(this, binding.bannerImage, false, 6)
            fadeWithDefaults(this, binding.playHint, false, 6)
            fadeWithDefaults(this, binding.progressBar, false, 6)
            fadeWithDefaults(this, binding.mutedHint, false, 6)
            playerController.showPlayer()
            hideGradients()

            val info = adInfo
            // Channel ads stop after the shorter of their own and the configured maximum duration.
            val d = if (info != null && info.source == AdSource.SERVICE) {
                // Non-positive values count as unset. Example: maxDuration 30000 and a flag of
                // 20000 give 20000 ms; with both unset no countdown starts.
                val f = info.maxDuration?.takeIf { it > 0 }
                val h = bannersConfig.featureFlags.intValue(FeatureKey.TVADS_VIDEO_MAX_CHANNEL_DURATION)
                    .takeIf { it > 0 }
                when {
                    f == null -> h
                    h == null -> f
                    else -> minOf(f, h)
                }
            } else {
                null
            }

            // An active countdown is kept, so repeated PLAYING events do not restart the limit.
            if (d != null && countdownJob?.isActive != true) {
                val stopTime = d
                val owner = itemView.findViewTreeLifecycleOwner()
                // Tied to the view tree's lifecycle and cancelled with it; without an owner no
                // countdown is set.
                countdownJob = owner?.lifecycleScope?.launch {
                    delay(stopTime.toLong())
                    // Pausing first saves the position, then onAdDone counts the impression and
                    // rotates.
                    pausePlayback()
                    onAdDone(false)
                }
            }
        } else {
            stopPlayback()
        }
    }

    fun pausePlayback() {
        if (isPlaying()) {
            // Saving before pausing keeps lastPosition above zero, which later lets shouldShowAd
            // and resumeOrPlay continue the ad.
            lastPosition = playerController.position()
        }
        playerController.toString()
        playerController.pause()

        applyPlaybackUi(fade = isPlaybackAllowed())
    }

    fun callback() {
        // Passes RecyclerView's NO_POSITION when the holder has no adapter position.
        selectAction(bindingAdapterPosition)
    }

    fun startPlayback(key: BannerItem) {
        val info = adInfo ?: return
        // Taken before preparing, so isPlayerFree answers false for other holders from here on.
        claimPlayer(this)
        runWhenReady(
            Invocable { playerController.play(info) },
            key.fullscreenPlayer,
        )
    }

    fun release() {
        // Repeated calls do nothing; only a started holder has jobs and playback to stop.
        if (state == BannerState.RELEASED) return

        if (state == BannerState.STARTED) {
            visibility = BannerVisibility.HIDDEN
            releaseJobs()
            stopPlayback()
        }

        releaseAndClear()
        state = BannerState.RELEASED
    }

    fun releaseAndClear() {
        applyPlaybackUi(fade = !shouldShowAd() && isPlaybackAllowed())
        // Drops the shared player; the block below then clears ownership if this holder has it.
        playerController.release()

        synchronized(BannerViewHolder) {
            // The slot is emptied before the nested call, so that second releaseAndClear on the
            // same holder finds no owner and stops there.
            if (activeRef?.get() == this) {
                val v = activeRef?.get()
                activeRef?.clear()
                activeRef = null
                v?.releaseAndClear()
            }
        }
    }

    // Shows the gradient veil that fits the player's aspect ratio.
    fun hideGradients() {
        binding.run {
            // All veils are hidden first, so at most one is visible afterwards.
            gradientVeilBig.visibility = View.GONE
            gradientVeilMedium.visibility = View.GONE
            gradientVeilSmall.visibility = View.GONE
        }
        val aspect = playerController.aspect()
        val gradientId = when {
            // A negative aspect maps to ID -1, for which findViewById returns null and no veil
            // shows; an aspect of 1.78 shows the medium veil.
            aspect < 0f -> -1
            aspect < 1.5555556f -> R.id.bannerPlayerGradientVeilSmall
            aspect < 2.0838888955116275 -> R.id.bannerPlayerGradientVeilMedium
            else -> R.id.bannerPlayerGradientVeilBig
        }
        itemView.findViewById<View>(gradientId)?.visibility = View.VISIBLE
    }

    fun releaseJobs() {
        progressJob?.cancel()
        progressJob = null
        prefetchJob?.cancel()
        prefetchJob = null
        sectionJob?.cancel()
        sectionJob = null
        resumeJob?.cancel()
        resumeJob = null
        countdownJob?.cancel()
        countdownJob = null
        // Clearing these flags means the next visibility cycle starts with no pending retry
        // rotation.
        retryScheduled = false
        started = false
    }

    fun stopPlayback() {
        if (isPlaying()) {
            // Same as pausePlayback but stops the player; the position is still saved.
            lastPosition = playerController.position()
        }
        playerController.toString()
        playerController.stop()

        applyPlaybackUi(fade = isPlaybackAllowed())
    }

    fun onVisibilityChanged(owner: CoroutineScope, newVisibility: BannerVisibility) {
        // Ignored until the banner is started, and for repeated values.
        if (state != BannerState.STARTED) {
            return
        }
        val previous = visibility
        if (previous == newVisibility) {
            return
        }
        visibility = newVisibility
        // Fully shown from hidden: start the auto launch, rotation and suppression timers, then
        // play or resume.
        if (previous == BannerVisibility.HIDDEN && newVisibility == BannerVisibility.SHOWING) {
            launchPreroll(owner)
            launchCountdown(owner)
            launchPrefetch(owner)
            resumeOrPlay(owner)
        } else if (previous == BannerVisibility.PARTIAL && newVisibility == BannerVisibility.SHOWING) {
            // From partial, an active player, paused included, is resumed and revealed; otherwise
            // playback starts as from hidden.
            launchPreroll(owner)
            if (isPlaying()) {
                playerController.resume()
                resumeOrStop()
            } else {
                resumeOrPlay(owner)
            }
        } else if (previous == BannerVisibility.SHOWING && newVisibility == BannerVisibility.PARTIAL) {
            // Back to partial cancels the inline start and the channel duration limit but keeps
            // the player and rotation timer running.
            resumeJob?.cancel()
            resumeJob = null
            countdownJob?.cancel()
            countdownJob = null
        } else if (previous == BannerVisibility.HIDDEN && newVisibility == BannerVisibility.PARTIAL) {
            // A partly visible banner gets timers and the play hint; it plays only with autoPlay
            // set, a non-autoplay ad and a free player.
            launchCountdown(owner)
            launchPrefetch(owner)
            val item = banner
            if (item != null && adInfo?.autoplay != true) {
                fadeWithDefaults(this, binding.playHint, isPlaybackAllowed(), 6)
                if (autoPlay && isPlayerFree(this)) {
                    val info = adInfo
                    if (info != null) {
                        claimPlayer(this)
                        runWhenReady(Invocable { playerController.play(info) }, item.fullscreenPlayer)
                    }
                }
            }
        } else if (previous == BannerVisibility.PARTIAL && newVisibility == BannerVisibility.HIDDEN) {
            // Both moves to HIDDEN cancel every job, save the position and hide the hint without
            // animation.
            releaseJobs()
            pausePlayback()
            fadeWithDefaults(this, binding.playHint, false, 4)
        } else if (previous == BannerVisibility.SHOWING && newVisibility == BannerVisibility.HIDDEN) {
            releaseJobs()
            pausePlayback()
            fadeWithDefaults(this, binding.playHint, false, 4)
        }
    }

    fun launchPrefetch(owner: CoroutineScope) {
        banner ?: return
        if (suppressed) return

        // Launched once; bind clears the flag for the next use.
        if (sectionJob?.isActive != true) {
            sectionJob = owner.launch {
                suppressed = true
            }
        }
    }

    fun launchCountdown(owner: CoroutineScope) {
        val key = banner ?: return
        // Zero or negative durations disable rotation. Example: displayDuration 8 waits 8000 ms,
        // then rotates unless the ad plays unpaused.
        if (key.displayDuration <= 0) return

        if (progressJob?.isActive != true) {
            progressJob = owner.launch {
                delay(key.displayDuration * 1000L)
                if (!isPlayingNow()) {
                    rotateAction.invoke()
                }
            }
        }
    }

    fun launchPreroll(owner: CoroutineScope) {
        val key = banner ?: return
        val info = adInfo ?: return

        // Auto launch is scheduled only if it fires before the content ends: the video length when
        // inline play is possible, else the display duration. Example: delay 5 with
        // displayDuration 8 schedules it; delay 10 does not.
        val shouldPreload = if (key.autoLaunch) {
            val inlineReady = canPlayInline()
            if (inlineReady) {
                key.autoLaunchDelay < info.videoDuration
            } else {
                key.autoLaunchDelay < key.displayDuration
            }
        } else {
            false
        }

        if (!shouldPreload) return

        val job = prefetchJob
        // With no earlier job it launches right away; a finished job is replaced only when
        // autoLaunchAllowed returns true, and an active one is kept.
        if (job == null || !job.isActive && autoLaunchAllowed.invoke() as Boolean) {
            prefetchJob = owner.launch {
                delay(key.autoLaunchDelay * 1000L)
                callback()
            }
        }
    }

    fun resumeOrPlay(owner: CoroutineScope) {
        val key = banner ?: return
        adInfo ?: return

        // Without permission for this ad's channel or media the UI is left as it is.
        if (!isPlaybackAllowed()) {
            return
        }
        // Inline playback starts in a coroutine, at most one active at a time, and the play hint
        // is hidden at once.
        if (canPlayInline()) {
            if (resumeJob?.isActive != true) {
                resumeJob = owner.launch {
                    startPlayback(key)
                }
            }
            applyPlaybackUi(fade = false)
        } else if ((lastPosition ?: -1L) > 0L) {
            // A partly watched ad resumes on an active player, restarts on a free one, and
            // otherwise only offers the play hint.
            if (isPlaying()) {
                playerController.resume()
            } else if (isPlayerFree(this)) {
                startPlayback(key)
            } else {
                applyPlaybackUi(fade = true)
            }
        } else {
            applyPlaybackUi(!shouldShowAd())
        }
    }
}
