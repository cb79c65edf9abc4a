/*
 * Stores an ExternalAppConfig as a map from package-name id to a two-entry map of enrichment
 * limits, and rebuilds it from that map. serialize unwraps each AppPackageName to its id string
 * and deserialize wraps each key again. Both sides must therefore agree on the keys
 * "maxNodesToEnrichForContinueWatching" and "maxNodesToEnrichForWatchList".
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.comms.devicecontent.ExternalAppConfig
import tv.mirada.iris.android.androidinterface.comms.devicecontent.ExternalAppElementsConfig
import tv.mirada.iris.android.androidinterface.model.AppPackageName
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ExternalAppConfigSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ExternalAppConfig>(dataStorageService) {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(stream: DataInputStream): ExternalAppConfig? {
        // Only a top value that is not a map gives null. After that nothing is caught, so a
        // non-string key or a non-map value throws ClassCastException out of deserialize.
        val map = SerializerUtils.readMap(stream) as? Map<String, Any?> ?: return null
        return ExternalAppConfig(
            externalAppElementsConfigs = SerializerUtils.getMap("externalAppElementsConfigs", map)
                .map { (key, value) ->
                    AppPackageName(id = key as String) to (value as Map<String, Any>).let {
                        // Both limits are read with getInt from the per-package map that serialize
                        // wrote under the same two keys.
                        ExternalAppElementsConfig(
                            maxNodesToEnrichForContinueWatching = SerializerUtils.getInt("maxNodesToEnrichForContinueWatching", it),
                            maxNodesToEnrichForWatchList = SerializerUtils.getInt("maxNodesToEnrichForWatchList", it)
                        )
                    }
                }
                .toMap()
        )
    }

    override fun serialize(data: ExternalAppConfig, stream: DataOutputStream) {
        val content = mapOf(
            "externalAppElementsConfigs" to data.externalAppElementsConfigs
                .map { (packageName, config) ->
                    packageName.id to mapOf(
                        "maxNodesToEnrichForContinueWatching" to config.maxNodesToEnrichForContinueWatching,
                        "maxNodesToEnrichForWatchList" to config.maxNodesToEnrichForWatchList
                    )
                }
                .toMap()
        )
        SerializerUtils.writeMap(content, stream, true)
    }
}
