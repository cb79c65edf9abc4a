package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.ImageCountBySize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.Images
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Map form of [Images], holding the same fields as [Images.readFrom]: the three path parts, the
 * count by size of each image type (null where the type has none) and the URL locators.
 */
@JvmName("imagesToMapOf")
fun Images.imagesToMap(): Map<String, Any?> = mapOf(
    "urlBase" to urlBase,
    "imagePath" to imagePath,
    "dir" to dir,
    "imageCountBySizeMap" to imageCountBySizeMap.entries.associate { (type, count) ->
        type.name to count?.let {
            mapOf("s" to it.smallCount, "m" to it.mediumCount, "l" to it.largeCount, "xl" to it.extraLargeCount)
        }
    },
    "urlImageLocators" to urlImageLocators?.map { it.toMap() }
)

/**
 * Inverse of [imagesToMap]. Types missing from the stored map keep the zero count that a new
 * [Images] starts with.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("imagesFromMapOf")
fun Map<String, Any?>.imagesFromMap(): Images = Images().also { images ->
    images.urlBase = SerializerUtils.getStringOrNull("urlBase", this)
    images.imagePath = SerializerUtils.getStringOrNull("imagePath", this)
    images.dir = SerializerUtils.getStringOrNull("dir", this)
    SerializerUtils.getMapOrNull("imageCountBySizeMap", this)?.forEach { (type, count) ->
        images.imageCountBySizeMap[ImageType.valueOf(type as String)] =
            (count as Map<String, Any?>?)?.toImageCountBySize()
    }
    SerializerUtils.getListOrNull<Map<String, Any?>>("urlImageLocators", this)?.let { locators ->
        images.urlImageLocators = locators.map { it.toURLImageLocator() }
    }
}

/** Call forms used by the serializers: the same as [Images.imagesToMap] and [Map.imagesFromMap]. */
fun imagesToMap(images: Images): Map<String, Any?> = images.imagesToMap()

fun imagesFromMap(map: Map<String, Any?>): Images = map.imagesFromMap()

fun serializeImages(images: Images): Map<String, Any?> = images.imagesToMap()

fun deserializeImages(map: Map<String, Any?>): Images = map.imagesFromMap()

fun Map<String, Any?>.toImages(): Images = imagesFromMap()
