/*
 * Converts between a content item and a string-keyed map in both directions. toContent reads each
 * field through the null-returning SerializerUtils getters into a fresh Content. toMap writes
 * properties back under the key names that toContent reads, and hands nested values (images,
 * trailer playables, deliveries, core services) to their own mappers. Several keys differ from the
 * property names, such as "id" for contentId and "isTrickplaysDisabled" for trickplaysDisabled, so
 * both directions must be changed together. The two top-level functions are plain call forms of
 * the extensions.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Fields are assigned one after another into a new Content. The instance is handed to the delivery
 * parser part-way through, so the order of these assignments matters (see deliveries below).
 */
fun Map<String, Any?>.toContent(): Content {
    val content = Content()
    content.type = SerializerUtils.getEnumOrNull(this, "type", Content.Type::class.java)
    content.contentId = SerializerUtils.getStringOrNull("id", this)
    content.title = SerializerUtils.getStringOrNull("title", this)
    content.synopsis = SerializerUtils.getStringOrNull("synopsis", this)
    content.originalVersion = SerializerUtils.getBooleanOrNull("originalVersion", this)
    content.duration = SerializerUtils.getIntOrNull("duration", this)
    // genreIDs, like recordingEntityIDs further down, is assigned as the getter returns it,
    // without the ArrayList copy used for the name lists.
    content.genreIds = SerializerUtils.getListOrNull("genreIDs", this)
    content.seriesId = SerializerUtils.getStringOrNull("seriesId", this)
    content.seriesContainerId = SerializerUtils.getStringOrNull("seriesContainerId", this)
    content.seasonId = SerializerUtils.getStringOrNull("seasonId", this)
    // Each list of names is copied into a new ArrayList when the getter returns a list; when it
    // returns null, the let is skipped and the property stays null.
    content.presenters = SerializerUtils.getListOrNull<String>("presenters", this)?.let { ArrayList(it) }
    content.creators = SerializerUtils.getListOrNull<String>("creators", this)?.let { ArrayList(it) }
    content.directors = SerializerUtils.getListOrNull<String>("directors", this)?.let { ArrayList(it) }
    content.actors = SerializerUtils.getListOrNull<String>("actors", this)?.let { ArrayList(it) }
    content.writers = SerializerUtils.getListOrNull<String>("writers", this)?.let { ArrayList(it) }
    content.producers = SerializerUtils.getListOrNull<String>("producers", this)?.let { ArrayList(it) }
    content.rating = SerializerUtils.getIntOrNull("rating", this)
    content.parentalRating = SerializerUtils.getIntOrNull("parentalRating", this)
    content.isAdult = SerializerUtils.getBooleanOrNull("isAdult", this)
    content.yearOfProduction = SerializerUtils.getStringOrNull("yearOfProduction", this)
    content.countriesOfOrigin = SerializerUtils.getListOrNull<String>("countriesOfOrigin", this)?.let { ArrayList(it) }
    content.seasonNumber = SerializerUtils.getStringOrNull("seasonNumber", this)
    content.episodeNumber = SerializerUtils.getStringOrNull("episodeNumber", this)
    content.episodeTitle = SerializerUtils.getStringOrNull("episodeTitle", this)
    // Nested image data is converted only when the getter returns a map; otherwise images stays
    // null.
    content.images = SerializerUtils.getMapOrNull("images", this)?.let { it.toImages() }
    content.isRecommended = SerializerUtils.getBooleanOrNull("isRecommended", this)
    content.trailerPlayableList = SerializerUtils.getListOrNull<Map<String, Any?>>("trailerPlayableList", this)?.map { it.playableFromMap() }
    content.seasonMaximum = SerializerUtils.getStringOrNull("seasonMaximum", this)
    content.trickplaysDisabled = SerializerUtils.getBooleanOrNull("isTrickplaysDisabled", this)
    // Each delivery map is parsed with the Content that is still being built. At that moment
    // recordingEntityIds, coreServices, deliveryTypes and isLaunchContent are still unset, so
    // moving this step changes what the delivery parser sees.
    content.deliveries = SerializerUtils.getListOrNull<Map<String, Any?>>("deliveries", this)
        ?.map { deserializeContentDelivery(it, content) }
        ?.let { deliveries -> ArrayList(deliveries) }
    content.recordingEntityIds = SerializerUtils.getListOrNull<String>("recordingEntityIDs", this)
    content.coreServices = SerializerUtils.getListOrNull<Map<String, Any?>>("coreServices", this)?.map { it.toCoreService() }
    // Names go through enum valueOf, which throws IllegalArgumentException for any string that
    // matches no DeliveryType constant exactly. A null list just leaves deliveryTypes null.
    content.deliveryTypes = SerializerUtils.getListOrNull<String>("deliveryTypes", this)
        ?.map { Content.DeliveryType.valueOf(it) }
    content.isLaunchContent = SerializerUtils.getBooleanOrNull("isLaunchContent", this)
    return content
}

/**
 * mapOf keeps null values, so every listed key is present in the result even when its property is
 * null. Enums are written as their name strings.
 */
fun Content.toMap(): Map<String, Any?> {
    return mapOf(
        "type" to type?.name,
        "id" to contentId,
        "title" to title,
        "synopsis" to synopsis,
        "originalVersion" to originalVersion,
        "duration" to duration,
        "genreIDs" to genreIds,
        "seriesId" to seriesId,
        "seriesContainerId" to seriesContainerId,
        "seasonId" to seasonId,
        "creators" to creators,
        "directors" to directors,
        "actors" to actors,
        "writers" to writers,
        "producers" to producers,
        "rating" to rating,
        "parentalRating" to parentalRating,
        "isAdult" to isAdult,
        "yearOfProduction" to yearOfProduction,
        "countriesOfOrigin" to countriesOfOrigin,
        "seasonNumber" to seasonNumber,
        "episodeNumber" to episodeNumber,
        "episodeTitle" to episodeTitle,
        "images" to images?.imagesToMap(),
        "isRecommended" to isRecommended,
        "trailerPlayableList" to trailerPlayableList?.map { (it as Playable).playableToMap() },
        "seasonMaximum" to seasonMaximum,
        "isTrickplaysDisabled" to trickplaysDisabled,
        "deliveries" to deliveries?.map { serializeContentDelivery(it as ContentDelivery, false) },
        "recordingEntityIDs" to recordingEntityIds,
        "coreServices" to coreServices?.map { (it as CoreService).toMap() },
        "deliveryTypes" to getDeliveryTypes()?.map { (it as Content.DeliveryType).name },
        "isLaunchContent" to isLaunchContent
    )
}

/** Call forms used by the serializers: the same as [Map.toContent] and [Content.toMap]. */
fun contentFromMap(map: Map<String, Any?>): Content = map.toContent()

fun contentToMap(content: Content): Map<String, Any?> = content.toMap()
