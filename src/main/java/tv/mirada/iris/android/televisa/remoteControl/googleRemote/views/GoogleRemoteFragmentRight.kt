/*
 * Shows the playback state on the right-hand remote screen and passes user actions on to the
 * container contract. The container pushes state in through refreshPlayback. That call updates the
 * trickplay and info views, then works out the enabled and visible state of the four extra buttons
 * from the content type, the delivery kind, the timeshift status and the available playables.
 * Last, it toggles the external-app and SDP-error panels to match the container's current layout.
 * The binding is created in onViewCreated, where the fragment registers itself as listener on each
 * view, and is cleared in onDestroyView. Every access goes through safe calls, so updates that
 * arrive while no view exists do nothing.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.views

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.talletia.iptvclient.android.idmnc.R

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.TimeshiftStatus
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DeviceRepository
import tv.mirada.iris.android.shared.delivery.DeliveryOTTModule
import tv.mirada.iris.android.televisa.databinding.NewRemoteRightScreenBinding
import tv.mirada.iris.android.televisa.remoteControl.customViews.ExtraButtons
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteContentInfo
import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteTrickplays
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleParentRemoteToScreens
import tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts.GoogleRemoteContainerContract

class GoogleRemoteFragmentRight(val fragmentContainer: GoogleRemoteContainerContract.View) : Fragment(R.layout.new_remote_right_screen),
    ExtraButtons.ExtraButtonsListener, RemoteTrickplays.TrickplaysListener, GoogleParentRemoteToScreens.RightScreen,
    RemoteContentInfo.ContentInfoListener {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: NewRemoteRightScreenBinding ? = null

    override fun isPlaybackComplete(
        content: Content?,
        delivery: ContentDelivery?,
        recording: Recording?,
        playbackStatus: PlaybackStatus?,
    ) : Boolean {
        // Content counts as PVR when it has no delivery and is neither an image nor an audio file;
        // for example, an audio file with a null delivery is not PVR.
        val isPVR = content != null && delivery == null && content.type != Content.Type.IMAGE_FILE && content.type != Content.Type.AUDIO_FILE
        val isVOD = delivery is VODProgramme
        val isRecorded = recording != null

        // Only VOD, PVR or recorded playback with a known status can be complete, once conPos
        // reaches 100.0: 99.9 gives false, 100.0 gives true. A live event with no recording always
        // gives false.
        return if ((isVOD || isPVR || isRecorded) && playbackStatus != null) {
            val conPos = playbackStatus.conPos
            conPos >= 100.0
        } else {
            false
        }
    }

    /**
     * Passes the same content, delivery and recording to the container unchanged.
     */
    override fun dispatchFunctionality(content: Content?, delivery: ContentDelivery?, recording: Recording?) {
        fragmentContainer.playContent(content, delivery, recording)
    }

    override fun refreshPlayback(
        status: PlaybackStatus ?,
        content: Content ?,
        channel: Channel ?,
        recording: Recording ?,
        delivery: ContentDelivery ?,
        time: Date?,
        isVodToContinue: Boolean
    ) {
        // The trickplay and info views are refreshed with the same state before the extra buttons
        // are recomputed; the info view always gets false as its first flag.
        binding?.trickplays?.updatePlayback(status, delivery, content, recording, channel, isVodToContinue)
        binding?.info?.updatePlayback(false, content, channel, recording, delivery, status,isVodToContinue, time)

        binding?.extraButtons?.let {extraButtons ->
            extraButtons.binding.apply {
                // The listener is rebound on every refresh so a click passes the latest status
                // rather than the one from an earlier refresh.
                firstButton.setOnClickListener { extraButtons.onClick(status) }

                // Button states are recomputed only for content that is not an image or audio
                // file; otherwise the buttons keep their earlier states.
                if (content != null && content.type != Content.Type.IMAGE_FILE && content.type != Content.Type.AUDIO_FILE) {
                    val event = delivery as? Event
                    val vod = delivery as? VODProgramme
                    val supportsTimeshift = status != null && status.timeshiftStatus != null
                    val supportsCatchUp = event?.startOverPlayables != null

                    // && binds tighter than ||, so the third button is active for any VOD, or for
                    // an event that has both a timeshift status and start-over playables.
                    val catchUpButtonState = event != null && supportsTimeshift && supportsCatchUp || vod != null
                    ExtraButtons.setButtonState(catchUpButtonState, isVodToContinue, thirdButton)

                    var playable: Playable ? = null

                    val availablePlayables = ArrayList<Playable>()
                    // This starts as the same list object as availablePlayables, so additions made
                    // in the first three branches show through it; only the VOD branch swaps in
                    // another list.
                    var playablesList: List<Playable> = availablePlayables
                    // The branches are checked in order: a recording with playables on an NPVR
                    // device, then an event without timeshift (the channel playable, if the
                    // channel is available), then an event with timeshift (only once it has
                    // ended), then VOD.
                    if (recording != null && !recording.playableList.isNullOrEmpty() &&
                        (AndroidIrisInterface.instance as DeviceRepository).device()?.manufacturer == "NPVR") {
                        availablePlayables.addAll(recording.playableList)
                    } else if (event != null && status != null && status.timeshiftStatus == null) {
                        if (DeliveryOTTModule.isChannelAvailable(event.channel)) {
                            availablePlayables.add(event.channel.playable)
                        }
                    } else if (event != null && status != null) {
                        if (event.hasEnded()) {
                            availablePlayables.add(DeliveryOTTModule.findMultiRightsPlayable(event))
                        }
                    } else if (vod != null) {
                        playablesList = vod.playableList
                        // An empty VOD list is reported to the container, and the lookup below is
                        // skipped.
                        if(playablesList.isEmpty()){
                            extraButtons.mListener.fragmentContainer.onEmptyVod(vod)
                        }
                    }
                    if(playablesList.isNotEmpty()){
                        // The container picks a playable from the list; a null result, or a null
                        // playable in it, hides the fourth button.
                        val playableListener = extraButtons.mListener.fragmentContainer.findInfoPlayable(playablesList)
                        playable = playableListener?.playable
                    }
                    // With a playable, the fourth button is shown but dimmed to 0.4 and disabled
                    // unless isVodToContinue is set.
                    fourthButton.apply{
                        if(playable != null){
                            visibility = View.VISIBLE
                            if(isVodToContinue){
                                alpha = 1.0f
                                isEnabled = true
                            }else{
                                alpha = 0.4f
                                isEnabled = false
                            }
                        }else{
                            visibility = View.GONE
                        }
                    }

                    // Null track lists count as empty, so the first button is active only when the
                    // status has at least one audio or subtitle track.
                    val audioSubtitlesTracks = status != null && (status.audioTracks?.isNotEmpty() == true || status.subtitleTracks?.isNotEmpty() == true)
                    ExtraButtons.setButtonState(audioSubtitlesTracks, isVodToContinue, firstButton)

                    // Second button needs a rewindable state and either paused playback or a live timeshiftable event
                    val isPaused = status?.speed == 0.0
                    val isTimeshifting = status?.timeshiftStatus?.state == TimeshiftStatus.State.TIMESHIFT
                    // Rewinding is possible when start-over exists and playback has not ended, or
                    // when the timeshift state is TIMESHIFT.
                    val canRewind = status != null && supportsCatchUp && !status.ended || isTimeshifting
                    val hasCatchUp = event?.catchUpPlayables != null
                    // Parsed as (ended with catch-up) || !canRewind || ((no event, a recording, or
                    // no timeshift) && not paused). Example: a live event with timeshift and
                    // start-over, not ended, no recording, speed 1.0 makes all three false, so the
                    // second button is enabled.
                    val isActiveAdvanced = status != null && hasCatchUp && status.ended || !canRewind ||
                            (event == null || recording != null || !supportsTimeshift) && !isPaused
                    ExtraButtons.setButtonState(!isActiveAdvanced, isVodToContinue, secondButton)
                }
            }
        }

        // The panels are re-evaluated after every refresh, because the container's layout can
        // change between refreshes.
        updateLayoutVisibility()
    }

    /**
     * Passes trickplay presses and seeks straight through to the container.
     */
    override fun onTrickplaysButton(button: RemoteTrickplays.TrickplaysButtons) {
        fragmentContainer.onTrickplaysButton(button)
    }

    override fun onProgressChanged(progress: Double) {
        fragmentContainer.seekTo(progress)
    }


    /**
     * Only OPEN and CLOSE do anything; any other button is ignored.
     */
    override fun onContentInfoButton(button: RemoteContentInfo.NewRemoteContentInfoButton) {
        when (button) {
            RemoteContentInfo.NewRemoteContentInfoButton.OPEN -> {
                fragmentContainer.openContentInfo()
            }
            RemoteContentInfo.NewRemoteContentInfoButton.CLOSE -> {
                fragmentContainer.closeContentInfo()
            }
            else -> {
            }
        }
    }

    override fun onNotImplemented() {
        TODO("Not yet implemented")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view inflated from the layout given to the Fragment constructor.
        val viewBinding = NewRemoteRightScreenBinding.bind(view)

        binding = viewBinding
        // Registering the fragment as listener routes each view's events back through the handlers
        // above.
        binding?.trickplays?.setMListener(this)
        binding?.extraButtons?.setExtraButtonsListener(this)
        binding?.info?.setMListener(this)
        // Sets the starting panel visibility before the first refresh arrives.
        updateLayoutVisibility()
    }

    fun updateLayoutVisibility() {
        val externalAppContainer = binding?.externalAppBinding?.container
        val sdpErrorContainer = binding?.sdpErrorBinding?.container

        // The external-app panel shows for both external-app layouts and the SDP-error panel for
        // ERROR_SDP; both are hidden otherwise, so at most one is ever visible.
        when (fragmentContainer.currentLayout()) {
            GoogleRemoteContainerContract.Functionality.EXTERNAL_APP, GoogleRemoteContainerContract.Functionality.EXTERNAL_APP_RECENT -> {
                externalAppContainer?.visibility = View.VISIBLE
                sdpErrorContainer?.visibility = View.GONE
            }
            GoogleRemoteContainerContract.Functionality.ERROR_SDP -> {
                externalAppContainer?.visibility = View.GONE
                sdpErrorContainer?.visibility = View.VISIBLE
            }
            else -> {
                externalAppContainer?.visibility = View.GONE
                sdpErrorContainer?.visibility = View.GONE
            }
        }
    }
}
