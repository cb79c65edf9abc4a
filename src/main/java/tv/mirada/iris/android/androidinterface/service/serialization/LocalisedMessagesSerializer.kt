/*
 * Stores a two-level map of strings unchanged and reads it back with a single cast.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class LocalisedMessagesSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<Map<String, Map<String, String>>>(dataStorageService) {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(stream: DataInputStream): Map<String, Map<String, String>>? {
        // The as? check only confirms that the value is a Map, giving null otherwise. Inner key
        // and value types are erased, so wrong inner types surface later as ClassCastException.
        return SerializerUtils.readMap(stream) as? Map<String, Map<String, String>>
    }

    override fun serialize(data: Map<String, Map<String, String>>, stream: DataOutputStream) {
        SerializerUtils.writeMap(data, stream, true)
    }
}
