/*
 * Stores a map of keys to MessagingGroup constants by writing each constant's name as a string,
 * and turns those names back into constants when reading.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.messaging.MessagingGroup
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class MessagingTopicsSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<Map<String, MessagingGroup>>(dataStorageService) {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(stream: DataInputStream): Map<String, MessagingGroup> {
        // Null values are dropped first, so a null entry disappears instead of failing. A name
        // with no matching constant makes valueOf throw IllegalArgumentException, which is not
        // caught here, so renaming a constant stops earlier data from loading.
        return SerializerUtils.readMap(stream)
            .filterValues { it != null }
            .mapValues { MessagingGroup.valueOf(it.value as String) }
            .toMap()
    }

    override fun serialize(data: Map<String, MessagingGroup>, stream: DataOutputStream) {
        SerializerUtils.writeMap(data.mapValues { it.value.name }, stream, true)
    }
}
