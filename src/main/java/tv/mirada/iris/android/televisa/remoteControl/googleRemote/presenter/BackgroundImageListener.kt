/*
 * Handles the result of a full content fetch. If the shared status manager still holds the same
 * content, the loaded copy is stored, the matching delivery is selected, and both are shown on the
 * view.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import android.text.TextUtils

import java.util.Objects

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.shared.CollectionUtils
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class BackgroundImageListener(private val content : Content, private val delivery : ContentDelivery?,private val presenter : GoogleRemoteContainerPresenter) : GetFullContentUseCase.GetFullContentUseCaseListener {


    override fun onContentLoaded(loadedContent: Content) {

        val statusManager = RemoteControlStatusManager.getInstance()
        val contentStatus = statusManager.content

        // A result for content that is no longer current, or arriving when the status content is
        // null, is dropped, so a late load cannot overwrite newer state.
        if ( contentStatus != null && content.contentId == contentStatus.contentId) {
           // The loaded copy keeps the trickplay restriction of the content it replaces.
           loadedContent.trickplaysDisabled = content.trickplaysDisabled

            var deliverySelected = delivery
            if(delivery!= null && !CollectionUtils.isEmpty(loadedContent.deliveries)) {
                // The loaded entry with the same deliveryId replaces the passed one; with no
                // match, an empty list or a null delivery, the passed delivery is kept. An element
                // that is not a ContentDelivery throws ClassCastException.
                val deliveryInList = loadedContent.deliveries.firstOrNull { item -> TextUtils.equals((item as ContentDelivery).deliveryId, delivery.deliveryId) } as ContentDelivery?
                deliveryInList?.let {selectedDelivery ->
                    deliverySelected = selectedDelivery
                }
            }

            if(statusManager.content != loadedContent && Objects.equals(statusManager.content?.contentId, loadedContent.contentId)) {
                statusManager.content = loadedContent
            }
            statusManager.updateDelivery(deliverySelected)
            // If viewRef yields null, nothing is shown, but the status manager has already been
            // updated.
            presenter.viewRef.get()?.showContentDelivery(loadedContent, deliverySelected, false)
        }

    }

    override fun onContentUnavailable() {

    }
}
