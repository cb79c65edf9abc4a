/*
 * Drives the on-screen controls for on-demand playback: catchup, trailers, recordings and plain
 * VOD. newInstance packs the items to play into a Bundle, and onCreateView unpacks them into the
 * fields before it configures the presenter and picks the player content type. The seek bar only
 * updates the time labels while the user drags, and it sends a single seek when the drag is
 * released. A back-key release may pause playback and open a continuity options dialog.
 * Watch-on-TV hands playback off and removes this fragment. The lifecycle overrides switch
 * orientation, fullscreen and the presenter's start and stop calls.
 */
package tv.mirada.iris.android.androidcomponents.player

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.SeekBar

import com.talletia.iptvclient.android.idmnc.R

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.extendedinfo.PlaybackContinuityOptionsDialogFragment
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.TrickPlaysHelper
import tv.mirada.iris.android.androidcomponents.utility.doWhenStatusBarHeightChanges
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.hideSystemBars
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.setPopupBackground
import tv.mirada.iris.android.androidcomponents.utility.showErrorMessageDialog
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.shared.CollectionUtils
import tv.mirada.iris.android.televisa.utility.InspireKeyEvent
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.runWhenAttached

import unnamed.ConfigurationUpdateTask
import unnamed.DimensionsAction
import unnamed.EpisodeButtonClickListener
import unnamed.FragmentActionRunnable
import unnamed.FunctionCallbackAdapter

/**
 * Each override is final, so subclasses can add members but cannot change this behaviour. The
 * fragment registers itself as the controls-visibility listener, the expiry listener and the
 * watch-on-TV listener in onCreateView.
 */
open class VODPlayerUIFragment : SeekeablePlayerUIFragment(), MiradaLifecycle, VODPlayerUIContract.View,
    PlayerUIPresenter.OnWatchOnTvClickedListener, InspireKeyEvent,
    PlayerUIFragment.OnControlsVisibilityChangedListener, PlayerUIFragment.OnExpiredListener {

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Bookmark, delivery, content and recording are stored only when non-null, while playable
         * is always stored, even as null. The keys must match the ones read back in onCreateView,
         * which is also where the fields are filled; the instance fields are not set here.
         */
        @JvmStatic
        fun newInstance(
            isCatchup: Boolean,
            isTrailer: Boolean,
            bookmark: Bookmark?,
            contentDelivery: ContentDelivery?,
            content: Content?,
            playable: Playable?,
            recording: Recording?
        ): VODPlayerUIFragment {
            val f = VODPlayerUIFragment()
            val args = Bundle()
            args.putBoolean("isCatchup", isCatchup)
            args.putBoolean("isTrailer", isTrailer)
            if (bookmark != null) args.putSerializable("bookmark", bookmark)
            if (contentDelivery != null) args.putSerializable("contentDelivery", contentDelivery)
            if (content != null) args.putSerializable("content", content)
            if (recording != null) args.putSerializable("recording", recording)
            args.putSerializable("playable", playable)
            f.arguments = args
            return f
        }
    }

    // Arguments
    @JvmField
    var isCatchup: Boolean = false
    @JvmField
    var isTrailer: Boolean = false
    @JvmField
    var bookmark: Bookmark? = null
    /**
     * When no delivery is passed in, onCreateView may set this to the first delivery of content,
     * so it can be non-null even if newInstance received null.
     */
    @JvmField
    var contentDelivery: ContentDelivery? = null
    @JvmField
    var playable: Playable? = null
    @JvmField
    var recording: Recording? = null
    @JvmField
    var content: Content? = null

    /**
     * Bound in setupProgressBar with a max of 0; onPlayerReset later raises the max to the real
     * length.
     */
    @JvmField
    var seekBar: SeekBar? = null
    @JvmField
    var nextEpisodeButton: Button? = null
    @JvmField
    var previousEpisodeButton: Button? = null

    /**
     * Only delegates to the superclass; it is overridden so that it can be declared final.
     */
    final override fun setControlsVisible(show: Boolean) {
        super.setControlsVisible(show)
    }

    /**
     * True between the start and the end of a touch drag. While it is set, onPlayerReset leaves
     * the progress alone so the thumb does not jump under the finger, and thumbnails may be shown.
     */
    @JvmField
    var isSeeking: Boolean = false

    /**
     * System bars are hidden only while the fragment is resumed.
     */
    final override fun onControlsShown() {
        if (isResumed) activity.hideSystemBars()
    }

    final override fun setupProgressBar() {
        super.setupProgressBar()

        // The double-bang calls that follow require the layout to contain this view; a missing
        // view throws at once.
        seekBar = findViewOrNull(R.id.media_player_seekbar) as SeekBar?
        seekBar!!.setMax(0)
        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // The fromUser flag is ignored, so setProgress calls made in code (onPlayerReset,
            // onSeekPosition) also refresh the time labels through seekToPosition. A thumbnail is
            // drawn only in landscape, during a drag and when the capability is on; its x position
            // is the centre of the thumb.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                seekToPosition(progress.toLong())
                if (basicPlayerFragment!!.isLandscape() && isSeeking) {
                    if (CapabilityDecisions.getDefault().areThumbnailsEnabled) showThumbnail(
                        this@VODPlayerUIFragment.seekBar!!.thumb.bounds.centerX(), progress.toLong()
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
            }

            // The player only seeks here, once, to the final progress; the intermediate changes
            // during the drag only update the labels.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                (presenter as VODPlayerUIContract.Presenter).seekTo(seekBar.progress)
            }
        })
    }

    /**
     * Each button is looked up only if it is still null, so repeated calls keep the existing
     * references. updateEpisodeButtons needs both buttons to be bound.
     */
    final override fun bindViews() {
        super.bindViews()

        if (nextEpisodeButton == null) nextEpisodeButton = findViewOrNull(R.id.remoteNextEpisode) as Button?
        if (previousEpisodeButton == null) previousEpisodeButton =
            findViewOrNull(R.id.remotePrevEpisode) as Button?

        updateEpisodeButtons()

        val delivery = contentDelivery
        // Any pending task is removed before a new one is posted, so repeated bindViews calls
        // leave at most one task queued, 30000 ms after the latest call.
        resumeTask?.let { uiHandler!!.removeCallbacks(it) }
        resumeTask = ConfigurationUpdateTask(this, delivery, 16)
        uiHandler!!.postDelayed(resumeTask!!, 30000)
    }

    /**
     * Only the release of the back key is handled; every other event returns false so it can be
     * handled elsewhere.
     */
    final override fun onKeyEvent(keyEvent: KeyEvent?): Boolean {
        if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP && keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            val basicPresenter = basicPlayerFragment!!.presenter
            // Playback counts as offline when there is no basic presenter or its stream has ended.
            val isOffline: Boolean = basicPresenter == null || basicPresenter.isEnded()
            val hasPreviousEpisode = continuityHelper?.previousEpisode != null

            // On a back press if it's offline and a previous episode exists show the playback continuity;
            // On a back press when it's not the end of stream and stop watching is not hidden in show playback confirmation
            if ((CapabilityDecisions.getDefault().showStopPlaybackConfirmation && !isOffline && continuityHelper != null) ||
                (isOffline && hasPreviousEpisode)
            ) {

                // Playback is paused before the dialog is considered, so it pauses even if a
                // dialog is already open.
                basicPresenter?.pauseContent("popup")
                // The non-null assertion holds in both branches: the first checks continuityHelper
                // directly, and hasPreviousEpisode can only be true when continuityHelper is
                // non-null.
                val helper = continuityHelper!!
                val hostActivity = activity

                if (!helper.optionsDialogVisible && hostActivity != null) {
                    // Options are added in a fixed order. First comes the next-episode-labelled
                    // START_NEXT_EPISODE option, if hasPreviousEpisode. STOP_PLAYER is always
                    // added. CONTINUE_WATCHING comes last, unless offline. For example, an ended
                    // stream with a previous episode gives two options: next episode, then stop.
                    val options = ArrayList<PlaybackContinuityHelper.PlaybackContinuityOptionElement?>()
                    if (hasPreviousEpisode) {
                        options.add(
                            PlaybackContinuityHelper.PlaybackContinuityOptionElement(
                                hostActivity.baseContext.resources.getString(R.string.playback_continuity_next_episode_option),
                                PlaybackContinuityHelper.Action.START_NEXT_EPISODE
                            )
                        )
                    }
                    options.add(
                        PlaybackContinuityHelper.PlaybackContinuityOptionElement(
                            hostActivity.baseContext.resources.getString(R.string.playback_continuity_stop_video_option),
                            PlaybackContinuityHelper.Action.STOP_PLAYER
                        )
                    )

                    // If the stream is ended, the continue watching should be hidden
                    if (!isOffline) {
                        options.add(
                            PlaybackContinuityHelper.PlaybackContinuityOptionElement(
                                hostActivity.baseContext.resources.getString(R.string.playback_continuity_continue_watching_option),
                                PlaybackContinuityHelper.Action.CONTINUE_WATCHING
                            )
                        )
                    }

                    val continuityDialog = PlaybackContinuityOptionsDialogFragment()
                    // The helper is both the target of the chosen action and the dialog's
                    // visibility listener.
                    continuityDialog.helper = helper
                    continuityDialog.options = options
                    continuityDialog.visibilityListener = helper
                    continuityDialog.dialog.setPopupBackground()
                    continuityDialog.show(hostActivity.supportFragmentManager, null)
                }

                // The back press is consumed even when no new dialog is shown, because one was
                // already visible or there was no activity.
                return true
            }
        }

        return false
    }

    /**
     * The max is the larger of duration and current position, so a position past the reported
     * duration still fits. For example, duration 60000 and position 61000 give a max of 61000.
     * Long values are narrowed with toInt.
     */
    final override fun onPlayerReset() {
        val duration = presenter!!.getDuration()
        val currentPosition = presenter!!.getCurrentPosition()

        // The secondary progress shows how much is buffered.
        seekBar!!.setMax(if (duration < currentPosition) currentPosition.toInt() else duration.toInt())
        if (!isSeeking) seekBar!!.setProgress(presenter!!.getCurrentPosition().toInt())

        seekBar!!.setSecondaryProgress(presenter!!.getBufferedPosition().toInt())
    }

    /**
     * A trailer that has content uses the content-based handoff and returns. Otherwise a delivery
     * is needed; with neither, the method does nothing.
     */
    final override fun onWatchOnTvClicked() {
        val content = content
        if (isTrailer && content != null) {
            val listener = object :
                WatchOnTvUseCase.WatchOnTvHelperCompletionListener {
                // After a successful handoff, the fragment is removed and the back stack is
                // popped. This is skipped when the fragment is detached or the activity is in
                // picture-in-picture mode.
                override fun onSuccess() {
                    val activity = activity
                    if (!isAdded || activity == null) return

                    // in PIP mode, do nothing
                    if (activity.isInPictureInPictureMode) return
                    try {
                        val supportFragmentManager = parentFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(this@VODPlayerUIFragment)
                        // commitAllowingStateLoss lets the removal go through even after the
                        // activity state has been saved.
                        transaction.commitAllowingStateLoss()
                        supportFragmentManager.popBackStack()
                        // Runs the pop at once, so the fragment manager has settled before the
                        // app's own NavigationStack is popped.
                        supportFragmentManager.executePendingTransactions()
                        NavigationStack.getInstance().pop()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() = Unit
            }

            WatchOnTvUseCase(this, content, listener)
            return
        }

        val contentDelivery = contentDelivery
        if (contentDelivery != null) {
            val bookmark = bookmark
            // The bookmark time is passed along, or an empty string when there is no bookmark.
            val bookmarkStr: String? =
                if (bookmark != null) bookmark.time else ""
            val listener = object :
                WatchOnTvUseCase.WatchOnTvHelperCompletionListener {
                override fun onSuccess() {
                    val activity = activity
                    if (!isAdded || activity == null) return

                    // in PIP mode, do nothing
                    if (activity.isInPictureInPictureMode) return
                    try {
                        val supportFragmentManager = parentFragmentManager
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(this@VODPlayerUIFragment)
                        transaction.commitAllowingStateLoss()
                        supportFragmentManager.popBackStack()
                        supportFragmentManager.executePendingTransactions()
                        NavigationStack.getInstance().pop()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() = Unit
            }

            val recording = recording
            // A recording uses the recording-based handoff; otherwise the delivery is handed off
            // with a false flag. Both pass the presenter's session settings.
            if (recording != null) {
                WatchOnTvUseCase(
                    this, recording, listener, presenter!!.getSessionSettings(), bookmarkStr
                )
            } else {
                WatchOnTvUseCase(
                    this,
                    contentDelivery,
                    listener,
                    presenter!!.getSessionSettings(),
                    bookmarkStr,
                    false
                )
            }
        }
    }

    /**
     * The current-time label shows the progress argument, not the player's position. The
     * getCurrentPosition call on the first line has its result discarded.
     */
    final override fun seekToPosition(progress: Long) {
        presenter!!.getCurrentPosition()
        val currentTimeView = currentTimeView
        val durationView = durationView

        // Nothing is updated until both labels are bound.
        if (currentTimeView != null && durationView != null) {

            currentTimeView.text = formatTime(progress)

            val duration = presenter!!.getDuration()
            // When the duration equals this exact value, the label shows formatted zero; any other
            // duration is formatted as it is.
            if (duration != -9223372036854775807L) {
                durationView.text = formatTime(duration)
            } else {
                durationView.text = formatTime(0L)
            }
        }
    }

    /**
     * After the base error handling, a runnable is queued for when the fragment is attached, and
     * then the presenter's onStart is called.
     */
    final override fun showPlaybackError() {
        super.showPlaybackError()
        runWhenAttached(FragmentActionRunnable(this, 5))
        (presenter as VODPlayerUIContract.Presenter).onStart()
    }

    /**
     * Setting the progress also fires onProgressChanged, so the time labels follow.
     */
    final override fun onSeekPosition(seekPosition: Int) {
        seekBar!!.setProgress(seekPosition)
    }

    /**
     * Playback resumes through the basic player's presenter before the runnable is queued.
     */
    final override fun onLoadingComplete() {
        basicPlayerFragment!!.presenter!!.resumePlayback()
        runWhenAttached(FragmentActionRunnable(this, 6))
    }

    /**
     * Branches are checked in order: catchup first, then a recording, then an expiration cause,
     * then the default. For example, a catchup item that also has a recording takes the catchup
     * branch. Catchup and recording wait for runWhenReady; the other two use runWhenAttached.
     */
    final override fun hideControls() {
        if (isCatchup) {
            if (TrickPlaysHelper.cause == TrickPlaysHelper.TrickplaysDisabledCause.FLAG)
                runWhenReady(FragmentActionRunnable(this, 2))
            else
                runWhenReady(FragmentActionRunnable(this, 3))
        } else if (recording != null) {
            runWhenReady(FragmentActionRunnable(this, 4))
        } else if (TrickPlaysHelper.cause == TrickPlaysHelper.TrickplaysDisabledCause.EXPIRATION) {
            runWhenAttached(FragmentActionRunnable(this, 0))
        } else {
            runWhenAttached(FragmentActionRunnable(this, 1))
        }
    }

    final override fun showOptionsList(options: ArrayList<ContentDelivery>, callback: Function1<ContentDelivery, Unit>) {
        // The Kotlin callback is wrapped in an adapter for the delivery selection helper.
        DeliveryHelper.showDeliverySelection(requireContext(), options, FunctionCallbackAdapter(2, callback))
    }

    /**
     * The next button is visible and clickable only when the presenter's isMuted returns true, and
     * the previous button only when isReady returns true. A hidden button also loses its click
     * listener.
     */
    final override fun updateEpisodeButtons() {
        if ((presenter as VODPlayerUIContract.Presenter).isMuted()) {
            nextEpisodeButton!!.visibility = View.VISIBLE
            nextEpisodeButton!!.setOnClickListener(EpisodeButtonClickListener(this, 0))
        } else {
            nextEpisodeButton!!.visibility = View.GONE
            nextEpisodeButton!!.setOnClickListener(null)
        }

        if ((presenter as VODPlayerUIContract.Presenter).isReady()) {
            previousEpisodeButton!!.visibility = View.VISIBLE
            previousEpisodeButton!!.setOnClickListener(EpisodeButtonClickListener(this, 1))
        } else {
            previousEpisodeButton!!.visibility = View.GONE
            previousEpisodeButton!!.setOnClickListener(null)
        }

    }

    /**
     * Shown only while the fragment has an activity; the activity is passed as both arguments.
     */
    final override fun onAdultContentUnavailable() {
        val activity = activity
        if (activity != null)
            ParentalControlUIHelper.showAdultContentUnavailablePopup(activity, activity)
    }

    /**
     * Fullscreen is entered only while the fragment is resumed.
     */
    final override fun onControlsHidden() {
        if (isResumed) activity.enterFullscreen()
    }

    final override fun showParentalPopup(listener: ParentalPopupListener) {
        ParentalControlUIHelper.showParentalControlPopup(requireActivity(), listener)
    }

    /**
     * Arguments are read and both listeners assigned before the superclass call. The presenter is
     * only used after that call returns, and the content type is set last.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        activity?.let { it.hideSystemBars() }

        // handle args
        val args = arguments
        if (args != null) {
            isCatchup = args.getBoolean("isCatchup", false)
            isTrailer = args.getBoolean("isTrailer", false)
            bookmark = args.getSerializable("bookmark") as Bookmark?
            contentDelivery = args.getSerializable("contentDelivery") as ContentDelivery?
            content = args.getSerializable("content") as Content?
            playable = args.getSerializable("playable") as Playable?
            recording = args.getSerializable("recording") as Recording?

            // if we don't have a content delivery but there are deliveries in the content, use the first one
            val content = content
            // Falls back to the first delivery of the content. For example, content with
            // deliveries [A, B] and no delivery argument plays A.
            if (contentDelivery == null && content != null && !CollectionUtils.isEmpty(content.deliveries)) contentDelivery =
                content.deliveries!![0] as ContentDelivery?
        }

        // prepare the presenter
        controlsVisibilityListener = this
        expiredListener = this

        val result = super.onCreateView(inflater, container, savedInstanceState)

        (presenter as VODPlayerUIPresenter?)!!.apply {
            onWatchOnTvClickedListener = this@VODPlayerUIFragment
            this.content = this@VODPlayerUIFragment.content
            this.updateParentalStatus()
            val delivery = this@VODPlayerUIFragment.contentDelivery
            this.contentDelivery = delivery
            this.presenter?.setContentDelivery(delivery)
            this.playerView.showStartover()
            updateParentalStatus()
            this.setPlayable(this@VODPlayerUIFragment.playable)
            val bookmark = this@VODPlayerUIFragment.bookmark
            this.bookmark = bookmark
            val updateHelper = bookmarkUpdateHelper
            // The bookmark update helper starts from the bookmark, with its last sent position set
            // to the bookmark's seconds.
            if (updateHelper != null && bookmark != null) {
                updateHelper.bookmark = bookmark
                updateHelper.lastSentPosition = bookmark.timeSeconds
            }
            val recording = this@VODPlayerUIFragment.recording
            this.recording = recording
            this.presenter?.setRecording(recording)
        }

        // The content type follows a priority: trailer, then catchup, then recording, otherwise
        // VOD.
        val basicPresenter = basicPlayerFragment!!.presenter!!
        if (isTrailer) {
            basicPresenter.setContentType(BasicPlayerUIContract.PlayerContentType.TRAILER)
        } else if (isCatchup) {
            basicPresenter.setContentType(BasicPlayerUIContract.PlayerContentType.CATCHUP)
        } else if (recording != null) {
            basicPresenter.setContentType(BasicPlayerUIContract.PlayerContentType.RECORDING)
        } else {
            basicPresenter.setContentType(BasicPlayerUIContract.PlayerContentType.VOD)
        }
        return result
    }

    /**
     * The presenter's onResumePlayback runs before the superclass teardown.
     */
    final override fun onDestroy() {
        activity?.let { it.enterFullscreen() }
        (presenter as VODPlayerUIContract.Presenter).onResumePlayback()
        super.onDestroy()
    }


    /**
     * This undoes the landscape lock that onResume applies, returning to the orientation for the
     * device type.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
    }

    final override fun onPause() {
        activity.enterFullscreen()
        // When picture-in-picture is allowed, the stop is left to onStop, so playback can keep
        // running while paused in a floating window.
        if (!AppConfig.isPictureInPictureAllowed()) (presenter as VODPlayerUIContract.Presenter).onStop()
        super.onPause()
    }

    /**
     * The screen is locked to landscape and the controls are hidden immediately before the
     * superclass resume runs.
     */
    final override fun onResume() {
        activity.setScreenOrientation(OrientationMode.LANDSCAPE)
        (presenter as VODPlayerUIContract.Presenter).release()
        hideControlsNow()

        (presenter as PlayerUIPresenter).applyTrackLanguages()

        super.onResume()
    }

    /**
     * This is the other half of onPause: the presenter is stopped here only when
     * picture-in-picture is allowed.
     */
    final override fun onStop() {
        if (AppConfig.isPictureInPictureAllowed()) (presenter as VODPlayerUIContract.Presenter).onStop()
        super.onStop()
    }

    /** Content whose rights ran out can't be played on: the player closes. */
    final override fun onExpired() {
        // Handled through onNearEnd.
        onNearEnd()
    }

    /**
     * When an activity exists and the fragment is resumed, a content-not-found error dialog is
     * shown with its code; the episode buttons are refreshed in every case.
     */
    final override fun onPlaybackReady() {
        val error = resources.getString(R.string.playback_error_content_not_found)
        val errorCode = R.string.iris_error_continuity_episode_not_found_code

        if (activity != null && isResumed) showErrorMessageDialog(
            parentFragmentManager, error, errorCode
        )

        updateEpisodeButtons()
    }

    /**
     * The inflated layout is stored in rootView as well as returned.
     */
    final override fun createRootLayout(inflater: LayoutInflater, container: ViewGroup?): RelativeLayout? {
        rootView =
            inflater.inflate(R.layout.vod_player_ui_layout, container, false) as RelativeLayout

        val statusBar = rootView!!.findViewById<View>(R.id.media_player_status_bar_rectangle)
        // The status-bar rectangle is optional in the layout; when it is present, an action is
        // registered for status-bar height changes.
        statusBar?.doWhenStatusBarHeightChanges(DimensionsAction(3))

        return rootView
    }
}
