/*
 * Handles the result of a recording's bookmark reset: on success it starts the recording on the
 * TV, and on failure it only hides the loading screen.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.domain.content.ResetBookmarkUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterStartEpisodeOnPlayerResetBookmarkUseCaseClosure(
    private val recording: Recording?,
    private val bookmark: Bookmark?,
    private val presenter: RemotePresenter
) : ResetBookmarkUseCase.ResetBookmarkUseCaseListener {

    override fun onBookmarkReset() {
        val instance = RemoteControlStatusManager.getInstance()
        val listener = EpisodeBookmarkResetListener(presenter)
        // Steps run in this order: reset the session, then write the bookmark's seconds into the
        // playback status (skipped when there is no status), then send the watch request.
        instance.resetSession()
        // With no bookmark, settings stay null and the position is left alone; a bookmark without
        // a time sets the position to null.
        val settings = bookmark?.let { recordedBookmark ->
            instance.playbackStatus?.relCntPos = recordedBookmark.timeSeconds?.toDouble()
            recordedBookmark.settings
        }
        instance.watchRecordingOnTv(recording, settings, listener)
    }

    override fun onBookmarkResetFailed() {
        presenter.view.hideLoadingScreen()
    }
}
