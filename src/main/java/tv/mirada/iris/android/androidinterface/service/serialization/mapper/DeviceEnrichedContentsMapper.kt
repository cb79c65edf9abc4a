package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.devicecontent.enrichment.DeviceEnrichedContents

/**
 * Entries are written under "contents", with capacity under "maxSize".
 */
fun DeviceEnrichedContents.toMap(): Map<String, Any?> =
    mapOf(
        "maxSize" to capacity,
        "contents" to mapValues { entry -> entry.value.toMap() }
    )

/** Call form used by the serializer: the same as [DeviceEnrichedContents.toMap]. */
fun deviceEnrichedContentsToMap(contents: DeviceEnrichedContents): Map<String, Any?> = contents.toMap()
