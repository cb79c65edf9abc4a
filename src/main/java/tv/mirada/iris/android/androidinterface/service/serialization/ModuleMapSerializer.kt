/*
 * Converts a ModuleMap to and from a binary stream by flattening it into one string-keyed map that
 * SerializerUtils writes and reads. serialize stores three entries: revision under
 * "refreshDelayInSeconds", each module as a name/version/rawData map, and the delay for each
 * status keyed by the enum constant's name. deserialize reads the same keys back into a new
 * ModuleMap. Key strings must match on both sides, or data already stored can no longer be read.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.ModuleMap
import tv.mirada.iris.android.androidinterface.service.ApplicationStatus
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.DataStorageService
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

internal class ModuleMapSerializer(dataStorageService: DataStorageService) :
    ByteArraySerializer<ModuleMap>(dataStorageService) {
    override fun serialize(data: ModuleMap, stream: DataOutputStream) {
        // A null module keeps its key with a null value. A non-null module becomes a map with
        // three fields.
        val modules = mutableMapOf<String, Map<String, Any?>?>()
        data.modules.keys.forEach { key ->
            modules[key] =
                if (data.modules[key] == null) {
                    null
                } else {
                    mapOf(
                        "name" to data.modules[key]!!.name,
                        "version" to data.modules[key]!!.version,
                        "rawData" to data.modules[key]!!.rawData
                    )
                }
        }

        // The loop walks ApplicationStatus.values() instead of data.statuses, so the entries are
        // inserted in enum declaration order. A delay of 0 is written, while a status with no
        // entry is skipped.
        val statuses = mutableMapOf<String, Int>()
        for (enum in ApplicationStatus.values()) {
            // A missing delay is treated as negative and not written
            val delay = data.statuses[enum] ?: -1
            if (delay >= 0) {
                statuses[enum.name] = delay
            }
        }
        SerializerUtils.writeMap(
            mapOf(
                "refreshDelayInSeconds" to data.revision,
                "modules" to modules,
                "refreshDelayInSecondsByStatus" to statuses
            ),
            stream,
            false
        )
    }

    override fun deserialize(stream: DataInputStream): ModuleMap? {
        // If readMap gives null, no ModuleMap is built and null is returned.
        val map = SerializerUtils.readMap(stream) ?: return null
        return ModuleMap().apply {
            revision = SerializerUtils.getInt("refreshDelayInSeconds", map)
            modules.putAll(
                SerializerUtils.getMap("modules", map).entries.associate { (k, v) ->
                    val v = v as Map<String, Any?>
                    k to Module(
                        name = SerializerUtils.getString("name", v),
                        version = SerializerUtils.getStringOrNull("version", v),
                        rawData = SerializerUtils.getStringOrNull("rawData", v)
                    )
                }
            )

            SerializerUtils.getMap("refreshDelayInSecondsByStatus", map).entries.forEach { (k, v) ->
                ApplicationStatus::class.java.enumConstants?.firstOrNull { it.name == k }?.let {
                    // The stored delay can come back as any numeric type, so it is narrowed
                    // through Number to Int before putStatus.
                    putStatus(it, (v as Number).toInt())
                }
            }
        }
    }
}
