package tv.mirada.iris.android.androidinterface.service.serialization

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableFromMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.playableToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Stores playables keyed by the caller's string key, with each StreamingPlayable flattened through
 * the shared playable mapper.
 */
class CacheablePlayablesSerializer protected constructor() :
    ByteArraySerializer<Map<String, StreamingPlayable>>() {
    override fun serialize(data: Map<String, StreamingPlayable>, outputStream: DataOutputStream) {
        val playables =
            data.mapValues {
                playableToMap(it.value)
            }

        SerializerUtils.writeMap(playables, outputStream, true)
    }

    override fun deserialize(inputStream: DataInputStream): Any? {
        return SerializerUtils.readMap(inputStream).mapValues {
            // playableFromMap returns a broader type, so the cast is required and fails if a
            // stored entry maps back to a non-streaming playable.
            playableFromMap(it.value as Map<*, *>) as StreamingPlayable
        }
    }

    companion object
}
