/*
 * Handles the result of a full-content load. When the loaded content has deliveries, the first one
 * becomes the status manager's current delivery; when the content is unavailable, the presenter's
 * view is asked to refresh its remote state.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterGetPlayableInfoFromDeliveryClosure(private val presenter: RemotePresenter) :
    GetFullContentUseCase.GetFullContentUseCaseListener {

    override fun onContentLoaded(content: Content?) {
        // Null or empty deliveries leave the status manager unchanged.
        if (content?.deliveries != null && !content.deliveries!!.isEmpty()) {
            RemoteControlStatusManager.getInstance().updateDelivery(content.deliveries!![0] as ContentDelivery)
        }
    }

    override fun onContentUnavailable() {
        presenter.view.refreshRemoteState()
    }
}
