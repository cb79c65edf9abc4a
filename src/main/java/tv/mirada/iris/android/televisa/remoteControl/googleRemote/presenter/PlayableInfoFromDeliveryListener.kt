/*
 * After a full content load, makes the first delivery of the content the current one in the shared
 * status manager.
 */
package tv.mirada.iris.android.televisa.remoteControl.googleRemote.presenter

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.domain.content.GetFullContentUseCase
import tv.mirada.iris.domain.remote.RemoteControlStatusManager

class PlayableInfoFromDeliveryListener() : GetFullContentUseCase.GetFullContentUseCaseListener {
    override fun onContentLoaded(content: Content) {
        content.deliveries?.let { deliveries ->
            if (deliveries.isNotEmpty()) {
                // A null or empty deliveries list leaves the current delivery untouched; a first
                // entry that is not a ContentDelivery throws ClassCastException.
                RemoteControlStatusManager.getInstance().updateDelivery(deliveries[0] as ContentDelivery)
            }
        }
    }

    override fun onContentUnavailable() {

    }
}
