/*
 * Callback that EpisodeResetBookmarkListener passes to watchRecordingOnTv; success, error and
 * conflict take no action.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class EpisodeBookmarkResetListener: RemoteControlStatusManager.SendWatchOnTvListener {
    override fun onSuccess() {
        //WATCH ON TV OK
    }

    override fun onError(errorCode: Int) {
    }

    override fun onConflict() {
    }

}
