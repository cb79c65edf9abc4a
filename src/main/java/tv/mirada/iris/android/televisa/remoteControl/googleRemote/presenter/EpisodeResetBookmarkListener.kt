/*
 * Once the bookmark reset succeeds, resets the remote session and sends the recording to the TV,
 * using the bookmark for the position.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.domain.content.ResetBookmarkUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class EpisodeResetBookmarkListener( private val recording : Recording,  private val bookmark : Bookmark?): ResetBookmarkUseCase.ResetBookmarkUseCaseListener {
    override fun onBookmarkReset() {
        val manager = RemoteControlStatusManager.getInstance()

        manager.resetSession()
        if(bookmark != null) {
            // The position is timeSeconds as a Double, so 90 becomes 90.0; a null playbackStatus
            // skips the call, and a null timeSeconds passes null.
            manager.playbackStatus?.setRelCntPos(bookmark.timeSeconds?.toDouble())
        }

        // With no bookmark, null settings are passed.
        manager.watchRecordingOnTv(recording, bookmark?.settings, EpisodeBookmarkResetListener())
    }

    override fun onBookmarkResetFailed() {
    }


}
