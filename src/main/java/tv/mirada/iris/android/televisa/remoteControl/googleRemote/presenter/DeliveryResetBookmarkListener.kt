/*
 * After the bookmark-reset use case succeeds, asks the shared status manager to watch the delivery
 * from the given bookmark with the given session settings; a failed reset starts nothing.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.SessionSettings
import tv.mirada.iris.domain.content.ResetBookmarkUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class DeliveryResetBookmarkListener(private val delivery : ContentDelivery, private val bookmark: Bookmark?, private val settings: SessionSettings?): ResetBookmarkUseCase.ResetBookmarkUseCaseListener {
    override fun onBookmarkReset() {
        // bookmark and settings may be null and are passed through as they are.
        RemoteControlStatusManager.getInstance().watchFromBookmark(delivery, bookmark, DeliveryBookmarkResetListener(), settings)
    }

    override fun onBookmarkResetFailed() {
    }

}
