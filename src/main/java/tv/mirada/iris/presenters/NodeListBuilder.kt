/*
 * Converts platform component data and content records into presenter node lists, where each
 * ElementsNode bundles a cell, a resolved cover image, a bookmark/new state and one chosen
 * delivery. buildNodeList sends every cell through buildCellNodes and buildNode, and every strip
 * through buildMultistrips, which reuses buildCellNodes. Content records take a separate path,
 * buildBookmarkedNodes and buildContentNode: each ContentDelivery is converted by buildDelivery,
 * one is picked by selectDeliveryToBeShownUseCase, and series products and core packages get logo
 * URLs built from connectionSettings. Companion functions do similar work against an explicit
 * builder instance and also build channel service nodes. Banners of the last-watched-channel type
 * are rebuilt around the channel returned by the optional lastZappedChannelUseCase.
 */
package tv.mirada.iris.presenters

import java.util.ArrayList
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.CorePackage
import tv.mirada.iris.android.androidinterface.model.CoreService
import tv.mirada.iris.android.androidinterface.model.DeviceContentCell
import tv.mirada.iris.android.androidinterface.model.ElementsBanner
import tv.mirada.iris.android.androidinterface.model.ElementsBannerVideo
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsCorePackage
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsProduct
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsSeriesInfo
import tv.mirada.iris.android.androidinterface.model.ElementsStrip
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LiveSProgramme
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.PackageLevelType
import tv.mirada.iris.android.androidinterface.model.PlatformConnectionSettings
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.util.selectImageLocator
import tv.mirada.iris.domain.ResolveCoverProductImageUseCase
import tv.mirada.iris.domain.SelectDeliveryToBeShownUseCase
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.domain.profile.LastZappedChannelUseCase
import tv.mirada.iris.presenters.model.ElementsMultistrip
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.presenters.model.ElementsNodeList

class NodeListBuilder @JvmOverloads constructor(
        val selectDeliveryToBeShownUseCase: SelectDeliveryToBeShownUseCase,
        val resolveCoverProductImageUseCase: ResolveCoverProductImageUseCase,
        val parentalControl: ParentalControl,
        val connectionSettings: PlatformConnectionSettings,
        val lastZappedChannelUseCase: LastZappedChannelUseCase? = null) {

    companion object {

        /**
         * Unlike buildNodeList, this runs no delivery selection: every node gets a fixed VOD
         * delivery, and strips are always built with bookmarked set to false.
         */
        fun createNodeList(builder: NodeListBuilder, data: ElementsComponentData, bookmarked: Boolean): ElementsNodeList {
            return ElementsNodeList(data.id, data.title,
                    (data.cells as List<ElementsCell>).map { cell ->
                        val state = if (cell is DeviceContentCell) {
                            if (bookmarked) {
                                val devCell = cell as DeviceContentCell
                                ElementsNode.State.OTHER;
                            } else ElementsNode.State.OTHER;
                        } else if (bookmarked) {
                            // When bookmarked is true, only cells that are not DeviceContentCell
                            // become BOOKMARK; device content cells stay OTHER either way.
                            ElementsNode.State.BOOKMARK;
                        } else {
                            ElementsNode.State.OTHER;
                        }

                        // A fixed VOD delivery with id "0" whose only other set value is
                        // bookmarkLastUpdated, copied from the cell's startDate.
                        val delivery = ElementsDelivery(ElementsContext.VOD, "0", null, null,
                                null, null, null, null, false, null, null, null, null, null, null,
                                null, null, null, bookmarkLastUpdated = cell.startDate)

                        // The node stores the possibly rebuilt banner cell, but the cover image on
                        // the next line is resolved from the original cell.
                        val elementsCell = builder.resolveLastWatchedBanner(cell)
                        val image = builder.resolveCoverProductImageUseCase.resolveCellImage(cell, delivery, false)
                        ElementsNode(elementsCell, image, state, delivery)
                    },
                    builder.buildMultistrips(data.strips as List<ElementsStrip>?, false))
        }

        /**
         * LAUNCH_CONTENT applies only when launchContent is exactly true, so null counts as false.
         * The context comes from the default delivery, then the series info, and is null when both
         * are absent.
         */
        fun createSelectAction(content: Content,
                               defaultDelivery: ElementsDelivery?,
                               seriesInfo: ElementsSeriesInfo?,
                               params: Map<String, String>?): ElementsSelectAction {
            val type = if (content.launchContent == true) ElementsSelectAction.Type.LAUNCH_CONTENT else ElementsSelectAction.Type.CONTENT;
            val context = defaultDelivery?.context ?: seriesInfo?.context;
            return ElementsSelectAction(type, context, params = params)

        }

        /**
         * The image falls back from the explicit locator to the channel's preferredType, then to
         * its LOGO. The format is the explicit one if given, else ICON for a logo and BACKGROUND
         * otherwise, including when no image is found. For example, a missing POSTER with a LOGO
         * present gives ICON. The cell's imageType stays preferredType even when the logo was
         * used.
         */
        fun createServiceNode(builder: NodeListBuilder,
                              channel: Channel,
                              preferredType: ImageType,
                              ordinal: Int,
                              evt: Event?,
                              params: Map<String, String>? = null,
                              imageLocator: URLImageLocator? = null,
                              imageFormat: ElementsCell.ImageFormat? = null,
                              title: String? = null,
                              subTitle: String? = null): ElementsNode {

            val image = imageLocator
                    ?: channel.selectImageLocator(preferredType) ?: channel.selectImageLocator(ImageType.LOGO)
            val imageType = image?.type
            val newImageFormat = imageFormat
                    ?: if (imageType === ImageType.LOGO) ElementsCell.ImageFormat.ICON else ElementsCell.ImageFormat.BACKGROUND

            // Event is converted as a ContentDelivery, so an event node carries an LTV delivery
            // with its start, end and catch-up data.
            val eventDelivery = evt?.let { builder.buildDelivery(evt) }

            // Select always tunes to the channel. Long-select opens the event's content with the
            // event delivery. Without an event, title, longSelect, contentId and deliveries are
            // null unless a title is passed in.
            val cell = ElementsCell(type = ElementsCell.Type.CELL,
                    ordinalValue = ordinal,
                    imageLocator = image,
                    imageFormat = newImageFormat,
                    imageType = preferredType,
                    title = title ?: evt?.content?.title,
                    subTitle = subTitle,
                    parentalRating = evt?.content?.parentalRating,
                    genreList = evt?.content?.genreIds,
                    select = ElementsSelectAction(type = ElementsSelectAction.Type.SERVICE, channelId = channel.id),
                    longSelect = evt?.let { event -> listOf(createSelectAction(event.content, eventDelivery, null, params)) },
                    contentId = evt?.content?.contentId,
                    deliveries = eventDelivery?.let { del -> listOf(del) },
                    cellType = ElementsCell.CellType.SERVICE

            )

            // Service nodes always have state OTHER and no resolved cover image.
            return ElementsNode(cell, null, ElementsNode.State.OTHER, eventDelivery)
        }
    }

    /**
     * The bookmarked flag reaches both top-level cells and strip cells, where buildNode passes it
     * to image resolution.
     */
    fun buildNodeList(data: ElementsComponentData, bookmarked: Boolean): ElementsNodeList {
        return ElementsNodeList(data.id, data.title,
                buildCellNodes(data.cells as List<ElementsCell>, bookmarked),
                buildMultistrips(data.strips as List<ElementsStrip>?, bookmarked))
    }


    /**
     * The ordinal is each content's index in bookmarkedContents. The bookmark is the first one
     * whose contentId matches, so with null bookmarks every node gets state OTHER.
     */
    fun buildBookmarkedNodes(bookmarkedContents: List<Content>,
                             imageFormat: ImageType,
                             bookmarks: List<Bookmark>?): ArrayList<ElementsNode> {

        val list = ArrayList<ElementsNode>()
        bookmarkedContents.forEachIndexed { ordinal, productProps ->
            val bookmark = bookmarks?.find { b -> b.contentId.equals(productProps.contentId) }

            list.add(buildContentNode(productProps, imageFormat, ordinal, bookmark))
        }
        return list
    }


    /**
     * Every delivery is converted first so the whole list is stored on the cell, even though only
     * one is selected for the image and the select action.
     */
    fun buildContentNode(props: Content, preferredType: ImageType, ordinal: Int, bookmark: Bookmark?): ElementsNode {

        //Select one delivery to be shown
        val deliveries = props.deliveries?.map { delivery ->
            buildDelivery(delivery as ContentDelivery)
        } ?: emptyList()

        // The default DeliveryQuery is used here, unlike buildNode, which switches query for
        // LAUNCH_CONTENT cells.
        val delivery = selectDeliveryToBeShownUseCase.selectElementsDelivery(deliveries, SelectDeliveryToBeShownUseCase.DeliveryQuery())

        // Series info exists only for SERIES content.
        val seriesInfo = if (props.type == Content.Type.SERIES) {
            // With no deliveryTypes, VOD is inferred from a non-empty seriesContainerId; otherwise
            // VOD holds only if VOD is listed. For example, deliveryTypes [LTV] gives LTV even
            // when a container id is present.
            val isVod = if (props.deliveryTypes.isNullOrEmpty()) {
                !props.seriesContainerId.isNullOrEmpty()
            } else {
                props.deliveryTypes?.contains(Content.DeliveryType.VOD) ?: false
            }
            // Builds one VOD product per core service, with an empty id and a purchase window from
            // the epoch to Long.MAX_VALUE milliseconds. Service id "0" is FREE and any other is
            // SUBSCRIPTION; a non-numeric id gives a null coreServiceId. Null coreServices gives
            // null items.
            ElementsSeriesInfo(
                    context = if (isVod) ElementsContext.VOD else ElementsContext.LTV,
                    items = (props.coreServices as List<CoreService>?)?.map { service ->
                        ElementsProduct(
                                type = ElementsProduct.Type.VOD,
                                id = "",
                                purchaseWindowStart = Date(0L),
                                purchaseWindowEnd = Date(Long.MAX_VALUE),
                                commercialModel = if (service.serviceId == "0") ElementsProduct.CommercialModel.FREE else ElementsProduct.CommercialModel.SUBSCRIPTION,
                                price = null,
                                coreServiceId = service.serviceId?.toIntOrNull(),
                                image = buildLogoLocator(service.serviceId),
                                corePackageList = (service.packages as List<CorePackage>?)?.mapNotNull { buildCorePackage(it, service.serviceId) },
                                hideLogo = service.isDefault
                        )
                    }
            )
        } else null


        // No params are passed, so the select action for content nodes carries none.
        val select = createSelectAction(props, delivery, seriesInfo, null)


        // Season and episode numbers are kept only for non-series content; non-numeric strings
        // such as "S1" become null. The image locator is null when the stored locator is not a
        // URLImageLocator.
        val cell = ElementsCell(type = ElementsCell.Type.CELL,
                imageType = preferredType,
                imageLocator = props.images?.getLocatorForType(preferredType) as? URLImageLocator,
                imageFormat = ElementsCell.ImageFormat.BACKGROUND,
                ordinalValue = ordinal,
                title = props.title,
                episodeTitle = props.episodeTitle,
                parentalRating = props.parentalRating,
                adult = parentalControl.isAdult(props),
                genreList = props.genreIds,
                contentId = props.contentId,
                seasonNumber = if (seriesInfo == null) props.seasonNumber?.toIntOrNull() else null,
                episodeNumber = if (seriesInfo == null) props.episodeNumber?.toIntOrNull() else null,
                seriesReference = props.seriesId,
                seriesInfo = seriesInfo,
                select = select,
                deliveries = deliveries)

        // State comes from the bookmark. No bookmark gives OTHER, and a null timeSeconds gives
        // BOOKMARK_COMPLETED. A positive time gives BOOKMARK. Zero or less gives NEW_EPISODE for
        // EPISODE content, else NEW; for example, timeSeconds 0 on an episode gives NEW_EPISODE.
        val insertableNode = ElementsNode(cell, resolveCoverProductImageUseCase.resolveCellImage(cell, delivery, false),
                if (bookmark == null) {
                    ElementsNode.State.OTHER
                } else if (bookmark?.timeSeconds == null) {
                    ElementsNode.State.BOOKMARK_COMPLETED
                } else if (bookmark.timeSeconds!! > 0) {
                    ElementsNode.State.BOOKMARK
                } else if (props.type == Content.Type.EPISODE) {
                    ElementsNode.State.NEW_EPISODE
                } else {
                    ElementsNode.State.NEW
                })

        return insertableNode
    }

    /**
     * The parts are joined with no separators added, so baseUrl and imagesPath must end with their
     * own slashes. Service "12" yields baseUrl + imagesPath + "service/12/LOGO/m/0", and a null id
     * yields no locator.
     */
    fun buildLogoLocator(serviceId: String?): URLImageLocator? {
        val logoPath = connectionSettings.baseUrl + connectionSettings.imagesPath + "service/"
        return if (serviceId == null) null else URLImageLocator("$logoPath$serviceId/LOGO/m/0")
    }

    /**
     * Logo choice by level: a TIER package uses its own id under "corepackage/", or none when
     * the id is null. An ADDON package reuses the owning service's logo. Other levels have none.
     */
    fun buildCorePackage(corePackage: CorePackage, serviceId: String?): ElementsCorePackage? {
        // A package object is always returned, so the mapNotNull at both call sites keeps every
        // package; only the image can be null.
        return ElementsCorePackage(corePackage.packageId, corePackage.name,
                corePackage.level, corePackage.priority, corePackage.description,
                image = when (corePackage.level) {
                    PackageLevelType.TIER -> {
                        val logoPath = connectionSettings.baseUrl + connectionSettings.imagesPath + "corepackage/"
                        corePackage.packageId?.let { packageId -> URLImageLocator("$logoPath$packageId/LOGO/m/0") }
                    }
                    PackageLevelType.ADDON -> buildLogoLocator(serviceId)
                    else -> null
                },
                hideLogo = corePackage.isDefault
        )
    }

    /**
     * The context is LTV for events and VOD otherwise. Subtype-only fields are read through safe
     * casts and stay null for other subtypes. isLive is true only for a LiveSProgramme whose
     * isLive is true, and the playable lists keep only MultiRightsPlayable entries.
     */
    fun buildDelivery(delivery: ContentDelivery): ElementsDelivery {
        return ElementsDelivery(
                when (delivery) {
                    is Event -> ElementsContext.LTV
                    else -> ElementsContext.VOD
                },
                delivery.deliveryId,
                (delivery as? Event)?.start,
                (delivery as? Event)?.end,
                (delivery as? VODProgramme)?.availabilityStart,
                (delivery as? VODProgramme)?.availabilityEnd,
                (delivery as? VODProgramme)?.validFrom,
                (delivery as? VODProgramme)?.validUntil,
                (delivery as? LiveSProgramme)?.isLive == true,
                (delivery as? Event)?.catchUpStartTime,
                (delivery as? Event)?.catchUpEndTime,
                (delivery as? Event)?.channelId,
                when {
                    // Any delivery not flagged HD is reported as SD.
                    delivery.isHd -> Resolution.HD
                    else -> Resolution.SD
                },
                (delivery as? VODProgramme)?.playableList?.filterIsInstance<MultiRightsPlayable>(),
                (delivery as? Event)?.startOverPlayables?.filterIsInstance<MultiRightsPlayable>(),
                (delivery as? Event)?.catchUpPlayables?.filterIsInstance<MultiRightsPlayable>(),
                (delivery.products as List<Product>?)?.mapNotNull { product ->
                    val productModel = when (product.description) {
                        "PPV" -> ElementsProduct.Type.PPV
                        "VOD" -> ElementsProduct.Type.VOD
                        "PACKAGE" -> ElementsProduct.Type.PACKAGE
                        else -> null
                    }
                    // The currency field holds the commercial model name, not a money code.
                    val commercialModel = when (product.currency) {
                        "FREE" -> ElementsProduct.CommercialModel.FREE
                        "SUBSCRIPTION" -> ElementsProduct.CommercialModel.SUBSCRIPTION
                        "RENTAL" -> ElementsProduct.CommercialModel.RENTAL
                        else -> null
                    }
                    // A product is kept only when description maps to PPV, VOD or PACKAGE and
                    // currency maps to FREE, SUBSCRIPTION or RENTAL; any other value drops it. For
                    // example, "VOD" with "RENTAL" gives a VOD RENTAL product.
                    if (product.description == null || productModel == null || product.currency == null || commercialModel == null) {
                        null
                    } else {
                        // Price is parsed as a whole number, so "4.99" becomes null. Only
                        // SUBSCRIPTION products get the service logo, and hideLogo is false when
                        // there is no core service.
                        ElementsProduct(
                                productModel,
                                product.productId,
                                product.validFrom,
                                product.validTo,
                                commercialModel,
                                product.coreService?.serviceId?.toIntOrNull(),
                                product.price?.toIntOrNull(),
                                image = if (product.currency == "SUBSCRIPTION") buildLogoLocator(product.coreService?.serviceId) else null,
                                corePackageList = (product.coreService?.packages as List<CorePackage>?)?.mapNotNull { buildCorePackage(it, product.coreService?.serviceId) }?.toCollection(ArrayList()),
                                hideLogo = product.coreService?.isDefault == true)
                    }
                },
                appDetails = delivery.appDetails)
    }

    /**
     * Creates the Banner Object if the banner is the Last Watched type
     */
    fun resolveLastWatchedBanner(cell: ElementsCell): ElementsCell {
        // Only BANNER cells whose banner type is LAST_WATCHED_CHANNEL are rebuilt; any other cell
        // is returned as the same instance.
        if (cell.type === ElementsCell.Type.BANNER && cell.banner?.bannerType === BannerType.LAST_WATCHED_CHANNEL) {
            // This is read on every call, so each rebuilt banner reflects the channel last zapped
            // at build time.
            val service = this.lastZappedChannelUseCase?.getLastZappedChannel()

            // The rebuilt cell's select always tunes to the last zapped channel instead of the
            // cell's own select action.
            val select = ElementsSelectAction(type = ElementsSelectAction.Type.SERVICE, channelId = service)
            // If the banner has a video, it becomes a SERVICE video bound to the last zapped
            // channel, with its playback settings copied. With no video, the banner is still
            // rebuilt with a null video, and its other fields are copied.
            val bannerV = cell.banner?.let { banner ->
                banner.bannerVideo?.let { video ->
                    ElementsBannerVideo(
                            videoType = ElementsBannerVideo.VideoType.SERVICE,
                            playables = video.playables,
                            bannerAutoPlay = video.bannerAutoPlay,
                            bannerAutoPlayDelay = video.bannerAutoPlayDelay,
                            autoPlayMaxReps = video.autoPlayMaxReps,
                            channelServiceId = service,
                            autoPlayDurationOverride = video.autoPlayDurationOverride
                    )
                }.let { bannerV ->
                    ElementsBanner(bannerType = banner.bannerType,
                            bannerVideo = bannerV, bannerVideoLive = banner.bannerVideoLive,
                            bannerDuration = banner.bannerDuration, autoRun = banner.autoRun,
                            analyticsRef = banner.analyticsRef, externalRef = banner.externalRef,
                            logoImgLocator = banner.logoImgLocator, autoRunTime = banner.autoRunTime,
                            fullscreen = banner.fullscreen)
                }
            }

            //Rebuild the cell with the Banner
            val elementsCell = ElementsCell(type = cell.type,
                    ordinalValue = cell.ordinalValue,
                    title = cell.title,
                    contentTitle = cell.contentTitle,
                    subTitle = cell.subTitle,
                    description = cell.description,
                    episodeTitle = cell.episodeTitle,
                    seriesReference = cell.seriesReference,
                    seriesInfo = cell.seriesInfo,
                    deliveries = cell.deliveries,
                    contentId = cell.contentId,
                    adult = cell.adult,
                    longSelect = cell.longSelect,
                    select = select!!,
                    seasonNumber = cell.seasonNumber,
                    startDate = cell.startDate,
                    genreList = cell.genreList,
                    parentalRating = cell.getParentalRatingValue(),
                    episodeNumber = cell.episodeNumber,
                    imageLocator = cell.imageLocator,
                    imageType = cell.imageType,
                    imageFormat = cell.imageFormat,
                    size = cell.size,
                    position = cell.position,
                    linkPosition = cell.linkPosition,
                    up = cell.up,
                    down = cell.down,
                    left = cell.left,
                    right = cell.right,
                    isHighlighted = cell.isHighlighted,
                    banner = bannerV,
                    cellType = cell.cellType)

            // Every field except select and banner is copied from the original cell, and
            // parentalRating is read through getParentalRatingValue().
            return elementsCell
        } else {
            return cell
        }
    }


    /**
     * Nodes are appended in cell order, one per cell, so positions match the input list.
     */
    fun buildCellNodes(cells: List<ElementsCell>, bookmarked: Boolean): java.util.ArrayList<ElementsNode> {
        return arrayListOf<ElementsNode>().apply {
            cells.map { cell ->
                add(buildNode(cell, bookmarked))
            }
        }

    }

    /**
     * Null strips give null instead of an empty list, and a strip with null cells yields an empty
     * node list.
     */
    fun buildMultistrips(strips: List<ElementsStrip>?, bookmarked: Boolean): ArrayList<ElementsMultistrip>? {
        val multistrip = strips?.map {
            ElementsMultistrip(it.count,
                    it.title,
                    it.population,
                    buildCellNodes(it.cells.orEmpty(), bookmarked))
        }?.toCollection(arrayListOf())

        return multistrip;

    }
    /**
     * Nodes with no deliveries on the cell get a null delivery and state OTHER, but their banner
     * and image are still resolved.
     */
    open fun buildNode(cell: ElementsCell, bookmarked: Boolean): ElementsNode {
        // LAUNCH_CONTENT cells pick their delivery with an explicitly flagged query instead of the
        // default one.
        val requiresFullContentList = cell.select?.type == ElementsSelectAction.Type.LAUNCH_CONTENT
        // Obtain the deliveries available is the cell has one
        val deliveries: List<ElementsDelivery>? = cell.deliveries

        // Selection runs only when the cell has a deliveries list; an empty list is still passed
        // to the use case.
        val delivery = deliveries?.let {
            val list = cell.deliveries ?: kotlin.collections.emptyList()
            selectDeliveryToBeShownUseCase.selectElementsDelivery(list, if (requiresFullContentList)
                SelectDeliveryToBeShownUseCase.DeliveryQuery(false, false, false, false, true)
            else
                SelectDeliveryToBeShownUseCase.DeliveryQuery())

        }

        // A positive bookmarkProgress gives BOOKMARK. Zero or less gives NEW_EPISODE when the cell
        // has a seriesReference, else NEW. No progress but a bookmarkId gives BOOKMARK_COMPLETED.
        // For example, progress 0 with seriesReference set gives NEW_EPISODE.
        val status =
                if (delivery != null) {
                    val fistEpisode = cell.seriesReference != null

                    if (delivery.bookmarkProgress != null) {
                        if (delivery.bookmarkProgress!! > 0)
                            ElementsNode.State.BOOKMARK
                        else if (fistEpisode)
                            ElementsNode.State.NEW_EPISODE
                        else
                            ElementsNode.State.NEW
                    } else if (delivery.bookmarkId != null) {
                        ElementsNode.State.BOOKMARK_COMPLETED
                    } else
                        ElementsNode.State.OTHER
                } else
                    ElementsNode.State.OTHER

        //Creates the Banner if it is of type Last watched
        val lastWatchedCell = resolveLastWatchedBanner(cell)

        // The image is resolved from the original cell and the selected delivery, and the
        // bookmarked flag is passed on; the node stores the possibly rebuilt banner cell.
        val imageLocator = resolveCoverProductImageUseCase.resolveCellImage(cell, delivery, bookmarked)
        return ElementsNode(lastWatchedCell, imageLocator, status, delivery)
    }



}
