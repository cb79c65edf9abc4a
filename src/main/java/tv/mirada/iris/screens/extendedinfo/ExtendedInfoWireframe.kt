/*
 * Routes extended-info screen actions to playback, casting, sharing, recordings and other screens.
 * The hosting fragment is held only weakly. Methods that dereference it do nothing once it has
 * been collected, while navigateToRecording, navigateToDelivery, navigateToEventPlayer and
 * navigateToContent hand the possibly null fragment to a helper. The three WatchOnTvUseCase
 * methods share one success path: if the navigation root is the live player they pop it and show
 * home, then always show the remote player. Screens opened by a manual fragment transaction also
 * push a NavigationStack entry so the stack matches what is shown.
 */
package tv.mirada.iris.screens.extendedinfo

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.talletia.iptvclient.android.idmnc.R
import java.lang.ref.WeakReference
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAction
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationEventBuilder
import tv.mirada.iris.android.androidcomponents.navigation.NavigationScreen
import tv.mirada.iris.android.androidcomponents.navigation.NavigationSection
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIFragment
import tv.mirada.iris.android.androidcomponents.player.VODPlayerUIPresenter
import tv.mirada.iris.android.androidcomponents.utility.CastContentHelper
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidcomponents.utility.RecordingNamingHelper
import tv.mirada.iris.android.androidcomponents.utility.SharingHelper
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.cast.CastReceiverProxyProvider
import tv.mirada.iris.android.cast.ChromecastHelper
import tv.mirada.iris.android.cast.ExpandedControlLauncher
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager
import tv.mirada.iris.android.televisa.pvr.view.MyContentChildrenRecordingsFragment
import tv.mirada.iris.android.televisa.utility.CastSender
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.LiveTvAssembler
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import unnamed.ErrorDialogFactory
import unnamed.VodDeliveryCallback

class ExtendedInfoWireframe(fragment: Fragment) : ExtendedInfoContract.Wireframe {

    /**
     * A WeakReference does not keep the fragment alive, so every use must handle get() returning
     * null.
     */
    private val fragmentRef = WeakReference(fragment)

    override fun navigateToRecording(recording: Recording?, playbackSettings: SessionSettings?, deliveryType: String?) {
        WatchOnTvUseCase(fragmentRef.get(), recording, object : WatchOnTvUseCase.WatchOnTvHelperCompletionListener {
            override fun onSuccess() {
                // If findRootEvent returns null, or the root is in another section, the back stack
                // is left as is before the remote player opens.
                NavigationStack.getInstance().findRootEvent()?.let { rootEvent ->
                    if (rootEvent.getAttribute(NavigationAttribute.SECTION) == NavigationSection.LivePlayer) {
                        Assemblers.getNavigationManager().popBackStack()
                        Assemblers.getNavigationManager().showHome(false)
                    }
                }
                Assemblers.getNavigationManager().showRemotePlayer(false, false, false)
            }

            // A cancelled hand-off leaves navigation unchanged.
            override fun onCancel() {
                // no op
            }
        }, playbackSettings, deliveryType)
    }

    /**
     * Starts playback immediately; navigateToEventDetails differs only in isStartOver = false.
     */
    override fun navigateToEvent(event: Event) {
        fragmentRef.get()?.let { fragment ->
            PlayerHelper(fragment, PlayerHelperListenerImplementation(), null).playStartOver(
                event = event,
                channelId = event.channelId,
                contentId = event.content.contentId,
                callback = null,
                isStartOver = true,
                startPosition = 0
            )
        }
    }

    override fun navigateToDelivery(contentDelivery: ContentDelivery, playbackSettings: SessionSettings?, deliveryType: String?, becomeSessionOwner: Boolean) {
        // Same flow as navigateToRecording, with becomeSessionOwner also passed to
        // WatchOnTvUseCase.
        WatchOnTvUseCase(fragmentRef.get(), contentDelivery, object : WatchOnTvUseCase.WatchOnTvHelperCompletionListener {
            override fun onSuccess() {
                NavigationStack.getInstance().findRootEvent()?.let { rootEvent ->
                    if (rootEvent.getAttribute(NavigationAttribute.SECTION) == NavigationSection.LivePlayer) {
                        Assemblers.getNavigationManager().popBackStack()
                        Assemblers.getNavigationManager().showHome(false)
                    }
                }
                Assemblers.getNavigationManager().showRemotePlayer(false, false, false)
            }

            override fun onCancel() {
                // no op
            }
        }, playbackSettings, deliveryType, becomeSessionOwner)
    }

    override fun navigateToInfo(contentId: String?, title: String?, mode: ExtendedInfoContract.Scope?) {
        // The bundle gets no delivery id, so only the content id, title and mode describe the
        // screen to open.
        Assemblers.getNavigationManager().openExtendedInfo(ExtendedInfoContract.createExtendedInfoBundle(contentId, null, title, mode))
    }

    override fun navigateToDvrRecording(recording: Recording) {
        fragmentRef.get()?.let { fragment ->
            Assemblers.getNavigationManager().openExtendedInfo(
                ExtendedInfoContract.createExtendedInfoBundle(
                    recording.genre,
                    recording.streamUrl,
                    RecordingNamingHelper.getRecordingName(fragment.requireContext(), recording),
                    ExtendedInfoContract.Scope.DVR
                )
            )
        }
    }

    override fun navigateToContent(content: Content, deliveryToSuggest: ContentDelivery?) {
        // Use the SharingHelper for this thing.
        SharingHelper.shareContent(content, deliveryToSuggest, fragmentRef.get(), null)
    }

    override fun navigateToEventDetails(event: Event) {
        fragmentRef.get()?.let { fragment ->
            PlayerHelper(fragment, PlayerHelperListenerImplementation(), null).playStartOver(
                event = event,
                channelId = event.channelId,
                contentId = event.content.contentId,
                callback = null,
                isStartOver = false,
                startPosition = 0
            )
        }
    }

    override fun navigateToEventInfo(event: Event) {
        // If the live player is already the current section, back handling on the activity is used
        // and no second live player is opened; otherwise one is shown with arguments built from
        // the channel id and event.
        fun doTune(currentActivity: ComponentActivity, event: Event) {
            if (NavigationStack.getInstance().currentSection == NavigationSection.LivePlayer) {
                currentActivity.onBackPressed()
            } else {
                Assemblers.getNavigationManager().showLivePlayer(
                    LiveTvAssembler.buildArguments(event.channel.id, event),
                    false,
                    null
                )
            }
        }

        fragmentRef.get()?.let { fragment ->

            val currentActivity: ComponentActivity? = fragment.activity

            if (currentActivity == null) {
                // This return exits navigateToEventInfo itself, because let is inline.
                return
            }

            if (event.channel == null) {
                return
            }

            // Events that have neither started nor are live are ignored; for the others
            // zapToChannel is called before doTune.
            if (event.hasStarted() || event.isLive) {
                Assemblers.getUseCaseAssembler().getLastZappedChannelUseCase().zapToChannel(event.channel.id, false)
                doTune(currentActivity, event)
            }
        }
    }

    override fun navigateToBookmarks(allVod: List<VODProgramme>, bookmarkToPlay: Bookmark?, autoPlay: Boolean) {
        fragmentRef.get()?.let { fragment ->
            val extendedInfoListener = fragment as? PlaybackContinuityHelper.OnExtendedInfoChangedListener
            // The user picks a delivery from allVod, and the callback then acts on the chosen one.
            DeliveryHelper.showDeliverySelection(fragment.requireContext(), allVod, VodDeliveryCallback(fragment, extendedInfoListener, bookmarkToPlay, autoPlay))
        }
    }

    override fun navigateToEventPlayer(event: Event, playbackSettings: SessionSettings?) {
        // The event's channel is handed over, not the event itself, so the remote side receives
        // the channel.
        WatchOnTvUseCase(fragmentRef.get(), event.channel, playbackSettings, object : WatchOnTvUseCase.WatchOnTvHelperCompletionListener {
            override fun onSuccess() {
                NavigationStack.getInstance().findRootEvent()?.let { rootEvent ->
                    if (rootEvent.getAttribute(NavigationAttribute.SECTION) == NavigationSection.LivePlayer) {
                        Assemblers.getNavigationManager().popBackStack()
                        Assemblers.getNavigationManager().showHome(false)
                    }
                }

                Assemblers.getNavigationManager().showRemotePlayer(false, false, false)
            }

            override fun onCancel() {
                // no op
            }
        })
    }

    override fun navigateToVodPlayer(content: Content, vodProgramme: VODProgramme?, playable: Playable) {
        val fragment = fragmentRef.get() ?: return

        // Casting is used only when Chromecast is available and connected and the activity is a
        // CastReceiverProxyProvider; in every other case playback falls through to the local
        // player below.
        if (ChromecastHelper.isChromecastAvailable() && ChromecastHelper.isConnected()) {
            val provider = fragment.activity as? CastReceiverProxyProvider
            if (provider != null) {
                val proxy = provider.getCastReceiverProxy()
                CastSender(
                    CastContentHelper(
                        fragment.activity,
                        proxy,
                        (fragment.activity as? ExpandedControlLauncher ?: ErrorDialogFactory(15))
                    ).apply {
                        this.content = content
                        this.vodProgramme = vodProgramme
                        // Inside apply, receiverProxy is the helper's own proxy, which gets the
                        // content as trailer data before the content type is marked TRAILER.
                        receiverProxy.setContentDataForTrailer(content)
                        contentType = CastContentHelper.PlayerContentType.TRAILER
                        title = content.contentId
                    },
                    fragment,
                    playable,
                    null
                ).send()
                // Returning here keeps a cast trailer from also starting locally.
                return
            }
        }

        val vodPlayerUIFragment = VODPlayerUIFragment.newInstance(false, true, null, null, content, playable, null)
        // The presenter is attached before the transaction commits, so it exists by the time the
        // fragment is shown.
        vodPlayerUIFragment.presenter = VODPlayerUIPresenter(vodPlayerUIFragment, null)
        // The player replaces the content of application_screen_container and is added to the back
        // stack, so back returns to the previous screen.
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.application_screen_container, vodPlayerUIFragment, null)
            .addToBackStack(null)
            .commit()
        ApplicationNavigationManager.reportAppTransition("VODPlayer", false, null)
        // The navigation stack is not updated by the transaction, so a non-root TRAILER entry for
        // the player screen is pushed by hand.
        NavigationStack.getInstance().push(
            NavigationEventBuilder().apply {
                setAction(NavigationAction.TRAILER)
                setName("VODPlayer")
                setLabel(DeliveryHelper.getContentTitleDetails(content, fragment.requireContext()))
                setView(NavigationScreen.PLAYER)
                setRoot(false)
            }.build()
        )
    }

    override fun navigateToRecordingInfo(recording: Recording) {
        fragmentRef.get()?.let { fragment ->
            val extendedInfoListener = fragment as? PlaybackContinuityHelper.OnExtendedInfoChangedListener
            // The recording is played as a PVR playback, with its event attached and the fragment
            // as extended-info listener when it implements one.
            PlayerHelper(fragment, PlayerHelperListenerImplementation(), extendedInfoListener).playDelivery(recording, PlaybackEventInfo.PlaybackType.PVR, recording.event, null, null, null, false, null, null, null, false)
        }
    }

    override fun navigateToContentAction(content: Content, delivery: ContentDelivery?, mode: ExtendedInfoContract.Scope?, deselectRunnable: Runnable?) {
        fragmentRef.get()?.let { fragment ->
            Assemblers.getNavigationManager().openExtendedInfo(
                ExtendedInfoContract.createExtendedInfoBundle(
                    content.contentId,
                    delivery?.deliveryId,
                    DeliveryHelper.getContentTitleDetails(content, fragment.requireContext()),
                    mode
                )
            )

            // The runnable runs only after the new screen was requested, and not at all when the
            // fragment is gone.
            deselectRunnable?.run()
        }
    }

    override fun navigateToLinkedRecording(linkedRecordingParent: LinkedRecordingParent?) {
        val fragment = fragmentRef.get() ?: return
        // linkedRecordingParent must be non-null here, because the assertion throws before any
        // broadcast is sent.
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
            MyContentChildrenRecordingsFragment.createChildrenIntent(linkedRecordingParent!!)
        )
        val recordingName = RecordingNamingHelper.getRecordingName(fragment.requireContext(), linkedRecordingParent)
        // A non-root CHILDREN_RECORDINGS entry in the Recordings section, labelled with the
        // parent's recording name, records the children view on the navigation stack.
        NavigationStack.getInstance().push(
            NavigationEventBuilder().apply {
                setAction(NavigationAction.CHILDREN_RECORDINGS)
                setName("MYSTUFF")
                setLabel(recordingName)
                setView(NavigationScreen.GENERIC)
                setRoot(false)
                setSection(NavigationSection.Recordings)
            }.build()
        )
    }
}
