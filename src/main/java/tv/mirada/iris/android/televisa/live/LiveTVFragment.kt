/*
 * Runs the live TV screen: a player child fragment sits above a channel list, and the list's cells
 * come from an EPG task. On entry the screen restores the last zapped channel. Every zap goes
 * through onChannelEventChanged(String, Event?), which records the channel, restarts the delayed
 * save of the last channel, selects it in the EPG task and adapter, gives channel and event to the
 * player presenter, and then either starts a stream task or reports a missing URL. The flags
 * toolbarVisible, fullScreenRequested and extendedInfoShown are shared by the controls callbacks,
 * onPause, the back-stack listener and the extended info path, and together they decide when the
 * main toolbar and system bars show. onCreateView must run first, because it builds the presenter,
 * EPG task and adapter that later methods dereference with !!, and onDestroyView releases them.
 */
package tv.mirada.iris.android.televisa.live

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.cast.MediaStatus
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import org.json.JSONException
import tv.iris.logger.Logger
import tv.mirada.iris.android.androidcomponents.live.ChannelCellListAdapter
import tv.mirada.iris.android.androidcomponents.live.LiveTvChannelView
import tv.mirada.iris.android.androidcomponents.live.ZapStreamTask
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIListener
import tv.mirada.iris.android.androidcomponents.player.LivePlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.player.PlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.PlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidcomponents.utility.applyInsets
import tv.mirada.iris.android.androidcomponents.utility.applyInsetsListener
import tv.mirada.iris.android.androidcomponents.utility.enterFullscreen
import tv.mirada.iris.android.androidcomponents.utility.hideSystemBars
import tv.mirada.iris.android.androidcomponents.utility.showErrorDialog
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.Service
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
import tv.mirada.iris.presenters.parental.UnlockedChannelEventParentalOverride
import tv.mirada.iris.uiframework.core.AppConfig
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import tv.mirada.iris.uiframework.utils.LastChannelTask
import tv.mirada.iris.uiframework.utils.PlayerUtil
import tv.mirada.iris.uiframework.utils.runWhenPlayerReady
import tv.mirada.iris.uiframework.utils.setViewVisibility
import unnamed.BundleExtensions
import unnamed.LifecycleProvider
import unnamed.PlayerStateTask
import unnamed.VisibilityListener

/**
 * Implements the callbacks of the player controls, channel cells, EPG task, watch-on-TV button,
 * channel service, live player UI and touch interception, and resets the screen mode through
 * LiveTvScreenReset. Each callback works on the shared fields declared below.
 */
class LiveTVFragment : Fragment(),
        PlayerUIFragment.OnControlsVisibilityChangedListener,
        ChannelCellListAdapter.CellLiveTvChannelActionsListener,
        GetLiveTvEpgTask.GetLiveTvEpgTaskListener,
        PlayerUIPresenter.OnWatchOnTvClickedListener,
        ServiceListener,
        LivePlayerUIListener,
        RelativeLayoutInterceptTouch.OnInterceptTouchEventListener,
        LiveTvScreenReset
{
    // Registered on the activity's fragment manager in onCreateView and removed in onDestroyView.
    // It acts only after showExtendedInfo has set extendedInfoShown and the activity back stack
    // has become empty again.
    val lifecycleCallbacks = FragmentManager.OnBackStackChangedListener {
        // Back from extended info (no longer in the back stack) the live screen is full again:
        // the toolbar and system bars follow the player controls.
        if (extendedInfoShown && activity != null && requireActivity().supportFragmentManager.backStackEntryCount == 0) {
            // The flag must be cleared before the call below, because onControlsHidden leaves the
            // system bars and the player's swipe layout alone while extendedInfoShown is true.
            extendedInfoShown = false
            if (fullScreenRequested) onControlsShown() else onControlsHidden()
        }
    }

    // Set true by onControlsShown and false by onControlsHidden. isFullScreenMode and the
    // back-stack listener read it to replay the last controls state.
    var fullScreenRequested = false

    // Found by id in the inflated layout. It is null before onCreateView and after onDestroyView,
    // so callbacks that use it with !! need a live view.
    var playerFragment: LivePlayerUIFragment? = null
    var channelView: LiveTvChannelView? = null
    var epgTask: GetLiveTvEpgTask? = null
    var channelAdapter: ChannelCellListAdapter? = null
    var toolbarDelegate: ShowMainToolbarDelegate? = null
    var parentalOverride: UnlockedChannelEventParentalOverride? = null
    // Holds an event that playEvent received while there was no player fragment. onCreateView
    // plays it and clears it.
    var pendingEvent: Event? = null
    // Stores the last zapped channel and the per-channel audio and subtitle languages; the player
    // presenter and ZapStreamTask use the same instance.
    val lastZappedUseCase = Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase()
    // Its handler carries the delayed saveLastChannel posted on each zap. Each new zap and onStop
    // clear that handler, so only a channel kept for 20 seconds while the fragment stays started
    // is saved. The !! makes construction throw if the interface has no parental control.
    val lastChannelTask = LastChannelTask(
        AndroidIrisInterface.getParentalControl()!!,
        Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase(),
        UseCaseAssembler.createGetAllChannelsUseCase()
    )

    // Mirrors the last show or hide sent to the toolbar delegate, so the delegate is only called
    // when the state changes. It starts true so the first hide in onCreateView goes through.
    var toolbarVisible = true
    // True from showExtendedInfo until the back stack is empty again. While it is set,
    // onControlsHidden keeps the system bars and onPause keeps the toolbar hidden.
    var extendedInfoShown = false

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val presenter = LiveTvAssembler.createLiveTvPresenter(
            assembler = Assemblers.getUseCaseAssembler(),
            withFutureFeature = CapabilityDecisions.getDefault().forceSubscribedChannelsInLive
        )

        // The listener is added before any early return, and onDestroyView removes it again.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(lifecycleCallbacks)

        // Removes only the first child fragment, such as a player restored by the child fragment
        // manager. commitNow applies the removal synchronously, before the layout below is
        // inflated and its player fragment is looked up.
        if (childFragmentManager.getFragments().isNotEmpty()) {
            childFragmentManager.beginTransaction().run {
                remove(childFragmentManager.getFragments()[0])
                commitNow()
            }
        }

        val root = inflater.inflate(R.layout.fragment_live_tv, container, false)

        // A detached fragment gets the bare layout, with no player presenter, adapter or EPG task
        // set up.
        if (activity == null)
            return root

        activity?.hideSystemBars()

        // The nullable cast means a layout without the player fragment leaves playerFragment null,
        // and the setup block below is skipped.
        playerFragment = childFragmentManager.findFragmentById(R.id.live_tv_player) as LivePlayerUIFragment?

        channelView = root.findViewById(R.id.live_tv_channel_view) as LiveTvChannelView?

        val subscribeLink = root.findViewById<Button>(R.id.subscribeLinkPlayer)!!
        // The link shows only when the user features use case enables impulse subscription;
        // otherwise it is removed from layout.
        subscribeLink.visibility = if (UseCaseAssembler.createUserFeaturesUseCase().isImpulseSubscriptionEnabled()) View.VISIBLE else View.GONE
        subscribeLink.setOnClickListener {
            // The subscribe link offers the packages of the channel on screen.
            val channelId = channelAdapter?.selectedChannelId
            // channelId is null when there is no adapter or no selection, and it is passed on as
            // it is.
            SubscriptionListDialog.newInstance(SubscriptionType.BROADCAST, channelId, null)
                .show(childFragmentManager, null)
        }

        playerFragment?.let {
            // The channel view is dereferenced with !!, so a layout that has the player must also
            // have the channel view.
            channelView!!.setLivePlayerUIFragment(it)
            // A fresh presenter replaces any earlier one. It shares lastZappedUseCase and the
            // parental override cached by getParentalControl.
            it.presenter = LivePlayerUIPresenter(
                it,
                lastZappedUseCase,
                UseCaseAssembler.createUserFeaturesUseCase(),
                getParentalControl()
            )
            // The same presenter object is reached through both casts: as LivePlayerUIPresenter it
            // gets the UI listener, and as PlayerUIPresenter it gets the watch-on-TV listener.
            val playerPresenter = it.presenter
            (playerPresenter as LivePlayerUIPresenter).listener = this
            (playerPresenter as PlayerUIPresenter).onWatchOnTvClickedListener = this
            // The player's view is made with the layout, before this presenter existed, so the
            // presenter is attached to the player here.
            it.basicPlayerFragment?.let { basicPlayerFragment -> playerPresenter.attachView(basicPlayerFragment) }
            // Shows and hides of the player controls come back as onControlsShown and
            // onControlsHidden.
            it.controlsVisibilityListener = this
        }

        // Plays an event that was parked by playEvent before the player existed, then clears it.
        pendingEvent?.let {
            playEvent(it)

            pendingEvent = null
        }

        // Touches on the root layout are reported here. Both hooks return false, so touches
        // continue to the child views.
        val relativeLayout = root.findViewById<RelativeLayoutInterceptTouch>(R.id.liveTvFragmentParent)
        relativeLayout!!.setOnInterceptTouchEventListener(this)

        // Channel service notifications reach onServiceNotification until onDestroyView removes
        // this listener.
        AndroidIrisInterface.getChannelService()?.addListener(this)

        // onDestroyView sets epgTask to null, so each new view builds a fresh task. This fragment
        // joins the task's listeners to receive its EPG callbacks.
        if (epgTask == null) {
            epgTask = GetLiveTvEpgTask(
                UseCaseAssembler.createGetAllChannelsUseCase(),
                Assemblers.backgroundTasksService,
                LifecycleProvider(this, 0),
                UseCaseAssembler.createGetEpgEventsUseCase(),
                getParentalControl()
            ).also { epgTask ->
                epgTask.listeners.add(this)
            }
        }

        // Each view gets a new adapter. It shares the EPG task for cell data and reports cell
        // actions here. Stable ids let the RecyclerView keep item views across the many
        // notifyDataSetChanged calls.
        channelAdapter = ChannelCellListAdapter(getParentalControl()).apply {
            this.epgTask = this@LiveTVFragment.epgTask
            this.actionsListener = this@LiveTVFragment

            setHasStableIds(true)
        }

        // The live screen starts with the main toolbar hidden; onControlsShown brings it back.
        if (toolbarVisible) {
            toolbarVisible = false
            toolbarDelegate?.hideMainToolbar()
        }

        return root
    }

    // Undoes onCreateView in order: back-stack listener, player child, adapter, EPG listener and
    // refresh callbacks, channel service listener, and finally the frame's insets handling.
    override fun onDestroyView() {
        channelView = null
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(lifecycleCallbacks)

        childFragmentManager.beginTransaction().run {
            // playerFragment!! throws if onCreateView found no player. commitAllowingStateLoss
            // lets the removal run after state is saved; a child that is still restored afterwards
            // is the one onCreateView removes first.
            remove(playerFragment!!)
            commitAllowingStateLoss()
        }

        playerFragment = null
        channelAdapter = null
        // Requires the task built in onCreateView. Removing refreshRunnable from its handler stops
        // refreshes that are still queued for this view.
        epgTask!!.listeners.remove(this)
        epgTask!!.run {
            handler.removeCallbacks(refreshRunnable)
        }
        epgTask = null

        AndroidIrisInterface.getChannelService()?.removeListener(this)

        (parentFragment as? MainFrameScreenFragment)?.let { fragment ->
            // The frame gets its own padding back: its toolbar and the system bars.
            fragment.contentContainer?.applyInsetsListener(false) { _, insets, _ ->
                fragment.contentInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                fragment.updateContentPadding()
            }
        }

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // When picture-in-picture is allowed, the toolbar stays hidden, and it also stays hidden
        // while extended info is over the player. Otherwise it is shown again when leaving the
        // screen.
        activity.enterFullscreen()
        if(!extendedInfoShown && !AppConfig.isPictureInPictureAllowed() && !toolbarVisible) {
            toolbarVisible = true
            toolbarDelegate?.showMainToolbar()
        }
    }

    override fun onResume() {
        super.onResume()

        // playerFragment!! requires a player, because onCreateView only sets one when the layout
        // has it.
        playerFragment!!.hideControlsNow()

        val castReceiverProxy = (activity as? CastReceiverProxyProvider)?.getCastReceiverProxy()

        var castingLive = false
        // A cast counts as live only when a session and remote media client exist, the media has
        // custom data, the "contentType" value equals "LIVE" and the remote player state is
        // playing. A missing key throws JSONException, which counts as not live.
        if (castReceiverProxy != null && castReceiverProxy.getSessionManager() != null && castReceiverProxy.getSessionManager().getCurrentCastSession() != null && castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient() != null) {
            val mediaInfo = castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getMediaInfo()
            if (mediaInfo != null && mediaInfo.customData != null) {
                try {
                    val contentType = mediaInfo.customData!!.getString("contentType")
                    castingLive = (castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING
                            && contentType.equals("LIVE"))
                } catch (jsonException: JSONException) {
                    castingLive = false
                }

            }
        }

        // While live content plays on a cast device, nothing is zapped locally.
        if (!castingLive) {
            val playerPresenter = playerFragment?.basicPlayerFragment?.presenter
            // Picture-in-picture counts as active when the activity provides a cast proxy,
            // picture-in-picture is allowed and the local player is playing. In that case the
            // running stream is left as it is.
            val isPictureInPictureActive = activity is CastReceiverProxyProvider
                    && AppConfig.isPictureInPictureAllowed()
                    && playerPresenter != null
                    && playerPresenter.isPlaying()

            if (!isPictureInPictureActive) {
                // Otherwise the last zapped channel is zapped again with the EPG task's current
                // event. With no stored channel, nothing plays.
                val channelId = lastZappedUseCase.getLastZappedChannel()
                if (channelId != null) {
                    onChannelEventChanged(channelId, epgTask!!.getCurrentEvent(channelId))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the handler drops a pending saveLastChannel, so a channel left within 20
        // seconds of zapping is not saved.
        lastChannelTask.handler.removeCallbacksAndMessages(null)
    }

    // The list is loaded here, after onCreateView has built the adapter and EPG task, because
    // updateChannelList binds the one and starts the other.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateChannelList(
            LiveTvAssembler.createLiveTvPresenter(
            assembler = Assemblers.getUseCaseAssembler(),
            withFutureFeature = CapabilityDecisions.getDefault().forceSubscribedChannelsInLive
        ).getLiveChannels())

        (parentFragment as? MainFrameScreenFragment)?.let { fragment ->
            // The live screen lays its content out behind the system bars.
            fragment.contentContainer?.applyInsetsListener(false) { v, _, padding ->
                v.setPadding(padding.left, 0, padding.right, 0)
            }
        }

        view.findViewById<View>(R.id.media_player_visibility_layout)!!.applyInsets(VisibilityListener(this, 2))
    }

    // Looks up an audio track for the given id in the player's tracks manager. Its language,
    // converted by PlayerUtil.toIso3Language, is stored for the adapter's selected channel. When
    // no track is found or the language is "und", ignoring case, null is stored instead.
    override fun onChannelSelected(channelId: String) {
        with(playerFragment!!) {
            val track = PlayerHelper.findTrack(basicPlayerFragment!!.presenter!!.getTracksManager(), channelId, Player.TrackType.AUDIO)
            if (track != null && !"und".equals(track.language, ignoreCase = true)) {
                lastZappedUseCase.setAudioLanguage(channelAdapter!!.selectedChannelId, PlayerUtil.toIso3Language(track.language))
            } else {
                lastZappedUseCase.setAudioLanguage(channelAdapter!!.selectedChannelId, null)
            }

        }
    }

    // Works like onChannelSelected, but for a subtitle track looked up by eventId. The subtitle
    // language, or null, is stored for the adapter's selected channel.
    override fun onEventSelected(eventId: String) {
        with(playerFragment!!) {
            val track = PlayerHelper.findTrack(basicPlayerFragment!!.presenter!!.getTracksManager(), eventId, Player.TrackType.SUBTITLE)
            if (track != null && !"und".equals(track.language, ignoreCase = true)) {
                lastZappedUseCase.setSubtitlesLanguage(channelAdapter!!.selectedChannelId, PlayerUtil.toIso3Language(track.language))
            } else {
                lastZappedUseCase.setSubtitlesLanguage(channelAdapter!!.selectedChannelId, null)
            }
        }
    }

    override fun onWatchOnTvClicked() {
        // The adapter, player and presenter must exist. When LiveHelper finds no channel for the
        // selection, nothing happens.
        val channelId = channelAdapter!!.selectedChannelId
        val sessionSettings = playerFragment!!.presenter!!.sessionSettings
        val channel = LiveHelper.findChannel(channelId)
        channel?.let {
            // The use case is built with the player's session settings and a closure that refers
            // back to this fragment.
            WatchOnTvUseCase(this, channel, sessionSettings, LiveTVFragmentClosure(this))
        }
    }

    // The toolbar comes back only if it was hidden, and the full-screen flag is kept for
    // isFullScreenMode and the back-stack listener.
    override fun onControlsShown() {
        fullScreenRequested = true
        if (!toolbarVisible){
            toolbarVisible = true
            toolbarDelegate?.showMainToolbar()
        }

        activity.enterFullscreen()
    }

    override fun onControlsHidden() {
        // The flag is cleared before the detached check, so it is up to date even when nothing
        // else runs.
        fullScreenRequested = false
        if (activity == null) return
        if (toolbarVisible){
            toolbarVisible = false
            toolbarDelegate?.hideMainToolbar()
        }
        // While extended info is over the player, the system bars, hide timer and swipe layout are
        // left alone. The back-stack listener calls this again once the live screen is back.
        if(!extendedInfoShown) {
            activity?.hideSystemBars()

            playerFragment?.run {
                hideTimer?.cancel()
                swipeableLayout?.visibility = View.INVISIBLE
            }
        }
    }

    override fun onSwipeToNextChannel() {
        Logger.log("ux_test", "live_swipe")
        // Swipes are ignored in full-screen mode, which means portrait or while the controls are
        // shown.
        if(isFullScreenMode) return
        var nextChannelIndex = 0
        val currentChannel = playerFragment!!.presenter!!.channel ?: return

        // A presenter is built fresh for each swipe, so the channel order is read at the moment of
        // the swipe.
        val liveChannels = LiveTvAssembler.createLiveTvPresenter(
            assembler = Assemblers.getUseCaseAssembler(),
            withFutureFeature = CapabilityDecisions.getDefault().forceSubscribedChannelsInLive
        ).getLiveChannels()
        // Finds the next position after the current channel. With ids [a, b, c] and current b, the
        // index is 2 and c is selected. With current c, the index is 3, which equals the size, so
        // it wraps to a. If the current channel is missing from the list, the index stays 0 and a
        // is selected. An empty list selects nothing.
        for (indexChannel in liveChannels.indices) {
            if (liveChannels[indexChannel].equals(currentChannel.id)) {
                nextChannelIndex = indexChannel + 1
                break
            }
        }

        when {
            nextChannelIndex < liveChannels.size -> {
                val nextChannelId = liveChannels[nextChannelIndex]
                selectChannelAt(nextChannelIndex, nextChannelId)
            }
            nextChannelIndex == liveChannels.size && liveChannels.isNotEmpty() -> selectChannelAt(0, liveChannels[0])
        }

    }

    override fun onSwipeToPreviousChannel() {
        Logger.log("ux_test", "live_swipe")
        if(isFullScreenMode)return
        var previousChannelIndex = 0
        val currentChannel = playerFragment!!.presenter!!.channel ?: return
        val liveChannels = LiveTvAssembler.createLiveTvPresenter(
            assembler = Assemblers.getUseCaseAssembler(),
            withFutureFeature = CapabilityDecisions.getDefault().forceSubscribedChannelsInLive
        ).getLiveChannels()
        // Unlike the next-channel swipe, an empty list returns early here, before any index is
        // used.
        if (liveChannels.isEmpty()) return
        // With ids [a, b, c] and current a, the index is -1, so the line below wraps it to 2 and c
        // is selected. With current b, a is selected. If the current channel is missing, the index
        // stays 0 and a is selected.
        for (indexChannel in liveChannels.indices) {
            if (liveChannels[indexChannel].equals(currentChannel.id)) {
                previousChannelIndex = indexChannel - 1
                break
            }
        }
        if(previousChannelIndex < 0) previousChannelIndex = liveChannels.size - 1
        selectChannelAt(previousChannelIndex, liveChannels[previousChannelIndex])
    }


    // Builds the override once and caches it, so every later call, including the ones that made
    // the player presenter and adapter, gets the same object. The wrapped event comes from the
    // fragment arguments. With no arguments or no event stored, the override gets null.
    fun getParentalControl(): ParentalControl {
        return parentalOverride ?: UnlockedChannelEventParentalOverride(
            AndroidIrisInterface.getParentalControl(),
            arguments?.let {
                // From Android 13 the event is read through BundleExtensions; older versions read
                // the serializable "LIVE_TV_EVENT" entry with a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    BundleExtensions.getEventArgument(it) as Event?
                } else {
                    it.getSerializable("LIVE_TV_EVENT") as? Event
                }
            }
        ).also {
            parentalOverride = it
        }
    }

    // True unless the device is in landscape, or whenever the player controls are shown
    val isFullScreenMode: Boolean
        get() = activity != null && activity!!.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE || fullScreenRequested

    // The index is only used for scrolling. The zap goes first, then the player is reset and the
    // list scrolls to the new cell. The adapter is dereferenced with !!, so it must exist.
    fun selectChannelAt(nextChannelIndex: Int, channelId: String) {
        onChannelEventChanged(channelId, epgTask!!.getCurrentEvent(channelId))
        channelAdapter!!.setSelectedChannel(channelId)
        // With a player present, its current stream is stopped, progress and event info are reset,
        // and a PlayerStateTask is queued for when the player is ready.
        with(playerFragment) {
            if (this != null) {
                stopCurrentStream()
                resetProgress()
                updateEventInfo()
                runWhenPlayerReady(PlayerStateTask(this, 4))
            }
        }
        if (channelView != null && channelView!!.recyclerView != null) {
            channelView!!.recyclerView!!.scrollToPosition(nextChannelIndex)
        }
    }

    // This overload only hands the channel and event to the presenter. Unlike the String overload,
    // it records no zap and starts no stream.
    override fun onChannelEventChanged(channel: Channel, event: Event) {
        if (playerFragment != null) {
            playerFragment!!.presenter!!.onChannelReady(channel)
            playerFragment!!.presenter!!.onEventReady(event)
        }
    }

    override fun onChannelEventChanged(channelId: String, event: Event?) {
        lastZappedUseCase.zapToChannel(channelId, false)
        // Every zap cancels the previous pending save and posts a new one after 20000 ms. When
        // zapping quickly, only the channel that is held for 20 seconds is saved.
        lastChannelTask.run {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ saveLastChannel(event, channelId) }, 20000)
        }
        epgTask?.setSelectedChannelId(channelId)
        channelAdapter?.setSelectedChannel(channelId)
        playerFragment?.let {
            val channel = LiveHelper.findChannel(channelId)
            it.presenter!!.onChannelReady(channel)
            it.presenter!!.onEventReady(event)
            // With a stream URL, ZapStreamTask starts playback. The presenter is passed as
            // ZapStreamInterface only if it implements it; otherwise null is passed.
            if (LiveHelper.hasStreamUrl(channel)) {
                ZapStreamTask(
                        channel,
                        event,
                        lastZappedUseCase,
                        it.presenter as? ZapStreamTask.ZapStreamInterface
                ).execute()
            } else {
                // Without a stream URL, the failure is reported three ways: an error dialog, a
                // "playbackStart" metrics event that carries the error, and a message in the
                // player.
                showErrorDialog(
                        childFragmentManager,
                        R.string.iris_error_player_url,
                        R.string.iris_error_player_url_generic_code,
                        null
                )
                // Get error code text
                val errorCodeText = getString(R.string.iris_error_player_url_generic_code)
                // Get error message text
                val errorMessageText = getString(R.string.iris_error_player_url)
                val purchaseService: Service? = AndroidIrisInterface.getPurchaseService()
                // Locking the MetrixHelper class keeps this event building and the reset of the
                // shared playbackStarted flag from interleaving with other code that locks the
                // same class.
                synchronized(MetrixHelper::class.java) {
                    val playbackType = PlaybackEventInfo.PlaybackType.TV
                    val playbackEventInfo = MetrixHelper.createPlaybackEventInfo(
                        playbackType,
                        event,
                        purchaseService as PurchaseRepository
                    )
                    playbackEventInfo.channel = channel
                    playbackEventInfo.type = playbackType
                    playbackEventInfo.playTime = Date()
                    MetrixHelper.playbackStarted = false
                    val metrixServiceWrapper = MetrixServiceWrapper.instance
                    playbackEventInfo.errorCode = errorCodeText
                    playbackEventInfo.errorMessage = errorMessageText
                    metrixServiceWrapper.postEvent(
                        "playbackStart",
                        BrireRiaEventBuilder.buildPlaybackEvent(playbackEventInfo, null)
                    )
                }
                // The controls are hidden so the error message is not covered by them.
                it.presenter!!.setControlsVisible(false)
                val message = getString(R.string.iris_error_player_url)
                val code = getString(R.string.iris_error_player_url_generic_code)
                // The player shows the error once its view is made.
                it.runWhenPlayerReady(Runnable { it.basicPlayerFragment?.showMessage("$message ($code)") })
            }
        }
    }

    override fun onPlayerReady() {}

    override fun onPlaybackFinished() {
        // Adapter notifications must run on the UI thread. requireActivity throws if the fragment
        // is detached, whereas onPlayerClosed returns early in that case.
        requireActivity().runOnUiThread {
            // The channel cells are drawn again with the state the player ended in.
            channelAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPlayerClosed() {
        if (activity == null) return
        activity?.runOnUiThread {
            // The channel cells are drawn again with the state the player left.
            channelAdapter?.notifyDataSetChanged()
        }
    }

    override fun onInterceptTouch(event: MotionEvent): Boolean = false

    override fun onTouchHandled(event: MotionEvent): Boolean = false

    // Only ChannelService notifications of types 110, 120 and 930 are handled, and only while the
    // fragment is attached and resumed. The view is checked again inside the posted block, because
    // it may be gone by the time the block runs.
    override fun onServiceNotification(notification: ServiceNotification) {
        if (notification.service is ChannelService) {
            when (notification.type) {
                110,
                120,
                930 -> {
                    if (activity != null && isResumed) {
                        activity?.runOnUiThread {
                            // The channel list is read again from the live channels.
                            if (view != null) {
                                updateChannelList(LiveTvAssembler.createLiveTvPresenter(
                                    assembler = Assemblers.getUseCaseAssembler(),
                                    withFutureFeature = CapabilityDecisions.getDefault().forceSubscribedChannelsInLive
                                ).getLiveChannels())
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onEventProgress(event: Event, progress: Int) {
        playerFragment?.updateEventProgress(this, event, progress)
    }

    // Success and failure both redraw the cells, so they always reflect the latest EPG state.
    override fun onEpgUpdated() {
        channelAdapter?.notifyDataSetChanged()
    }

    override fun onEpgLoadFailed() {
        channelAdapter?.notifyDataSetChanged()
    }

    // If a cast session is playing or buffering live content, the local player only shows the
    // program info and the channel is selected in the list. In every other case, including having
    // no cast session, the event is played locally.
    override fun onFirstEpgForChannel(channelId: String?, event: Event) {
        val castReceiverProxyProvider: CastReceiverProxyProvider? = activity as? CastReceiverProxyProvider
        val castReceiverProxy = castReceiverProxyProvider?.getCastReceiverProxy()
        if (castReceiverProxyProvider != null && castReceiverProxy != null && castReceiverProxy.getSessionManager().getCurrentCastSession() != null && castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient() != null) {
            val playerState: Int = castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getPlayerState()
            try {
                if (playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                    val contentIsLive: Boolean = ChromecastHelper.contentIsLive(castReceiverProxy.getSessionManager().getCurrentCastSession()!!.getRemoteMediaClient()!!.getMediaInfo())
                    if (contentIsLive) {
                        val channel = LiveHelper.findChannel(channelId)
                        playerFragment!!.basicPlayerFragment!!.showProgramInfo(channel, event)
                        channelAdapter?.setSelectedChannel(channelId)
                        return
                    }
                }
                playEvent(event)
            } catch (jsonException: JSONException) {
                // If the media info cannot be read as JSON, the event falls back to local
                // playback.
                jsonException.printStackTrace()
                playEvent(event)
            }

        } else {
            playEvent(event)
        }
    }

    // Events that arrive before the player exists are parked in pendingEvent, where a newer one
    // replaces an older one, until onCreateView plays it.
    fun playEvent(event: Event) {
        if (playerFragment != null) {
            playerFragment!!.presenter!!.onEventReady(event)
        } else {
            pendingEvent = event
        }
    }

    override fun onEventClicked(event: Event) {
        Logger.log("ux_test", "live_ei")
        var playingAd = false
        var isCurrentEvent: Boolean
        // A null anywhere along the player chain throws a NullPointerException, which is caught
        // here. The event then counts as not current, and playingAd stays false.
        try {
            val basicPresenter = playerFragment!!.basicPlayerFragment!!.presenter!!
            playingAd = basicPresenter.isPlayingAd()
            // An event counts as current only if the audio is not muted and it equals the
            // presenter's current event.
            isCurrentEvent = !basicPresenter.isAudioMuted() && basicPresenter.currentEvent.equals(event)
        } catch (npe: NullPointerException) {
            isCurrentEvent = false
        }
        // Clicks are ignored while an ad plays.
        if (!playingAd) {
            // The cast holds because getParentalControl only ever returns an
            // UnlockedChannelEventParentalOverride.
            val status = (getParentalControl() as UnlockedChannelEventParentalOverride).checkAsset(event)
            // ADULT_DISABLED shows the unavailable popup. A blocking status on an event that is
            // not current asks for the parental PIN first, and its success callback opens extended
            // info. The current, unmuted event opens directly even when its status is blocking.
            if (status == BlockingStatus.ADULT_DISABLED) {
                context?.let {
                    ParentalControlUIHelper.showAdultContentUnavailablePopup(it, this)
                }
            } else if (!isCurrentEvent && status.blocking) {
                val popupListener = ParentalPopupListener({ showExtendedInfo(event) }, null, null)
                ParentalControlUIHelper.showParentalControlPopup(requireActivity(), popupListener)
            } else {
                showExtendedInfo(event)
            }
        }
    }

    fun showExtendedInfo(event: Event) {
        if (activity == null) return
        // Events without content return here and open nothing.
        val vodContent = event.content ?: return
        val contentId = vodContent.contentId
        val eventId = event.deliveryId
        val titleDetails = DeliveryHelper.getContentTitleDetails(vodContent, context)
        // The navigation manager adds the extended info screen over the live player, reports the
        // transition and pushes its navigation event.
        Assemblers.navigationManager().openExtendedInfo(ExtendedInfoContract.createExtendedInfoBundle(contentId, eventId, titleDetails, null))
        // The activity is checked again after navigating. If it is gone, the flags and the player
        // are left as they are.
        if (activity == null) return

        // Set after navigation so the back-stack listener can restore the toolbar and bars once
        // the screen is popped.
        extendedInfoShown = true
        if(toolbarVisible) {
            toolbarVisible = false
            toolbarDelegate?.hideMainToolbar()
        }
        // The pending hideControlsTask is cancelled and the controls are hidden at once. The
        // player, its mainHandler and hideControlsTask must all be set, because of the !!.
        activity?.let {
            playerFragment!!.run {
                mainHandler!!.removeCallbacks(hideControlsTask!!)
                setControlsVisible(false)
            }
        }
    }

    // Blocking and unblocking both make the presenter recompute its parental status.
    override fun onEventUnblocked() {
        playerFragment!!.presenter!!.updateParentalStatus()
    }

    override fun onEventBlocked() {
        playerFragment!!.presenter!!.updateParentalStatus()
    }

    // There are three cases. An empty list clears the stored channel and shows the empty message.
    // If the stored channel is in the list, it is selected and bound at its index without a new
    // zap. Otherwise the first channel is selected and zapped. For example, with [x, y] and stored
    // y, the list binds at index 1 with no zap; with stored z, x is selected, the list binds at 0
    // and x is zapped.
    fun updateChannelList(channelList: List<String>) {
        var initialChannelId = lastZappedUseCase.getLastZappedChannel()
        if (channelList.isEmpty()) {
            // Clear the stored last zapped channel of the active profile
            lastZappedUseCase.clearLastZappedChannel()

            // The controls are hidden only when the basic player has a presenter and is not
            // timeshifted.
            if (playerFragment?.let { it.basicPlayerFragment!!.presenter } != null && !playerFragment!!.basicPlayerFragment!!.presenter!!.isTimeshifted()) {
                playerFragment!!.presenter!!.setControlsVisible(false)
            }
            channelAdapter?.run {
                channelIds = channelList
                notifyDataSetChanged()
            }
            // With no channels, the EPG task below gets a null selection.
            initialChannelId = null
        } else if (initialChannelId != null && channelList.contains(initialChannelId)) {
            channelAdapter?.run {
                channelIds = channelList
                setSelectedChannel(initialChannelId)
                notifyDataSetChanged()
            }
            val init_index = channelList.indexOf(initialChannelId)
            channelView?.bindAdapter(channelAdapter, init_index)
        } else {
            initialChannelId = channelList[0]
            channelAdapter?.run {
                channelIds = channelList
                setSelectedChannel(initialChannelId)
                notifyDataSetChanged()
            }
            val init_index = channelList.indexOf(initialChannelId)
            channelView?.bindAdapter(channelAdapter, init_index)
            onChannelEventChanged(initialChannelId, epgTask?.getCurrentEvent(initialChannelId))
        }
        // The no-channels container shows only for an empty list.
        val emptyVisibility =
            if (channelList.isNotEmpty()) View.INVISIBLE else View.VISIBLE
        view?.let {
            setViewVisibility(
                emptyVisibility,
                it.findViewById<View>(R.id.fragment_live_tv_phone_error_no_channels_container)
            )
        }

        // The task gets the chosen channel, or null, and is started on every list update,
        // including the ones from service notifications.
        epgTask?.run {
            setSelectedChannelId(initialChannelId)
            start()
        }
    }

    override fun resetScreenMode() {
        // The toolbar is shown directly, and toolbarVisible is not changed here.
        toolbarDelegate?.showMainToolbar()
    }

    // All calls go through toolbarDelegate?., so with no delegate the toolbar is never touched,
    // while toolbarVisible still changes.
    interface ShowMainToolbarDelegate
    {
        fun showMainToolbar()
        fun hideMainToolbar()
    }
}
