/*
 * Reads external apps from a byte stream by taking the map stored there and turning its
 * "externalAppsList" entry into ExternalApp objects, each with a package id and an optional
 * parental rating.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import java.io.DataOutputStream

import tv.mirada.iris.android.androidinterface.model.ExternalApp
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ExternalAppsSerializerImpl(dataStorageService: DataStorageService?) :
    ByteArraySerializer<List<ExternalApp>>(dataStorageService) {

        override fun deserialize(stream: DataInputStream): List<ExternalApp>? {
            // If the value read is not a map, the safe cast yields null and deserialize returns
            // null.
            val confMap = SerializerUtils.readMap(stream) as? Map<String, Any?>

            return confMap?.let {
                val extApps = SerializerUtils.getListOrNull("externalAppsList", confMap)?.map {
                    ExternalApp(
                            packageId = SerializerUtils.getString("packageId", it),
                            parentalRating = SerializerUtils.getIntOrNull("parentalRating", it)
                    )
                } ?: emptyList<ExternalApp>()
                extApps
            }
        }

        override fun serialize(data: List<ExternalApp>, stream: DataOutputStream) {
            // Nothing is written for this type
        }
}
