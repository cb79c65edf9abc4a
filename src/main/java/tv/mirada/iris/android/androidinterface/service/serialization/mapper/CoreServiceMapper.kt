/*
 * Maps a core service and its nested package list to and from a string map, handing each package
 * to the CorePackage mappers. As there, "hideLogo" carries isDefault and falls back to false when
 * the getter returns null.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

fun Map<String, Any?>.toCoreService(): CoreService {
    val service = CoreService()
    service.serviceId = SerializerUtils.getStringOrNull("id", this)
    service.name = SerializerUtils.getStringOrNull("name", this)
    service.isDefault = SerializerUtils.getBooleanOrNull("hideLogo", this) ?: false
    // Null entries in corePackages stay as null elements in packages instead of being dropped, and
    // toMap writes them back as nulls.
    service.packages = SerializerUtils.getListOrNull<Map<String, Any?>?>("corePackages", this)
        ?.map { packageMap -> packageMap?.toCorePackage() }
    return service
}

fun CoreService.toMap(): Map<String, Any?> =
    mapOf(
        "id" to serviceId,
        "name" to name,
        "hideLogo" to isDefault,
        "corePackages" to packages
            ?.map { corePackage -> (corePackage as CorePackage?)?.toMap() }
    )
