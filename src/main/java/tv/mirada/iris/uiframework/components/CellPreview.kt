/*
 * Models a cell's preview content and defines its identity for equality and hashing. equals
 * compares the content type and, when the event is a ContentDelivery, its delivery id. Because
 * playable is fixed at null and type at LIVE, two previews are equal exactly when their delivery
 * ids match.
 */
package tv.mirada.iris.uiframework.components

import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.Playable

class CellPreview(val event: Event?) {
    val playable: Playable? = null
    val type: PlayerContentType = PlayerContentType.LIVE

    enum class PlayerContentType {
        TRAILER,
        VOD,
        LIVE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CellPreview

        if (type != other.type) return false

        // Events that are not ContentDelivery, including null, give a null id, so two such
        // previews compare equal; for example, two previews with null events match.
        val thisDeliveryId = when {
            event is ContentDelivery -> event.deliveryId
            else -> null
        }

        val otherDeliveryId = when {
            other.event is ContentDelivery -> other.event.deliveryId
            else -> null
        }

        if (thisDeliveryId != otherDeliveryId) return false


        return true
    }

    /**
     * This hash mixes in playable (always null), type and the delivery id of a ContentDelivery
     * event, so two previews that equals calls equal hash the same.
     */
    override fun hashCode(): Int {
        var result = playable?.hashCode() ?: 0
        result = 31 * result + ((event as? ContentDelivery)?.deliveryId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "CellPreview(playable=$playable, event=$event, type=$type)"
    }
}
