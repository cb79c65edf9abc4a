/*
 * Handles the full content fetched for an item. The result is applied only if the status manager
 * still holds content with the same id as the item this closure was built with. It then copies
 * over the trickplay flag, swaps in the fetched delivery whose id matches, refreshes the remote's
 * playback display and requests playback.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.presenter

import android.text.TextUtils

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.shared.CollectionUtils
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class RemotePresenterUpdateBackgroundImageClosure(
    private val presenter: RemotePresenter,
    private val content: Content,
    private val delivery: ContentDelivery?
) : GetFullContentUseCase.GetFullContentUseCaseListener {

    override fun onContentLoaded(fullContent: Content?) {
        if (fullContent == null) return

        val instance = RemoteControlStatusManager.getInstance()
        // A result that has gone stale is dropped: no manager content, or a different content id,
        // means nothing is updated.
        val existingContent = instance.content ?: return
        if (content.contentId != existingContent.contentId) return

        fullContent.trickplaysDisabled = content.trickplaysDisabled
        // Starts from the passed delivery. For example, a passed id "d1" with fetched deliveries
        // "d0" and "d1" picks the fetched "d1" object, and with no id match the passed one is
        // kept.
        var matchingDelivery = delivery
        if (matchingDelivery != null && !CollectionUtils.isEmpty(fullContent.deliveries)) {
            for (existingDelivery in fullContent.deliveries) {
                if (TextUtils.equals(existingDelivery.deliveryId, delivery?.deliveryId)) {
                    matchingDelivery = existingDelivery
                    break
                }
            }
        }

        val currentContent: Content? = instance.content
        // The manager's content is replaced only by a different object with the same id.
        if (currentContent !== fullContent) {
            if (currentContent?.contentId == fullContent.contentId) {
                instance.content = fullContent
            }
        }

        instance.updateDelivery(if (matchingDelivery is ContentDelivery) matchingDelivery else null)
        presenter.view.showContentPlaybackIfAdded(
            instance.playbackStatus,
            instance.content,
            instance.channel,
            instance.recording,
            instance.contentDelivery,
            instance.positionTime,
            !instance.isCommandInFlight,
            instance.sessionId
        )
        presenter.view.requestContentPlayback(fullContent, matchingDelivery, false)
    }

    override fun onContentUnavailable() {}
}
