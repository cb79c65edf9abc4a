/*
 * Maps a core package to and from a string map under key names unlike its properties: "levelType"
 * holds the level enum, "level" holds the integer priority, "context" the description, and
 * "hideLogo" the isDefault flag. toMap writes exactly the six keys that toCorePackage reads.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

fun Map<String, Any?>.toCorePackage(): CorePackage {
    val corePackage = CorePackage()
    corePackage.packageId = SerializerUtils.getStringOrNull("id", this)
    corePackage.name = SerializerUtils.getStringOrNull("name", this)
    corePackage.level = SerializerUtils.getEnumOrNull(this, "levelType", PackageLevelType::class.java)
    corePackage.priority = SerializerUtils.getIntOrNull("level", this)
    corePackage.description = SerializerUtils.getStringOrNull("context", this)
    // When the getter returns null, isDefault becomes false, so it is never left null after
    // parsing.
    corePackage.isDefault = SerializerUtils.getBooleanOrNull("hideLogo", this) ?: false
    return corePackage
}

fun CorePackage.toMap(): Map<String, Any?> =
    mapOf(
        "id" to packageId,
        "name" to name,
        "levelType" to level?.name,
        "level" to priority,
        "context" to description,
        "hideLogo" to isDefault
    )

/** Call forms used by the purchases serializer: the same as [CorePackage.toMap] and [Map.toCorePackage]. */
fun CorePackage.corePackageToMap(): Map<String, Any?> = toMap()

fun Map<String, Any?>.corePackageFromMap(): CorePackage = toCorePackage()
