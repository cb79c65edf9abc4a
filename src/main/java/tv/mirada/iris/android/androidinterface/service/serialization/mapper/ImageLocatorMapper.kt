/*
 * Converts URL image locators to and from string maps. toMap tags its output with instanceType
 * "URLImageLocator", which toImageLocator checks before delegating. toURLImageLocator then picks
 * the sizesReplacement form or the plain sizes list, using a different constructor for each.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

fun Map<String, Any?>.toImageLocator(): URLImageLocator? =
    if (this["instanceType"] != "URLImageLocator") {
        null
    } else {
        toURLImageLocator()
    }

fun URLImageLocator.toMap(): Map<String, Any?> =
    mapOf(
        "instanceType" to "URLImageLocator",
        "url" to url,
        "sizes" to sizes?.map { it?.name },
        "sizesReplacement" to sizesReplacement?.mapKeys { (it.key as ImageSize).name },
        "type" to type?.name
    )

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.toURLImageLocator(): URLImageLocator {
    // When sizesReplacement is present, the sizes list is ignored; only a null result from the
    // getter falls through to the run branch.
    val locator = SerializerUtils.getMapOrNull("sizesReplacement", this)?.let {
        val url = SerializerUtils.getStringOrNull("url", this)
        val type = SerializerUtils.getEnumOrNull(this, "type", ImageType::class.java)
        val sizesReplacement = it
            .entries
            .associateTo(LinkedHashMap(it.size)) { (key, value) ->
                val imageSizeString = (key as String).uppercase()
                // Keys are upper-cased before valueOf, so "xl" and "XL" map to the same name; if
                // both occur, the later entry overwrites the earlier one. A name matching no
                // constant throws IllegalArgumentException.
                val imageSize = ImageSize.valueOf(imageSizeString)
                imageSize to value
            }
        URLImageLocator(url, type, sizesReplacement)
    } ?: run {
        val url = SerializerUtils.getStringOrNull("url", this)
        val type = SerializerUtils.getEnumOrNull(this, "type", ImageType::class.java)
        // Unlike the replacement keys, these names reach valueOf without upper-casing, so they
        // must match the constant names exactly.
        val sizes = SerializerUtils.getListOrNull<String>("sizes", this)
            ?.map { ImageSize.valueOf(it) }
            ?.toTypedArray()
        URLImageLocator(url, type, sizes)
    }

    return locator
}

/** Call forms used by the serializers: the same as [URLImageLocator.toMap] and [Map.toURLImageLocator]. */
fun urlImageLocatorToMap(locator: URLImageLocator): Map<String, Any?> = locator.toMap()

fun urlImageLocatorFromMap(map: Map<String, Any?>): URLImageLocator = map.toURLImageLocator()

/** Call form used by the elements mapper: the same as [Map.toImageLocator]. */
fun imageLocatorFromMap(map: Map<String, Any?>): URLImageLocator? = map.toImageLocator()
