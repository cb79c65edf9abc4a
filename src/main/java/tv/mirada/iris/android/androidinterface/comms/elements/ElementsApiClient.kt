/*
 * Fetches pages, component node lists, search results and select actions from a remote content
 * service over Retrofit, and turns the response DTOs into the app's model objects. Nothing reaches
 * the network until setEndpoint replaces the two stub services; after that, fetchPage and
 * searchPage go through toPageResult and toComponents, while fetchComponentData goes through
 * fetchNodeList, toNodeListResult and the companion's toCell family. All requests share the
 * requestHeaders map and userCountry, which the login, profile and session callbacks change.
 * Non-personalised requests get a copy of the headers without the profile and authorization
 * entries. Page ids and link URLs that isWhatsOnLink accepts skip the network and are built from
 * TvInfoToElementsWrapper. Every failure comes back as a Result carrying an ElementsError rather
 * than as a thrown exception, except where noted.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.comms.FileDownloaderImpl
import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamCombinationDto
import tv.mirada.iris.android.androidinterface.comms.commons.StreamDto
import tv.mirada.iris.android.androidinterface.model.AdBannerComponent
import tv.mirada.iris.android.androidinterface.model.Category
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.AppDetailsBuilder
import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.DisplayCondition
import tv.mirada.iris.android.androidinterface.model.DisplayConditionType
import tv.mirada.iris.android.androidinterface.model.ElementsBanner
import tv.mirada.iris.android.androidinterface.model.ElementsBannerVideo
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuItem
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsNodeTarget
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource
import tv.mirada.iris.android.androidinterface.model.ElementsPage
import tv.mirada.iris.android.androidinterface.model.ElementsPosition
import tv.mirada.iris.android.androidinterface.model.ElementsProduct
import tv.mirada.iris.android.androidinterface.model.ElementsSection
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsSeriesInfo
import tv.mirada.iris.android.androidinterface.model.ElementsSize
import tv.mirada.iris.android.androidinterface.model.ElementsStrip
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTabBarComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTemplateComponent
import tv.mirada.iris.android.androidinterface.model.HttpRequestMethod
import tv.mirada.iris.android.androidinterface.model.ImageSize
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LinkPosition
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.PowerSearchQuery
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.DefaultHttpLogger
import tv.mirada.iris.android.androidinterface.service.ElementsService
import tv.mirada.iris.android.androidinterface.service.Iso3CodeLanguageProviderImpl
import tv.mirada.iris.android.androidinterface.service.PartitionProvider
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory
import tv.mirada.iris.android.androidinterface.service.TvInfoToElementsWrapper
import tv.mirada.iris.android.androidinterface.service.TvInfoToElementsWrapper.Companion.buildSortFilters
import tv.mirada.iris.android.androidinterface.service.TvInfoToElementsWrapper.Companion.buildWhatsOnMatrix
import tv.mirada.iris.android.androidinterface.service.TvInfoToElementsWrapper.Companion.currentTimeSlot
import tv.mirada.iris.android.androidinterface.service.TvInfoToElementsWrapper.Companion.isWhatsOnLink
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.bootstrap.service.HttpLogger
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.domain.GetBouquetIdsUseCase
import tv.mirada.iris.domain.TimePeriodUseCase
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The target is sent both as the IRIS-TARGET header and as a query argument on page and search
 * calls. aspectRatio is added only to TEMPLATE component links. isLoadedCheck answers isLoaded.
 * The logger is not kept per instance: init stores it in the companion's shared httpLogger.
 */
class ElementsApiClient(
        val retrofitServiceFactory: RetrofitServiceFactory,
        val target: String,
        val connectionSettings: PlatformConnectionSettings,
        val clock: Clock,
        val aspectRatio: String,
        val isLoadedCheck: () -> Boolean,
        val languageProvider: Iso3CodeLanguageProviderImpl,
        val partitionProvider: PartitionProvider,
        logger: DefaultHttpLogger,
        val fileDownloader: FileDownloaderImpl
) : ElementsService.ElementsDataSource {

    /**
     * The companion holds stateless DTO-to-model converters. It also holds one httpLogger shared
     * by every instance, so the client constructed last decides where logDebug output goes.
     */
    companion object {
        // Inject Http logger
        var httpLogger: HttpLogger? = null

        /**
         * Logs nothing until a logger has been injected, because the call is skipped while
         * httpLogger is null.
         */
        fun logDebug(s: String) {
            httpLogger?.log("ElementsApiClient", s)
        }

        /**
         * Replaces the select action of continue-watching cells whose own action is anything other
         * than LAUNCH_CONTENT, or failed to parse.
         */
        val DEFAULT_PLAYER_ACTION = ElementsSelectAction(ElementsSelectAction.Type.PLAYER)

        /**
         * Builds one ElementsCell from a node DTO. Text, image format and banner fields come only
         * from the first localisation entry. The node type must be present and be an exact
         * ElementsCell.Type name; otherwise this throws, and the exception ends the whole toCells
         * call. Link position, each delivery and series info are parsed inside their own try
         * blocks, so a bad value there becomes null, or the entry is dropped, without failing the
         * cell.
         */
        fun toCell(
                nodeDto: ElementsNodeDto,
                imageType: ImageType,
                isCWSection: Boolean,
                baseImagePath: String
        ): ElementsCell {
            // The pattern treats Z as a literal letter rather than a zone, so the UTC zone must be
            // set for the parsed instant to be read as UTC. A new formatter is made for each call
            // because SimpleDateFormat keeps mutable state while parsing.
            val iso8601DateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            return ElementsCell(
                    type = nodeDto.type!!.let { ElementsCell.Type.valueOf(it) },
                    ordinalValue = nodeDto.ordinal,
                    imageLocator = nodeDto.display?.let { displayImageLocator(it, imageType, baseImagePath) },
                    imageFormat = nodeDto.display?.let { display ->
                        display.localisation?.firstOrNull()?.image?.format?.let { f ->
                            ElementsCell.ImageFormat.values().find {
                                // The match is exact and case-sensitive. Any unmatched format, a
                                // missing format or missing localisation all give BACKGROUND.
                                it.name == f
                            } ?: ElementsCell.ImageFormat.BACKGROUND
                        } ?: ElementsCell.ImageFormat.BACKGROUND
                    },
                    imageType = imageType,
                    title = nodeDto.display?.localisation?.firstOrNull()?.title,
                    contentTitle = nodeDto.display?.localisation?.firstOrNull()?.contentTitle,
                    subTitle = nodeDto.display?.localisation?.firstOrNull()?.subtitle,
                    description = nodeDto.display?.localisation?.firstOrNull()?.message,
                    name = nodeDto.display?.localisation?.firstOrNull()?.name,
                    seasonNumber = nodeDto.additional?.seasonNumber,
                    episodeNumber = nodeDto.additional?.episodeNumber,
                    adult = nodeDto.display?.isAdult ?: false,
                    parentalRating = nodeDto.display?.parentalRating,
                    linkPosition = nodeDto.display?.linkPosition?.let {
                        // The value is upper-cased before lookup. An unknown position throws
                        // IllegalArgumentException, which is caught here and leaves linkPosition
                        // null.
                        try {
                            LinkPosition.valueOf(it.uppercase())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    },
                    size = nodeDto.display?.size?.let { parseSize(it) },
                    position = nodeDto.display?.position?.let {
                        // Expects two comma-separated integers: "3,5" gives ElementsPosition(3,
                        // 5), while "3" or "1,2,3" gives null. A part that is not an integer
                        // throws NumberFormatException, and nothing here catches it.
                        val vals = it.split(",")
                        if (vals.size != 2) null else ElementsPosition(vals[0].toInt(), vals[1].toInt())
                    },
                    genreList = nodeDto.display?.genreList,
                    up = nodeDto.interaction?.up?.toNodeTarget(),
                    down = nodeDto.interaction?.down?.toNodeTarget(),
                    left = nodeDto.interaction?.left?.toNodeTarget(),
                    right = nodeDto.interaction?.right?.toNodeTarget(),
                    select = nodeDto.interaction?.select?.let {
                        // In a continue-watching section, a CELL node keeps its select action only
                        // when the action parses to LAUNCH_CONTENT. Any other action, or one that
                        // fails to parse, becomes DEFAULT_PLAYER_ACTION. When the node has no
                        // select DTO at all, select stays null.
                        if (isCWSection && nodeDto.type?.let { n -> ElementsCell.Type.valueOf(n) } == ElementsCell.Type.CELL) {
                            val a = it.toSelectAction()
                            if (a?.type == ElementsSelectAction.Type.LAUNCH_CONTENT) a else DEFAULT_PLAYER_ACTION
                        } else {
                            it.toSelectAction()
                        }
                    },
                    longSelect = if (isCWSection && nodeDto.type?.let { n -> ElementsCell.Type.valueOf(n) } == ElementsCell.Type.CELL) listOfNotNull(nodeDto.interaction?.select?.let {
                        it.toSelectAction()
                    }, ElementsSelectAction(ElementsSelectAction.Type.DELETE_NODE)) else null,
                    contentId = nodeDto.additional?.contentId,
                    deliveries = nodeDto.additional?.deliveries?.mapNotNull {
                        // Each delivery gets its own formatter with the same literal-Z pattern and
                        // UTC zone as the cell-level one.
                        val iso8601DateTimeB = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                        // A missing context or deliveryId, an unknown context or resolution, or
                        // any unparseable date throws here. The catch then drops only this
                        // delivery through mapNotNull, and the other deliveries are kept.
                        try {
                            ElementsDelivery(
                                    context = ElementsContext.valueOf(it.context!!),
                                    deliveryId = it.deliveryId!!,
                                    broadcastStart = it.broadcastStart?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    broadcastEnd = it.broadcastEnd?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    availabilityStart = it.availabilityStart?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    availabilityEnd = it.availabilityEnd?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    visibilityStart = it.visibilityStart?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    visibilityEnd = it.visibilityEnd?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    isLiveStream = it.isLiveStream,
                                    visibilityCatchupStart = it.visibilityCatchupStart?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    visibilityCatchupEnd = it.visibilityCatchupEnd?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    channelId = it.channelId,
                                    resolution = it.resolution?.let { it1 ->
                                        Resolution.valueOf(
                                                it1.uppercase(Locale.ROOT)
                                        )
                                    },
                                    streams = it.streams?.toPlayables(),
                                    startOverStreams = it.startOverStreams?.toPlayables(),
                                    catchupStreams = it.catchupStreams?.toPlayables(),
                                    products = it.products?.toProducts(baseImagePath),
                                    bookmarkId = it.bookmarkId,
                                    bookmarkProgress = it.progress,
                                    recEventId = it.recEventId,
                                    recParentId = it.recParentId,
                                    recStatus = it.recStatus,
                                    recDeviceId = it.recDeviceId,
                                    recLastModified = it.recLastModified,
                                    recProtected = it.recProtected,
                                    recExpiration = it.recExpiration,
                                    recType = it.recType,
                                    recWatched = it.recWatched,
                                    recActive = it.recActive,
                                    recErrorCode = it.recErrorCode,
                                    appDetails = it.appDetails?.let { dto -> AppDetailsBuilder().apply {
                                        // Inside this builder, it still refers to the delivery
                                        // DTO, because the outer lambda names its parameter dto.
                                        // The advertising id, app name and asset id therefore come
                                        // from the delivery, not from the app details.
                                        this.dto = dto
                                        analyticsRef = it.advertisingId
                                        this.name = it.appFriendlyName
                                        assetId = it.deliveryId
                                    }.build() },
                                    bookmarkLastUpdated = it.bookmarkLastUpdated?.let { it1 ->
                                        iso8601DateTimeB.parse(
                                                it1
                                        )
                                    },
                                    advertisingId = it.advertisingId
                            )
                        } catch (e: Throwable) {
                            // The stack trace is printed, and null removes this delivery from the
                            // list.
                            e.printStackTrace()
                            null
                        }
                    },
                    seriesInfo = nodeDto.additional?.seriesInfo?.let {
                        // An unknown context or a failure while converting the products discards
                        // the whole series info, not just one product.
                        try {
                            ElementsSeriesInfo(
                                    context = it.context?.let { c -> ElementsContext.valueOf(c) },
                                    items = it.products?.toProducts(baseImagePath)
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    },
                    seriesReference = nodeDto.additional?.seriesReference,
                    banner = if (nodeDto.type?.let { n -> ElementsCell.Type.valueOf(n) } == ElementsCell.Type.BANNER) ElementsBanner(
                            bannerType = BannerType.valueOf(nodeDto.bannerType ?: "STANDARD"),
                            bannerVideo = nodeDto.display?.localisation?.firstOrNull()?.videoLink?.let { it.toBannerVideo() },
                            bannerVideoLive = nodeDto.display?.localisation?.firstOrNull()?.videoLinkLive
                                ?.let { it.toBannerVideo() },
                            bannerDuration = nodeDto.display?.bannerDuration,
                            autoRun = nodeDto.interaction?.autoRun ?: false,
                            autoRunTime = nodeDto.interaction?.preRun ?: 0,
                            analyticsRef = nodeDto.analyticsRef,
                            externalRef = nodeDto.load?.params?.get("reference"),
                            logoImgLocator = nodeDto.display?.localisation?.firstOrNull()?.logoImgLnks?.let {
                                // The banner logo prefers the logo image links of the first
                                // localisation entry. The surrounding banner is built only for
                                // BANNER nodes, with bannerType defaulting to STANDARD; an unknown
                                // bannerType throws out of toCell.
                                imageLocatorFromLink(baseImagePath, it, ImageType.LOGO)
                            },
                            fullscreen = nodeDto.display?.fullscreen ?: false
                    ) else null,
                    lastRefreshDate = nodeDto.additional?.refreshDate?.let { iso8601DateTime.parse(it) },
                    cellType = nodeDto.cellType?.let { c -> ElementsCell.CellType.valueOf(c) }
            )
        }

        /**
         * Both ordinals must be present. If either is missing, there is no focus target in that
         * direction.
         */
        fun FocusDto.toNodeTarget(): ElementsNodeTarget? {
            return if (componentOrdinal != null && nodeOrdinal != null)
                ElementsNodeTarget(componentOrdinal!!, nodeOrdinal!!)
            else
                null
        }

        /**
         * Splits width and height on "x": "3x2" gives ElementsSize(3, 2), and "3" gives null. A
         * part that is not a number throws NumberFormatException to the caller.
         */
        fun parseSize(s: String): ElementsSize? {
            val sizes = s.split("x")
            return if (sizes.size != 2) null else ElementsSize(sizes[0].toInt(), sizes[1].toInt())
        }

        /**
         * Defaults are MANUAL for the video type, 0 for the auto-play delay and 1 for the maximum
         * repetitions. An unknown video type throws, and nothing here catches it.
         */
        fun VideoLinkDto.toBannerVideo(): ElementsBannerVideo {
            return ElementsBannerVideo(
                    videoType = type?.let { t -> ElementsBannerVideo.VideoType.valueOf(t) }
                            ?: ElementsBannerVideo.VideoType.MANUAL,
                    playables = streams?.toPlayables(),
                    bannerAutoPlay = autoPlay,
                    bannerAutoPlayDelay = autoPlayDelay ?: 0,
                    autoPlayMaxReps = autoPlayMaxReps ?: 1,
                    channelServiceId = channelServiceId,
                    autoPlayDurationOverride = autoPlayDurationOverride
            )
        }

        /**
         * Reads only the first localisation entry and prefers its imageLink over its image. An
         * imageLink whose URL is empty yields null and so also falls through to the image.
         */
        fun displayImageLocator(
                dto: DisplayDto,
                imageType: ImageType?,
                baseImagePath: String
        ): URLImageLocator? {
            return dto.localisation?.let { loc ->
                loc.firstOrNull()?.let { imageLocationDto ->
                    imageLocationDto.imageLink?.let { dto ->
                        imageLocatorFromLink(
                                baseImagePath,
                                dto,
                                imageType
                        )
                    } ?: imageLocationDto.image?.let {
                        imageLocatorFromImage(
                                baseImagePath,
                                it,
                                imageType
                        )
                    }
                }
            }
        }

        /**
         * Returns null at once when the image URL is null or empty. Size names are upper-cased,
         * and each unknown one is logged and dropped on its own. The slashes at the join are
         * normalised, so "base/" and "/a.png" become "base/a.png".
         */
        fun imageLocatorFromImage(
                baseUrl: String,
                image: ElementsImageDto,
                type: ImageType?
        ): URLImageLocator? {
            val sizes =
                    if (StringUtils.isEmpty(image.url)) {
                        return null
                    } else image.sizes?.mapNotNull {
                        try {
                            ImageSize.valueOf(it.uppercase())
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    }?.toTypedArray()

            return URLImageLocator(baseUrl.removeSuffix("/") + '/' + image.url.orEmpty().removePrefix("/"), type, sizes)
        }

        /**
         * Uses the image when it produces a locator, and otherwise tries the image links.
         */
        fun CorePackageDto.toLocator(baseUrl: String, type: ImageType) =
                image?.let { imageLocatorFromImage(baseUrl, it, type) }
                        ?: imgLinks?.let { imageLocatorFromLink(baseUrl, it, type) }

        /**
         * The URL is joined the same way as in imageLocatorFromImage. Size keys are upper-cased
         * and keep their order in a LinkedHashMap. An unknown size key throws
         * IllegalArgumentException, and nothing here catches it; missing sizes give an empty map.
         */
        fun imageLocatorFromLink(
                basePath: String,
                imageLinkDto: ImageLinkDto,
                type: ImageType?
        ): URLImageLocator? {
            return if (imageLinkDto.url.isNullOrEmpty()) {
                null
            } else {
                val url = basePath.removeSuffix("/") + '/' + imageLinkDto.url.orEmpty().removePrefix("/")
                val sizes = imageLinkDto.sizes?.let {
                    LinkedHashMap<ImageSize, String>().apply {
                        it.entries.forEach {
                            this[ImageSize.valueOf(it.key.uppercase())] = it.value
                        }
                    }
                } ?: emptyMap()
                URLImageLocator(url, type, sizes)
            }
        }

        /**
         * Type is required and is upper-cased before lookup. Context and HTTP method are optional
         * but must name known values. Any failure, including a missing type, gives null rather
         * than an exception. The URL falls back to the app details URL, and a numeric pageId is
         * turned into a string.
         */
        fun SelectDto.toSelectAction(): ElementsSelectAction? {
            return try {
                ElementsSelectAction(
                        ElementsSelectAction.Type.valueOf(type!!.uppercase(Locale.ROOT)),
                        context?.let { ElementsContext.valueOf(it.uppercase()) },
                        url ?: appDetails?.url,
                        appReference = reference,
                        appFriendlyName = appFriendlyName,
                        channelId = channelId,
                        pageId = pageId?.toString(),
                        personalised = personalised,
                        requestMethod = method?.let { HttpRequestMethod.valueOf(it.uppercase()) },
                        params = params,
                        packageId = appDetails?.packageId,
                        operatorPackageId = operatorPackageId
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Each product needs a type, an id, both purchase window dates and a commercial model. A
         * missing or unparseable value drops just that product. The logo prefers image over
         * imgLinks. The surviving products are copied into a new ArrayList.
         */
        fun List<ElementsProductDto>.toProducts(baseUrl: String): ArrayList<ElementsProduct> {
            return mapNotNull {
                // A fresh UTC formatter is made per product, with the same literal-Z pattern used
                // for deliveries.
                val iso8601DateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                try {
                    val type = ElementsProduct.Type.valueOf(it.type!!)
                    val id = it.id!!
                    val purchaseWindowStart: Date =
                            iso8601DateTime.parse(it.purchaseWindowStart!!)!!
                    val purchaseWindowEnd: Date =
                            iso8601DateTime.parse(it.purchaseWindowEnd!!)!!
                    val commercialModel = ElementsProduct.CommercialModel.valueOf(it.commercialModel!!)
                    val coreServiceId = it.coreServiceId
                    val price = it.price
                    val imageLocator = it.image
                            ?.let { dto -> imageLocatorFromImage(baseUrl, dto, ImageType.LOGO) }
                            ?: it.imgLinks?.let { dto -> imageLocatorFromLink(baseUrl, dto, ImageType.LOGO) }
                    val corePackages = it.corePackageList?.toCorePackages(baseUrl)
                    ElementsProduct(
                            type,
                            id,
                            purchaseWindowStart,
                            purchaseWindowEnd,
                            commercialModel,
                            coreServiceId,
                            price,
                            imageLocator,
                            corePackages,
                            it.hideLogo
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }.let { ArrayList(it) }
        }

        /**
         * Only the package level type is required, through getType() and an exact enum lookup.
         * Failing entries are dropped, and the rest keep their order.
         */
        fun List<CorePackageDto>.toCorePackages(baseUrl: String): ArrayList<ElementsCorePackage> {
            return mapNotNull {
                try {
                    ElementsCorePackage(
                            it.id,
                            it.name,
                            PackageLevelType.valueOf(it.getType()!!),
                            it.level,
                            it.context,
                            it.toLocator(baseUrl, ImageType.LOGO),
                            it.hideLogo
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }.let { ArrayList(it) }
        }

        /**
         * A playable needs url, system, provider and a streamCombinations list, or it is dropped.
         * Each combination is converted in its own try block, so one bad combination is skipped
         * while the playable and its other combinations are kept.
         */
        fun List<StreamDto>.toPlayables(): ArrayList<MultiRightsPlayable> {
            return mapNotNull {
                try {
                    MultiRightsPlayable(
                            it.url!!,
                            it.system!!,
                            it.provider!!,
                            it.streamCombinations!!.mapNotNullTo(ArrayList()) { streamCombinationDto ->
                                try {
                                    streamCombinationDto.toStreamCombination(
                                            streamCombinationDto.drmList!!
                                    )
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    null
                                }
                            }
                    ).also { playable ->
                        playable.startPadding = it.startPadding ?: 0
                        // Missing start and end paddings become 0.
                        playable.endPadding = it.endPadding ?: 0
                        playable.licenseUrl = it.licenseUrl
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }.let { ArrayList<MultiRightsPlayable>(it) }
        }

        /**
         * Packaging is required and is upper-cased before the enum lookup. A missing or unknown
         * packaging throws to the caller, which in toPlayables drops that combination.
         */
        fun StreamCombinationDto.toStreamCombination(drmList: List<String>): MultirightsStreamCombination =
                MultirightsStreamCombination(
                        packaging!!.uppercase()
                                .let { p -> Playable.Packaging.valueOf(p) },
                        ArrayList(drmList.toDrmList())
                )

        /**
         * DRM names are matched exactly, with no case change. Unknown names are logged and
         * skipped, so a three-name list with one unknown name gives two DRMs.
         */
        fun List<String>.toDrmList(): List<Playable.DRM> = mapNotNull {
            try {
                Playable.DRM.valueOf(it)
            } catch (e: Throwable) {
                logDebug("ignoring unknown drm $it")
                null
            }
        }

        /**
         * Only the NOT_ANY_OPERATOR_PACKAGE condition is supported, and it becomes an
         * OPERATOR_PACKAGE condition. Operator packages with a null packageId are left out, and a
         * missing package list gives an empty one. Any other type is logged as an error and yields
         * no condition.
         */
        fun ConditionDto?.toDisplayCondition(): DisplayCondition? {
            if (this == null) return null
            return if (type == "NOT_ANY_OPERATOR_PACKAGE") {
                DisplayCondition(
                        DisplayConditionType.OPERATOR_PACKAGE,
                        operatorPackages?.mapNotNullTo(ArrayList<String?>()) { it.packageId } ?: ArrayList(),
                        coreServiceExtRefs?.toMutableList()
                )
            } else {
                IrisLogger.error("ElementsApiClient", "Unknown display condition type $type")
                null
            }
        }

        /**
         * Matching ignores case because the value is upper-cased. A null or unknown name falls
         * back to SNAPSHOT, so this never returns null.
         */
        fun String?.toImageType(): ImageType {
            if (this == null) return ImageType.SNAPSHOT
            return try {
                return ImageType.valueOf(uppercase())
            } catch (e: Throwable) {
                ImageType.SNAPSHOT
            }
        }

        /**
         * Entries whose load has no population are skipped, which is what makes the non-null
         * assertions below hold. A null list gives an empty list.
         */
        fun List<OtherSourcesDto>?.toOtherSources(): List<ElementsOtherSource> {
            return this?.filter { it.load?.population != null }?.map {
                ElementsOtherSource(
                        population = it.load!!.population!!,
                        nodesCount = it.load!!.nodesCount,
                        parentalRating = it.load!!.parentalRating,
                        recommLocalisation = it.load!!.recommLocalisation,
                        appDetails = AppDetailsBuilder().apply { this.dto = it.load!!.appDetails }.build()
                )
            } ?: listOf()
        }

        /**
         * Converts the node and all of its sub-sections recursively. Every node at every level
         * must have globalOrdinalToUse, or this throws NullPointerException.
         */
        fun ElementsNodeDto.toMenuItem(): ElementsMenuItem {
            return ElementsMenuItem(
                    ordinal = this.ordinal,
                    sectionOrdinal = this.globalOrdinalToUse!!,
                    subSections = this.subSections?.map { it.toMenuItem() } ?: listOf(),
            )
        }

        /**
         * Turns an HTTP status into a Result. For example, 503 with a retry hint of 30 gives
         * InternalServerError(30, 503), and any unlisted status gives GenericError. A 200 gives no
         * ElementsError at all.
         */
        fun errorResult(code: Int, retryAfter: Int?, body: ResponseBody?): Result<Any?, Any> {
            var error: ElementsError? = when (code) {
                200 -> null
                400 -> ElementsError.BadRequest
                401 -> ElementsError.Unauthorized
                403 -> ElementsError.ForBidden
                404 -> ElementsError.NotFound
                in 500..599 -> ElementsError.InternalServerError(retryAfter, code)
                else -> ElementsError.GenericError
            }
            // Reads the error body as GenericResponseDto to get the service's own error code. A
            // missing body, a read failure or a parse failure gives -1. Reading the body with
            // string() consumes it, so it cannot be read again afterwards.
            val errorCode: Short = body?.let { b ->
                runCatching {
                    Gson().fromJson(
                            b.string().orEmpty(),
                            GenericResponseDto::class.java
                    ).error
                }.getOrNull()
            } ?: -1
            return Result(code, errorCode, error, null, null)
        }

        /**
         * Parses refreshDate as ISO 8601; a blank or invalid value gives null. When a period is
         * given and the start lies before loadDate, the start moves forward by whole periods until
         * it is at or after loadDate. For example, a start 100 s before load with a 60 s period
         * ends up 20 s after load. The period must be positive for the loop to end, and both
         * callers keep only values above 0.
         */
        fun RefreshResponseDto.refreshDate(refreshPeriodSeconds: Int?, loadDate: Date): Date? {
            var refreshStart: Date? =
                    if (refreshDate.isNullOrEmpty() || refreshDate.isNullOrBlank()) null else try {
                        ISO8601Utils.parse(
                                refreshDate,
                                ParsePosition(0)
                        )
                    } catch (throwable: Throwable) {
                        null
                    }
            if (refreshStart != null) {
                if (refreshPeriodSeconds == null) return refreshStart
                logDebug(
                        "Adjusting refresh start, refreshStart=$refreshStart, refreshPeriod=$refreshPeriodSeconds"
                )
                var refreshMillis = refreshStart.time
                val afterNowMillis = loadDate.time
                // A start already at or after the load date is returned as it is.
                if (refreshMillis >= afterNowMillis) {
                    logDebug("Adjust not required")
                    return refreshStart
                }
                // Converting to Long before multiplying keeps large periods from overflowing Int:
                // 3,000,000 s times 1000 is beyond Int's range.
                val refreshPeriodMillis = refreshPeriodSeconds.toLong() * 1000
                do {
                    refreshMillis += refreshPeriodMillis
                } while (refreshMillis < afterNowMillis)
                refreshStart = Date(refreshMillis)
                logDebug("Adjusted date $refreshStart")
                return refreshStart
            }
            return null
        }
    }

    /**
     * Taken from the factory client's cache when setEndpoint runs. clearAll evicts it.
     */
    var defaultCache: Cache? = null
    /**
     * Evicted by both clearCache and clearAll.
     */
    var forceNetworkCache: Cache? = null
    /**
     * Shared between request threads and the session callbacks that add or remove Authorization,
     * IRIS-PROFILE-ID and IRIS-LANGUAGE. IRIS-TARGET is set once here and never removed.
     */
    val requestHeaders = ConcurrentHashMap<String, String>().also { it["IRIS-TARGET"] = target }
    /**
     * A stub until setEndpoint runs. It is also kept as the fallback whenever the factory cannot
     * create a service.
     */
    var defaultRetrofit: ElementsRetrofitService = StubElementsRetrofitService()
    var forceNetworkRetrofit: ElementsRetrofitService = StubElementsRetrofitService()
    /**
     * Configured lazily, the first time fetchPage sees a what's-on page id.
     */
    val tvInfoWrapper = TvInfoToElementsWrapper()
    /**
     * Sent with page and search requests. Set on login and cleared to an empty string when the
     * session is removed.
     */
    var userCountry: String = ""

    init {
        // Overwrites the companion logger that all instances share.
        httpLogger = logger
    }

    override fun isLoaded(): Boolean = isLoadedCheck()

    /**
     * Only the authorization header and the country are cleared. Any IRIS-PROFILE-ID header stays
     * until onProfileChanged is called with null.
     */
    override fun onUserSessionRemoved() {
        requestHeaders.remove("Authorization")
        userCountry = ""
    }

    /**
     * A null profile removes the header, so later personalised requests carry no profile id.
     */
    override fun onProfileChanged(profile: Profile?) {
        if (profile != null) {
            requestHeaders["IRIS-PROFILE-ID"] = profile.id
        } else {
            requestHeaders.remove("IRIS-PROFILE-ID")
        }
    }

    /**
     * The Authorization header takes the user's name, or an empty string when the name is null. A
     * missing country is stored as an empty string.
     */
    override fun onUserLogin(user: User) {
        requestHeaders["Authorization"] = user.name ?: ""
        userCountry = user.country ?: ""
    }

    /**
     * Only the force-network cache is evicted; the default cache is kept.
     */
    override fun clearCache() {
        forceNetworkCache?.evictAll()
    }

    /**
     * Points the factory at the new base URL and then creates both services. Each cache is read
     * from the factory's client right after the matching createService call. A null service falls
     * back to a stub, so later calls do not hit a null reference.
     */
    override fun setEndpoint(baseUrl: String) {
        retrofitServiceFactory.baseUrl = baseUrl
        forceNetworkRetrofit = retrofitServiceFactory.createService<ElementsRetrofitService>() ?: StubElementsRetrofitService()
        forceNetworkCache = retrofitServiceFactory.client?.cache
        defaultRetrofit = retrofitServiceFactory.createService<ElementsRetrofitService>() ?: StubElementsRetrofitService()
        defaultCache = retrofitServiceFactory.client?.cache
    }

    /**
     * Evicts both HTTP caches. A null cache, which means setEndpoint has not run, is skipped.
     */
    override fun clearAll() {
        forceNetworkCache?.evictAll()
        defaultCache?.evictAll()
    }

    /**
     * Sets IRIS-LANGUAGE to the current ISO3 language in the shared map. Each request method calls
     * this first, so requests follow language changes.
     */
    fun clearCacheHeaders() {
        requestHeaders["IRIS-LANGUAGE"] = languageProvider.getIso3Code()
    }

    /**
     * What's-on page ids are answered locally without any request. Every other id goes to
     * fetchPageResponse, where any exception becomes a GenericError Result through
     * exceptionResult.
     */
    override fun fetchPage(path: String?, version: String?, pageId: String?, forceNetwork: Boolean): Result<Any?, Any> {
        if (isWhatsOnLink(pageId)) {
            // Setup happens once, guarded by enabled. The non-null assertions and lookups here sit
            // outside the try below, so an exception from them reaches the caller of fetchPage.
            with(tvInfoWrapper) {
                if (!enabled) {
                    bouquetIdsUseCase = GetBouquetIdsUseCase(AndroidIrisInterface.getSubscriptionsRepository())
                    preferencesManager = AndroidIrisInterface.getPreferencesManager()!!
                    timePeriodUseCase = TimePeriodUseCase(AndroidIrisInterface.platform!!.cacheSettings)
                    enabled = true
                }
                // When the genre service has no categories, or an empty list, one refresh is
                // requested and the categories are read again.
                categoryList = AndroidIrisInterface.getGenreService()?.categories
                val hasCategoriesLoaded = categoryList != null && (categoryList!!.categories?.isNotEmpty() ?: false)
                if (!hasCategoriesLoaded) {
                    AndroidIrisInterface.getGenreService()?.refreshCategories()
                    categoryList = AndroidIrisInterface.getGenreService()?.categories
                }

                // The page id is split on semicolons, and fields 1 to 5 are tab id, tab name,
                // default sort, view-type-sorting flag and sort-enabled flag. For example,
                // "p;t;N;s;true;false" gives tab t named N, sort s, view sorting on and sorting
                // off. With fewer fields, get throws IndexOutOfBoundsException.
                val urlParams = pageId?.split(";")
                val tabId = urlParams?.get(1).orEmpty()
                val tabName = urlParams?.get(2).orEmpty()
                // A saved preference wins. The sort value from the page id is only the default
                // passed to getString when nothing is saved.
                val defaultSorting = preferencesManager.getString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "whatson_sorting", urlParams?.get(3) ?: "").orEmpty()
                val viewTypeSorting = urlParams?.get(4)?.toBoolean() ?: false
                isSortEnabled = urlParams?.get(5)?.toBoolean() ?: false
                // sortBy is kept on the wrapper, so the first default becomes permanent for later
                // calls until something else changes sortBy.
                if (sortBy == null) sortBy = defaultSorting
                val tabSorting = sortBy

                val nodeListMatrix = ArrayList<List<ElementsComponent>>()
                val tabLabels = ArrayList<String>()

                // The first tab has no category filter and uses the tab name from the page id.
                // Every category then adds one tab, in order. nodeListMatrix and tabLabels stay
                // index-aligned.
                nodeListMatrix.add(arrayListOf<ElementsComponent>(buildWhatsOnMatrix(null, viewTypeSorting)))
                tabLabels.add(tabName)
                categoryList?.categories?.forEach {
                    nodeListMatrix.add(arrayListOf<ElementsComponent>(buildWhatsOnMatrix(it as Category, viewTypeSorting)))
                    tabLabels.add(it.label)
                }

                val componentList = ArrayList<ElementsComponent>()
                val sortFilters = buildSortFilters(tabSorting, viewTypeSorting)
                componentList.add(ElementsTabBarComponent("whatsOnTabBar", null, tabLabels, nodeListMatrix, sortFilters))
                // The expiry is the Date whose epoch milliseconds are currentTimeSlot() times
                // 180,000 (1000 * 60 * 3). The version below is the slot number itself, so cached
                // page data changes whenever the slot does.
                val now = currentTimeSlot() * 1000 * 60 * 3
                val pageData = ElementsPage(id = "whatsOnPage", version = currentTimeSlot().toString(), analyticsRef = tabId, conditionalFiltering = false, title = null, components = componentList, expires = Date(now), refreshStart = null, refreshPeriod = null)
                return Result(null, pageData)
            }
        }

        // Updates the language header before any network page request.
        clearCacheHeaders()
        return try {
            fetchPageResponse(path, version, pageId, forceNetwork)
        } catch (e: Throwable) {
            e.printStackTrace()
            e.exceptionResult()
        }
    }

    /**
     * forceNetwork selects the force-network service and sends the live shared headers, including
     * authorization and profile. Otherwise the default service gets a copy without them. With no
     * path the root page is loaded; with a path but no pageId, loadPageById receives the path;
     * otherwise loadPage receives the pageId. execute() blocks the calling thread until the
     * response arrives.
     */
    fun fetchPageResponse(path: String?, version: String?, pageId: String?, forceNetwork: Boolean): Result<Any?, Any> {
        val language = languageProvider.getIso3Code()
        val partitionName = partitionProvider.getPartitionName()

        val service: ElementsRetrofitService =
                if (forceNetwork) forceNetworkRetrofit else defaultRetrofit
        val headers = if (forceNetwork) requestHeaders else copyHeaders()

        val call =
                when {
                    path.isNullOrEmpty()    -> service.loadRootPage(headers,
                                                                    language,
                                                                    partitionName,
                                                                    userCountry,
                                                                    version,
                                                                    target)
                    pageId.isNullOrEmpty()  -> service.loadPageById(headers,
                                                                    path,
                                                                    language,
                                                                    partitionName,
                                                                    userCountry,
                                                                    version,
                                                                    target)
                    else                    -> service.loadPage(headers,
                                                                pageId.orEmpty(),
                                                                language,
                                                                partitionName,
                                                                userCountry,
                                                                version,
                                                                target)
                }

        return call.execute().toPageResult()
    }

    /**
     * Search always uses the force-network service with the full shared headers, so it carries the
     * user's authorization and profile.
     */
    override fun searchPage(queryParams: PowerSearchQuery): Result<Any?, Any> {
        clearCacheHeaders()

        return try {
            return forceNetworkRetrofit.loadQuery(
                requestHeaders,
                queryParams.broadcastType,
                queryParams.bouquetIds,
                queryParams.deviceId,
                queryParams.enabled,
                languageProvider.getIso3Code(),
                partitionProvider.getPartitionName(),
                queryParams.phrase,
                userCountry,
                target
            ).execute().toPageResult()
        } catch (e: Throwable) {
            e.printStackTrace()
            e.exceptionResult()
        }
    }

    /**
     * Marks exceptions with -1 for both codes and GenericError, and keeps the throwable in the
     * Result.
     */
    fun Throwable.exceptionResult(): Result<Any?, Any> {
        return Result(-1, -1, ElementsError.GenericError, null, this)
    }

    /**
     * Copy the generic headers into a new map and do not pass context specific headers
     */
    fun copyHeaders(): MutableMap<String, String> {
        // This is a snapshot: headers changed later in requestHeaders do not reach the copy.
        val headers = requestHeaders.toMutableMap()
        headers.remove("IRIS-PROFILE-ID")
        headers.remove("Authorization")
        return headers
    }

    /**
     * Expiry comes from Cache-Control max-age when present: max-age=300 gives the injected clock's
     * time plus 300,000 ms. Without max-age the Expires header is used. Without either, the expiry
     * is ten minutes from now.
     */
    fun Headers.responseDate(): Date {
        val cacheControl = CacheControl.parse(this)
        return if (cacheControl.maxAgeSeconds >= 0) Date(clock.currentTimeMillis() + cacheControl.maxAgeSeconds * 1000L) else getDate("Expires")
                ?: Date(clock.currentTimeMillis() + 10 * 60 * 1000L)
    }

    /**
     * A section is treated as continue-watching only when analyticRef is exactly "CW". Images
     * resolve against the configured base URL, or an empty base when none is set. A toCell
     * exception aborts the whole list, because there is no per-cell catch.
     */
    fun List<ElementsNodeDto>.toCells(
            imageType: ImageType,
            analyticRef: String?
    ): ArrayList<ElementsCell> {
        val isCWSection = analyticRef == "CW"
        val result = ArrayList<ElementsCell>(this.size)
        this.forEach {
            result.add(
                    toCell(it, imageType, isCWSection, connectionSettings.baseUrl.orEmpty())
            )
        }
        return result
    }

    /**
     * A null load DTO gives no link. When the DTO is present, componentId must be non-null. An
     * unknown HTTP method becomes null instead of throwing. Parameters go into a sorted TreeMap:
     * the DTO's params first, then otherParams, which override any equal keys.
     */
    fun linkFrom(
        dto: LoadDto?,
        pageId: String?,
        componentId: String?,
        imageType: ImageType?,
        otherParams: TreeMap<String, String>? = null,
        hasOtherSources: Boolean = false
    ): ElementsLink? {
        return dto?.let {
            val method =
                    it.method?.let { method ->
                        runCatching {
                            HttpRequestMethod.valueOf(
                                    method.uppercase(Locale.ROOT)
                            )
                        }.getOrNull()
                    }
            val params = TreeMap<String, String>().apply {
                dto.params?.let { putAll(it) }
                otherParams?.let { putAll(it) }
            }
            ElementsLink(pageId, componentId!!, it.population, it.url, it.personalised,
                    method, params.toMap<Any?, Any?>(), null, imageType, hasOtherSources)
        }
    }

    // Maps every known component type of the page to its model; unknown types are skipped
    fun toComponents(pageId: String, components: List<ComponentDto>): ArrayList<ElementsComponent> {
        // Components keep the page's order. Each type reads only its first content entry, except
        // TABBAR and unknown types.
        val result = ArrayList<ElementsComponent>(components.size)
        for (component in components) {
            when (component.type) {
                "MATRIX" -> {
                    // MATRIX requires a first content with display; otherwise the non-null
                    // assertion throws, which also fails the page conversion. Missing counts
                    // default to 0 columns and 1 row. The link records whether any other sources
                    // exist, which later keeps an empty node list from counting as an error.
                    val content = component.contents?.firstOrNull()
                    val columns = content?.columnCount ?: 0
                    val rows = content?.rowCount ?: 1
                    val display = content?.display!!
                    val imageType = display.imageType.toImageType()
                    val analyticRef = content.analyticRef
                    val otherSources = content.otherSources.toOtherSources()
                    // Unlike in toCell, the value is not upper-cased and not caught here. It must
                    // be an exact LinkPosition name, or the exception ends toComponents.
                    val linkPosition = display.linkPosition?.let { LinkPosition.valueOf(it) }
                    val link = linkFrom(content.load, pageId, component.id!!, imageType,
                            hasOtherSources = otherSources.isNotEmpty())
                    val title = display.localisation?.firstOrNull()?.title ?: ""
                    result.add(ElementsMatrixComponent(component.id, component.analyticsRef, imageType, linkPosition,
                            link, title, columns, rows, content.filters, analyticRef, otherSources))
                }
                "TABBAR" -> {
                    // Each tab content adds a label, or an empty one, and its nested components,
                    // converted recursively with the same page id. Tabs with no components get an
                    // empty list, so labels and component lists stay index-aligned.
                    val contents = component.contents
                    val tabLabels = ArrayList<String>()
                    val tabComponents = ArrayList<List<ElementsComponent>>()
                    if (contents != null) {
                        for (content in contents) {
                            val display = content.display!!
                            tabLabels.add(display.localisation?.firstOrNull()?.title ?: "")
                            if (content.components != null && content.components!!.isNotEmpty()) {
                                tabComponents.add(toComponents(pageId, content.components!!))
                                continue
                            }
                            tabComponents.add(listOf())
                        }
                    }
                    result.add(ElementsTabBarComponent(component.id!!, component.analyticsRef, tabLabels,
                            tabComponents.toList(), component.filters))
                }
                "TEMPLATE" -> {
                    // TEMPLATE requires a display, and it is the only type whose link gets the
                    // client's aspectRatio as an extra parameter, which overrides any aspectRatio
                    // already in the DTO's params.
                    val content = component.contents?.firstOrNull()
                    val display = content?.display!!
                    val imageType = display.imageType.toImageType()
                    val linkPosition = display.linkPosition?.let { LinkPosition.valueOf(it) }
                    val otherParams = TreeMap<String, String>()
                    otherParams["aspectRatio"] = aspectRatio
                    val link = linkFrom(content.load, pageId, component.id!!, imageType, otherParams)
                    val title = display.localisation?.firstOrNull()?.title ?: ""
                    val condition = display.condition.toDisplayCondition()
                    result.add(ElementsTemplateComponent(component.id, component.analyticsRef, imageType, linkPosition,
                            link, title, condition))
                }
                "MENU" -> {
                    // first() throws when contents is empty, and menuType must be an exact enum
                    // name. Menu links have no image type.
                    val content = component.contents?.first()!!
                    val menuType = ElementsMenuComponent.Type.valueOf(component.menuType!!)
                    val link = linkFrom(content.load, pageId, component.id!!, null)
                    result.add(ElementsMenuComponent(component.id, menuType, component.analyticsRef, link))
                }
                "STRIP" -> {
                    // STRIP accepts missing content and display, and falls back to an empty title
                    // and the default image type.
                    val content = component.contents?.firstOrNull()
                    val display = content?.display
                    val imageType = display?.imageType.toImageType()
                    val linkPosition = display?.linkPosition?.let { LinkPosition.valueOf(it) }
                    val link = linkFrom(content?.load, pageId, component.id!!, imageType)
                    val title = display?.localisation?.firstOrNull()?.title ?: ""
                    val load = content?.load
                    val nodesCount = if (load != null) {
                        // For the one population value tested here, nodesCount must be present, or
                        // the assertion throws. Other populations pass it through, possibly null.
                        if ("NETFLIX" == load.population) load.nodesCount!! else load.nodesCount
                    } else {
                        null
                    }
                    val otherSources = content?.otherSources.toOtherSources()
                    val condition = content?.display?.condition.toDisplayCondition()
                    result.add(ElementsStripComponent(component.id, component.analyticsRef, imageType, linkPosition,
                            link, title, nodesCount, content?.analyticRef, otherSources, condition))
                }
                "BANNERSTRIP" -> {
                    // The image type comes only from bannerStripType, and unknown values give
                    // null.
                    val content = component.contents?.firstOrNull()
                    val imageType = when (component.bannerStripType) {
                        "SLIDER" -> ImageType.AD_SLIDER
                        "INLINE" -> ImageType.AD_INLINE
                        else -> null
                    }
                    val link = linkFrom(content?.load, pageId, component.id!!, imageType)
                    val isFull = content?.display?.fullBanner == true
                    // A full banner wins over everything else. Next, a SLIDER strip type gives
                    // SLIDER. Then a SLIDER adType, taken from the component or else from its
                    // content, also gives SLIDER. Anything else is INLINE: an INLINE strip whose
                    // adType is SLIDER is therefore shown as SLIDER.
                    val adType = if (isFull) {
                        AdBannerComponent.AdType.FULL
                    } else if (component.bannerStripType == "SLIDER") {
                        AdBannerComponent.AdType.SLIDER
                    } else if ((component.adType ?: content?.adType) == "SLIDER") {
                        AdBannerComponent.AdType.SLIDER
                    } else {
                        AdBannerComponent.AdType.INLINE
                    }
                    result.add(AdBannerComponent(component.id, component.analyticsRef, adType, link))
                }
                "MULTISTRIP" -> {
                    // The raw content DTO is passed into the component unchanged.
                    val content = component.contents?.firstOrNull()
                    val display = content?.display
                    val imageType = display?.imageType.toImageType()
                    val linkPosition = display?.linkPosition?.let { LinkPosition.valueOf(it) }
                    val link = linkFrom(content?.load, pageId, component.id!!, imageType)
                    val title = display?.localisation?.firstOrNull()?.title ?: ""
                    result.add(ElementsMultistripComponent(component.id, component.analyticsRef, content, title,
                            imageType, linkPosition, link, content?.analyticRef))
                }
                else -> continue
            }
        }
        return result
    }

    /**
     * A successful response with no body returns its HTTP code and GenericError. A non-zero error
     * field in the body gives GenericError with -1 codes. Otherwise the page needs an id, a
     * component list and a first localisation title, and a missing one throws to fetchPage's
     * catch. Failed responses go to errorResult with the IRIS-RETRY-AFTER hint.
     */
    fun Response<ElementsPageResponseDto>.toPageResult(): Result<Any?, Any> {
        if (this.isSuccessful) {
            val body = this.body()
            var error: ElementsError? = ElementsError.GenericError
            if (body == null) {
                return Result(this.code(), -1, error, null, null)
            }
            val date = this.raw().headers.responseDate()
            // A zero or negative refresh period counts as none, which also keeps the loop in
            // refreshDate finite.
            val refreshPeriod = body.refreshPeriod?.takeIf { it > 0 }
            val refreshDate = body.refreshDate(refreshPeriod, date)
            error = body.error.takeIf { it != (0).toShort() }?.let { ElementsError.GenericError }
            return if (error != null) {
                Result(-1, -1, error, null, null)
            } else {
                val components = toComponents(body.id!!, body.components!!)
                Result(
                        null,
                        ElementsPage(
                                body.id,
                                body.pageVersion,
                                body.analyticsRef,
                                body.display?.conditionalFiltering ?: false,
                                body.display!!.localisation!![0].title!!,
                                components,
                                date,
                                refreshDate,
                                refreshPeriod
                        )
                )
            }
        } else {
            // A missing or non-integer retry header becomes null.
            val retryAfter = this.raw().headers["IRIS-RETRY-AFTER"]?.toIntOrNull()
            return errorResult(this.code(), retryAfter, this.errorBody())
        }
    }

    /**
     * Responses come in two shapes. When global is present, it is a menu, and sections plus menu
     * items are built. Otherwise cells and strips are built. The same body-null and body-error
     * rules as toPageResult apply first.
     */
    fun Response<ElementsNodeListResponseDto>.toNodeListResult(
            link: ElementsLink,
            version: String?
    ): Result<Any?, Any> {
        if (isSuccessful) {
            val body = this.body()
            var error: ElementsError? = ElementsError.GenericError
            if (body == null) {
                return Result(code(), -1, error, null, null)
            }

            val date = raw().headers.responseDate()
            val refreshPeriod = body.refreshPeriod?.takeIf { it > 0 }
            val refreshDate = body.refreshDate(refreshPeriod, date)
            error = body.error.takeIf { it != (0).toShort() }?.let { ElementsError.GenericError }

            return if (error != null) {
                Result(-1, -1, error, null, null)
            } else {
                var sections: List<ElementsSection> = listOf()
                var menuItems: List<ElementsMenuItem> = listOf()
                var cells: List<ElementsCell> = listOf()
                var strips: List<ElementsStrip> = listOf()

                // A menu's sections are its global list, which its nodes point at by
                // globalOrdinalToUse.
                if (body.global != null) {
                    // Each section image URL uses the first of its locator's sizes. Focused and
                    // selected images prefer their link over the plain image, in the same way as
                    // displayImageLocator. packageId is filled only when the select type equals
                    // EXT_APP, compared case-sensitively. An unknown remoteKey throws out of the
                    // conversion.
                    sections = body.global!!.map {
                        ElementsSection(
                                sectionOrdinal = it.ordinal,
                                imageUrl = it.display?.let { display ->
                                    displayImageLocator(
                                            display,
                                            null,
                                            connectionSettings.baseUrl.orEmpty()
                                    )?.let { locator -> locator.urlForSize(locator.sizes.first()) }
                                },
                                focusedImageUrl = it.display?.let { display ->
                                    (connectionSettings.baseUrl.orEmpty()).let { baseImagePath ->
                                        display.localisation?.firstOrNull()?.let { imageLocationDto ->
                                            imageLocationDto.focusedImageLink?.let { dto ->
                                                imageLocatorFromLink(baseImagePath, dto, null)
                                            } ?: imageLocationDto.focusedImage?.let { dto ->
                                                imageLocatorFromImage(baseImagePath, dto, null)
                                            }
                                        }?.let { locator -> locator.urlForSize(locator.sizes.first()) }
                                    }
                                },
                                selectedImageUrl = it.display?.let { display ->
                                    (connectionSettings.baseUrl.orEmpty()).let { baseImagePath ->
                                        display.localisation?.firstOrNull()?.let { imageLocationDto ->
                                            imageLocationDto.selectedImageLink?.let { dto ->
                                                imageLocatorFromLink(baseImagePath, dto, null)
                                            } ?: imageLocationDto.selectedImage?.let { dto ->
                                                imageLocatorFromImage(baseImagePath, dto, null)
                                            }
                                        }?.let { locator -> locator.urlForSize(locator.sizes.first()) }
                                    }
                                },
                                title = it.display?.localisation?.firstOrNull()?.title,
                                select = it.interaction?.select?.toSelectAction(),
                                remoteKey = it.remoteKey?.let { key -> ElementsSection.RemoteKey.valueOf(key) },
                                hideSectionName = it.display?.hideSectionName ?: false,
                                packageId = if (it.interaction?.select?.type.equals("EXT_APP", false)) it.interaction?.select?.appDetails?.packageId else null,
                                parentalRating = it.display?.parentalRating,
                                isAdult = it.display?.isAdult ?: false
                        )
                    }

                    // Menu items point at the sections above through their globalOrdinalToUse.
                    menuItems = body.nodes?.map { it.toMenuItem() } ?: listOf()
                } else {
                    // A missing display image type falls back to the link's type and then to
                    // SNAPSHOT. A present but unknown type becomes SNAPSHOT through toImageType,
                    // not the link's type.
                    val imageType = body.display?.imageType?.toImageType() ?: link.imageType ?: ImageType.SNAPSHOT

                    if (body.nodes != null) {
                        // For top-level cells, the link's population decides whether they count as
                        // continue-watching.
                        cells = this.body()!!.nodes!!.toCells(imageType, link.population)
                    }

                    body.contents?.let { l ->
                        if (l.isNotEmpty()) {
                            l.forEach {
                                val analyticRef = it.analyticRef
                                val title = it.display?.localisation?.firstOrNull()?.title
                                // Strip cells use the strip's own analyticRef to decide whether
                                // they count as continue-watching.
                                val stripCells = it.nodes?.toCells(imageType, it.analyticRef) ?: listOf()
                                val nodesCount = it.nodesCount
                                // plusElement builds a new list each time, so strips keep their
                                // response order.
                                strips = strips.plusElement(ElementsStrip(nodesCount, analyticRef, title, stripCells))
                            }
                        }
                    }
                }

                val title = body.display?.localisation?.firstOrNull()?.title
                val size = body.display?.size?.let { parseSize(it) }
                // The version is "unknown" when the request parameters carried none.
                val componentData = ElementsComponentData(link.componentId, link.pageId, version ?: "unknown",
                        cells, title, size, sections, menuItems, body.nodesCount, body.nodesPerPage,
                        strips, date, refreshDate, refreshPeriod)

                // A response with no cells, strips or sections counts as GenericError, unless the
                // link has other sources. The component data is returned in either case.
                error = if (componentData.cells.isNotEmpty() || componentData.strips?.isNotEmpty() == true || componentData.sections.isNullOrEmpty().not() || link.hasOtherSources) {
                    null
                } else {
                    ElementsError.GenericError
                }

                Result(error, componentData)
            }
        } else {
            val retryAfter = this.raw().headers["IRIS-RETRY-AFTER"]?.toIntOrNull()
            return errorResult(this.code(), retryAfter, this.errorBody())
        }
    }

    /**
     * What's-on links go straight to the wrapper. Other links get their params turned into
     * strings, the language forced to the current one and pageNo set from paginationId. Version is
     * read back from those params, so it exists only when the link carried one. Only personalised
     * links send the full shared headers.
     */
    override fun fetchComponentData(link: ElementsLink) : Result<Any?, Any> {
        return try {
            val tvinfoLink = isWhatsOnLink(link.url)
            if (tvinfoLink)
                return tvInfoWrapper.fetchWhatsOnData(link)

            clearCacheHeaders()
            val params = TreeMap<String, String>().apply { link.params?.forEach { (k, v) -> put(k.toString(), v.toString()) } }
            params["language"] = languageProvider.getIso3Code()
            link.paginationId?.let { params["pageNo"] = it }
            val version = params["version"]
            fetchNodeList(link, if (link.personalised == true) requestHeaders else copyHeaders(), params).toNodeListResult(link, version)
        } catch (e: Throwable) {
            e.printStackTrace()
            e.exceptionResult()
        }
    }

    /**
     * Adds the partition only when one is known. POST links post the params, and any other method,
     * including none, sends a GET. The default service is always used, and the link URL must be
     * non-null.
     */
    fun fetchNodeList(
            link: ElementsLink,
            headers: Map<String, String>,
            params: TreeMap<String, String>
    ): Response<ElementsNodeListResponseDto> {

        partitionProvider.getPartitionName()?.let {
            params["partition"] = it
        }

        return if (link.requestMethod == HttpRequestMethod.POST) {
            defaultRetrofit.postNodeList(headers, link.url!!, params).execute()
        } else {
            defaultRetrofit.getNodeList(headers, link.url!!, params).execute()
        }
    }

    /**
     * Only the success status matters: the response body is ignored, and a failed status gives
     * GenericError with its HTTP code. Building headers and params happens before the try, so an
     * exception there reaches the caller.
     */
    override fun selectAction(action: ElementsSelectAction): Result<Any?, Any> {
        clearCacheHeaders()

        val params = TreeMap<String, String>().apply { action.params?.forEach { (k, v) -> put(k.toString(), v.toString()) } }
        params["language"] = languageProvider.getIso3Code()
        val headers = if (action.personalised == true) requestHeaders else copyHeaders()

        return try {
            return selectRequest(action, headers, params).let { response ->
                if (response.isSuccessful) {
                    Result(null, null)
                } else {
                    Result(response.code(), -1, ElementsError.GenericError, null, null)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.exceptionResult()
        }
    }

    /**
     * Select actions always use the force-network service. POST is chosen only when the action
     * says so, and the URL is required.
     */
    fun selectRequest(
            action: ElementsSelectAction,
            headers: Map<String, String>,
            params: TreeMap<String, String>
    ): Response<GenericResponseDto> {
        return if (action.requestMethod == HttpRequestMethod.POST) {
            forceNetworkRetrofit.postSelectNodeAction(headers, action.url!!, params).execute()
        } else {
            forceNetworkRetrofit.getSelectNodeAction(headers, action.url!!, params).execute()
        }
    }

    /**
     * Sends the full shared headers and also passes the current Authorization value as its own
     * argument, null when logged out. Success returns Unit as data, and failure maps through
     * errorResult with no retry hint.
     */
    override fun includeBookmarkInCW(contentId: Int, bookmark: String?): Result<Any?, Any> {
        clearCacheHeaders()

        return try {
            forceNetworkRetrofit.includeBookmarkInCW(requestHeaders,contentId, false, bookmark, requestHeaders["Authorization"]).execute().run {
                if (isSuccessful) {
                    Result(null, Unit)
                } else {
                    errorResult(this.code(), null, this.errorBody())
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            e.exceptionResult()
        }
    }

    /**
     * Downloads with the non-personal header copy and does not refresh the language header first.
     * A null download result gives GenericError. An exception thrown by the downloader is not
     * caught here.
     */
    override fun loadMenuData(url: String) : Result<Any?, Any> {
        val headers = copyHeaders()
        val body = fileDownloader.download(url, headers)
        return body?.let {
            Result(null, it)
        } ?: Result(ElementsError.GenericError, null)
    }
}
