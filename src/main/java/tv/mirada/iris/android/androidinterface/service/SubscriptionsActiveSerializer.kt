/*
 * Writes the three id lists of active subscriptions one after another and reads them back in the
 * same order.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.SubscriptionsActive
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class SubscriptionsActiveSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<SubscriptionsActive>(dataStorageService) {

    /**
     * Reads the three id lists in the order they were written; yields null if any is missing.
     */
    override fun deserialize(stream: DataInputStream): SubscriptionsActive? {
        val serviceIds = SerializerUtils.readStringList(stream)?.toMutableList()
        val svodIds = SerializerUtils.readStringList(stream)?.toMutableList()
        val bouquetIds = SerializerUtils.readStringList(stream)?.toMutableList()
        if (serviceIds == null || svodIds == null || bouquetIds == null) return null
        // The constructor takes the lists in a different order from the stream: they are read as
        // service, svod, bouquet but passed as svod, bouquet, service.
        return SubscriptionsActive(svodIds, bouquetIds, serviceIds)
    }

    /**
     * This write order must match the read order in deserialize, since the stream carries no names
     * for the lists.
     */
    override fun serialize(data: SubscriptionsActive, stream: DataOutputStream) {
        SerializerUtils.writeStringList(data.serviceIds, stream)
        SerializerUtils.writeStringList(data.svodIds, stream)
        SerializerUtils.writeStringList(data.bouquetIds, stream)
    }
}
