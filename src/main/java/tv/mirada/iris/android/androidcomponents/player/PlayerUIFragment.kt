/*
 * Hosts a video player screen: it builds a BasicPlayerUIFragment with its own presenter, adds it
 * as a child fragment, and draws an overlay on top with play/pause, volume, language, cast and
 * send-to-TV controls plus picture-in-picture actions. The controls fade in and out through
 * setControlsVisible, which controlsShown gates, and scheduleAutoHide hides them again five
 * seconds later. Presenter callbacks post their work to the main thread through runWhenReady or
 * runIfAttached. Volume is kept in step between the seek bar, a system settings observer and the
 * music stream. Picture-in-picture buttons send "media_control" broadcasts to a receiver that
 * exists only while in that mode. The screen is built once per view in onCreateView, and the
 * lifecycle methods add and remove the observer, cast listener, user-leave listener and posted
 * tasks in pairs.
 */
package tv.mirada.iris.android.androidcomponents.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.graphics.drawable.Icon
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Rational
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastState
import com.talletia.iptvclient.android.idmnc.R

import java.util.Locale
import java.util.concurrent.TimeUnit

import tv.mirada.iris.android.UIPublisherImpl
import tv.mirada.iris.android.androidcomponents.common.LanguagePopupDialog
import tv.mirada.iris.android.player.ResumableFragment
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.ProvisioningHelper
import tv.mirada.iris.android.androidcomponents.utility.UIHelper
import tv.mirada.iris.android.androidcomponents.utility.UIRunnable
import tv.mirada.iris.android.androidcomponents.utility.applyInsets
import tv.mirada.iris.android.androidcomponents.utility.showAcceptPopup
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.CallbackAdapter
import tv.mirada.iris.android.androidinterface.util.OlmrUrlResolver
import tv.mirada.iris.android.cast.CastReceiverProxy
import tv.mirada.iris.android.cast.CastReceiverProxyProvider
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.android.cast.ExpandedControlLauncher
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.player.TracksManager
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.assembler.ApplicationAssembler
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.playback.CheckChannelSubscribedUseCase
import tv.mirada.iris.domain.playback.CheckProvisioningOnDrmErrorUseCase
import tv.mirada.iris.domain.playback.CheckVipUserUseCase
import tv.mirada.iris.domain.playback.ProvisioningUseCase
import tv.mirada.iris.domain.playback.StreamingPlayableUseCase
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.player.PlayerTracksPreferences
import tv.mirada.iris.uiframework.utils.runIfAttached
import tv.mirada.iris.uiframework.utils.setViewVisibility
import tv.mirada.iris.uiframework.utils.shouldKeepLiveControls

import unnamed.ConfigurationUpdateTask
import unnamed.CastHost
import unnamed.ContentListener
import unnamed.ContinuityCallback
import unnamed.ControlClickListener
import unnamed.ErrorDialogFactory
import unnamed.PlayerStateTask
import unnamed.SearchTouchListener
import unnamed.SeekTask
import unnamed.UserLeaveListener
import unnamed.VisibilityListener

/**
 * Registers itself as the cast proxy listener (in bindViews and onResume), as the activity's
 * user-leave listener (in onStart) and as the child presenter's advertisement listener (in
 * onCreateView).
 */
open class PlayerUIFragment : ResumableFragment(), PlayerUIContract.View,
    CastReceiverProxy.CastReceiverProxyListener, UserLeaveListener,
    BasicPlayerUIContract.AdvertisementControlListener {

    companion object
    {
        const val DEFAULT_VALUE: Int = 0

        // Formats a duration as hours:minutes:seconds by subtracting the whole hours from the
        // total minutes and the whole minutes from the total seconds. For 3,723,000 ms this gives
        // 1 hour, 62 − 60 = 2 minutes and 3,723 − 3,720 = 3 seconds, so "01:02:03". Hours are not
        // wrapped: %02d only pads to two digits, so 100 hours prints as "100:00:00".
        @JvmStatic fun formatTime(millis: Long): String
        {
            val x = TimeUnit.MILLISECONDS
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                x.toHours(millis),
                x.toMinutes(millis) - TimeUnit.HOURS.toMinutes(x.toHours(millis)),
                x.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(x.toMinutes(millis)))
        }

        // Walks the fragment manager depth-first and dismisses every DialogFragment it finds,
        // allowing state loss so the dismissal is not refused after state was saved. Each
        // fragment's child manager is searched too, so dialogs nested inside other fragments are
        // also closed. A null manager does nothing.
        @JvmStatic fun dismissDialogFragments(fm: FragmentManager?) {
            if (fm == null) {
                return
            }

            val fragments = fm.getFragments() ?: return
            for (f in fragments) {
                if (f is DialogFragment) {
                    f.dismissAllowingStateLoss()
                }
                val childFragmentManager = f.childFragmentManager
                if (childFragmentManager != null) {
                    dismissDialogFragments(childFragmentManager)
                }
            }
        }

        // Runs when the language dialog returns a choice. It clears the wait that
        // showLanguagePopup started, restarts the five-second hide timer and passes the chosen
        // language and channel id to the presenter. The presenter is reached through
        // volumeReceiver.fragment, so before bindViews has created the receiver only the flag and
        // the timer change.
        @JvmStatic fun onLanguageSelected(playerFragment: PlayerUIFragment, dialog: LanguagePopupDialog) {
            playerFragment.ready = true
            playerFragment.scheduleAutoHide()
            val volumeReceiver = playerFragment.volumeReceiver
            if (volumeReceiver != null) {
                volumeReceiver.fragment.presenter!!.onLanguageChanged(dialog.language)
                volumeReceiver.fragment.presenter!!.setChannelId(dialog.channelId)
            }
        }
    }

    /**
     * Outer presenter. attachView receives the child BasicPlayerUIFragment, not this fragment.
     * Several methods dereference it with !!, so it must be set before onStart runs.
     */
    @JvmField
    var presenter: PlayerUIContract.Presenter? = null

    /**
     * Notified from setControlsVisible, and only when the overlay's visibility really changes.
     */
    @JvmField
    var controlsVisibilityListener: OnControlsVisibilityChangedListener? = null

    var expiredListener: OnExpiredListener? = null

    /**
     * When it is set, showError and showPlayerError move to the next or previous episode. When it
     * is null, they answer false at once.
     */
    var continuityHelper: PlaybackContinuityHelper? = null
    /**
     * Child fragment that holds the actual player. It is created in onCreateView and removed in
     * onDestroyView. Its presenter answers the playing, paused, ad and content-type checks made
     * throughout this class.
     */
    var basicPlayerFragment: BasicPlayerUIFragment? = null

    /**
     * Created in onCreateView after bindViews, so scheduleAutoHide and onDestroy need onCreateView
     * to have run first.
     */
    var hideControlsTask: PlayerStateTask? = null
    /**
     * Created by setupProgressBar. hideStartover reposts it, while showPlayer, onPause and onStop
     * remove it.
     */
    var progressBarTask: PlayerStateTask? = null

    /**
     * In this class it is only removed from uiHandler, in onPause.
     */
    var resumeTask: ConfigurationUpdateTask? = null

    /**
     * Layout returned by createRootLayout. Every findViewOrNull lookup goes through it.
     * onCreateView builds the screen only while it is null, and onDestroyView sets it back to
     * null.
     */
    @JvmField
    var rootView: RelativeLayout? = null;
    var visibilityLayout: ViewGroup? = null
    var playPauseButton: Button? = null

    var sendToTvButton: ImageView? = null
    var volumeSeekBar: SeekBar? = null
    var alertDialog: AlertDialog? = null

    @JvmField
    var currentTimeView: TextView? = null
    @JvmField
    var durationView: TextView? = null

    var progressBarContainer: RelativeLayout? = null

    var languageButton: ImageView? = null
    /**
     * Music stream volume kept as a float that holds the integer stream index. The seek bar, the
     * settings observer and applyVolume all share it.
     */
    var volume: Float = 0f
    var audioManager: AudioManager? = null

    /**
     * Registered in onCreateView and onResume and unregistered in onPause.
     */
    var settingsObserver: SettingsContentObserver? = null
    /**
     * Created in bindViews. onLanguageSelected reaches the presenter through this receiver's
     * fragment.
     */
    var volumeReceiver: VolumeReceiver? = null

    /**
     * Both handlers run on the main looper and are recreated at the start of each onCreateView.
     * The auto-hide task, the progress task and runWhenReady all post through mainHandler.
     */
    @JvmField
    var mainHandler: Handler? = null
    var uiHandler: Handler? = null

    /**
     * Gate for showing the controls: setControlsVisible(true) does nothing while this is false.
     * hideOverlay sets it outside picture-in-picture, and showAd clears it unless live content
     * keeps its controls.
     */
    var controlsShown: Boolean = false

    /**
     * Set to false by showLanguagePopup and back to true by onLanguageSelected or hideBanner.
     */
    var ready: Boolean = true

    @JvmField
    var flagUnused: Boolean = false

    var resizeMode: Player.MediaResizeMode = Player.MediaResizeMode.RESIZE_MODE_PILLARBOX

    /**
     * One builder is reused for every picture-in-picture update. The 16:9 ratio set in
     * enterPipMode therefore stays in the params that updatePipActions and showLoading build
     * later, since they only replace the action list.
     */
    val pipParamsBuilder: PictureInPictureParams.Builder = PictureInPictureParams.Builder()

    /**
     * Registered on entering picture-in-picture and unregistered on leaving it or in onDestroy. It
     * is null whenever no receiver is registered.
     */
    var pipControlReceiver: BroadcastReceiver? = null

    /**
     * The base version returns null. A subclass must return the inflated layout, because every
     * lookup goes through rootView and bindViews dereferences the parent view with !!.
     */
    open fun createRootLayout(inflater: LayoutInflater, container: ViewGroup?): RelativeLayout?
    {
        return null
    }

    // Rebuilds the picture-in-picture actions for the current playback state.
    fun updatePipActions()
    {
        // Actions are added in screen order: rewind only for SeekeablePlayerUIFragment, then play
        // when paused or pause otherwise, then fast-forward only for seekable players. When the
        // presenter is missing or not available for playback, the list stays empty and all buttons
        // are removed.
        val actions = ArrayList<RemoteAction>()
        val presenter = this.presenter
        if (presenter != null && presenter.isAvailableForPlayback())
        {
            val seekable = this is SeekeablePlayerUIFragment
            if (seekable)
            {
                actions.add(createRemoteAction(R.drawable.icon_past, 3, 3, "rewind"))
            }
            // The child fragment and its presenter must already exist here; onCreateView sets
            // them.
            if (basicPlayerFragment!!.presenter!!.isPaused())
            {
                actions.add(createRemoteAction(R.drawable.icon_play, 1, 1, "play"))
            }
            else
            {
                actions.add(createRemoteAction(R.drawable.icon_pause, 2, 2, "pause"))
            }
            if (seekable)
            {
                actions.add(createRemoteAction(R.drawable.icon_future, 4, 4, "fast-foward"))
            }
        }
        val builder = pipParamsBuilder
        builder.setActions(actions)
        // The params are applied even outside picture-in-picture, so the activity holds them for
        // the next entry.
        if (activity != null)
        {
            activity!!.setPictureInPictureParams(builder.build())
        }
    }

    open fun bindViews()
    {
        // The overlay starts invisible unless controlsShown is already true. This keeps the
        // early-return checks in setControlsVisible in step with the real visibility.
        visibilityLayout = findViewOrNull(R.id.media_player_visibility_layout) as ViewGroup?
        val parentView: View = (findViewOrNull(R.id.media_player_parent_view) as RelativeLayout?)!!
        // Touches on the parent view go to a GestureDetector driven by GestureListener and wrapped
        // in SearchTouchListener.
        val detector = GestureDetector(activity, GestureListener(this))
        parentView.setOnTouchListener(SearchTouchListener(detector, 0))
        if (visibilityLayout != null && !controlsShown)
        {
            visibilityLayout!!.visibility = View.INVISIBLE
        }
        currentTimeView = findViewOrNull(R.id.media_player_currenttime) as TextView?
        durationView = findViewOrNull(R.id.media_player_duration) as TextView?
        setupProgressBar()
        setupControls()
        // The seek bar's maximum is the stream's own maximum, so progress maps one to one onto
        // stream volume indices. The current volume is read, shown and written back before the
        // change listener is attached, so setting the initial progress does not reach
        // VolumeSeekBarChangeListener. audioManager must already be set; onCreateView sets it
        // before calling this.
        val bar = (findViewOrNull(R.id.media_player_volume_layout_container) as RelativeLayout)
            .findViewById<SeekBar>(R.id.media_player_volume_seekbar)
        volumeSeekBar = bar
        if (bar != null)
        {
            bar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
        volume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        volumeSeekBar!!.progress = volume.toInt()
        applyVolume()
        volumeSeekBar!!.setOnSeekBarChangeListener(VolumeSeekBarChangeListener(this))
        volumeReceiver = VolumeReceiver(this)
        // showStartover sets this button's visibility: it is shown only while casting with a
        // network connection.
        sendToTvButton = findViewOrNull(R.id.media_player_player_sendtotv_button) as ImageView?
        if (sendToTvButton != null)
        {
            showStartover()
            sendToTvButton!!.setOnClickListener(ControlClickListener(this, 1))
        }
        // The language button is visible only when the presenter reports muted. With no presenter
        // yet, it is hidden.
        val languageButtonView = findViewOrNull(R.id.media_player_language_and_subs_button) as ImageView?
        languageButton = languageButtonView
        if (languageButtonView != null)
        {
            languageButtonView.setOnClickListener(ControlClickListener(this, 2))
            val presenter = this.presenter
            languageButton?.visibility = if (presenter != null && presenter.isMuted()) View.VISIBLE else View.GONE
        }
        // The cast button is wired only when Chromecast is available. The activity must implement
        // CastHost, and this fragment becomes the cast proxy's listener so that onCastStateChanged
        // receives state changes.
        if (ChromecastHelper.isChromecastAvailable())
        {
            var button = findViewOrNull(R.id.mediaRouteButton) as MediaRouteButton?
            if (button == null)
            {
                button = findViewOrNull(R.id.mediaRouteButton) as MediaRouteButton?
            }
            if (button != null)
            {
                (requireActivity() as CastHost).setupCastButton(button)
                val provider: CastReceiverProxyProvider? = activity as CastReceiverProxyProvider?
                if (provider != null && provider.getCastReceiverProxy() != null)
                {
                    provider.getCastReceiverProxy()!!.setCastReceiverProxyListener(this)
                }
            }
        }
    }

    /**
     * The task built here is the one that hideStartover, showPlayer, onPause and onStop post and
     * remove, so an override must still set progressBarTask.
     */
    open fun setupProgressBar()
    {
        progressBarContainer = findViewOrNull(R.id.media_player_progress_bar_container) as RelativeLayout?
        progressBarTask = PlayerStateTask(this, 7)
    }

    /**
     * Runs from setupControls during bindViews and again on every onResume. Each call asks the
     * presenter to reload content and replaces the click listener. The layout must contain the
     * button, since it is dereferenced with !!.
     */
    fun bindPlayPauseButton()
    {
        playPauseButton = findViewOrNull(R.id.media_player_play_pause_button) as Button?
        presenter?.reloadContent()
        playPauseButton!!.setOnClickListener(ControlClickListener(this, 0))
    }

    override fun getFragment(): Fragment = this

    /**
     * Returns null only when no activity is attached; otherwise the activity must implement
     * CastReceiverProxyProvider. If the activity is not an ExpandedControlLauncher, an
     * ErrorDialogFactory built with 15 is used as the launcher.
     */
    override fun getCastHelper(): CastContentHelper?
    {
        val provider: CastReceiverProxyProvider = activity as CastReceiverProxyProvider? ?: return null
        val launcher: ExpandedControlLauncher = if( activity is ExpandedControlLauncher ) activity as ExpandedControlLauncher
        else ErrorDialogFactory(15)
        return CastContentHelper(context, provider.getCastReceiverProxy(), launcher)
    }

    /**
     * Only refreshes the picture-in-picture actions, and only while in that mode.
     */
    override fun showLogin()
    {
        if (isInPipMode())
        {
            updatePipActions()
        }
    }

    /**
     * Removes all picture-in-picture actions while loading and keeps the shared builder's other
     * params.
     */
    override fun showLoading()
    {
        val params = pipParamsBuilder.setActions(ArrayList<RemoteAction>()).build()
        activity?.setPictureInPictureParams(params)
    }
    /**
     * When the fragment is attached and resumed, it clears the child's thumbnails and shows the
     * premium authorisation error popup with its code. In picture-in-picture it also hides the
     * child's play button.
     */
    override fun hideLoading()
    {
        if( activity != null && isResumed )
        {
            val error_code = getString( R.string.iris_error_player_auth_premium_generic_code )
            basicPlayerFragment!!.presenter!!.clearThumbnails()
            showAcceptPopup( requireContext(), getString( R.string.iris_error_player_auth_premium ), error_code,
                             R.string.alert_dialog_error_title )
        }

        if (isInPipMode())
        {
            basicPlayerFragment?.hidePlayButton()
        }
    }

    /**
     * Controls are hidden unless playback has ended or is timeshifted. The follow-up task runs
     * only if the fragment is still attached.
     */
    override fun showPlaybackError() {
        val presenter = basicPlayerFragment!!.presenter
        if(presenter != null && !presenter.isEnded() && !presenter.isTimeshifted()){
            this.presenter!!.setControlsVisible(false)
        }
        runIfAttached(this, PlayerStateTask(this, 1))
    }

    override fun showStartoverUnavailable()
    {
        runWhenReady( ConfigurationUpdateTask(this, SubscriptionType.STARTOVER, 17) )
    }

    /**
     * Closes this screen: it removes this fragment, pops the back stack and the navigation stack,
     * and reports a "Back" transition from the popped entry to the new top. popBackStack throws
     * IllegalStateException once state is saved. That exception is ignored because the removal was
     * already committed allowing state loss. Does nothing when the fragment is not added.
     */
    override fun showControls()
    {
        if (!isAdded)
        {
            return
        }
        val fragmentManager: FragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commitAllowingStateLoss()
        try
        {
            fragmentManager.popBackStack()
        } catch (ignore: IllegalStateException)
        {
        }

        // If the popped entry was the only one, it is pushed back so the navigation stack is not
        // left empty, and no transition is reported.
        val stack = NavigationStack.getInstance()
        val current = stack.pop()
        val last = stack.topEvent
        val currentName = current.getAttribute(NavigationAttribute.NAME).toString()
        // True only when the SUBSECTION attribute is the Boolean true; null or any other value
        // gives false.
        val currentNameNoCase = true.equals(current.getAttribute(NavigationAttribute.SUBSECTION))

        if (last != null) {
            val lastName = last.getAttribute(NavigationAttribute.NAME).toString()
            val lastNameNoCase  = true.equals(last.getAttribute(NavigationAttribute.SUBSECTION))

            // The name checks come first: an entry named VODPlayer or ExtendedInfo is "APP" even
            // in the OnDemand section. Otherwise the OnDemand and Page sections give "PAGE" and
            // everything else gives "APP". For example, an entry named Home in section Page yields
            // "PAGE".
            val currentType =
                if (currentName.equals("VODPlayer") ||
                        currentName.equals("ExtendedInfo")) "APP"
                else if (current.getAttribute(NavigationAttribute.SECTION) === NavigationSection.OnDemand ||
                        current.getAttribute(NavigationAttribute.SECTION) === NavigationSection.Page) "PAGE"
                else "APP"

            val lastType =
                if (lastName.equals("VODPlayer") ||
                    lastName.equals("ExtendedInfo")) "APP"
                else if (last.getAttribute(NavigationAttribute.SECTION) === NavigationSection.OnDemand ||
                        last.getAttribute(NavigationAttribute.SECTION) === NavigationSection.Page) "PAGE"
                else "APP"

            val transitionInfo = MetrixServiceWrapper.buildTransitionInfo(
                currentName, currentType,
                currentNameNoCase, current.getAttribute(NavigationAttribute.ID) as String?,
                lastName, lastType, "Back",
                lastNameNoCase, last.getAttribute(NavigationAttribute.ID) as String?
            )

            MetrixServiceWrapper.instance.onTransition(transitionInfo)
        }
        else stack.push(current)
    }

    /**
     * Shows the overlay. hideOverlay sets controlsShown outside picture-in-picture, which lets
     * setControlsVisible(true) fade the controls in.
     */
    fun hideControlsNow()
    {
        hideOverlay()
        setControlsVisible(true)
    }

    override fun refreshCastState()
    {
    }

    override fun showTrickplay(percent: Int)
    {
        runWhenReady(SeekTask(percent, 2, this))
    }

    /**
     * Stops the progress refresh; hideStartover starts it again.
     */
    override fun showPlayer()
    {
        mainHandler!!.removeCallbacks(progressBarTask!!)
    }

    /**
     * Controls stay allowed only for live content when shouldKeepLiveControls returns true. Any
     * non-live asset clears controlsShown, so later setControlsVisible(true) calls do nothing
     * until hideOverlay sets it again. This is also called on entering picture-in-picture.
     */
    override fun showAd()
    {
        val presenter = basicPlayerFragment!!.presenter!!
        if( presenter.contentType != BasicPlayerUIContract.PlayerContentType.LIVE || !shouldKeepLiveControls() ) controlsShown = false
        runWhenReady(PlayerStateTask(this, 3))
    }

    override fun showThumbnail()
    {
        runIfAttached(this, PlayerStateTask(this, 5))
    }


    /**
     * Tries to start the next episode through the continuity helper, and the callback gets false
     * when there is none. The return inside let skips the fallback, so the plain listener gets
     * false only when no helper is set.
     */
    override fun showError(listener: ContentListener)
    {
        continuityHelper?.let { helper ->
            val callback = ContinuityCallback(listener, 0)
            val element = helper.nextEpisode
            if (element == null)
            {
                callback.invoke(false)
            }
            else
            {
                helper.startEpisodeOnPlayer( element, helper.nextRecording, callback )
            }
            return
        }

        listener.onResult(false)
    }

    override fun hideBanner() {

        this.ready = true
    }


    /**
     * Mirrors showError but uses the previous episode and recording, with callback code 1.
     */
    override fun showPlayerError(listener: ContentListener)
    {
        continuityHelper?.let { helper ->
            val callback = ContinuityCallback(listener, 1)
            val element = helper.previousEpisode
            if (element == null)
            {
                callback.invoke(false)
            }
            else
            {
                helper.startEpisodeOnPlayer( element, helper.previousRecording, callback )
            }
            return
        }

        listener.onResult(false)
    }

    override fun showParentalPrompt(action: Runnable?, success: Boolean)
    {
    }

    /**
     * The language button is visible only when muted. presenter must be set.
     */
    override fun showEndOfContent()
    {
        languageButton?.visibility = if (presenter!!.isMuted()) View.VISIBLE else View.GONE
    }

    override fun hideControls()
    {
        runWhenReady(PlayerStateTask(this, 0))
    }

    /**
     * Fades the overlay in or out over 300 ms and notifies the visibility listener. Showing is
     * refused while an ad plays or while controlsShown is false. A request that matches the
     * current visibility returns at once, so the listener fires only on real changes. Showing also
     * restarts the five-second hide timer and refreshes the send-to-TV button. visibilityLayout
     * must exist, and nothing changes while the fragment is not added.
     */
    open fun setControlsVisible(visible: Boolean)
    {
        var animation: Animation? = null
        val innerPresenter = basicPlayerFragment?.presenter
        if (visible && innerPresenter != null && innerPresenter.isPlayingAd())
        {
            return
        }
        if (visible && visibilityLayout!!.visibility == View.VISIBLE)
        {
            return
        }
        else if (!visible && visibilityLayout!!.visibility == View.INVISIBLE)
        {
            return
        }
        if (isAdded)
        {
            if (visible)
            {
                if (controlsShown)
                {
                    scheduleAutoHide()
                    showStartover()

                    animation = AlphaAnimation(0.0f, 1.0f)
                    animation.duration = 300
                    visibilityLayout!!.visibility = View.VISIBLE
                    controlsVisibilityListener?.onControlsShown()
                }
            }
            else
            {
                animation = AlphaAnimation(1.0f, 0.0f)
                animation.duration = 300
                visibilityLayout!!.visibility = View.INVISIBLE
                controlsVisibilityListener?.onControlsHidden()
            }
            animation?.let {
                visibilityLayout!!.startAnimation(it)
            }
        }
    }

    /**
     * Enters picture-in-picture only when the app config allows it, the top navigation entry is
     * not the extended info screen, and the child is playing and not paused. An empty navigation
     * stack counts as allowed. The progress, error, not-subscribed, not-provisioned and parental
     * layouts are hidden first so they do not appear in the small window. An IllegalStateException
     * from the activity is caught. AppConfig listeners get onPipEntered whenever the playback
     * check passed.
     */
    open fun enterPipMode()
    {
        if( AppConfig.isPictureInPictureAllowed() )
        {
            val stack : NavigationStack = NavigationStack.getInstance()
            val view : Any? = if ( stack.stack.isEmpty() ) null else stack.topEvent.getAttribute(NavigationAttribute.VIEW)
            if( view != NavigationScreen.EXTENDED_INFO )
            {
                val baseInner : BasicPlayerUIFragment? = basicPlayerFragment;
                val inner : BasicPlayerUIContract.Presenter? = baseInner?.presenter
                val enabled : Boolean = baseInner != null &&
                        inner != null &&
                        inner.isPlaying() &&
                        !basicPlayerFragment!!.presenter!!.isPaused()
                if( enabled )
                {
                    val baseFragment = basicPlayerFragment
                    if( baseFragment != null )
                    {
                        baseFragment.progressLayout.visibility = View.GONE
                        baseFragment.errorLayout.visibility = View.GONE
                        setViewVisibility( View.INVISIBLE,
                           baseFragment.activity!!.findViewById<View>(R.id.media_player_not_subscribed_layout) )
                        setViewVisibility( View.INVISIBLE,
                                                baseFragment.findViewByIdSafe( R.id.media_player_device_not_provisioned_error_layout ) )
                        setViewVisibility( View.INVISIBLE,
                                                baseFragment.findViewByIdSafe(R.id.media_player_parental_blocked_layout))
                    }
                    if( activity != null )
                    {
                        val builder : PictureInPictureParams.Builder = pipParamsBuilder
                        try
                        {
                            builder.setAspectRatio( Rational(16, 9) )
                            activity!!.enterPictureInPictureMode( builder.build() )
                        }
                        catch ( e : IllegalStateException )
                        {
                            e.toString()
                        }
                    }
                    for( listener in AppConfig.listeners ) listener.onPipEntered()
                }
            }
        }
    }

    /**
     * The send-to-TV button is visible only while casting and while the network monitor reports a
     * connection; otherwise it is gone. presenter must be set whenever the button exists.
     */
    override fun showStartover()
    {
        sendToTvButton?.let {
            if (presenter!!.isCasting() && Assemblers.getNetworkMonitor().isConnected())
            {
                it.visibility = View.VISIBLE
            }
            else
            {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Restarts the progress refresh. Removing before posting keeps at most one copy queued, and
     * the post runs it on the next main-thread turn.
     */
    override fun hideStartover()
    {
        mainHandler!!.removeCallbacks(progressBarTask!!)
        mainHandler!!.post(progressBarTask!!)
    }

    override fun seekToPosition(position: Long)
    {
    }

    /**
     * In picture-in-picture the flag is left unchanged, so the overlay stays hidden in the small
     * window.
     */
    override fun hideOverlay()
    {
        if( !isInPipMode() ) controlsShown = true
    }

    /**
     * Acts only while the child presenter still reports an ad playing.
     */
    override fun onAdvertisementSkipped()
    {
        val presenter = basicPlayerFragment?.presenter
        if( presenter != null && presenter.isPlayingAd() )
        {
            setControlsVisible(false)
            runWhenReady(PlayerStateTask(this, 6))
        }
    }

    /**
     * All the given runnables are wrapped in one UIRunnable and posted to the main thread, so the
     * work happens after the caller returns. mainHandler exists only once onCreateView has run.
     */
    override fun runWhenReady( vararg runnables: Runnable )
    {
        mainHandler!!.post( UIRunnable(this, *runnables) )
    }

    override fun hideBlockedScreen()
    {
        setViewVisibility( View.GONE, basicPlayerFragment?.findViewByIdSafe( R.id.media_player_parental_blocked_layout ) )
    }

    override fun refreshChannelInfo() {

    }

    /**
     * setControlsVisible calls these after the overlay's visibility has really changed.
     */
    interface OnControlsVisibilityChangedListener {
        fun onControlsShown()
        fun onControlsHidden()
    }

    interface OnExpiredListener {
        fun onExpired()
    }

    interface IMultiStreamListener

    open fun onViewsReady()
    {

    }

    /** Called by the progress task each time it refreshed the time labels. */
    open fun onPlayerReset()
    {
    }

    /**
     * False whenever the fragment has no activity.
     */
    fun isInPipMode(): Boolean {
        return activity != null && activity!!.isInPictureInPictureMode
    }

    /**
     * Both lookups return null when rootView is null, that is, before createRootLayout has run or
     * after onDestroyView.
     */
    fun findViewOrNull(viewId: Int): View? {
        return rootView?.findViewById(viewId)
    }

    /**
     * The JVM name differs because both overloads erase to the same signature, taking an Int and
     * returning View. The type parameter only changes the Kotlin-side cast.
     */
    @JvmName("findTypedViewOrNull")
    fun <T : View> findViewOrNull(viewId: Int): T? {
        return rootView?.findViewById(viewId)
    }

    /**
     * Writes the stored volume to the music stream with no UI flags. setStreamVolume can throw
     * SecurityException, for example when the change would alter Do Not Disturb without
     * permission, and here that exception is only logged.
     */
    fun applyVolume() {
        try
        {
            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, volume.toInt(), 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

    }

    /**
     * Builds one picture-in-picture button: an immutable broadcast PendingIntent with action
     * "media_control" and the control number in "control_type". PipControlReceiver receives it
     * through the filter registered on entering picture-in-picture. Extras do not tell
     * PendingIntents apart, so the distinct request codes keep the buttons from sharing one
     * intent.
     */
    fun createRemoteAction(id: Int, action: Int, requestCode: Int, title: String): RemoteAction {
        val intent = PendingIntent.getBroadcast(activity, requestCode,
            Intent("media_control").putExtra("control_type", action),
            PendingIntent.FLAG_IMMUTABLE
        )
        val icon = Icon.createWithResource(activity, id)
        return RemoteAction(icon, title, title, intent)
    }


    /**
     * Reacts only to transitions, compared against the static lastCastState kept on
     * CastReceiverProxy. Connecting loads cast content. Losing the connection or all devices makes
     * live presenters restore their channel preferences. For example, two CONNECTED events in a
     * row load content once. The new state is stored last so that the comparison sees the previous
     * value.
     */
    override fun onCastStateChanged(lastCastState: Int)
    {
        CastState.toString(lastCastState)

        if (lastCastState == CastState.CONNECTED && CastReceiverProxy.lastCastState != lastCastState)
        {
            presenter!!.loadCastContent()
        }
        else if ((lastCastState == CastState.NOT_CONNECTED ||
                lastCastState == CastState.NO_DEVICES_AVAILABLE) &&
                CastReceiverProxy.lastCastState != lastCastState)
        {
            if (presenter is LivePlayerUIContract.Presenter) {
                (presenter as LivePlayerUIContract.Presenter).restoreChannelPreferences()
            }
        }
        CastReceiverProxy.lastCastState = lastCastState
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
    }

    /**
     * The handlers and the audio manager are refreshed on every call, but the screen is built only
     * while rootView is null. The order matters: the settings observer is registered, the root
     * layout is created, the child player and its presenter are assembled and added under
     * basic_player_fragment, and the views are bound. Only then is the hide task created and
     * scheduled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        mainHandler = Handler(Looper.getMainLooper())
        uiHandler = Handler(Looper.getMainLooper())

        retainInstance = false
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (rootView == null)
        {
            super.onCreateView(inflater, container, savedInstanceState)
            settingsObserver = SettingsContentObserver(activity!!, mainHandler!!)
            requireActivity().applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver!!
            )
            rootView = createRootLayout(inflater, container)
            UIHelper.keepScreenOn(this, true)

            val assembler: ApplicationAssembler = Assemblers.applicationAssembler

            // The child fragment gets its own presenter wired with playback, provisioning,
            // DRM-error, parental, concurrency and license use cases. One ProvisioningHelper bound
            // to the child fragment serves both ProvisioningUseCase and
            // CheckProvisioningOnDrmErrorUseCase.
            val basicFragment = BasicPlayerUIFragment()
            val basicProvisioningHelper = ProvisioningHelper(assembler.uiHandler, basicFragment)

            val basicPresenter = BasicPlayerUIPresenter(
                basicFragment,
                Assemblers.resourceManager!!,
                1,
                TracksManager(PlayerTracksPreferences(UseCaseAssembler.createActiveProfileUseCase())),
                ProvisioningUseCase(Assemblers.b(), basicProvisioningHelper),
                StreamingPlayableUseCase(Assemblers.b()),
                CheckVipUserUseCase(),
                CheckProvisioningOnDrmErrorUseCase(basicProvisioningHelper),
                Assemblers.backgroundTasksService,
                UIPublisherImpl(),
                UseCaseAssembler.createPlaybackConcurrencyUseCase(),
                AndroidIrisInterface.getParentalControl(),
                assembler.createAntiMirroringGuard(),
                AndroidIrisInterface.getIrisDynamicConfigurationProvider(),
                CallbackAdapter(5),
                LicenseURLProviderDelegate(AndroidIrisInterface.getPlayableService()!!, MasterTokenProviderImpl(Assemblers.dataDeobfuscator)),
                Assemblers.getNetworkMonitor()
            )

            basicPresenter.mUrlResolver =
                OlmrUrlResolver(
                    DefaultContentInfoProvider(basicPresenter),
                    DefaultDeviceInfoProvider()
                )
            basicPresenter.mCheckChannelSubscribedUseCase = CheckChannelSubscribedUseCase()

            basicFragment.presenter = basicPresenter
            basicFragment.debugInfoEnabled = assembler.debugInfoEnabled

            basicPlayerFragment = basicFragment

            // With this fragment registered, the child presenter can call onAdvertisementSkipped
            // on it.
            basicPresenter.addAdvertisementListener(this)
            basicPlayerFragment!!.presenter!!.enableAssetOption()
            // The child is added only while attached. commitAllowingStateLoss lets the commit go
            // through even after state was saved.
            if (activity != null && isAdded)
            {
                val transaction = childFragmentManager.beginTransaction()
                transaction.add(R.id.basic_player_fragment, basicPlayerFragment!!, null)
                transaction.commitAllowingStateLoss()
            }

            bindViews()
            hideControlsTask = PlayerStateTask(this, 2)

            scheduleAutoHide()
        }
        // attachView runs on every call, not only on the building pass, and always receives the
        // child fragment.
        presenter?.attachView(basicPlayerFragment!!)
        visibilityLayout?.let {
            it.applyInsets( VisibilityListener(this) )
        }
        seekToPosition(0L)
        return rootView
    }
    /**
     * Cancels the pending auto-hide and unregisters the picture-in-picture receiver if it is still
     * registered, for example when the fragment is destroyed while in that mode.
     */
    override fun onDestroy()
    {
        mainHandler!!.removeCallbacks(hideControlsTask!!)
        if( activity != null && pipControlReceiver != null )
        {
            activity!!.unregisterReceiver(pipControlReceiver)
            pipControlReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Removes the child player and clears rootView so that the next onCreateView rebuilds
     * everything. It also turns off keeping the screen on.
     */
    override fun onDestroyView()
    {
        super.onDestroyView()
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(basicPlayerFragment!!)
        transaction.commitAllowingStateLoss()

        rootView = null

        UIHelper.keepScreenOn(this, false)
    }

    /**
     * Unregisters the settings observer and cancels the resume task. When picture-in-picture is
     * allowed, the progress task and thumbnails keep running here, because a paused activity can
     * still be visible in the small window; onStop stops them instead. The activity must implement
     * CastReceiverProxyProvider, and its cast listener is removed here and set again in onResume.
     */
    override fun onPause()
    {
        if( activity == null ) return

        activity!!.contentResolver.unregisterContentObserver( settingsObserver!! )

        resumeTask?.let { uiHandler!!.removeCallbacks(it) }

        if( !AppConfig.isPictureInPictureAllowed() )
        {
            mainHandler!!.removeCallbacks(progressBarTask!!)
            basicPlayerFragment!!.presenter!!.clearThumbnails()
        }

        if( (activity as CastReceiverProxyProvider?)!!.getCastReceiverProxy() != null )
        {
            (activity as CastReceiverProxyProvider?)!!.getCastReceiverProxy()!!.removeCastReceiverProxyListener()
        }

        super.onPause()
    }

    /**
     * On entering, it hides the controls, closes every dialog, applies showAd's rule to
     * controlsShown, sets the actions, registers the receiver and calls zapNext. On leaving, it
     * sets controlsShown again, shows the controls and unregisters the receiver. Nothing happens
     * when picture-in-picture is not allowed.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
    {
        if( AppConfig.isPictureInPictureAllowed() )
        {
            if( isInPictureInPictureMode )
            {
                setControlsVisible(false)

                dismissDialogFragments( parentFragmentManager )

                showAd()
                updatePipActions()

                if( activity != null )
                {
                    // The receiver handles the broadcasts sent by the picture-in-picture actions.
                    // It is unregistered and cleared when picture-in-picture ends or the fragment
                    // is destroyed.
                    pipControlReceiver = PipControlReceiver(this)
                    ContextCompat.registerReceiver( activity!!, pipControlReceiver!!, IntentFilter("media_control"),
                                                    ContextCompat.RECEIVER_NOT_EXPORTED )
                }
                if( presenter != null )
                {
                    presenter!!.zapNext()
                }
            }
            else
            {
                hideOverlay()
                setControlsVisible(true)
                if( activity != null && pipControlReceiver != null )
                {
                    activity!!.unregisterReceiver(pipControlReceiver)
                    pipControlReceiver = null
                }
            }
        }
    }

    /**
     * Only state 3 is handled here, and it marks the presenter inactive.
     */
    open fun onPlayerState(state: Int)
    {
        if( state == 3 )
        {
            presenter!!.setActive(false)
        }
    }

    /**
     * bindPlayPauseButton runs before the activity check. The observer is unregistered before it
     * is registered, so resuming does not register it twice. If the cast session dropped while
     * paused, shown by lastCastState still being CONNECTED, live presenters restore their channel
     * preferences. A child that is playing and not paused restarts the progress task through
     * hideStartover.
     */
    override fun onResume()
    {
        super.onResume()
        bindPlayPauseButton()
        if( activity == null ) return

        activity!!.contentResolver.unregisterContentObserver( settingsObserver!! )
        activity!!.contentResolver.registerContentObserver( Settings.System.CONTENT_URI, true,
                                                            settingsObserver!! )

        if( (activity as CastReceiverProxyProvider?)!!.getCastReceiverProxy() != null )
        {
            (activity as CastReceiverProxyProvider?)!!.getCastReceiverProxy()!!.setCastReceiverProxyListener(this)
            if ( ChromecastHelper.isDisconnected() && CastReceiverProxy.lastCastState ==
                    CastState.CONNECTED )
            {
                if( presenter is LivePlayerUIContract.Presenter )
                {
                    (presenter as LivePlayerUIContract.Presenter).restoreChannelPreferences()
                }
            }
        }
        if (basicPlayerFragment != null) {
            val basicPresenter = basicPlayerFragment!!.presenter
            if ((basicPresenter != null) && basicPresenter.isPlaying() && !basicPlayerFragment!!.presenter!!.isPaused()) {
                hideStartover()
            }
        }

    }

    /**
     * Attaches the child as the presenter's view again. This fragment becomes the activity's
     * user-leave listener only when picture-in-picture is allowed and the activity is a
     * UserLeaveListener.Host; onStop clears it under the same checks. presenter and the child must
     * both exist.
     */
    override fun onStart()
    {
        super.onStart()
        presenter!!.attachView(basicPlayerFragment!!)
        if( activity != null && activity is UserLeaveListener.Host && AppConfig.isPictureInPictureAllowed() )
        {
            (activity as UserLeaveListener.Host?)!!.setUserLeaveListener(this)
        }
    }

    override fun onStop()
    {
        super.onStop()
        if( activity != null && activity is UserLeaveListener.Host && AppConfig.isPictureInPictureAllowed() )
        {
            (activity as UserLeaveListener.Host?)!!.setUserLeaveListener(null)
        }

        // With picture-in-picture allowed, progress and thumbnails stop here rather than in
        // onPause, once the activity is no longer visible at all.
        if( AppConfig.isPictureInPictureAllowed() )
        {
            mainHandler!!.removeCallbacks(progressBarTask!!)
            basicPlayerFragment!!.presenter!!.clearThumbnails()
        }
    }

    open fun refreshData()
    {

    }

    /**
     * Removing first keeps a single hide pending. Each call moves the hide to five seconds (5 ×
     * 1000 ms) from now, so repeated calls keep the controls up.
     */
    fun scheduleAutoHide()
    {
        mainHandler!!.removeCallbacks(hideControlsTask!!)
        mainHandler!!.postDelayed(hideControlsTask!!, (5 * 1000).toLong())
    }

    open fun setControlListener()
    {

    }

    /** Opens the audio and subtitle choice; the controls wait until it is closed. */
    fun showLanguagePopup()
    {
        ready = false
        LanguagePopupDialog(this).show()
    }

    open fun setupControls()
    {
        bindPlayPauseButton()

    }

    /**
     * Watches the whole system settings tree, descendants included. Any change there re-reads the
     * music volume, writes it back through applyVolume and moves the seek bar. If the audio
     * service is missing, the stored volume is written back unchanged.
     */
    inner class SettingsContentObserver(activity: FragmentActivity, handler: Handler) : ContentObserver(handler)
    {
        val activityContext: Context = activity

        init
        {
            val systemService = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            systemService?.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        override fun deliverSelfNotifications(): Boolean
        {
            return super.deliverSelfNotifications()
        }

        override fun onChange(selfChange: Boolean)
        {
            super.onChange(selfChange)
            val systemService = activityContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            val fragment = this@PlayerUIFragment
            if (systemService != null)
            {
                fragment.volume = systemService.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            }
            fragment.applyVolume()
            fragment.volumeSeekBar?.progress = fragment.volume.toInt()
        }
    }

    enum class MULTISTREAM_BUTTON {
        OK,
        CANCEL
    }

}
