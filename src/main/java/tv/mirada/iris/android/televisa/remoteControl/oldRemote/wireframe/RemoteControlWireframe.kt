/*
 * Starts playback or opens the live TV screen on behalf of a fragment that is held only weakly, so
 * every method does nothing once that fragment has been collected. Each playback method builds a
 * fresh PlayerHelper bound to the fragment and a new PlayerHelperListenerImplementation, then
 * hands it the content. The three resume methods first turn a PlaybackStatus into a bookmark time
 * in seconds. No state is kept between calls apart from the fragment reference.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.wireframe

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.lang.ref.WeakReference

import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidinterface.comms.bookmark.BookmarkBuilder
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.StartoverPlayerAssembler

class RemoteControlWireframe(fragment: Fragment) {
    /**
     * Held weakly so this object does not keep a destroyed fragment alive; when get() returns
     * null, each method becomes a no-op.
     */
    private val fragmentRef = WeakReference(fragment)


    /**
     * Makes the same playStartOver call as playStartover, except that the fifth argument is false
     * instead of true.
     */
    fun playEvent(startOverStream: Event, settings: SessionSettings) {
        fragmentRef.get()?.let { fragment ->
            val playerHelper = PlayerHelper(
                fragment, PlayerHelperListenerImplementation(),null)
            playerHelper.playStartOver(
                startOverStream, settings.audlang, settings.sublang, null, false, StartoverPlayerAssembler.MODE_DEFAULT.toInt()
            )
        }
    }

    fun playStartover(event: Event, settings: SessionSettings) {
        fragmentRef.get()?.let { fragment ->
            val playerHelper = PlayerHelper(
                fragment, PlayerHelperListenerImplementation(), null)
            playerHelper.playStartOver(
                event, settings.audlang, settings.sublang, null, true,
                StartoverPlayerAssembler.MODE_DEFAULT.toInt()
            )
        }
    }

    /**
     * Treats conPos as a percentage of the content's length and converts it to seconds from the
     * start. Multiplying before dividing by 100 keeps precision: conPos 25 over a 3,600,000 span
     * gives 25 * 3600 / 100 = 900. The bookmark time "900" is then used to play the recording as
     * PVR content.
     */
    fun resumeRecording(
        recording: Recording,
        playbackStatus: PlaybackStatus,
        settings: SessionSettings
    ) {
        fragmentRef.get()?.let { fragment ->
            // duration is truncated to whole seconds before applying the percentage position
            val resumePoint = playbackStatus.conPos * ((playbackStatus.conEndTime.time - playbackStatus.conStartTime.time) / 1000) / 100
            val builder = BookmarkBuilder()
            // The bookmark time is a string of whole seconds, so toInt drops any fraction of the
            // resume point.
            builder.time = (resumePoint).toInt().toString()
            builder.settings = settings
            val bookmark = builder.build()
            val playerHelper = PlayerHelper(
                fragment, PlayerHelperListenerImplementation(), null)
            playerHelper.playDelivery(
                recording, PlaybackEventInfo.PlaybackType.PVR, recording.event,
                bookmark, null, null,
                false, null, null, null, false
            )
        }
    }

    fun resumeDelivery(
        contentDelivery: ContentDelivery,
        playbackStatus: PlaybackStatus,
        settings: SessionSettings,
    ) {
        // Uses the same resume-point arithmetic as resumeRecording, but converts the result to Int
        // before it reaches the builder. Playback goes through playVod with the delivery's content
        // id.
        fragmentRef.get()?.let { fragment ->
            val resumePoint = (playbackStatus.conPos * ((playbackStatus.conEndTime.time - playbackStatus.conStartTime.time) / 1000) / 100).toInt()
            val builder = BookmarkBuilder()
            builder.time = resumePoint.toString()
            builder.settings = settings
            val bookmark = builder.build()
            val playerHelper = PlayerHelper(
                fragment, PlayerHelperListenerImplementation(), null)
            playerHelper.playVod(
                contentDelivery,
                contentDelivery.content.id,
                bookmark
            )
        }
    }

    /**
     * Does nothing unless the event has a channel and has started or is live, so a future event
     * leaves the current channel and screen as they are. requireContext throws if the fragment is
     * still referenced but no longer attached.
     */
    fun openLiveTv(selectedEvent: Event) {
        fragmentRef.get()?.let { fragment ->
            if (selectedEvent.channel != null && (selectedEvent.hasStarted() || selectedEvent.isLive())) {
                // The channel is selected before the broadcast, so the selection has already been
                // requested when the intent to open the screen is sent.
                Assemblers.instance.channelAssembler().selectChannel(
                    selectedEvent.channel.id,
                    false
                )

                // send broadcast to open the live TV screen
                LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(
                        Intent("LIVE_TV_SCREEN_TAG")
                    )
            }
        }
    }

    /**
     * Computes the resume point as resumeRecording does, but passes the bookmark to
     * consumePurchaseAndPlay rather than to a direct play call.
     */
    fun resumeVod(selectedEvent: VODProgramme, playbackStatus: PlaybackStatus, settings: SessionSettings) {
        fragmentRef.get()?.let { fragment ->
            val resumePoint  =
                playbackStatus.conPos * ((playbackStatus.conEndTime.time - playbackStatus.conStartTime.time) / 1000) / 100
            val builder = BookmarkBuilder()
            builder.time = (resumePoint).toInt().toString()
            builder.settings = settings
            val bookmark = builder.build()
            val playerHelper = PlayerHelper(
                fragment, PlayerHelperListenerImplementation(), null)
            playerHelper.consumePurchaseAndPlay(selectedEvent, null, null, bookmark, null, false)
        }
    }

}
