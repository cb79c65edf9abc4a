/*
 * Runs the phone live TV screen: a live player above a scrolling channel list, which turns into a
 * full-screen player in landscape. Channel ids from the live TV presenter go into setChannelList,
 * which keeps the last zapped channel or zaps to the first one. Every zap goes through
 * onChannelEventChanged, which records the zap, schedules the last-channel save, moves the EPG
 * task and adapter selection, and hands the channel and event to the player presenter. One
 * GetLiveTvEpgTask is shared with the adapter and reports EPG changes back here, and one parental
 * override is shared by the adapter, the task and the player. onCreateView builds the views, task
 * and player wiring, and onDestroyView releases them, so the next view gets a new task.
 */
package tv.mirada.iris.android.televisa.live

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import org.json.JSONException
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.common.ScrollEnableLinearLayoutManager
import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter
import tv.mirada.iris.android.androidcomponents.live.ZapStreamTask
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIListener
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.OrientationMode
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidcomponents.utility.setScreenOrientation
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialog
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.cast.CastReceiverProxyProvider
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.android.player.Player
import tv.mirada.iris.android.shared.brireria.helper.MetrixHelper
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.android.shared.brireria.wrapper.BrireRiaEventBuilder
import tv.mirada.iris.android.televisa.framescreens.view.MainFrameScreenFragment
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.televisa.popup.SubscriptionListDialog
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.LiveTvAssembler
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.live.GetLiveTvEpgTask
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.presenters.parental.UnlockedChannelEventParentalOverride
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.LastChannelTask
import tv.mirada.iris.uiframework.utils.PlayerUtil
import tv.mirada.iris.uiframework.utils.executeAfterOnCreateView
import tv.mirada.iris.uiframework.utils.setViewVisibility
import unnamed.BundleExtensions
import unnamed.LifecycleProvider

/**
 * [Fragment] subclass to show the Live Tv and the channel list.
 */
open class LiveTVFragment_Phone : Fragment(), ChannelCellListAdapter.CellLiveTvChannelActionsListener,
    GetLiveTvEpgTask.GetLiveTvEpgTaskListener, RelativeLayoutInterceptTouch.OnInterceptTouchEventListener,
    ServiceListener, LivePlayerUIListener, LiveTvScreenReset {
    /**
     * Views and helpers below are set in onCreateView and set back to null in onDestroyView, so
     * the methods that use them with !! expect a live view.
     */
    var channelList: RecyclerView? = null
    var channelAdapter: ChannelCellListAdapter? = null
    /**
     * Touch interception on this container is routed to onInterceptTouch and onTouchHandled, which
     * both return false, so touches reach the player.
     */
    var playerContainer: RelativeLayoutInterceptTouch? = null
    var rootLayout: ConstraintLayout? = null
    /**
     * Created only when null in onCreateView and cleared in onDestroyView. The adapter reads
     * events from the same instance.
     */
    var epgTask: GetLiveTvEpgTask? = null
    /**
     * Cached by getParentalControl. It stays set across view rebuilds, so the unlocked event from
     * the arguments is read only once.
     */
    var parentalOverride: UnlockedChannelEventParentalOverride? = null
    /**
     * Told about the mode change on every real switch between full and normal screen. onCreateView
     * also replays the current mode to it.
     */
    var fullScreenDelegate: FullScreenDelegate? = null
    /**
     * Written by setChannelList only while a player exists. The swipe handlers do nothing while it
     * is false.
     */
    var hasMultipleChannels: Boolean = false
    var notSubscribedLayout: View? = null
    /**
     * Holds the last event passed to playEvent while no player existed. onCreateView plays it and
     * then clears it, so an earlier pending event is replaced rather than queued.
     */
    var pendingEvent : Event? = null
    var playerFragment: LivePlayerUIFragment? = null
    /**
     * Records zaps, per-channel audio and subtitle languages, and the last zapped channel that
     * setChannelList and onResume restore.
     */
    val lastZappedUseCase: LastZappedChannelUseCase = Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase()

    /**
     * Its handler carries the delayed last-channel save posted by onChannelEventChanged. onStop
     * removes that save.
     */
    val lastChannelTask: LastChannelTask = LastChannelTask(
        AndroidIrisInterface.getParentalControl()!!,
        Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase(),
        UseCaseAssembler.createGetAllChannelsUseCase()
    )

    /**
     * Tracks the mode so the delegate is told only on a change. The layout work in the enter and
     * exit methods still runs on every call.
     */
    var isFullScreen: Boolean = false
    val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Back from extended info the screen follows the sensor again; over extended info it
        // keeps the device type orientation.
        if (activity != null) {
            if (requireActivity().supportFragmentManager.findFragmentByTag("EXTENDED_INFO_FRAGMENT_TAG") == null) {
                activity.setScreenOrientation(OrientationMode.SENSOR)
            } else {
                activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
            }
        }
    }

    /**
     * Order matters here. A leftover child fragment is removed before inflating, the player found
     * in the layout is then given a new presenter wired back to this fragment, and only after that
     * can a pending event be played.
     */
    override fun onCreateView(tvInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        toString()
        val polymerHasNpvr = CapabilityDecisions.getDefault().hasNPause
        val assembler = Assemblers.getUseCaseAssembler()
        val presenter = LiveTvAssembler.createLiveTvPresenter(assembler, polymerHasNpvr)

        // Removed again in onDestroyView, so each view registers the listener exactly once.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        if (requireActivity().supportFragmentManager.findFragmentByTag("EXTENDED_INFO_FRAGMENT_TAG") == null) {
            activity.setScreenOrientation(OrientationMode.SENSOR)
        } else {
            activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
        }
        // Only the first child fragment is removed, and commitNow removes it before the layout is
        // inflated and searched for the player.
        if (childFragmentManager.getFragments().size > 0) {
            val transaction = childFragmentManager.beginTransaction()
            val playerFragment = childFragmentManager.getFragments()[0] as Fragment
            transaction.remove(playerFragment)
            transaction.commitNow()
        }
        val view = tvInflater.inflate(R.layout.fragment_live_tv_phone, container, false)

        playerContainer = view.findViewById(R.id.fragment_live_tv_phone_player_container)
        channelList = view.findViewById(R.id.fragment_live_tv_phone_channel_list)
        rootLayout = view.findViewById(R.id.fragment_live_tv)
        notSubscribedLayout = view.findViewById<View>(R.id.media_player_not_subscribed_layout)
        val subscribeBtn = view.findViewById<Button>(R.id.subscribeLinkPlayer)!!
        // The link is shown only when impulse subscription is enabled for the user.
        subscribeBtn.visibility = if (UseCaseAssembler.createUserFeaturesUseCase().isImpulseSubscriptionEnabled()) View.VISIBLE else View.GONE
        subscribeBtn.setOnClickListener {
            // The subscribe link offers the packages of the channel on screen.
            val channelId = channelAdapter?.selectedChannelId
            SubscriptionListDialog.newInstance(SubscriptionType.BROADCAST, channelId, null)
                .show(childFragmentManager, null)
        }

        // An existing task is kept, so its listener is not added twice. After onDestroyView the
        // task is null again and a fresh one is built.
        if( epgTask == null) {
            epgTask =
                GetLiveTvEpgTask(
                    UseCaseAssembler.createGetAllChannelsUseCase(),
                    Assemblers.backgroundTasksService,
                    LifecycleProvider(this, 1),
                    UseCaseAssembler.createGetEpgEventsUseCase(),
                    getParentalControl()
                )
            epgTask!!.listeners.add(this)
        }
        // A new adapter is built for each view. It shares the EPG task and the cached parental
        // override, and reports channel and event actions back to this fragment.
        channelAdapter = ChannelCellListAdapter(getParentalControl()).apply {
            this.epgTask = this@LiveTVFragment_Phone.epgTask
            setHasStableIds(true)
            actionsListener = this@LiveTVFragment_Phone
        }
        // With change animations off, the many notifyDataSetChanged refreshes redraw the cells in
        // place instead of cross-fading them.
        val itemAnimator = channelList!!.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // disables the change animations
            itemAnimator.supportsChangeAnimations = false
        }
        channelList!!.adapter = channelAdapter
        channelList!!.layoutManager = ScrollEnableLinearLayoutManager()
        playerContainer!!.setOnInterceptTouchEventListener(this)

        // The player fragment sits in live_tv_player_container. Without it, everything that drives
        // the player is skipped, and playEvent keeps storing events as pending.
        playerFragment = childFragmentManager.findFragmentById(R.id.live_tv_player_container) as LivePlayerUIFragment?
        if (playerFragment != null) {
            val livePlayer = playerFragment!!
            livePlayer.presenter = LivePlayerUIPresenter(livePlayer, lastZappedUseCase, UseCaseAssembler.createUserFeaturesUseCase(), getParentalControl())
            val playerPresenter = livePlayer.presenter
            (playerPresenter as LivePlayerUIPresenter).listener = this
            // The player's view is made with the layout, before this presenter existed, so the
            // presenter is attached to the player here.
            livePlayer.basicPlayerFragment?.let { playerPresenter.attachView(it) }
            // The player views exist only once its own view is made, so the logo, number and title
            // are filled from the presenter then.
            executeAfterOnCreateView(livePlayer, Runnable { livePlayer.refreshChannelInfo() })
            // Reports the visibility changes of the player controls back to this fragment.
            playerFragment!!.controlsVisibilityListener = LiveTVFragmentPhoneClosure2(this)
            // An event requested through playEvent before the player existed is played once the
            // player and its presenter are set, then cleared so it is not replayed.
            pendingEvent?.let { event ->
                playEvent(event)
                pendingEvent = null
            }
        }

        // Channel service notifications reach onServiceNotification. The listener is removed in
        // onDestroyView.
        AndroidIrisInterface.getChannelService()?.addListener(this)
        // A delegate set before the view existed learns the current mode here, with isFullScreen
        // left unchanged.
        fullScreenDelegate?.apply {
            if (isFullScreen) onFullScreenMode() else onNormalScreenMode()
        }

        return view
    }

    /**
     * Fills the channel list once the view exists. With no usable last zapped channel, this also
     * zaps to the first channel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val polymerHasNpvr = CapabilityDecisions.getDefault().hasNPause
        val assembler = Assemblers.getUseCaseAssembler()
        val presenter = LiveTvAssembler.createLiveTvPresenter(assembler, polymerHasNpvr)
        setChannelList(presenter.getLiveChannels())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // runs now when the view exists, otherwise once it is created
        val action = Runnable {
            // The layout follows the new orientation: full screen in landscape.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                enterFullScreenMode()
            } else {
                exitFullScreenMode()
            }
        }
        // The view lifecycle owner is null between onDestroyView and the next onCreateView. In
        // that case the action is deferred until the view is created instead of touching a null
        // view.
        val owner = viewLifecycleOwnerLiveData.value as LifecycleOwner?
        if (owner != null) {
            action.run()
        } else {
            executeAfterOnCreateView(this, action)
        }
    }

    /**
     * Convert the layout to full screen mode
     */
    fun enterFullScreenMode() {
        // Only a real change from normal to full screen notifies the delegate. A repeated call
        // still redoes the layout.
        if (!isFullScreen) {
            isFullScreen = true
            fullScreenDelegate?.apply { onFullScreenMode() }
        }

        channelList?.let {
            setViewVisibility(View.GONE, it)
        }

        setToolbarVisible(false)

        val player = playerFragment
        // A paused player keeps its current controls. Otherwise the controls are refreshed, and
        // onViewReady waits until the player's own view exists.
        if (player != null && !player.isPauseState()) {
            playerFragment!!.refreshControls()
            val livePlayer = playerFragment!!
            executeAfterOnCreateView(livePlayer, Runnable { livePlayer.onViewReady() })
        }

        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        playerContainer!!.layoutParams = params

        val set = ConstraintSet()
        set.clone(rootLayout)
        // drops every constraint of the player container
        val id = playerContainer!!.id
        set.clear(id)
        set.applyTo(rootLayout)
        // The channel and event details are redrawn for the new layout.
        playerFragment!!.updateChannelInfo()
        playerFragment!!.updateEventInfo()

    }

    /**
     * Convert the layout to normal screen mode
     */
    fun exitFullScreenMode() {
        if (isFullScreen) {
            isFullScreen = false
            fullScreenDelegate?.apply { onNormalScreenMode() }
        }

        channelList?.let {
            setViewVisibility(View.VISIBLE, it)
        }

        // Switches orientation back to the device type, which backs out of the landscape that
        // triggered full screen.
        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
        setToolbarVisible(true)

        val player = playerFragment
        if (player != null) {
            player.exitFullScreen()
            player.setPortraitLayout(true)
        }

        // A size of 0 means match constraint in ConstraintLayout, so both sizes come from the
        // connections set below.
        var params = ConstraintLayout.LayoutParams(0, 0)
        playerContainer!!.layoutParams = params
        params = ConstraintLayout.LayoutParams(0, 0)
        channelList!!.layoutParams = params

        // anchors: 3 top, 4 bottom, 6 start, 7 end; 0 is the parent
        val set = ConstraintSet()
        set.clone(rootLayout)
        set.connect(playerContainer!!.id, 3, 0, 3)
        set.connect(playerContainer!!.id, 6, 0, 6)
        set.connect(playerContainer!!.id, 7, 0, 7)
        // The height follows the width. With a 1080 px wide parent, the player is 1080 × 9 / 16 =
        // 607.5 px tall, and the list starts right below it.
        set.getConstraint(playerContainer!!.id).layout.dimensionRatio = "H,16:9"
        set.connect(channelList!!.id, 3, playerContainer!!.id, 4)
        set.connect(channelList!!.id, 6, 0, 6)
        set.connect(channelList!!.id, 7, 0, 7)
        set.connect(channelList!!.id, 4, 0, 4)
        set.applyTo(rootLayout)
    }

    /*
       Crear para esconder o activar el MainToolBar
     */
    fun setToolbarVisible(show: Boolean) {
        // The toolbar is changed only when the parent is a MainFrameScreenFragment. Any other
        // parent leaves it as it is.
        val parentFragment = parentFragment
        if (parentFragment is MainFrameScreenFragment) {
            parentFragment.setToolbarVisible(show)
        }
    }

    /**
     * Only the delegate is told. isFullScreen and the layout stay as they are.
     */
    override fun resetScreenMode() {
        fullScreenDelegate?.onNormalScreenMode()
    }

    /**
     * Implemented outside this fragment to react when the live screen switches between full and
     * normal screen.
     */
    interface FullScreenDelegate {
        fun onFullScreenMode()
        fun onNormalScreenMode()
    }

    /**
     * Shows the extended info of the event once the parental control allows it.
     * @param event the event that was selected on the event list or on the channel list.
     */
    override fun onEventClicked(event: Event) {
        // Each step below sets or checks one condition for opening extended info.
        Logger.info("ux_test", "live_ei")
        var isPlayerMirroring = false
        var isSameEvent = false
        try {
            // Any null in the player chain throws here, and both flags then stay false. So a
            // missing player counts as not playing an ad and not the same event.
            isPlayerMirroring = playerFragment!!.basicPlayerFragment!!.presenter!!.isPlayingAd()
            isSameEvent = !playerFragment!!.basicPlayerFragment!!.presenter!!.isChannelNotSubscribed() && playerFragment!!.basicPlayerFragment!!.presenter!!.getCurrentEvent() == event
        } catch (e: NullPointerException) {
            // no player state available
        }

        // While an ad is playing, the click does nothing.
        if (!isPlayerMirroring) {
            // The cast holds because getParentalControl always returns an
            // UnlockedChannelEventParentalOverride.
            val blockingStatus = (getParentalControl() as UnlockedChannelEventParentalOverride).checkAsset(event)
            if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
                ParentalControlUIHelper.showAdultContentUnavailablePopup(requireContext(), this)
            } else {
                // The PIN popup appears only for a blocking event that is not the one now playing
                // on a subscribed channel. Confirming it opens the extended info.
                if (!isSameEvent && blockingStatus.blocking) {
                    ParentalControlUIHelper.showParentalControlPopup(
                        requireActivity(), ParentalPopupListener(
                            { showExtendedInfo(event) } , null ,null
                        )
                    )
                } else {
                    showExtendedInfo(event)
                }
            }
        }
    }

    /**
     * Opens the extended info screen without checking the access of the content.
     * @param event the [Event] that was selected.
     */
    fun showExtendedInfo(event: Event)  {
        // Returns quietly once the fragment is detached, and also when the event has no content.
        if (activity == null) {
            return
        }
        val content = event.content ?: return
        // The navigation manager adds the extended info screen over the live player, reports the
        // transition and pushes its navigation event.
        Assemblers.navigationManager().openExtendedInfo(
            ExtendedInfoContract.createExtendedInfoBundle(content.contentId, event.deliveryId,
                DeliveryHelper.getContentTitleDetails(content, context), null))
    }

    /**
     * Returns the parental control, unlocking the event passed in the arguments, if any.
     */
    fun getParentalControl(): ParentalControl {
        // Built once and reused. The event under LIVE_TV_EVENT, if any, is passed as the unlocked
        // event.
        if (parentalOverride == null) {
            val arguments = arguments
            var event: Event? = null
            if (arguments != null) {
                // From API 33 the event is read through BundleExtensions. Older versions use the
                // older getSerializable call, and anything that is not an Event is treated as
                // null.
                event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleExtensions.getLiveTvEvent(arguments) as Event?
                } else {
                    arguments.getSerializable("LIVE_TV_EVENT") as? Event
                }
            }
            parentalOverride = UnlockedChannelEventParentalOverride(AndroidIrisInterface.getParentalControl(), event)
        }
        return parentalOverride!!
    }

    /**
     * Returning false never takes touches away from the player.
     */
    override fun onInterceptTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchHandled(event: MotionEvent): Boolean {
        return false
    }

    // region -> LIVE PLAYER CONFIGURATION
    override fun onChannelEventChanged(channel: Channel, event: Event) {
        // Hands the channel and event to the player only. Unlike the overload below, it records no
        // zap and changes no selection.
        if (playerFragment != null) {
            playerFragment!!.presenter!!.onChannelReady(channel)
            playerFragment!!.presenter!!.onEventReady(event)
        }
    }

    /**
     * Zaps to channelId. The zap is recorded, the selection moves, and the stream is started. When
     * the channel has no stream URL, an error is shown and reported. With no player, only the zap,
     * the save timer and the selections change.
     */
    override fun onChannelEventChanged(channelId: String, event: Event?) {
        // A new zap hides the not-subscribed overlay. onPlaybackFinished may show it again.
        notSubscribedLayout?.visibility = View.INVISIBLE

        lastZappedUseCase.zapToChannel(channelId, false)
        // restarts the pending task of the last channel
        lastChannelTask.handler.removeCallbacksAndMessages(null)
        lastChannelTask.handler.postDelayed({ lastChannelTask.saveLastChannel(event, channelId) }, 20000L)

        epgTask?.setSelectedChannelId(channelId)
        channelAdapter?.setSelectedChannel(channelId)
        if (playerFragment != null) {
            val channel = LiveHelper.findChannel(channelId)
            playerFragment!!.presenter!!.onChannelReady(channel)
            playerFragment!!.presenter!!.onEventReady(event)
            if (LiveHelper.hasStreamUrl(channel)) {
                // If the presenter does not implement ZapStreamInterface, the task receives null.
                ZapStreamTask(channel, event, lastZappedUseCase,
                    playerFragment!!.presenter as? ZapStreamTask.ZapStreamInterface).execute()
            } else {
                showErrorDialog(childFragmentManager, R.string.iris_error_player_url, R.string.iris_error_player_url_generic_code,
                    null)
                val errorCode = getString(R.string.iris_error_player_url_generic_code)
                val errorMessage = getString(R.string.iris_error_player_url)
                val purchaseService = AndroidIrisInterface.getPurchaseService()
                // The shared playbackStarted flag and the event posting happen under the
                // MetrixHelper class lock. The failed start is reported as a playbackStart event
                // that carries the URL error code and message.
                synchronized(MetrixHelper::class.java) {
                    val playbackType = PlaybackEventInfo.PlaybackType.TV
                    val info = MetrixHelper.createPlaybackEventInfo(playbackType, event, purchaseService as PurchaseRepository)
                    info.channel = channel
                    info.type = playbackType
                    info.playTime = Date()
                    MetrixHelper.playbackStarted = false
                    val wrapper = MetrixServiceWrapper.instance
                    info.errorCode = errorCode
                    info.errorMessage = errorMessage
                    wrapper.postEvent("playbackStart", BrireRiaEventBuilder.buildPlaybackEvent(info, null))
                }
                // Controls are hidden, and the error text "message (code)" is shown in the player
                // once its view exists.
                playerFragment!!.presenter!!.setControlsVisible(false)
                val livePlayer = playerFragment!!
                val message = getString(R.string.iris_error_player_url)
                val code = getString(R.string.iris_error_player_url_generic_code)
                // The player shows the error once its view is made.
                executeAfterOnCreateView(livePlayer, Runnable { livePlayer.basicPlayerFragment?.showMessage("$message ($code)") })
            }
        }
    }
    // endregion

    fun playEvent(event : Event? ) {
        val liveTvPlayerFragment = playerFragment

        if (liveTvPlayerFragment != null) {
            liveTvPlayerFragment.presenter!!.onEventReady(event)
            val presenter = playerFragment!!.presenter
            if (presenter != null) {
                presenter.onEventReady(event)
            }
        } else {
            pendingEvent = event
        }
    }

    override fun onPlayerReady() {

    }

    /**
     * Called when playback ends. Returns at once when detached, and the view change runs on the UI
     * thread.
     */
    override fun onPlaybackFinished() {
        if (activity == null) {
            return
        }

        activity!!.runOnUiThread {
            // A channel the user is not subscribed to ends with the not-subscribed overlay.
            val presenter = playerFragment?.basicPlayerFragment?.presenter
            if (presenter != null && presenter.isChannelNotSubscribed()) {
                notSubscribedLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Failure and success both redraw every cell from the task's current data.
     */
    override fun onEpgLoadFailed() {
        channelAdapter!!.notifyDataSetChanged()
    }

    override fun onEpgUpdated() {
        channelAdapter?.notifyDataSetChanged()
    }

    /**
     * Unblocking and blocking both make the player re-read its parental status.
     */
    override fun onEventUnblocked() {
        playerFragment!!.presenter!!.updateParentalStatus()
    }

    /**
     * Progress is forwarded only when a player exists.
     */
    override fun onEventProgress(playingEvent: Event, duration: Int) {
        val livePlayer = playerFragment
        if (livePlayer != null) {
            livePlayer.updateEventProgress(this, playingEvent, duration)
        }
    }

    /**
     * Only ChannelService notifications of the three listed types act, and only while this
     * fragment is resumed. All other notifications are ignored.
     */
    override fun onServiceNotification(notification: ServiceNotification) {

        if (notification.service is ChannelService) {
            when (notification.type) {
                110, 120, 930 -> {
                    if (activity != null && isResumed ) {
                        activity!!.runOnUiThread {
                            // The channel list is read again from the live channels.
                            if (view != null) {
                                setChannelList(LiveTvAssembler.createLiveTvPresenter(Assemblers.getUseCaseAssembler(), CapabilityDecisions.getDefault().hasNPause).getLiveChannels())
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Finds the audio track for channelId and stores its language as ISO 639-3 against the
     * adapter's selected channel. A missing track or "und" stores null instead.
     */
    override fun onChannelSelected(channelId: String) {
        val languageTrack = PlayerHelper.findTrack(playerFragment!!.basicPlayerFragment!!.presenter!!.getTracksManager(), channelId, Player.TrackType.AUDIO)
        if (languageTrack != null && !"und".equals(languageTrack.language, ignoreCase = true)) {
            lastZappedUseCase.setAudioLanguage(channelAdapter!!.selectedChannelId, PlayerUtil.toIso3Language(languageTrack.language))
        } else {
            lastZappedUseCase.setAudioLanguage(channelAdapter!!.selectedChannelId, null)
        }
    }

    /**
     * Same as onChannelSelected, but for the subtitle track and the subtitle language.
     */
    override fun onEventSelected(channelId: String) {
        val subtitleLanguageTrack = PlayerHelper.findTrack(playerFragment!!.basicPlayerFragment!!.presenter!!.getTracksManager(), channelId, Player.TrackType.SUBTITLE)
        if (subtitleLanguageTrack != null && !"und".equals(subtitleLanguageTrack.language, ignoreCase = true)) {
            lastZappedUseCase.setSubtitlesLanguage(channelAdapter!!.selectedChannelId,  PlayerUtil.toIso3Language(subtitleLanguageTrack.language))
        } else {
            lastZappedUseCase.setSubtitlesLanguage(channelAdapter!!.selectedChannelId,  null)
        }
    }

    override fun onEventBlocked() {
        playerFragment!!.presenter!!.updateParentalStatus()
    }

    /**
     * Acts only with several channels and, when attached, only in landscape. It moves to the
     * channel after the one the player shows, wrapping around at the end.
     */
    override fun onSwipeToNextChannel() {
        Logger.info("ux_test", "live_swipe")

        if (!hasMultipleChannels) {
            return
        }
        // In portrait the channel list stays on screen, so swiping on the player does not change
        // channels.
        if (activity != null && activity!!.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        notSubscribedLayout?.visibility = View.INVISIBLE
        val channel: Channel = playerFragment!!.presenter!!.getChannel() ?: return
        val polymerHasNpvr = CapabilityDecisions.getDefault().hasNPause
        val assembler = Assemblers.getUseCaseAssembler()
        val presenter = LiveTvAssembler.createLiveTvPresenter(assembler, polymerHasNpvr)
        // The list is read again here rather than taken from the adapter.
        val ids = presenter.getLiveChannels()
        // index after the selected channel, 0 when the channel is not in the list
        var nextIndex = 0
        // Stops one past the match. For ids [a, b, c]: b gives 2 and picks c, and c gives 3. A
        // channel not in the list resets to 0 and picks a.
        while (true) {
            if (nextIndex >= ids.size) {
                nextIndex = 0
                break
            }
            val found = ids[nextIndex] == channel.id
            nextIndex++
            if (found) {
                break
            }
        }
        //if selected channel is last in the list
        var newPosition : Int = nextIndex
        // nextIndex equal to ids.size means the current channel was last, as with c in [a, b, c],
        // so the swipe wraps to index 0.
        if (nextIndex < ids.size) {
            //take next channel
            val event = epgTask!!.getCurrentEvent(ids[newPosition])
            onChannelEventChanged(ids[newPosition], event)
        } else if (nextIndex == ids.size) {
            //switch to first channel in the list
            newPosition = 0
            val event = epgTask!!.getCurrentEvent(ids[newPosition])
            onChannelEventChanged(ids[newPosition], event)
        }
        // The selection and scroll use newPosition, which is the zapped channel in both branches.
        channelAdapter!!.setSelectedChannel(ids[newPosition])
        channelList!!.scrollToPosition(newPosition)
        playerFragment!!.updateChannelInfo()
        playerFragment!!.updateEventInfo()
        playerFragment!!.updateSwipeIndicators()
        val player = playerFragment
        if (player != null) {
            player.refreshControls()
            val livePlayer = playerFragment!!
            executeAfterOnCreateView(livePlayer, Runnable { livePlayer.onViewReady() })
        }
    }

    /**
     * Mirror of onSwipeToNextChannel. It moves to the channel before the one the player shows and
     * wraps to the last, with the same multi-channel and landscape guards.
     */
    override fun onSwipeToPreviousChannel() {
        Logger.info("ux_test", "live_swipe")

        if (!hasMultipleChannels) { return }
        if (activity != null && activity!!.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        notSubscribedLayout?.visibility = View.INVISIBLE
        val channel: Channel = playerFragment!!.presenter!!.getChannel() ?: return
        val polymerHasNpvr = CapabilityDecisions.getDefault().hasNPause
        val assembler = Assemblers.getUseCaseAssembler()
        val presenter = LiveTvAssembler.createLiveTvPresenter(assembler, polymerHasNpvr)
        val ids = presenter.getLiveChannels()
        // Starts at 0, so a channel missing from the list keeps index 0 and zaps to the first
        // channel.
        var newPosition : Int = 0
        for (index in ids.indices) {
            if (ids[index] == channel.id) {
                newPosition = index - 1
                break
            }
        }
        //if selected channel is first in the list
        if (newPosition >= 0) {
            //take previous channel
            val epgEvent = epgTask!!.getCurrentEvent(ids[newPosition])
            onChannelEventChanged(ids[newPosition], epgEvent)
        } else {
            //switch to last channel in the list
            newPosition = ids.size - 1
            val epgEvent = epgTask!!.getCurrentEvent(ids[newPosition])
            onChannelEventChanged(ids[newPosition], epgEvent)

        }
        channelAdapter!!.setSelectedChannel(ids[newPosition])
        channelList!!.scrollToPosition(newPosition)
        playerFragment!!.updateChannelInfo()
        playerFragment!!.updateEventInfo()
        playerFragment!!.updateSwipeIndicators()
        val player = playerFragment
        if (player != null) {
            player.refreshControls()
        }
    }

    /**
     * Shows the event on the cast receiver when it plays live content, otherwise on the local player.
     */
    override fun onFirstEpgForChannel(channelId: String?, event: Event) {
        // The cast branch applies only when the activity provides a cast proxy with a session and
        // a remote media client.
        val provider: CastReceiverProxyProvider? = activity as? CastReceiverProxyProvider
        if (provider != null && provider.getCastReceiverProxy() != null
            && provider.getCastReceiverProxy()!!.getSessionManager().getCurrentCastSession() != null
            && provider.getCastReceiverProxy()!!.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient() != null
        ) {
            val playerState = provider.getCastReceiverProxy()!!.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getPlayerState()
            // the receiver is playing or buffering
            if (playerState == 2 || playerState == 4) {
                try {
                    // For live cast content, only the program info and the selected cell change,
                    // and the local player is not started. A JSON error while reading the media
                    // info falls back to local playback.
                    if (ChromecastHelper.contentIsLive(provider.getCastReceiverProxy()!!.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getMediaInfo())) {
                        val channel = LiveHelper.findChannel(channelId)
                        playerFragment!!.basicPlayerFragment!!.showProgramInfo(channel, event)
                        channelAdapter?.setSelectedChannel(channelId)
                        return
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    playEvent(event)
                    return
                }
            }
            playEvent(event)
        } else {
            playEvent(event)
        }
    }

    override fun onPlayerClosed() {
        requireActivity().runOnUiThread {
            // The channel cells are drawn again with the state the player left.
            channelAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChannelList(channelIds: List<String>) {

        var selectedChannelId: String? = lastZappedUseCase.getLastZappedChannel()

        if (channelIds.isEmpty()) {
            // With no channels, the last zap is forgotten and the selection becomes null. Controls
            // are hidden unless the player is timeshifted.
            lastZappedUseCase.clearLastZappedChannel()
            val player = playerFragment
            if (player != null) {
                val presenter = player.presenter
                val fragmentPresenter = player.basicPlayerFragment?.presenter
                if (presenter != null && fragmentPresenter != null && !fragmentPresenter.isTimeshifted()) {
                    presenter.setControlsVisible(false)
                }
            }
            selectedChannelId = null
        } else if (selectedChannelId != null && channelIds.contains(selectedChannelId)) {
            val adapter = channelAdapter
            if (adapter != null) {
                adapter.channelIds = channelIds
                adapter.setSelectedChannel(selectedChannelId)
                channelAdapter!!.notifyDataSetChanged()
            }
            channelList!!.scrollToPosition(channelIds.indexOf(selectedChannelId))
        } else {
            // With no usable last zap, the first id is selected and zapped to with its current EPG
            // event, if the task knows one.
            selectedChannelId = channelIds[0]
            val adapter = channelAdapter
            if (adapter != null) {
                adapter.channelIds = channelIds
                adapter.setSelectedChannel(selectedChannelId)
                channelAdapter!!.notifyDataSetChanged()
            }
            onChannelEventChanged(selectedChannelId, epgTask?.getCurrentEvent(selectedChannelId))
            channelList!!.scrollToPosition(channelIds.indexOf(selectedChannelId))
        }

        // hasMultipleChannels changes only while a player exists, so without one the swipes keep
        // their earlier setting.
        if (playerFragment != null) {
            hasMultipleChannels = channelIds.size > 1
            if (hasMultipleChannels) {
                playerFragment!!.swipeLayoutLiveTv?.visibility = View.VISIBLE
            } else {
                playerFragment!!.swipeLayoutLiveTv?.visibility = View.GONE
            }
        }
        val emptyChannels: Boolean = channelIds.isEmpty()
        if (view != null) {
            // The no-channels message shows exactly when the list is empty.
            setViewVisibility(
                if (!emptyChannels) {
                    View.GONE
                } else {
                    View.VISIBLE
                },
                view!!.findViewById<View>(R.id.fragment_live_tv_phone_error_no_channels_container)
            )
        }

        // The task restarts for the selected channel, which is null when the list is empty.
        val task = epgTask
        if (task != null) {
            task.setSelectedChannelId(selectedChannelId)
            epgTask!!.start()
        }
    }

    /**
     * Undoes onCreateView. This requires the player fragment, which it removes with !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)

        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(playerFragment!!)
        // Allows state loss, because the view may be destroyed after the activity state was saved.
        transaction.commitAllowingStateLoss()
        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
        playerFragment = null

        channelAdapter = null
        playerContainer = null
        channelList = null
        // Stops the task's refresh and detaches this fragment. Nulling the task makes the next
        // onCreateView build a new one.
        epgTask!!.handler.removeCallbacks(epgTask!!.refreshRunnable)
        epgTask!!.listeners.remove(this)
        epgTask = null
        AndroidIrisInterface.getChannelService()?.removeListener(this)
    }

    /**
     * Restores the device-type orientation and shows the parent's toolbar again on the way out.
     */
    override fun onDestroy() {
        super.onDestroy()

        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
        setToolbarVisible(true)
        toString()
    }

    /**
     * Leaving the screen returns the orientation to the device type. The sensor is used again only
     * when the view is next created or the back stack changes.
     */
    override fun onPause() {
        super.onPause()
        activity.setScreenOrientation(OrientationMode.DEVICE_TYPE)
    }

    override fun onResume() {
        super.onResume()
        val castReceiverProxy = (activity as? CastReceiverProxyProvider)?.getCastReceiverProxy()
        // Counts as casting only when the remote media client reports player state 2.
        val isCasting = castReceiverProxy != null && castReceiverProxy.getSessionManager() != null
                && castReceiverProxy.getSessionManager().getCurrentCastSession() != null
                && castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient() != null
                && castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getPlayerState() == 2

        // When not casting, the last zapped channel is played again with its current event. That
        // is skipped when the activity is a cast provider that allows picture in picture and the
        // player is already playing, which leaves the running playback alone.
        if (!isCasting) {
            val channelId = lastZappedUseCase.getLastZappedChannel()
            if (channelId != null) {
                val basicPlayerFragment = playerFragment?.basicPlayerFragment
                val playerPresenter = basicPlayerFragment?.presenter
                val isOverlayRequested: Boolean =
                    activity != null && activity is CastReceiverProxyProvider && AppConfig.isPictureInPictureAllowed() && playerFragment != null && basicPlayerFragment != null && playerPresenter != null && playerPresenter.isPlaying()
                if (!isOverlayRequested) {
                    onChannelEventChanged(channelId, epgTask!!.getCurrentEvent(channelId))
                }
            }
        }

        // The layout follows the current orientation each time the fragment resumes.
        if (activity != null && activity!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullScreenMode()
        } else {
            exitFullScreenMode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending last-channel save, so a channel watched for less than 20 s before
        // stopping is not saved.
        lastChannelTask.handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val UNSET_VALUE = 0
    }

}
