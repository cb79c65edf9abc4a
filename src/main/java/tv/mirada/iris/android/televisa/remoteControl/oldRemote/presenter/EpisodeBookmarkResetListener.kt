/*
 * Hides the presenter's loading screen when a send-to-TV request ends, whether it reports a
 * conflict, an error with any code, or success.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class EpisodeBookmarkResetListener(private val presenter: RemotePresenter) :
    RemoteControlStatusManager.SendWatchOnTvListener {

    override fun onConflict() {
        presenter.view.hideLoadingScreen()
    }

    override fun onError(code: Int) {
        presenter.view.hideLoadingScreen()
    }

    override fun onSuccess() {
        presenter.view.hideLoadingScreen()
    }
}
