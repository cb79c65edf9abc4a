/*
 * Converts between loosely typed maps of string keys to nullable values and the Elements model
 * objects, in both directions. The parse functions read a map and build a model object. They
 * descend into nested maps and lists through one another: a cell reaches node targets, select
 * actions, deliveries, products and banner videos, and component data reaches sections and
 * recursive menu items. The ToMap functions turn model objects back into maps, using the same key
 * names the parsers read, so renaming a key on one side means renaming it on the other. No state
 * is shared between calls, and every function depends only on its argument and the SerializerUtils
 * accessors it calls.
 */
package tv.mirada.iris.android.androidinterface.service.serialization.mapper

import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.ElementsBanner
import tv.mirada.iris.android.androidinterface.model.ElementsBannerVideo
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.android.androidinterface.model.ElementsNodeTarget
import tv.mirada.iris.android.androidinterface.model.ElementsPosition
import tv.mirada.iris.android.androidinterface.model.ElementsProduct
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsSeriesInfo
import tv.mirada.iris.android.androidinterface.model.ElementsSize
import tv.mirada.iris.android.androidinterface.model.HttpRequestMethod
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LinkPosition
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Reads one banner video map; videoType is read with the non-OrNull enum accessor, while
 * channelServiceId and autoPlayDurationOverride use OrNull accessors and can come back null.
 */
fun parseBannerVideo(map: Map<String, Any?>): ElementsBannerVideo {
    val videoType = SerializerUtils.getEnum(map, "videoType", ElementsBannerVideo.VideoType::class.java)
    // Every playable is kept whatever concrete type playableFromMap returns, unlike the delivery
    // stream lists in parseCell, which filter by type; an absent list stays null and an empty list
    // maps to an empty list.
    val playables = SerializerUtils.getListOrNull<Map<String, Any?>>("playables", map)?.map { playableFromMap(it) }
    val bannerAutoPlay = SerializerUtils.getBoolean("bannerAutoPlay", map)
    val bannerAutoPlayDelay = SerializerUtils.getInt("bannerAutoPlayDelay", map)
    val autoPlayMaxReps = SerializerUtils.getInt("autoPlayMaxReps", map)
    val channelServiceId = SerializerUtils.getStringOrNull("channelServiceId", map)
    val autoPlayDurationOverride = SerializerUtils.getIntOrNull("autoPlayDurationOverride", map)

    return ElementsBannerVideo(
        videoType,
        playables,
        bannerAutoPlay,
        bannerAutoPlayDelay,
        autoPlayMaxReps,
        channelServiceId,
        autoPlayDurationOverride
    )
}

/**
 * Builds a cell from its map, delegating nested pieces to parseNodeTarget, parseSelectAction,
 * parseProduct, parseBannerVideo, playableFromMap and the image locator readers. Each nested
 * object is built only when its OrNull accessor yields a value, so a missing sub-map leaves that
 * field null instead of producing a partly filled object.
 */
fun parseCell(map: Map<String, Any?>): ElementsCell {
    val type = SerializerUtils.getEnum(map, "type", ElementsCell.Type::class.java)
    val ordinal = SerializerUtils.getInt("ordinal", map)
    // Cell images are parsed with imageLocatorFromMap, but cellToMap writes them with
    // urlImageLocatorToMap, so a round trip goes through two different locator helpers.
    val imageLocator = SerializerUtils.getMapOrNull("imageLocator", map)?.let { imageLocatorFromMap(it) }
    val imageFormat = SerializerUtils.getEnumOrNull(map, "imageFormat", ElementsCell.ImageFormat::class.java)
    val imageType = SerializerUtils.getEnumOrNull(map, "imageType", ImageType::class.java)
    val title = SerializerUtils.getStringOrNull("title", map)
    val contentTitle = SerializerUtils.getStringOrNull("contentTitle", map)
    val subTitle = SerializerUtils.getStringOrNull("subTitle", map)
    val message = SerializerUtils.getStringOrNull("message", map)
    val episodeTitle = SerializerUtils.getStringOrNull("episodeTitle", map)
    val parentalRating = SerializerUtils.getIntOrNull("parentalRating", map)
    val isAdult = SerializerUtils.getBoolean("isAdult", map)
    // Both width and height are read with the non-OrNull getInt, so a present size map is expected
    // to carry both keys; the whole size is null only when the "size" entry itself is absent.
    val size = SerializerUtils.getMapOrNull("size", map)?.let {
        ElementsSize(SerializerUtils.getInt("width", it), SerializerUtils.getInt("height", it))
    }
    // The x and y values are passed by position into ElementsPosition, so their meaning depends on
    // that constructor's parameter order.
    val position = SerializerUtils.getMapOrNull("position", map)?.let {
        ElementsPosition(SerializerUtils.getInt("x", it), SerializerUtils.getInt("y", it))
    }
    val linkPosition = SerializerUtils.getEnumOrNull(map, "linkPosition", LinkPosition::class.java)
    // The genre list is passed through as read, with no conversion of its elements.
    val genreList = SerializerUtils.getListOrNull("genreList", map)
    // Each of the four directions is optional on its own; a cell can have, for example, only up
    // and right targets, with down and left left null.
    val up = SerializerUtils.getMapOrNull("up", map)?.let { parseNodeTarget(it) }
    val down = SerializerUtils.getMapOrNull("down", map)?.let { parseNodeTarget(it) }
    val left = SerializerUtils.getMapOrNull("left", map)?.let { parseNodeTarget(it) }
    val right = SerializerUtils.getMapOrNull("right", map)?.let { parseNodeTarget(it) }
    val select = SerializerUtils.getMapOrNull("select", map)?.let { parseSelectAction(it) }
    // select holds a single action while longSelect holds a list of them, each element parsed the
    // same way by parseSelectAction.
    val longSelect = SerializerUtils.getListOrNull<Map<String, Any?>>("longSelect", map)?.map { parseSelectAction(it) }
    val contentId = SerializerUtils.getStringOrNull("contentId", map)
    // Each delivery map becomes one ElementsDelivery. In the three stream lists, any parsed
    // playable that is not a MultiRightsPlayable is dropped by mapNotNull, so a "streams" list of
    // three entries where one parses to another playable type yields two streams. An absent list
    // stays null, and an empty list stays empty.
    val deliveries = SerializerUtils.getListOrNull<Map<String, Any?>>("deliveries", map)?.map { deliveryMap ->
        ElementsDelivery(
            context = SerializerUtils.getEnum(deliveryMap, "context", ElementsContext::class.java),
            deliveryId = SerializerUtils.getString("deliveryId", deliveryMap),
            broadcastStart = SerializerUtils.getDateOrNull("broadcastStart", deliveryMap),
            broadcastEnd = SerializerUtils.getDateOrNull("broadcastEnd", deliveryMap),
            availabilityStart = SerializerUtils.getDateOrNull("availabilityStart", deliveryMap),
            availabilityEnd = SerializerUtils.getDateOrNull("availabilityEnd", deliveryMap),
            visibilityStart = SerializerUtils.getDateOrNull("visibilityStart", deliveryMap),
            visibilityEnd = SerializerUtils.getDateOrNull("visibilityEnd", deliveryMap),
            isLiveStream = SerializerUtils.getBoolean("isLiveStream", deliveryMap),
            visibilityCatchupStart = SerializerUtils.getDateOrNull("visibilityCatchupStart", deliveryMap),
            visibilityCatchupEnd = SerializerUtils.getDateOrNull("visibilityCatchupEnd", deliveryMap),
            channelId = SerializerUtils.getStringOrNull("channelId", deliveryMap),
            resolution = SerializerUtils.getEnumOrNull(deliveryMap, "resolution", Resolution::class.java),
            streams = SerializerUtils.getListOrNull<Map<String, Any?>>("streams", deliveryMap)?.mapNotNull { playableFromMap(it) as? MultiRightsPlayable },
            startOverStreams = SerializerUtils.getListOrNull<Map<String, Any?>>("startOverStreams", deliveryMap)?.mapNotNull { playableFromMap(it) as? MultiRightsPlayable },
            catchupStreams = SerializerUtils.getListOrNull<Map<String, Any?>>("catchupStreams", deliveryMap)?.mapNotNull { playableFromMap(it) as? MultiRightsPlayable },
            products = SerializerUtils.getListOrNull<Map<String, Any?>>("products", deliveryMap)?.map { parseProduct(it) },
            bookmarkId = SerializerUtils.getIntOrNull("bookmarkId", deliveryMap),
            bookmarkProgress = SerializerUtils.getIntOrNull("bookmarkProgress", deliveryMap),
            recEventId = SerializerUtils.getStringOrNull("recEventId", deliveryMap),
            recParentId = SerializerUtils.getStringOrNull("recParentId", deliveryMap),
            recStatus = SerializerUtils.getIntOrNull("recStatus", deliveryMap),
            recActive = SerializerUtils.getBooleanOrNull("recActive", deliveryMap),
            recExpiration = SerializerUtils.getStringOrNull("recExpiration", deliveryMap),
            recLastModified = SerializerUtils.getStringOrNull("recLastModified", deliveryMap),
            recErrorCode = SerializerUtils.getStringOrNull("recErrorCode", deliveryMap),
            recWatched = SerializerUtils.getBooleanOrNull("recWatched", deliveryMap),
            recProtected = SerializerUtils.getBooleanOrNull("recProtected", deliveryMap),
            recDeviceId = SerializerUtils.getStringOrNull("recDeviceId", deliveryMap),
            recType = SerializerUtils.getStringOrNull("recType", deliveryMap),
            appDetails = SerializerUtils.getMapOrNull("appDetails", deliveryMap)?.let { deserializeAppDetails(it) },
            bookmarkLastUpdated = SerializerUtils.getDateOrNull("bookmarkLastUpdated", deliveryMap),
            advertisingId = SerializerUtils.getStringOrNull("advertisingId", deliveryMap)
        )
    }

    // The series items are read from the "products" key, which cellToMap writes back under the
    // same name. Inside map, the implicit it shadows the outer named it, so parseProduct receives
    // each product map, not the series map.
    val seriesInfo = SerializerUtils.getMapOrNull("seriesInfo", map)?.let { it ->
        ElementsSeriesInfo(
            context = SerializerUtils.getEnumOrNull(it, "context", ElementsContext::class.java),
            items = SerializerUtils.getListOrNull<Map<String, Any?>>("products", it)?.map { (parseProduct(it))}
        )
    }

    val seasonNumber = SerializerUtils.getIntOrNull("seasonNumber", map)
    val episodeNumber = SerializerUtils.getIntOrNull("episodeNumber", map)
    val seriesReference = SerializerUtils.getStringOrNull("seriesReference", map)
    val deepLink = SerializerUtils.getStringOrNull("deepLink", map)
    val hasPreview = SerializerUtils.getBoolean("hasPreview", map)
    // Only bannerType and autoRunTime use non-OrNull accessors in this block, and the boolean
    // flags use getBoolean; the videos, duration, references and logo are each optional.
    val banner = SerializerUtils.getMapOrNull("banner", map)?.let { bannerMap ->
        ElementsBanner(
            bannerType = SerializerUtils.getEnum(bannerMap, "bannerType", BannerType::class.java),
            bannerVideo = SerializerUtils.getMapOrNull("bannerVideo", bannerMap)?.let { parseBannerVideo(it) },
            // the live video is read from its own "bannerVideoLive" entry
            bannerVideoLive = SerializerUtils.getMapOrNull("bannerVideoLive", bannerMap)?.let { parseBannerVideo(it) },
            bannerDuration = SerializerUtils.getIntOrNull("bannerDuration", bannerMap),
            autoRun = SerializerUtils.getBoolean("autoRun", bannerMap),
            autoRunTime = SerializerUtils.getInt("autoRunTime", bannerMap),
            analyticsRef = SerializerUtils.getStringOrNull("analyticsRef", bannerMap),
            externalRef = SerializerUtils.getStringOrNull("externalRef", bannerMap),
            logoImgLocator = SerializerUtils.getMapOrNull("logoImgLocator", bannerMap)?.let { imageLocatorFromMap(it) },
            fullscreen = SerializerUtils.getBoolean("fullscreen", bannerMap)
        )
    }

    // This is read as a date from the cell map itself, not from any delivery, so it is independent
    // of the per-delivery bookmark timestamps.
    val wishlistLastUpdated = SerializerUtils.getDateOrNull("wishlistLastUpdated", map)


    // The first sixteen arguments are positional and the rest are named. The positional ones
    // depend on ElementsCell's parameter order, and several adjacent ones are nullable strings, so
    // a reordering there would still compile while silently swapping titles.
    return ElementsCell(
        type,
        ordinal,
        imageLocator,
        imageFormat,
        imageType,
        title,
        contentTitle,
        subTitle,
        message,
        episodeTitle,
        parentalRating,
        isAdult,
        size,
        position,
        linkPosition,
        genreList,
        up = up,
        down = down,
        left = left,
        right = right,
        select = select,
        longSelect = longSelect,
        contentId = contentId,
        deliveries = deliveries,
        seriesInfo = seriesInfo,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        seriesReference = seriesReference,
        deepLink = deepLink,
        hasPreview = hasPreview,
        banner = banner,
        wishlistLastUpdated = wishlistLastUpdated
    )
}

/**
 * Parses a whole component: header strings, an optional size, the sections list, the menu item
 * tree and the timing fields.
 */
fun  parseComponentData(map: Map<String, Any?>): ElementsComponentData {
    val id = SerializerUtils.getString("id", map)
    val page = SerializerUtils.getStringOrNull("page", map)
    val version = SerializerUtils.getStringOrNull("version", map)
    val title = SerializerUtils.getStringOrNull("title", map)
    val size = SerializerUtils.getMapOrNull("size", map)?.let {
        ElementsSize(SerializerUtils.getInt("width", it), SerializerUtils.getInt("height", it))
    }
    // Sections are read with getList, not getListOrNull, so the result is not treated as nullable
    // here. Each section's ordinal is read from the key "ordinal" and stored as sectionOrdinal.
    val sections = SerializerUtils.getList("sections", map).map { sectionMap ->
        ElementsSection(
            sectionOrdinal = SerializerUtils.getInt("ordinal", sectionMap),
            imagePath = SerializerUtils.getStringOrNull("imagePath", sectionMap),
            imageUrl = SerializerUtils.getStringOrNull("imageUrl", sectionMap),
            focusedImagePath = SerializerUtils.getStringOrNull("focusedImagePath", sectionMap),
            focusedImageUrl = SerializerUtils.getStringOrNull("focusedImageUrl", sectionMap),
            selectedImagePath = SerializerUtils.getStringOrNull("selectedImagePath", sectionMap),
            selectedImageUrl = SerializerUtils.getStringOrNull("selectedImageUrl", sectionMap),
            title = SerializerUtils.getStringOrNull("title", sectionMap),
            select = SerializerUtils.getMapOrNull("select", sectionMap)?.let { parseSelectAction(it) },
            remoteKey = SerializerUtils.getEnumOrNull(sectionMap, "remoteKey", ElementsSection.RemoteKey::class.java),
            hideSectionName = SerializerUtils.getBoolean("hideSectionName", sectionMap),
            packageId = SerializerUtils.getStringOrNull("packageId", sectionMap),
            parentalRating = SerializerUtils.getIntOrNull("parentalRating", sectionMap),
            isAdult = SerializerUtils.getBoolean("isAdult", sectionMap)
        )
    }
    // Each element is cast unchecked to a string-keyed map before parseMenuItem, so an element of
    // another map type only fails later, when a value inside it is read.
    val items = SerializerUtils.getList("items", map).map { parseMenuItem(it as Map<String, Any?>) }
    val collectionId = SerializerUtils.getIntOrNull("nodesCount", map)
    val itemId = SerializerUtils.getIntOrNull("nodesPerPage", map)
    // expires is read with the non-OrNull date accessor, while refreshStart and refreshPeriod are
    // optional.
    val expires = SerializerUtils.getDate("expires", map)
    val refreshStart = SerializerUtils.getDateOrNull("refreshStart", map)
    val refreshPeriod = SerializerUtils.getIntOrNull("refreshPeriod", map)

    // All arguments here are positional, so this call depends entirely on ElementsComponentData's
    // parameter order, including the two places that receive an empty list.
    return ElementsComponentData(
        id,
        page,
        version,
        emptyList<Any>(),
        title,
        size,
        sections,
        items,
        collectionId,
        itemId,
        emptyList<Any>(),
        expires,
        refreshStart,
        refreshPeriod
    )
}

/**
 * Builds a menu item and, recursively, all of its sub-items. Recursion stops at items whose
 * subSections list is empty. For example, an item with one sub-item that itself has an empty list
 * produces a two-level tree and two calls to this function.
 */
fun parseMenuItem(map: Map<String, Any?>): ElementsMenuItem {
    val ordinal = SerializerUtils.getInt("ordinal", map)
    val sectionOrdinal = SerializerUtils.getInt("sectionOrdinal", map)
    // Elements are cast unchecked to string-keyed maps before the recursive call, as in
    // parseComponentData.
    val subSections = SerializerUtils.getList("subSections", map).map { parseMenuItem(it as Map<String, Any?>) }

    return ElementsMenuItem(
        ordinal,
        sectionOrdinal,
        subSections
    )
}

/**
 * Both ordinals are read with the non-OrNull getInt, so a target needs both keys to be complete.
 */
fun parseNodeTarget(map: Map<String, Any?>): ElementsNodeTarget {
    return ElementsNodeTarget(
        componentOrdinal = SerializerUtils.getInt("componentOrdinal", map),
        nodeOrdinal = SerializerUtils.getInt("nodeOrdinal", map)
    )
}

/**
 * Parses one product. type, id, both purchase window dates and commercialModel use non-OrNull
 * accessors, while coreServiceId, price and image are optional.
 */
fun parseProduct(map: Map<String, Any?>): ElementsProduct {
    val type = SerializerUtils.getEnum(map, "type", ElementsProduct.Type::class.java)
    val id = SerializerUtils.getString("id", map)
    val purchaseWindowStart = SerializerUtils.getDate("purchaseWindowStart", map)
    val purchaseWindowEnd = SerializerUtils.getDate("purchaseWindowEnd", map)
    val commercialModel = SerializerUtils.getEnum(map, "commercialModel", ElementsProduct.CommercialModel::class.java)
    val coreServiceId = SerializerUtils.getIntOrNull("coreServiceId", map)
    val price = SerializerUtils.getIntOrNull("price", map)
    // Product images are read with urlImageLocatorFromMap, while cell images use imageLocatorFromMap.
    // Both are written back with urlImageLocatorToMap.
    val image = SerializerUtils.getMapOrNull("image", map)?.let { urlImageLocatorFromMap(it) }

    // Each core package carries its own id, name, type, image and hideLogo, read from its own map
    // and separate from the product's fields of the same names.
    val corePackageList = SerializerUtils.getListOrNull<Map<String, Any?>>("corePackageList", map)?.map { packageMap ->
        ElementsCorePackage(
            id = SerializerUtils.getString("id", packageMap),
            name = SerializerUtils.getString("name", packageMap),
            type = SerializerUtils.getEnum(packageMap, "type", PackageLevelType::class.java),
            level = SerializerUtils.getIntOrNull("level", packageMap),
            context = SerializerUtils.getStringOrNull("context", packageMap),
            image = SerializerUtils.getMapOrNull("image", packageMap)?.let { urlImageLocatorFromMap(it) },
            hideLogo = SerializerUtils.getBoolean("hideLogo", packageMap)
        )
    }
    // This product-level flag is read from the product map, not from any of the core packages
    // above.
    val hideLogo = SerializerUtils.getBoolean("hideLogo", map)

    // Positional arguments again, so this call depends on ElementsProduct's parameter order, and
    // the two dates of the same type could be swapped without a compile error.
    return ElementsProduct(
        type,
        id,
        purchaseWindowStart,
        purchaseWindowEnd,
        commercialModel,
        coreServiceId,
        price,
        image,
        corePackageList,
        hideLogo
    )
}

/**
 * Only type uses a non-OrNull accessor; every other field of the action is optional. params is
 * kept as the raw map read from the input, with no conversion of its values.
 */
fun parseSelectAction(map: Map<String, Any?>): ElementsSelectAction {
    return ElementsSelectAction(
        type = SerializerUtils.getEnum(map, "type", ElementsSelectAction.Type::class.java),
        context = SerializerUtils.getEnumOrNull(map, "context", ElementsContext::class.java),
        url = SerializerUtils.getStringOrNull("url", map),
        appReference = SerializerUtils.getStringOrNull("appReference", map),
        appFriendlyName = SerializerUtils.getStringOrNull("appFriendlyName", map),
        channelId = SerializerUtils.getStringOrNull("channelId", map),
        pageId = SerializerUtils.getStringOrNull("pageId", map),
        personalised = SerializerUtils.getBooleanOrNull("personalised", map),
        requestMethod = SerializerUtils.getEnumOrNull(map, "requestMethod", HttpRequestMethod::class.java),
        params = SerializerUtils.getMapOrNull("params", map),
        packageId = SerializerUtils.getStringOrNull("packageId", map),
        operatorPackageId = SerializerUtils.getStringOrNull("operatorPackageId", map)
    )
}

/**
 * Writes the keys that parseBannerVideo reads. Null fields still appear as entries with null
 * values, because mapOf keeps every pair it is given.
 */
fun bannerVideoToMap(video: ElementsBannerVideo) = mapOf(
    "videoType" to video.videoType,
    "playables" to video.playables?.map { playableToMap(it) },
    "bannerAutoPlay" to video.bannerAutoPlay,
    "bannerAutoPlayDelay" to video.bannerAutoPlayDelay,
    "autoPlayMaxReps" to video.autoPlayMaxReps,
    "channelServiceId" to video.channelServiceId,
    "autoPlayDurationOverride" to video.autoPlayDurationOverride
)

/**
 * Mirrors parseCell key for key. Enums are written as their constant names, dates and nested lists
 * are converted by the matching ToMap helpers or passed as objects, and absent optional fields
 * become explicit null entries rather than missing keys.
 */
fun cellToMap(cell: ElementsCell): Map<String, Any?> = mapOf(
    "type" to cell.type.name,
    "ordinal" to cell.ordinalValue,
    "imageLocator" to cell.imageLocator?.let { urlImageLocatorToMap(it) },
    "imageFormat" to cell.imageFormat?.name,
    "imageType" to cell.imageType?.name,
    "title" to cell.title,
    "contentTitle" to cell.contentTitle,
    "subTitle" to cell.subTitle,
    "message" to cell.description,
    "episodeTitle" to cell.episodeTitle,
    "parentalRating" to cell.getParentalRatingValue(),
    "isAdult" to cell.adult,
    "size" to cell.size?.let { sizeToMap(it) },
    "position" to cell.position?.let {
        // The position map is built inline with the same "x" and "y" keys that parseCell reads
        // back.
        mapOf(
            "x" to it.row,
            "y" to it.column
        )
    },
    "linkPosition" to cell.linkPosition?.name,
    "genreList" to cell.genreList,
    "up" to cell.up?.let { nodeTargetToMap(it) },
    "down" to cell.down?.let { nodeTargetToMap(it) },
    "left" to cell.left?.let { nodeTargetToMap(it) },
    "right" to cell.right?.let { nodeTargetToMap(it) },
    "select" to cell.select?.let { selectActionToMap(it) },
    "longSelect" to cell.longSelect?.map { selectActionToMap(it) },
    "contentId" to cell.contentId,
    "deliveries" to cell.deliveries?.map { delivery ->
        mapOf(
            "context" to delivery.context.name,
            "deliveryId" to delivery.deliveryId,
            "broadcastStart" to delivery.broadcastStart,
            "broadcastEnd" to delivery.broadcastEnd,
            "availabilityStart" to delivery.availabilityStart,
            "availabilityEnd" to delivery.availabilityEnd,
            "visibilityStart" to delivery.visibilityStart,
            "visibilityEnd" to delivery.visibilityEnd,
            "isLiveStream" to delivery.isLiveStream,
            "visibilityCatchupStart" to delivery.visibilityCatchupStart,
            "visibilityCatchupEnd" to delivery.visibilityCatchupEnd,
            "channelId" to delivery.channelId,
            "resolution" to delivery.resolution?.name,
            "streams" to delivery.streams?.map { playableToMap(it) },
            "startOverStreams" to delivery.startOverStreams?.map { playableToMap(it) },
            "catchupStreams" to delivery.catchupStreams?.map { playableToMap(it) },
            "products" to delivery.products?.map { productToMap(it) },
            "bookmarkId" to delivery.bookmarkId,
            "bookmarkProgress" to delivery.bookmarkProgress,
            "recEventId" to delivery.recEventId,
            "recParentId" to delivery.recParentId,
            "recStatus" to delivery.recStatus,
            "recActive" to delivery.recActive,
            "recExpiration" to delivery.recExpiration,
            "recLastModified" to delivery.recLastModified,
            "recErrorCode" to delivery.recErrorCode,
            "recWatched" to delivery.recWatched,
            "recProtected" to delivery.recProtected,
            "recDeviceId" to delivery.recDeviceId,
            "recType" to delivery.recType,
            "appDetails" to delivery.appDetails?.let { serializeAppDetails(it) },
            "bookmarkLastUpdated" to delivery.bookmarkLastUpdated,
            "advertisingId" to delivery.advertisingId
        )
    },
    "seriesInfo" to cell.seriesInfo?.let {
        // The series items are written under "products", the key parseCell reads them from; a null
        // items list becomes a null entry.
        mapOf(
            "context" to it.context?.name,
            "products" to it.items?.map { product -> productToMap(product) }
        )
    },
    "seasonNumber" to cell.seasonNumber,
    "episodeNumber" to cell.episodeNumber,
    "seriesReference" to cell.seriesReference,
    "deepLink" to cell.deepLink,
    "hasPreview" to cell.hasPreview,
    "banner" to cell.banner?.let {
        // Builds the banner with the same keys parseCell reads, calling bannerVideoToMap
        // separately for the regular and the live video.
        mapOf(
            "bannerType" to it.bannerType,
            "bannerVideo" to it.bannerVideo?.let { video -> bannerVideoToMap(video) },
            // the live entry is written from the live banner video
            "bannerVideoLive" to it.bannerVideoLive?.let { video -> bannerVideoToMap(video) },
            "bannerDuration" to it.bannerDuration,
            "autoRun" to it.autoRun,
            "autoRunTime" to it.autoRunTime,
            "analyticsRef" to it.analyticsRef,
            "externalRef" to it.externalRef,
            "logoImgLocator" to it.logoImgLocator?.let { logo -> urlImageLocatorToMap(logo) },
            "fullscreen" to it.fullscreen
        )
    },
    "wishlistLastUpdated" to cell.wishlistLastUpdated
)

/**
 * Writes a menu item and recurses through its sub-items, so the output nests exactly as deeply as
 * the input tree; a leaf gets an empty "subSections" list, not a null one.
 */
fun menuItemToMap(item: ElementsMenuItem): Map<String, Any?> = mapOf(
    "ordinal" to item.ordinal,
    "sectionOrdinal" to item.sectionOrdinal,
    "subSections" to item.subSections.map { menuItemToMap(it) }
)

/**
 * Writes the two ordinals that parseNodeTarget reads back with getInt.
 */
fun nodeTargetToMap(target: ElementsNodeTarget) = mapOf(
    "componentOrdinal" to target.componentOrdinal,
    "nodeOrdinal" to target.nodeOrdinal
)

/**
 * Mirrors parseProduct. Both enums are written by name, dates are passed as objects, and the
 * product image and each package image go through urlImageLocatorToMap.
 */
fun productToMap(product: ElementsProduct): Map<String, Any?> =
    mapOf(
        "type" to product.type.name,
        "id" to product.id,
        "purchaseWindowStart" to product.purchaseWindowStart,
        "purchaseWindowEnd" to product.purchaseWindowEnd,
        "commercialModel" to product.commercialModel.name,
        "coreServiceId" to product.coreServiceId,
        "price" to product.price,
        "image" to product.image?.let { urlImageLocatorToMap(it) },
        "corePackageList" to product.corePackageList?.map { ecp ->
            mapOf(
                "id" to ecp.id,
                "name" to ecp.name,
                "type" to ecp.type.name,
                "level" to ecp.level,
                "context" to ecp.context,
                "image" to ecp.image?.let { urlImageLocatorToMap(it) },
                "hideLogo" to ecp.hideLogo
            )
        },
        "hideLogo" to product.hideLogo
    )

/**
 * Mirrors parseSelectAction. The nullable enums fall back to null through ?.name, and params is
 * passed through as the same map object.
 */
fun selectActionToMap(action: ElementsSelectAction) = mapOf(
    "type" to action.type.name,
    "context" to action.context?.name,
    "url" to action.url,
    "appReference" to action.appReference,
    "appFriendlyName" to action.appFriendlyName,
    "channelId" to action.channelId,
    "pageId" to action.pageId,
    "personalised" to action.personalised,
    "requestMethod" to action.requestMethod?.name,
    "params" to action.params,
    "packageId" to action.packageId,
    "operatorPackageId" to action.operatorPackageId
)

/**
 * Used by cellToMap. It writes the same width and height keys that parseCell and
 * parseComponentData read when building an ElementsSize.
 */
fun sizeToMap(size: ElementsSize) = mapOf(
    "width" to size.width,
    "height" to size.height
)
