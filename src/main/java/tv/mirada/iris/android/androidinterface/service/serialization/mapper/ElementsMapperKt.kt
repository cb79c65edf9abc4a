/*
 * Converts loosely typed string-keyed maps into the Elements page model and its display, image,
 * video, link, condition and other-source objects, and turns several of those objects back into
 * maps. parseElementsPage is the entry point: it reads the page fields, picks a component type
 * from each entry's instanceType string, and hands nested maps to the smaller parse functions
 * further down. Each to...Map extension writes exactly the key names that its matching parse
 * function reads. All field access goes through SerializerUtils, and these functions hold no state
 * of their own, so they can be called in any order.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamCombinationDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamRestrictionsDto
import tv.mirada.iris.android.androidinterface.comms.elements.ComponentDto
import tv.mirada.iris.android.androidinterface.comms.elements.FilterDto
import tv.mirada.iris.android.androidinterface.comms.elements.OtherSourcesDto
import tv.mirada.iris.android.androidinterface.comms.elements.ConditionDto
import tv.mirada.iris.android.androidinterface.comms.elements.ContentDto
import tv.mirada.iris.android.androidinterface.comms.elements.DisplayDto
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsImageDto
import tv.mirada.iris.android.androidinterface.comms.elements.LoadDto
import tv.mirada.iris.android.androidinterface.comms.elements.LocalisationDto
import tv.mirada.iris.android.androidinterface.comms.elements.OperatorPackageDto
import tv.mirada.iris.android.androidinterface.comms.elements.VideoLinkDto
import tv.mirada.iris.android.androidinterface.model.AdBannerComponent
import tv.mirada.iris.android.androidinterface.model.DisplayCondition
import tv.mirada.iris.android.androidinterface.model.DisplayConditionType
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTemplateComponent
import tv.mirada.iris.android.androidinterface.model.HttpRequestMethod
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LinkPosition
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Builds an ElementsPage from one page map. The id, title and conditionalFiltering fields use the
 * non-null getters, while version and analyticsRef use the OrNull getters. The components list is
 * converted entry by entry, and the date and refresh fields are read afterwards. Nested loadInfo
 * and displayCondition maps are passed to parseElementsLink and parseDisplayCondition.
 * Other-source entries go to parseElementsOtherSource.
 */
fun parseElementsPage(map: Map<String, Any?>): ElementsPage {
    val id = SerializerUtils.getString("id", map)
    val version = SerializerUtils.getStringOrNull("version", map)
    val analyticsRef = SerializerUtils.getStringOrNull("analyticsRef", map)
    val conditionalFiltering = SerializerUtils.getBoolean("conditionalFiltering", map)
    val title = SerializerUtils.getString("title", map)
    // mapNotNull keeps the source order but drops every entry whose instanceType matches none of
    // the six names below. For example, a list of [strip, unknown, menu] yields two components,
    // not an error. Each entry is cast to a Map, so a non-map element fails with
    // ClassCastException.
    val components = SerializerUtils.getList("components", map).mapNotNull { component ->
        val componentMap = component as Map<String, Any?>
        // The match is on the exact string value. A missing instanceType key, a different spelling
        // or a non-string value all fall through to else and are skipped.
        when (componentMap["instanceType"]) {
            "AdBannerComponent" -> AdBannerComponent(
                SerializerUtils.getString("id", componentMap),
                SerializerUtils.getStringOrNull("analyticsRef", componentMap),
                SerializerUtils.getEnum(componentMap, "type", AdBannerComponent.AdType::class.java),
                SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) }
            )
            "ElementsMatrixComponent" -> {
                // In the matrix branch, nodesCount and nodesPerPage use getInt, not getIntOrNull.
                // This makes them stricter here than nodesCount in the strip branch.
                val componentId = SerializerUtils.getString("id", componentMap)
                val componentAnalyticsRef = SerializerUtils.getStringOrNull("analyticsRef", componentMap)
                val imageType = SerializerUtils.getEnum(componentMap, "imageType", ImageType::class.java)
                val linkPosition =
                    SerializerUtils.getEnumOrNull<LinkPosition>(componentMap, "linkPosition", LinkPosition::class.java)
                val loadInfo = SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) }
                val componentTitle = SerializerUtils.getString("title", componentMap)
                val nodesCount = SerializerUtils.getInt("nodesCount", componentMap)
                val nodesPerPage = SerializerUtils.getInt("nodesPerPage", componentMap)
                val query = SerializerUtils.getStringOrNull("query", componentMap)
                // "otherSources2", a list of maps, wins whenever that key yields a list, even an
                // empty one. Only a null result falls back to the "otherSources" list of plain
                // population strings. If both are absent, the result is an empty list, never null.
                // Example: otherSources ["p1","p2"] with extraNodesCount 12 and parentalRating 16
                // gives p1(12, 16, null, null) and p2(null, null, null, null).
                val otherSources = SerializerUtils.getListOrNull("otherSources2", componentMap)?.map {
                    parseElementsOtherSource(it as Map<String, Any?>)
                } ?: SerializerUtils.getListOrNull("otherSources", componentMap)?.mapIndexed { index, population ->
                    // Plain population ids; the counts only apply to the first source
                    ElementsOtherSource(
                        population as String,
                        if (index == 0) SerializerUtils.getIntOrNull("extraNodesCount", componentMap) else null,
                        if (index == 0) SerializerUtils.getIntOrNull("parentalRating", componentMap) else null,
                        null,
                        null
                    )
                } ?: emptyList()
                // The ninth constructor argument, after nodesPerPage, is always null in this
                // branch; no map key feeds it.
                ElementsMatrixComponent(
                    componentId,
                    componentAnalyticsRef,
                    imageType,
                    linkPosition,
                    loadInfo,
                    componentTitle,
                    nodesCount,
                    nodesPerPage,
                    null,
                    query,
                    otherSources
                )
            }
            "ElementsMenuComponent" -> ElementsMenuComponent(
                SerializerUtils.getString("id", componentMap),
                SerializerUtils.getEnum(componentMap, "type", ElementsMenuComponent.Type::class.java),
                SerializerUtils.getStringOrNull("analyticsRef", componentMap),
                SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) }
            )
            "ElementsStripComponent" -> {
                // The strip branch reads the same fields as the matrix branch, with two
                // differences: nodesCount is optional and there is no nodesPerPage. It also adds
                // an optional displayCondition.
                val componentId = SerializerUtils.getString("id", componentMap)
                val componentAnalyticsRef = SerializerUtils.getStringOrNull("analyticsRef", componentMap)
                val imageType = SerializerUtils.getEnum(componentMap, "imageType", ImageType::class.java)
                val linkPosition =
                    SerializerUtils.getEnumOrNull<LinkPosition>(componentMap, "linkPosition", LinkPosition::class.java)
                val loadInfo = SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) }
                val componentTitle = SerializerUtils.getString("title", componentMap)
                val nodesCount = SerializerUtils.getIntOrNull("nodesCount", componentMap)
                val query = SerializerUtils.getStringOrNull("query", componentMap)
                // The same two-key fallback as the matrix branch applies here. In the legacy
                // string form, however, the first source's count comes from
                // "otherSourcesNodesCount" instead of "extraNodesCount".
                val otherSources = SerializerUtils.getListOrNull("otherSources2", componentMap)?.map {
                    parseElementsOtherSource(it as Map<String, Any?>)
                } ?: SerializerUtils.getListOrNull("otherSources", componentMap)?.mapIndexed { index, population ->
                    // Plain population ids; the counts only apply to the first source
                    ElementsOtherSource(
                        population as String,
                        if (index == 0) SerializerUtils.getIntOrNull("otherSourcesNodesCount", componentMap) else null,
                        if (index == 0) SerializerUtils.getIntOrNull("parentalRating", componentMap) else null,
                        null,
                        null
                    )
                } ?: emptyList()
                // This is parsed only when the key holds a map. Inside, parseDisplayCondition
                // reads type with the non-null enum getter.
                val displayCondition =
                    SerializerUtils.getMapOrNull("displayCondition", componentMap)?.let { parseDisplayCondition(it) }
                ElementsStripComponent(
                    componentId,
                    componentAnalyticsRef,
                    imageType,
                    linkPosition,
                    loadInfo,
                    componentTitle,
                    nodesCount,
                    query,
                    otherSources,
                    displayCondition
                )
            }
            "ElementsTemplateComponent" -> ElementsTemplateComponent(
                SerializerUtils.getString("id", componentMap),
                SerializerUtils.getStringOrNull("analyticsRef", componentMap),
                SerializerUtils.getEnum(componentMap, "imageType", ImageType::class.java),
                SerializerUtils.getEnumOrNull<LinkPosition>(componentMap, "linkPosition", LinkPosition::class.java),
                SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) },
                SerializerUtils.getString("title", componentMap),
                SerializerUtils.getMapOrNull("displayCondition", componentMap)?.let { parseDisplayCondition(it) }
            )
            "ElementsMultistripComponent" -> {
                // The multistrip branch takes its heading from "groupTitle", not "title". It also
                // builds its listContent directly as transport DTOs rather than model objects.
                val componentId = SerializerUtils.getString("id", componentMap)
                val componentAnalyticsRef = SerializerUtils.getStringOrNull("analyticsRef", componentMap)
                // The analytics key inside listContent is "analyticRef", unlike the "analyticsRef"
                // read at component level. The load params map is cast to Map<String, String>.
                // Because of erasure, its values are not checked by this cast; a non-string value
                // only fails where it is later read as a String. The components, filters and
                // "other-sources" lists are passed on as SerializerUtils returns them, without
                // per-element parsing in this function.
                val listContent = SerializerUtils.getMapOrNull("listContent", componentMap)?.let { contentMap ->
                    ContentDto(
                        SerializerUtils.getMapOrNull("display", contentMap)?.let { parseDisplayDto(it) },
                        SerializerUtils.getStringOrNull("analyticRef", contentMap),
                        SerializerUtils.getMapOrNull("load", contentMap)?.let { loadMap ->
                            LoadDto(
                                SerializerUtils.getStringOrNull("url", loadMap),
                                SerializerUtils.getStringOrNull("population", loadMap),
                                SerializerUtils.getBooleanOrNull("personalised", loadMap),
                                SerializerUtils.getStringOrNull("method", loadMap),
                                SerializerUtils.getMapOrNull("params", loadMap) as Map<String, String>?,
                                SerializerUtils.getStringOrNull("slotId", loadMap),
                                SerializerUtils.getIntOrNull("nodesCount", loadMap),
                                SerializerUtils.getIntOrNull("parentalRating", loadMap),
                                SerializerUtils.getListOrNull<String>("recommLocalisation", loadMap)
                            )
                        },
                        SerializerUtils.getStringOrNull("adType", contentMap),
                        SerializerUtils.getIntOrNull("nodesCount", contentMap),
                        SerializerUtils.getIntOrNull("nodesPerPage", contentMap),
                        SerializerUtils.getListOrNull<ComponentDto>("components", contentMap),
                        SerializerUtils.getListOrNull<FilterDto>("filters", contentMap),
                        SerializerUtils.getStringOrNull("query", contentMap),
                        SerializerUtils.getListOrNull<OtherSourcesDto>("other-sources", contentMap)
                    )
                }
                // imageType is required and linkPosition optional, the same as in the matrix,
                // strip and template branches.
                val imageType = SerializerUtils.getEnum(componentMap, "imageType", ImageType::class.java)
                val linkPosition =
                    SerializerUtils.getEnumOrNull<LinkPosition>(componentMap, "linkPosition", LinkPosition::class.java)
                val loadInfo = SerializerUtils.getMapOrNull("loadInfo", componentMap)?.let { parseElementsLink(it) }
                val groupTitle = SerializerUtils.getString("groupTitle", componentMap)
                val query = SerializerUtils.getStringOrNull("query", componentMap)
                ElementsMultistripComponent(
                    componentId,
                    componentAnalyticsRef,
                    listContent,
                    groupTitle,
                    imageType,
                    linkPosition,
                    loadInfo,
                    query
                )
            }
            else -> null
        }
    }
    // expires uses the non-null getDate, while refreshStart and refreshPeriod may be null. These
    // three fields are read only after all components have been converted.
    val expires = SerializerUtils.getDate("expires", map)
    val refreshStart = SerializerUtils.getDateOrNull("refreshStart", map)
    val refreshPeriod = SerializerUtils.getIntOrNull("refreshPeriod", map)
    // The arguments are positional. Their order must match the ElementsPage constructor, so
    // reordering either side silently swaps fields of the same type.
    return ElementsPage(
        id,
        version,
        analyticsRef,
        conditionalFiltering,
        title,
        components,
        expires,
        refreshStart,
        refreshPeriod
    )
}

/**
 * Writes the keys that parseElementsOtherSource reads. mapOf keeps keys whose value is null, so
 * absent fields appear as null entries rather than missing keys. appDetails is converted with
 * serializeAppDetails only when it is non-null.
 */
fun ElementsOtherSource.toElementsOtherSourceMap(): Map<String, Any?> {
    return mapOf(
        "population" to population,
        "nodesCount" to nodesCount,
        "parentalRating" to parentalRating,
        "recommLocalisation" to recommLocalisation,
        "appDetails" to appDetails?.let { serializeAppDetails(it) }
    )
}

/**
 * Builds a DisplayDto in which every field is optional. The short wire keys map onto longer
 * property names: "genres" to genreList, "duration" to bannerDuration and "if" to condition.
 * toDisplayDtoMap writes the same keys back.
 */
fun parseDisplayDto(map: Map<String, Any?>): DisplayDto {
    return DisplayDto(
        conditionalFiltering = SerializerUtils.getBooleanOrNull("conditionalFiltering", map),
        localisation = SerializerUtils.getListOrNull("localisation", map)?.map {
            // Each localisation entry must be a Map, or the cast throws. The mapped list is then
            // copied into an ArrayList before it is stored.
            val localisationMap = it as Map<String, Any?>
            // The image fields ("images", "focusedImages", "selectedImages") go through
            // parseElementsImageDto, whose sizes value is a list. The link fields ("imgLnks",
            // "focusedImgLnks", "selectedImgLnks", "logoImgLnks") go through parseImageLinkDto,
            // whose sizes value is a map. Video links come from "vidLnks" and "vidLnksLive".
            LocalisationDto(
                language = SerializerUtils.getStringOrNull("language", localisationMap),
                title = SerializerUtils.getStringOrNull("title", localisationMap),
                contentTitle = SerializerUtils.getStringOrNull("contentTitle", localisationMap),
                subtitle = SerializerUtils.getStringOrNull("subtitle", localisationMap),
                episodeTitle = SerializerUtils.getStringOrNull("episodeTitle", localisationMap),
                image = SerializerUtils.getMapOrNull("images", localisationMap)?.let { parseElementsImageDto(it) },
                focusedImage = SerializerUtils.getMapOrNull("focusedImages", localisationMap)
                    ?.let { parseElementsImageDto(it) },
                selectedImage = SerializerUtils.getMapOrNull("selectedImages", localisationMap)
                    ?.let { parseElementsImageDto(it) },
                label = SerializerUtils.getStringOrNull("label", localisationMap),
                imageLink = SerializerUtils.getMapOrNull("imgLnks", localisationMap)?.let { parseImageLinkDto(it) },
                focusedImageLink = SerializerUtils.getMapOrNull("focusedImgLnks", localisationMap)
                    ?.let { parseImageLinkDto(it) },
                selectedImageLink = SerializerUtils.getMapOrNull("selectedImgLnks", localisationMap)
                    ?.let { parseImageLinkDto(it) },
                message = SerializerUtils.getStringOrNull("msg", localisationMap),
                videoLink = SerializerUtils.getMapOrNull("vidLnks", localisationMap)?.let { parseVideoLinkDto(it) },
                videoLinkLive = SerializerUtils.getMapOrNull("vidLnksLive", localisationMap)
                    ?.let { parseVideoLinkDto(it) },
                name = SerializerUtils.getStringOrNull("name", localisationMap),
                logoImgLnks = SerializerUtils.getMapOrNull("logoImgLnks", localisationMap)
                    ?.let { parseImageLinkDto(it) }
            )
        }?.let { ArrayList(it) },
        imageType = SerializerUtils.getStringOrNull("imageType", map),
        linkPosition = SerializerUtils.getStringOrNull("linkPosition", map),
        size = SerializerUtils.getStringOrNull("size", map),
        position = SerializerUtils.getStringOrNull("position", map),
        parentalRating = SerializerUtils.getIntOrNull("parentalRating", map),
        isAdult = SerializerUtils.getBooleanOrNull("isAdult", map),
        genreList = SerializerUtils.getListOrNull<String>("genres", map),
        hideSectionName = SerializerUtils.getBooleanOrNull("hideSectionName", map),
        bannerDuration = SerializerUtils.getIntOrNull("duration", map),
        fullscreen = SerializerUtils.getBooleanOrNull("fullscreen", map),
        condition = SerializerUtils.getMapOrNull("if", map)?.let { conditionMap ->
            ConditionDto(
                type = SerializerUtils.getStringOrNull("type", conditionMap),
                operatorPackages = SerializerUtils.getListOrNull("operatorPackages", conditionMap)?.map {
                    // Each operator package entry is cast to a Map. Both packageId and partNumber
                    // may be null.
                    val packageMap = it as Map<String, Any?>
                    OperatorPackageDto(
                        packageId = SerializerUtils.getStringOrNull("packageId", packageMap),
                        partNumber = SerializerUtils.getStringOrNull("partNumber", packageMap)
                    )
                },
                coreServiceExtRefs = SerializerUtils.getListOrNull<String>("coreServiceExtRefs", conditionMap)
            )
        }
    )
}

/**
 * The sizes value is cast to Map<String, String>. That cast checks only that it is a Map, so
 * non-string keys or values get through unnoticed until they are read.
 */
fun parseImageLinkDto(map: Map<String, Any?>): ImageLinkDto {
    return ImageLinkDto(
        url = SerializerUtils.getStringOrNull("url", map),
        sizes = SerializerUtils.getMapOrNull("sizes", map) as Map<String, String>?
    )
}

/**
 * This is the inverse of parseImageLinkDto, using the same two keys. A null url or sizes is
 * written as a null entry.
 */
fun ImageLinkDto.toImageLinkMap(): Map<String, Any?> {
    return mapOf(
        "url" to url,
        "sizes" to sizes
    )
}

/**
 * This is the inverse of parseDisplayDto. Nested image, link and video objects use their own
 * to...Map helpers, and the condition becomes a nested "if" map. Null fields stay as null-valued
 * keys, so the result always has the full key set. For example, a DisplayDto with only size set
 * still yields all seventeen top-level keys.
 */
fun DisplayDto.toDisplayDtoMap(): Map<String, Any?> {
    return mapOf(
        "conditionalFiltering" to conditionalFiltering,
        "localisation" to localisation?.map { loc ->
            mapOf(
                "language" to loc.language,
                "title" to loc.title,
                "contentTitle" to loc.contentTitle,
                "subtitle" to loc.subtitle,
                "episodeTitle" to loc.episodeTitle,
                "images" to loc.image?.toElementsImageMap(),
                "focusedImages" to loc.focusedImage?.toElementsImageMap(),
                "selectedImages" to loc.selectedImage?.toElementsImageMap(),
                "label" to loc.label,
                "imgLnks" to loc.imageLink?.toImageLinkMap(),
                "focusedImgLnks" to loc.focusedImageLink?.toImageLinkMap(),
                "selectedImgLnks" to loc.selectedImageLink?.toImageLinkMap(),
                "msg" to loc.message,
                "vidLnks" to loc.videoLink?.toVideoLinkMap(),
                "vidLnksLive" to loc.videoLinkLive?.toVideoLinkMap(),
                "name" to loc.name,
                "logoImgLnks" to loc.logoImgLnks?.toImageLinkMap()
            )
        },
        "imageType" to imageType,
        "linkPosition" to linkPosition,
        "size" to size,
        "position" to position,
        "parentalRating" to parentalRating,
        "isAdult" to isAdult,
        "genres" to genreList,
        "hideSectionName" to hideSectionName,
        "duration" to bannerDuration,
        "fullscreen" to fullscreen,
        "if" to condition?.let { cond ->
            mapOf(
                "type" to cond.type,
                "operatorPackages" to cond.operatorPackages?.map { op ->
                    mapOf(
                        "packageId" to op.packageId,
                        "partNumber" to op.partNumber
                    )
                },
                "coreServiceExtRefs" to cond.coreServiceExtRefs
            )
        }
    )
}

/**
 * The format is read from "imageFormat", and sizes is a list of strings rather than the size map
 * used by ImageLinkDto. Every field is optional.
 */
fun parseElementsImageDto(map: Map<String, Any?>): ElementsImageDto {
    val url = SerializerUtils.getStringOrNull("url", map)
    val sizes = SerializerUtils.getListOrNull<String>("sizes", map)
    val format = SerializerUtils.getStringOrNull("imageFormat", map)
    return ElementsImageDto(
        url = url,
        format = format,
        sizes = sizes
    )
}

/**
 * Writes back the same three keys parseElementsImageDto reads, including "imageFormat" for format.
 */
fun ElementsImageDto.toElementsImageMap(): Map<String, Any?> {
    return mapOf(
        "url" to url,
        "sizes" to sizes,
        "imageFormat" to format
    )
}

/**
 * type and autoPlay use the non-null getters, while everything else is optional. Stream fields use
 * abbreviated keys: "lan", "res" (restrictions, with "dev", "net" and "reg"), "sys", "pro" and
 * "comb". Combinations use "packg" and "drm".
 */
fun parseVideoLinkDto(map: Map<String, Any?>): VideoLinkDto {
    return VideoLinkDto(
        type = SerializerUtils.getString("type", map),
        autoPlay = SerializerUtils.getBoolean("autoPlay", map),
        autoPlayDelay = SerializerUtils.getIntOrNull("autoPlayDelay", map),
        autoPlayDurationOverride = SerializerUtils.getIntOrNull("autoPlayDurationOverride", map),
        autoPlayMaxReps = SerializerUtils.getIntOrNull("autoPlayMaxReps", map),
        streams = SerializerUtils.getListOrNull("streams", map)?.map {
            // Each stream entry, like each combination entry below it, must be a Map or the cast
            // throws.
            val streamMap = it as Map<String, Any?>
            StreamDto(
                lan = SerializerUtils.getStringOrNull("lan", streamMap),
                res = SerializerUtils.getMapOrNull("res", streamMap)?.let { restrictionsMap ->
                    StreamRestrictionsDto(
                        deviceClasses = SerializerUtils.getStringOrNull("dev", restrictionsMap),
                        networkTypes = SerializerUtils.getStringOrNull("net", restrictionsMap),
                        regions = SerializerUtils.getStringOrNull("reg", restrictionsMap)
                    )
                },
                url = SerializerUtils.getStringOrNull("url", streamMap),
                system = SerializerUtils.getStringOrNull("sys", streamMap),
                provider = SerializerUtils.getStringOrNull("pro", streamMap),
                streamCombinations = SerializerUtils.getListOrNull("comb", streamMap)?.map { combination ->
                    val combinationMap = combination as Map<String, Any?>
                    // One combination pairs a packaging string with a list of DRM names. Either
                    // may be null.
                    StreamCombinationDto(
                        packaging = SerializerUtils.getStringOrNull("packg", combinationMap),
                        drmList = SerializerUtils.getListOrNull<String>("drm", combinationMap)
                    )
                },
                ch = SerializerUtils.getStringOrNull("ch", streamMap),
                startPadding = SerializerUtils.getIntOrNull("startPadding", streamMap),
                endPadding = SerializerUtils.getIntOrNull("endPadding", streamMap),
                bufferSize = SerializerUtils.getIntOrNull("bufferSize", streamMap)
            )
        },
        channelServiceId = SerializerUtils.getStringOrNull("channelServiceId", map)
    )
}

/**
 * This is the inverse of parseVideoLinkDto, restoring the abbreviated stream keys. Absent
 * restrictions or combinations become null entries, not empty maps or lists.
 */
fun VideoLinkDto.toVideoLinkMap(): Map<String, Any?> {
    return mapOf(
        "type" to type,
        "autoPlay" to autoPlay,
        "autoPlayDelay" to autoPlayDelay,
        "autoPlayDurationOverride" to autoPlayDurationOverride,
        "autoPlayMaxReps" to autoPlayMaxReps,
        "streams" to streams?.map { stream ->
            mapOf(
                "lan" to stream.lan,
                "res" to stream.res?.let { restrictions ->
                    mapOf(
                        "dev" to restrictions.deviceClasses,
                        "net" to restrictions.networkTypes,
                        "reg" to restrictions.regions
                    )
                },
                "url" to stream.url,
                "sys" to stream.system,
                "pro" to stream.provider,
                "comb" to stream.streamCombinations?.map { combination ->
                    mapOf(
                        "packg" to combination.packaging,
                        "drm" to combination.drmList
                    )
                },
                "ch" to stream.ch,
                "startPadding" to stream.startPadding,
                "endPadding" to stream.endPadding,
                "bufferSize" to stream.bufferSize
            )
        },
        "channelServiceId" to channelServiceId
    )
}

/**
 * type is read with the non-null enum getter. Both ID lists are copied into new mutable lists. As
 * a result, changes made to the model's lists do not reach the lists in the input map, and the
 * reverse is also true.
 */
fun parseDisplayCondition(map: Map<String, Any?>): DisplayCondition {
    return DisplayCondition(
        type = SerializerUtils.getEnum(map, "type", DisplayConditionType::class.java),
        operatorPackageIDs = SerializerUtils.getListOrNull<String?>("operatorPackageIDs", map)?.toMutableList(),
        coreServices = SerializerUtils.getListOrNull<String?>("coreServices", map)?.toMutableList()
    )
}

/**
 * componentId is the only field read with a non-null getter. A missing or null "hasOtherSources"
 * becomes false, so the resulting link never holds null there. requestMethod and imageType are
 * optional enums. params is cast to Map<Any?, Any?>, with no check on entry types.
 */
fun parseElementsLink(map: Map<String, Any?>): ElementsLink {
    return ElementsLink(
        pageId = SerializerUtils.getStringOrNull("pageId", map),
        componentId = SerializerUtils.getString("componentId", map),
        population = SerializerUtils.getStringOrNull("population", map),
        url = SerializerUtils.getStringOrNull("url", map),
        requestMethod = SerializerUtils.getEnumOrNull<HttpRequestMethod>(
            map,
            "requestMethod",
            HttpRequestMethod::class.java
        ),
        params = SerializerUtils.getMapOrNull("params", map) as Map<Any?, Any?>?,
        paginationId = SerializerUtils.getStringOrNull("paginationId", map),
        personalised = SerializerUtils.getBooleanOrNull("personalised", map),
        imageType = SerializerUtils.getEnumOrNull<ImageType>(map, "imageType", ImageType::class.java),
        hasOtherSources = SerializerUtils.getBooleanOrNull("hasOtherSources", map) ?: false
    )
}

/**
 * requestMethod and imageType are written as their enum constant names, or null when they are
 * absent. hasOtherSources is always a Boolean because the parser defaults it to false.
 */
fun ElementsLink.toElementsLinkMap(): Map<String, Any?> {
    return mapOf(
        "pageId" to pageId,
        "componentId" to componentId,
        "population" to population,
        "url" to url,
        "requestMethod" to requestMethod?.name,
        "params" to params,
        "paginationId" to paginationId,
        "personalised" to personalised,
        "imageType" to imageType?.name,
        "hasOtherSources" to hasOtherSources
    )
}

/**
 * Parses one entry of the "otherSources2" list. Only population uses the non-null getter.
 * recommLocalisation is kept as a list of untyped values, and appDetails is converted with
 * deserializeAppDetails only when that key holds a map.
 */
fun parseElementsOtherSource(map: Map<String, Any?>): ElementsOtherSource {
    return ElementsOtherSource(
        population = SerializerUtils.getString("population", map),
        nodesCount = SerializerUtils.getIntOrNull("nodesCount", map),
        parentalRating = SerializerUtils.getIntOrNull("parentalRating", map),
        recommLocalisation = SerializerUtils.getListOrNull<Any>("recommLocalisation", map),
        appDetails = SerializerUtils.getMapOrNull("appDetails", map)?.let { deserializeAppDetails(it) }
    )
}
