/*
 * Handles the result of a bookmark reset before a delivery is played. On success it asks the
 * shared status manager to play the stored delivery from the stored bookmark, passing the optional
 * session settings. That watch request gets its own listener, built here from the presenter. On
 * failure it only hides the loading screen.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.domain.content.ResetBookmarkUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterStartDeliveryOnPlayerResetBookmarkUseCaseClosure(
    private val statusManager: RemoteControlStatusManager,
    private val delivery: ContentDelivery,
    private val bookmark: Bookmark,
    private val sessionSettings: SessionSettings?,
    private val presenter: RemotePresenter
) : ResetBookmarkUseCase.ResetBookmarkUseCaseListener {

    override fun onBookmarkReset() {
        val listener = RemotePresenterStartDeliveryOnPlayerResetBookmarkUseCaseBookmarkResetClosure1x1(presenter)
        statusManager.watchFromBookmark(delivery, bookmark, listener, sessionSettings)
    }

    override fun onBookmarkResetFailed() {
        presenter.view.hideLoadingScreen()
    }
}
