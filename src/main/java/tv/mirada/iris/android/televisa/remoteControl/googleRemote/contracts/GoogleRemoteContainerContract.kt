/*
 * Declares the view and parent contracts of the Google remote container, plus the button enums
 * they share. Playback, content and connection state is pushed into View, while requests such as
 * showing the device picker or closing the remote go out through ParentCommunicator.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts

import java.util.ArrayList
import java.util.Date

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.RemoteMenu
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.uiframework.domain.InfoPlayable

class GoogleRemoteContainerContract {
    /**
     * State returned by getFunctionality; it mixes playback modes with connection and pairing
     * outcomes, so an exhaustive when over it needs twelve branches.
     */
    enum class Functionality {
        PLAYING, NAVIGATING, OTHERAPP, OFF, ERROR, SEARCHING_STB, NOT_CONNECTED, READY, WRONG_PIN, PIN_CANCELED, SDP_ERROR, DEBUG
    }

    /**
     * Declares no methods, so the listeners call GoogleRemoteContainerPresenter members directly.
     */
    interface Presenter
    interface View {

        fun setPlaybackStatus(status: PlaybackStatus?)
        fun showRemoteMenu(menu: RemoteMenu?)
        fun getRegion(): String?
        fun runWhenReady(runner: () -> Unit)
        fun getFunctionality(): Functionality
        fun showLoading()
        fun hideLoading()
        fun showContentDeliveryInfo(content: Content?, delivery: ContentDelivery?)
        fun showRecordingInfo(content: Content?, recording: Recording?)
        fun showVodProgramme(vodProgramme: VODProgramme?)
        fun hideRemoteMenu(menu: RemoteMenu)
        fun updatePlaybackStatus(playbackStatus: PlaybackStatus?)
        fun setTrickplayFocus(button: TrickplaysButtons)
        fun setNavigationEnabled(previous: Boolean, next: Boolean)
        fun showEpisodes(episodes: ArrayList<VODProgramme>?)
        fun showSearching()
        fun showPinAccepted()
        fun showPinCanceled()
        fun showMainScreen()
        fun showMessage(message: String?)
        fun showConnecting()
        fun showIdle()
        fun showError()
        /**
         * Turns a possibly null list, whose entries may also be null, into a single InfoPlayable
         * or null.
         */
        fun toPlayableInfo(listOfVodProgramme: List<VODProgramme?>?): InfoPlayable?
        fun dismissPinDialog()
        fun showPlayable()
        fun showPlayable(content: Content?, delivery: ContentDelivery?, recording: Recording?)
        fun showChannelList(channels: List<Channel?>?)
        fun hideControls()
        fun highlightButton(button: NewRemoteButtons?)
        /**
         * This method and the navigation, playing and other-app updates take the same seven values
         * as RightScreen.showPlaybackInfo, so one snapshot can be forwarded unchanged.
         */
        fun updateStandbyInfo(playbackStatus: PlaybackStatus?, content: Content?, channelStatus: Channel?, recording: Recording?, delivery: ContentDelivery?, date: Date, watchOnTv: Boolean)
        fun updateNavigationInfo(playbackStatus: PlaybackStatus?, content: Content?, channelStatus: Channel?, recording: Recording?, delivery: ContentDelivery?, date: Date, watchOnTv: Boolean)
        fun updatePlayingInfo(playbackStatus: PlaybackStatus?, content: Content?, channelStatus: Channel?, recording: Recording?, delivery: ContentDelivery?, date: Date,  watchOnTv: Boolean)
        /**
         * BackgroundImageListener passes false here after a full content load.
         */
        fun showContentDelivery(content: Content?, delivery: ContentDelivery?, isBackground: Boolean)
        fun updateOtherAppInfo(playbackStatus: PlaybackStatus?, content: Content?, channelStatus: Channel?, recording: Recording?, delivery: ContentDelivery?, date: Date,  watchOnTv: Boolean)
        fun setVolume(volume: Double)
    }

    interface ParentCommunicator {
        fun showDevicePicker()
        fun showKeyboard()
        /**
         * content and delivery are non-null here, unlike the matching View methods.
         */
        fun requestContentPlayback(content: Content, delivery: ContentDelivery, reloadId: Boolean)
        fun closeRemote()
        fun setNavigationalRemoteShown(shown: Boolean)
    }

    /**
     * Buttons accepted by highlightButton; names repeated in the smaller enums below belong to
     * different types, so values must be mapped by name.
     */
    enum class NewRemoteButtons {
        CHANNEL_DOWN, CHANNEL_UP, GUIDE,
        KEYBOARD, SETTINGS, STANDBY,
        OPC, GOOGLE, APPS, SEARCH, FW, RW, PLAY_PAUSE, HOME, OK, BACK, LEFT, RIGHT, UP, DOWN,
        TRICKPLAY_FW, TRICKPLAY_RW, TRICKPLAY_PLAY, TRICKPLAY_PAUSE,
        SO, TRANSFER, SUBAUDIO, CONNECT, TURNON, VOLUME_UP, VOLUME_DOWN, NOTIFICATION, GO_TO_LIVE

    }

    /**
     * Three trickplays with no separate pause, unlike TrickplaysButtons.
     */
    enum class TrickplaysOtherApp {
        FW, RW, PLAY
    }

    /**
     * Type taken by setTrickplayFocus.
     */
    enum class TrickplaysButtons {
        FW, RW, PLAY, PAUSE
    }

    enum class VolumeButtons {
        VOLUME_UP, VOLUME_DOWN
    }

    enum class ChannelControl {
        CHANNEL_DOWN, CHANNEL_UP
    }

    enum class ExtraButtons {
        SO, TRANSFER, SUBAUDIO, GO_TO_LIVE
    }
}
