/*
 * Playable identified by input id, uri, network, transport stream and service ids and a cable
 * delivery.
 */
package tv.mirada.iris.android.androidinterface.model

class TifPlayable(
    val inputId: String,
    val uri: String,
    val networkId: Int,
    val transportStreamId: Int,
    val serviceId: Int,
    delivery: CableDelivery
) : Playable(uri, null, null) {
    /**
     * Stored with the wider Delivery type, though only a CableDelivery can be passed in.
     */
    val delivery: Delivery = delivery

    /**
     * Equal only to another TifPlayable with all six values equal; Playable base state is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TifPlayable) return false
        return inputId == other.inputId &&
                uri == other.uri &&
                networkId == other.networkId &&
                transportStreamId == other.transportStreamId &&
                serviceId == other.serviceId &&
                delivery == other.delivery
    }

    /**
     * Standard 31-multiplier fold over the same six values equals compares, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = inputId.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + networkId
        result = 31 * result + transportStreamId
        result = 31 * result + serviceId
        result = 31 * result + delivery.hashCode()
        return result
    }

    override fun toString(): String {
        return "TifPlayable(inputId=" + inputId + ", uri=" + uri + ", networkId=" + networkId +
                ", transportStreamId=" + transportStreamId + ", serviceId=" + serviceId +
                ", delivery=" + delivery + ")"
    }
}
