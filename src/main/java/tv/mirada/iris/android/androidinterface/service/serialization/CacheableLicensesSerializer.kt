/*
 * Stores a map from string keys to DrmInfo by turning each value into a map with drmInfoToMap and
 * writing the result through SerializerUtils. Reading reverses this for each entry with
 * drmInfoFromMap and keeps the keys as read.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.drmInfoFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.drmInfoToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class CacheableLicensesSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<Map<String, DrmInfo>>(dataStorageService) {
    override fun serialize(data: Map<String, DrmInfo>, outputStream: DataOutputStream) {
        // Only the values are converted and the keys are written unchanged, so after a round trip
        // the same key finds the same license.
        val licenses = data.mapValues {
            it.value.drmInfoToMap()
        }

        SerializerUtils.writeMap(licenses, outputStream, true)
    }

    override fun deserialize(inputStream: DataInputStream): Map<String, DrmInfo>? {
        return SerializerUtils.readMap(inputStream).mapValues {
            drmInfoFromMap(it.value as Map<String, Any?>)
        }
    }

    companion object
}
