/*
 * Rebuilds ContentDelivery objects, including the Event, FakeEvent and VODProgramme subtypes, from
 * string-keyed maps, and turns them back into maps. The map's instanceType entry picks the class
 * to build, and populateEvent fills the fields the two event kinds share. The common delivery
 * fields are then applied to whatever object was built. Serializing does the reverse: it writes
 * the common fields first and merges the subtype keys, including instanceType, on top. Nested
 * parts are handed to the product, playable, image, content and app-details mappers.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FakeEvent
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

internal fun deserializeContentDelivery(
    map: Map<String, Any?>,
    content: Content? = null
): ContentDelivery {

    // A missing instanceType, a string other than the three listed, or a non-string value all fall
    // through to a plain ContentDelivery, so any subtype fields in the map are dropped.
    val contentDelivery =  when (map["instanceType"]) {
        "Event" -> Event().also { event ->
            populateEvent(map, event)
        }
        "FakeEvent" -> FakeEvent(
            SerializerUtils.getStringOrNull("channelID", map),
            SerializerUtils.getDateOrNull("start", map),
            SerializerUtils.getDateOrNull("end", map),
            SerializerUtils.getBooleanOrNull("loaded", map)
        ).also { fakeEvent ->
            populateEvent(map, fakeEvent)
        }
        "VODProgramme" -> VODProgramme().also { vod ->
            vod.playableList = SerializerUtils.getListOrNull<Map<String, Any?>>("playableList", map)?.map { playableFromMap(it) }
            vod.availabilityStart = SerializerUtils.getDateOrNull("availabilityStart", map)
            vod.availabilityEnd = SerializerUtils.getDateOrNull("availabilityEnd", map)
        }
        else -> ContentDelivery()
    }.apply {
        // Common fields are set after the subtype-specific ones, on whichever object was built, so
        // every branch shares this code.
        deliveryId = SerializerUtils.getStringOrNull("id", map)
        // A content passed by the caller wins; the nested content map is read only when the
        // argument is null.
        this.content = content ?: SerializerUtils.getMapOrNull( "content", map)?.let { contentFromMap(it) }
        // The format field is read from the advertisingId key, and the serializer writes it back
        // under the same key, so a round trip keeps it.
        format = SerializerUtils.getStringOrNull("advertisingId", map)
        images = SerializerUtils.getMapOrNull("images", map)?.let { deserializeImages(it) }
        copyProtected = SerializerUtils.getBoolean("copyProtected", map)
        price = SerializerUtils.getStringOrNull("price", map)
        isHd = SerializerUtils.getBoolean("isHD", map)
        is3d = SerializerUtils.getBoolean("is3D", map)
        isMirroringBlocked = SerializerUtils.getBoolean("isMirroringBlocked", map)
        audio = SerializerUtils.getListOrNull("audio", map)?.let { ArrayList(it) }
        audioLanguages = SerializerUtils.getListOrNull("audioLanguages", map)?.let { ArrayList(it) }
        subtitles = SerializerUtils.getListOrNull("subtitles", map)?.let { ArrayList(it) }
        products = SerializerUtils.getListOrNull("products", map)?.let { list ->
            ArrayList<Product>().also { array ->
                list.forEach {
                    // Each products element is cast to a map before productFromMap is called; an
                    // element that is not a map throws ClassCastException.
                    array.add((it as Map<String, Any?>).productFromMap())
                }
            }
        }
        appDetails = SerializerUtils.getMapOrNull("appDetails", map)?.let { deserializeAppDetails(it) }
        // The map keys spell VOD in capitals, while the fields use live2Vod.
        live2VodInfo = SerializerUtils.getStringOrNull("live2VODId", map)
        live2VodStart = SerializerUtils.getStringOrNull("live2VODStart", map)
        live2VodEnd = SerializerUtils.getStringOrNull("live2VODEnd", map)
    }
    return contentDelivery
}

/**
 * Fills the fields that Event and FakeEvent share. For a FakeEvent it sets channelId, start and
 * end again from the same keys that were already passed to its constructor.
 */
internal fun populateEvent(map: Map<String, Any?>, event: Event) {
    event.ordinal = SerializerUtils.getIntOrNull("ordinal", map)
    event.channelId = SerializerUtils.getStringOrNull("channelID", map)
    event.start = SerializerUtils.getDateOrNull("start", map)
    event.end = SerializerUtils.getDateOrNull("end", map)
    event.seriesId = SerializerUtils.getStringOrNull("seriesId", map)
    // Each element of the catch-up and start-over lists must be a map for playableFromMap. An
    // absent key leaves the list null rather than empty.
    event.catchUpPlayables = SerializerUtils.getListOrNull<Map<String, Any?>>("catchUpPlayables", map)?.map { playableFromMap(it) }

    event.startOverPlayables = SerializerUtils.getListOrNull<Map<String, Any?>>("startOverPlayables", map)?.map { playableFromMap(it) }
    event.startOverAvailable = SerializerUtils.getBoolean("startOverAvailable", map)
    event.catchUpStartTime = SerializerUtils.getDateOrNull("catchUpStartTime", map)
    event.catchUpEndTime = SerializerUtils.getDateOrNull("catchUpEndTime", map)
}

/**
 * Builds the common map, then merges the subtype keys on top. When two maps are added, the
 * right-hand entries win. For a FakeEvent, instanceType is first set to Event and then replaced
 * with FakeEvent, and loaded is taken from its live field. The content key holds a map only when
 * noContent is true and is null otherwise.
 */
internal fun serializeContentDelivery(delivery: ContentDelivery, noContent: Boolean): Map<String, Any?> {
    return mapOf(
        "id" to delivery.deliveryId,
        "content" to (if(noContent) delivery.content?.let { contentToMap(it) } else null),
        "images" to delivery.images?.let { serializeImages(it) },
        "copyProtected" to delivery.copyProtected,
        "price" to delivery.price,
        "isHD" to delivery.isHd,
        "is3D" to delivery.is3d,
        "isMirroringBlocked" to delivery.isMirroringBlocked,
        "audio" to delivery.audio,
        "audioLanguages" to delivery.audioLanguages,
        "subtitles" to delivery.subtitles,
        "products" to delivery.products?.map { (it as Product).productToMap() },
        "appDetails" to delivery.appDetails?.let { serializeAppDetails(it) },
        "advertisingId" to delivery.format,
        "live2VODId" to delivery.live2VodInfo,
        "live2VODStart" to delivery.live2VodStart,
        "live2VODEnd" to delivery.live2VodEnd
    ).let { deliveryMap ->
        when (delivery) {
            is Event -> deliveryMap + mapOf(
                "instanceType" to "Event",
                "ordinal" to delivery.ordinal,
                "channelID" to delivery.channelId,
                "start" to delivery.start,
                "end" to delivery.end,
                "seriesId" to delivery.seriesId,
                "catchUpPlayables" to delivery.catchUpPlayables?.map { playableToMap(it as Playable) },
                "startOverPlayables" to delivery.startOverPlayables?.map { playableToMap(it as Playable) },
                "startOverAvailable" to delivery.startOverAvailable,
                "catchUpStartTime" to delivery.catchUpStartTime,
                "catchUpEndTime" to delivery.catchUpEndTime
            ).let { eventMap ->
                when (delivery) {
                    is FakeEvent -> eventMap + mapOf(
                        "instanceType" to "FakeEvent",
                        "loaded" to delivery.live
                    )
                    else -> eventMap
                }
            }
            is VODProgramme -> deliveryMap + mapOf(
                "instanceType" to "VODProgramme",
                "playableList" to delivery.playableList?.map { playableToMap(it as Playable) },
                "availabilityStart" to delivery.availabilityStart,
                "availabilityEnd" to delivery.availabilityEnd
            )
            else -> deliveryMap
        }
    }
}

/** Call forms used by the purchases serializer: the same as [serializeContentDelivery] and [deserializeContentDelivery]. */
@JvmName("serializeContentDeliveryOf")
internal fun ContentDelivery.serializeContentDelivery(noContent: Boolean): Map<String, Any?> =
    serializeContentDelivery(this, noContent)

/**
 * Both extension wrappers compile to static methods with the same parameters as the top-level
 * functions, so JvmName gives them distinct JVM names. This one also requires content to be passed
 * explicitly, since it has no default.
 */
@JvmName("deserializeContentDeliveryOf")
internal fun Map<String, Any?>.deserializeContentDelivery(content: Content?): ContentDelivery =
    deserializeContentDelivery(this, content)
