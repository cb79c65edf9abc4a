/*
 * Makes the same round trip as the license cache, but for StreamingPlayable values and using the
 * shared playable mappers. On write each value becomes a map, and on read each stored map is
 * turned back into a playable under its original key.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class CacheablePlayablesSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<Map<String, StreamingPlayable>>(dataStorageService) {
    override fun serialize(data: Map<String, StreamingPlayable>, outputStream: DataOutputStream) {
        val playables =
            data.mapValues {
                it.value.playableToMap()
            }

        SerializerUtils.writeMap(playables, outputStream, true)
    }

    override fun deserialize(inputStream: DataInputStream): Map<String, StreamingPlayable>? {
        // The result of playableFromMap is cast to StreamingPlayable, so a stored entry that maps
        // to any other type throws ClassCastException here.
        return SerializerUtils.readMap(inputStream).mapValues {
            (it.value as Map<String, Any?>).playableFromMap() as StreamingPlayable
        }
    }

    companion object
}
