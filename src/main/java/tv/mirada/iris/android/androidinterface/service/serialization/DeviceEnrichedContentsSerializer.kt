/*
 * Writes a DeviceEnrichedContents as the map produced by deviceEnrichedContentsToMap. To restore
 * it, the code creates an instance with the stored "maxSize" and fills it with every stored
 * content entry.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.devicecontent.enrichment.DeviceEnrichedContents
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.contentFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.deviceEnrichedContentsToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class DeviceEnrichedContentsSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<DeviceEnrichedContents>(dataStorageService) {
    override fun serialize(data: DeviceEnrichedContents, outputStream: DataOutputStream) {
        // Holds the monitor of data while converting it, so code that changes the same instance
        // under synchronized(data) cannot alter it midway; the stream write then runs outside the
        // lock.
        val map = synchronized(data) {
            deviceEnrichedContentsToMap(data)
        }
        SerializerUtils.writeMap(map, outputStream, true)
    }

    override fun deserialize(inputStream: DataInputStream): DeviceEnrichedContents? =
        SerializerUtils.readMap(inputStream)?.run {
            DeviceEnrichedContents(SerializerUtils.getInt("maxSize", this)).apply {
                // Inside apply, this is the new instance being filled, so this@run is needed to
                // reach the stored map.
                putAll(SerializerUtils.getMap("contents", this@run).mapValues {
                    contentFromMap(it.value as Map<String, Any?>)
                })
            }
        }
}
