/*
 * Handles the result of a watch-on-TV request: a conflict or any error code only asks the
 * presenter's view to refresh its remote state, and success leaves the view as it is.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterStartDeliveryOnPlayerResetBookmarkUseCaseBookmarkResetClosure1x1(private val presenter: RemotePresenter) :
    RemoteControlStatusManager.SendWatchOnTvListener {


    override fun onConflict() {
        presenter.view.refreshRemoteState()
    }

    override fun onError(errorCode: Int) {
        presenter.view.refreshRemoteState()
    }

    override fun onSuccess() {

    }
}
