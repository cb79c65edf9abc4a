/*
 * Stores configuration data as its version, its region and the raw map behind its NavigableJson.
 * On read it rebuilds the NavigableJson from that stored map.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.ConfigurationData
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.util.SerializerUtils
import tv.mirada.iris.android.utilities.NavigableJson

class ConfigurationDataSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ConfigurationData>(dataStorageService) {
    override fun serialize(data: ConfigurationData, outputStream: DataOutputStream) {
        // The cast assumes that the JSON root is an object map; it is unchecked, so a different
        // root type only fails later, when the map is used.
        @Suppress("UNCHECKED_CAST")
        val map = mapOf(
            "version" to data.version,
            "region" to data.region,
            "config" to data.json.data as Map<String, Any>
        )
        SerializerUtils.writeMap(map, outputStream, false)
    }

    override fun deserialize(inputStream: DataInputStream): ConfigurationData? =
        SerializerUtils.readMap(inputStream)?.run {
            val version = SerializerUtils.getString("version", this)
            val region = SerializerUtils.getString("region", this)
            // Inside apply, this refers to the builder, so this@run is needed to read "config"
            // from the stored map rather than from the builder.
            ConfigurationData(
                NavigableJson.Builder().apply { map = SerializerUtils.getMap("config", this@run) }.build(),
                version,
                region
            )
        }
}
