/*
 * Builds an ImageCountBySize from the "s", "m", "l" and "xl" keys in constructor order, using 0
 * for any count the getter returns as null.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.ImageCountBySize
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

fun Map<String, Any?>.toImageCountBySize(): ImageCountBySize =
    ImageCountBySize(
        SerializerUtils.getIntOrNull("s", this) ?: 0,
        SerializerUtils.getIntOrNull("m", this) ?: 0,
        SerializerUtils.getIntOrNull("l", this) ?: 0,
        SerializerUtils.getIntOrNull("xl", this) ?: 0
    )
