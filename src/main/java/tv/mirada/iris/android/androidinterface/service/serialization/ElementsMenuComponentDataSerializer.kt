/*
 * Saves an elements menu component as a map of its scalar fields, a size map, one map per section
 * and one map per menu item, with the last two built by shared mappers. Reading goes entirely
 * through parseComponentData. This class therefore defines only the write side of the key layout,
 * and parseComponentData must expect these same keys.
 */
package tv.mirada.iris.android.androidinterface.service.serialization

import tv.mirada.iris.android.androidinterface.service.DataStorageService
import java.io.DataInputStream
import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.service.ByteArraySerializer
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.menuItemToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.parseComponentData
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.selectActionToMap
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.sizeToMap
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class ElementsMenuComponentDataSerializer(dataStorageService: DataStorageService?) :
    ByteArraySerializer<ElementsComponentData>(dataStorageService) {

    override fun serialize(data: ElementsComponentData, outputStream: DataOutputStream) {
        // "cells" is always written as null. Each section's sectionOrdinal is stored under
        // "ordinal", and its remoteKey is stored by its enum constant name.
        val comp = mapOf(
            "id" to data.id,
            "page" to data.page,
            "version" to data.version,
            "title" to data.title,
            "cells" to null,
            "size" to data.size?.let { sizeToMap(it) },
            "sections" to data.sections.map { sc ->
                mapOf(
                    "ordinal" to sc.sectionOrdinal,
                    "imagePath" to sc.imagePath,
                    "imageUrl" to sc.imageUrl,
                    "focusedImagePath" to sc.focusedImagePath,
                    "focusedImageUrl" to sc.focusedImageUrl,
                    "selectedImagePath" to sc.selectedImagePath,
                    "selectedImageUrl" to sc.selectedImageUrl,
                    "title" to sc.title,
                    "select" to sc.select?.let { selectActionToMap(it) },
                    "remoteKey" to sc.remoteKey?.name,
                    "hideSectionName" to sc.hideSectionName,
                    "packageId" to sc.packageId,
                    "parentalRating" to sc.parentalRating,
                    "isAdult" to sc.isAdult
                )
            },
            "items" to data.items.map { menuItemToMap(it) },
            "nodesCount" to data.nodesCount,
            "nodesPerPage" to data.nodesPerPage,
            "expires" to data.expires,
            "refreshStart" to data.refreshStart,
            "refreshPeriod" to data.refreshPeriod
        )
        SerializerUtils.writeMap(comp, outputStream, true)
    }

    /**
     * runCatching catches any exception thrown by readMap or parseComponentData and turns it into
     * null. A stored entry that cannot be read is therefore reported as absent instead of
     * propagating an error to the caller.
     */
    override fun deserialize(inputStream: DataInputStream): ElementsComponentData? =
        runCatching {
            parseComponentData(SerializerUtils.readMap(inputStream))
        }.getOrNull()
}
