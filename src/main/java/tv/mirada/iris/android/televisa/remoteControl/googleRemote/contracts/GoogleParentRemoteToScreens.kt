/*
 * Groups the contracts through which the Google remote's parent talks to its screens: the right
 * screen receives a full playback snapshot, while the middle and left screens are only told to
 * refresh.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.contracts

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus
import tv.mirada.iris.android.androidinterface.model.Recording

class GoogleParentRemoteToScreens {

    interface RightScreen {
        /**
         * date and watchOnTv are non-null; every other value may be null.
         */
        fun showPlaybackInfo(playbackStatus: PlaybackStatus?, content: Content?, channelStatus: Channel?, recording: Recording?, delivery: ContentDelivery?, date : Date, watchOnTv: Boolean)
    }

    interface MiddleScreen {
        fun refreshContent()
    }

    interface LeftScreen {
        fun refreshContent()
    }

    interface Refresh {}
}
