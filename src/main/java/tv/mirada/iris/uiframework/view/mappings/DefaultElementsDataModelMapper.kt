/*
 * Converts Elements nodes and component descriptions into the UI framework's cells, banners and
 * page components. Callers pass lists of ElementsNode to mapNodes, mapGroup or mapBanners.
 * Node-to-cell conversion goes through toCell, which reads the node's cell, shown delivery, logo
 * and state. It also consults parental control, the genre image use case, the optional recording
 * icon use case, the clock and the CapabilityDecisions default. mapComponent turns each
 * ElementsComponent into the matching Component subtype, recursing for tab bars and reusing
 * mapFilters and mapImageType. A file-private Cell builder at the end renames the mapper's
 * argument names onto the Cell constructor's parameters.
 */
package tv.mirada.iris.uiframework.view.mappings

import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import kotlin.math.max
import tv.mirada.iris.android.androidinterface.comms.elements.FilterDto
import tv.mirada.iris.android.androidinterface.model.AdBannerComponent
import tv.mirada.iris.android.androidinterface.model.AppImageLocator
import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ElementsBannerVideo
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsComponent
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsFilter
import tv.mirada.iris.android.androidinterface.model.ElementsFilterValue
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMenuComponent
import tv.mirada.iris.android.androidinterface.model.ElementsMultistripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsNodeTarget
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ElementsStripComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTabBarComponent
import tv.mirada.iris.android.androidinterface.model.ElementsTemplateComponent
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.LinkPosition
import tv.mirada.iris.android.androidinterface.model.NetflixCell
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.util.selectImageLocator
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.GetGenreImageUseCase
import tv.mirada.iris.domain.model.ProductImage
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.presenters.model.ElementsNode
import tv.mirada.iris.uiframework.GetElementsRecordingIconUseCase
import tv.mirada.iris.uiframework.components.Cell
import tv.mirada.iris.uiframework.components.CellPreview
import tv.mirada.iris.uiframework.components.ads.BannerItem
import tv.mirada.iris.uiframework.components.ads.BannerVideoItem
import tv.mirada.iris.uiframework.components.pagecomponent.AdsComponent
import tv.mirada.iris.uiframework.components.pagecomponent.Component
import tv.mirada.iris.uiframework.components.pagecomponent.MatrixComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MenuComponent
import tv.mirada.iris.uiframework.components.pagecomponent.MultistripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.StripComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TabBarComponent
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.isCoreUiHelperActive

/**
 * Keeps no mutable state of its own. Every call reads the collaborators and the
 * CapabilityDecisions default at call time, except capabilityEnabled, which is fixed at
 * construction. recordingIconUseCase may be null; then every cell gets a null recordingIcon.
 */
class DefaultElementsDataModelMapper(
    private val parentalControl: ParentalControl,
    private val genreImageUseCase: GetGenreImageUseCase,
    private val recordingIconUseCase: GetElementsRecordingIconUseCase?,
    clock: SystemCurrentTime
) : ElementsDataModelMapper {

    /**
     * The concrete SystemCurrentTime is held as the Clock interface. toCell only uses
     * currentTimeMillis, to decide whether a catch-up broadcast has ended.
     */
    private val clock: Clock = clock

    /**
     * Evaluated once when the mapper is built, so a later change to the core UI helper state or
     * the capability default does not change the CATCHUP icon choice in mapDefaultImageIcon.
     * hasLtvDelivery, by contrast, rereads startoverIconOverTheApp on every call.
     */
    private val capabilityEnabled =
        isCoreUiHelperActive() || CapabilityDecisions.getDefault().startoverIconOverTheApp

    /**
     * Maps each element one-to-one and keeps the input order. The list is typed List<*>, so each
     * element is cast, and a non-ElementsNode entry throws ClassCastException instead of being
     * skipped; mapBanners and mapGroup filter by type instead.
     */
    override fun mapNodes(elementsNodes: List<*>): ArrayList<Cell> {
        // Capacity equals the input size because exactly one cell is added per node.
        val cells = ArrayList<Cell>(elementsNodes.size)
        elementsNodes.forEach { elementsNode ->
            val cell = toCell(elementsNode as ElementsNode)
            cells.add(cell)
        }
        return cells
    }

    /**
     * Builds banner items only from nodes whose cell carries a banner. Non-ElementsNode entries
     * and nodes without a banner are skipped. So are last-channel banners with no channel id on
     * their video, and event banners whose first delivery has already ended. The result can
     * therefore be shorter than the input, but it keeps the input order.
     */
    override fun mapBanners(
        elementsNodes: List<*>,
        isModal: Boolean,
        type: BannerItem.Type
    ): ArrayList<BannerItem> {
        // Capacity is the input size as an upper bound; skipped nodes leave part of it unused.
        val banners = ArrayList<BannerItem>(elementsNodes.size)
        elementsNodes.filterIsInstance<ElementsNode>().forEach node@{ elementsNode ->
            val elementsBanner = elementsNode.cell.banner ?: return@node
            // The banner's own type wins for LAST_CHANNEL and MOST_WATCHED. Any other value
            // becomes EVENT when the cell's select action is an LTV event, and STANDARD otherwise,
            // including when select is null.
            val bannerType = when (elementsBanner.bannerType) {
                BannerType.LAST_CHANNEL -> BannerItem.BannerType.LAST_CHANNEL
                BannerType.MOST_WATCHED -> BannerItem.BannerType.MOST_WATCHED
                else -> {
                    if (elementsNode.cell.select?.type == ElementsSelectAction.Type.LTVEVENT) {
                        BannerItem.BannerType.EVENT
                    } else {
                        BannerItem.BannerType.STANDARD
                    }
                }
            }
            val videoElements = elementsBanner.bannerVideo

            // Last-channel banners show the channel's name instead of the cell title. If the
            // channel lookup finds nothing, the title is null.
            val title = if (bannerType == BannerItem.BannerType.LAST_CHANNEL) {
                findChannel(videoElements?.channelServiceId)?.name
            } else {
                elementsNode.cell.title
            }
            // Same split as the title: a last-channel banner takes the channel's LOGO image, and
            // the others use the banner's own logo locator.
            val logo = if (bannerType == BannerItem.BannerType.LAST_CHANNEL) {
                val channel = findChannel(videoElements?.channelServiceId)
                channel?.selectImageLocator(ImageType.LOGO)
            } else {
                elementsBanner.logoImgLocator
            }
            // A last-channel banner needs a channel id on its video element to be added. This
            // holds even under the fixed-last-channel capability, where findChannel ignores that
            // id.
            if (bannerType != BannerItem.BannerType.LAST_CHANNEL || videoElements?.channelServiceId != null) {
                val delivery = elementsNode.cell.deliveries
                // An event banner is dropped once its first delivery's broadcastEnd is before the
                // current time. A missing delivery or end date keeps the banner, because the check
                // is only true when a date exists. The time comes from Date(), not from the
                // injected clock.
                if (bannerType == BannerItem.BannerType.EVENT && delivery?.firstOrNull()?.broadcastEnd?.before(
                        Date()
                    ) == true
                ) return@node
                val imageLocator = elementsNode.cell.imageLocator
                // The recorded and live video variants are mapped independently; either one may be
                // null and the banner is still built.
                val bannerVideoItem = if (videoElements != null) {
                    mapBannerVideo(videoElements)
                } else {
                    null
                }
                // A live variant can exist without the recorded one; each is passed through
                // mapBannerVideo on its own.
                val bannerVideoLive = elementsBanner.bannerVideoLive
                val videoLive = if (bannerVideoLive != null) {
                    mapBannerVideo(bannerVideoLive)
                } else {
                    null
                }

                // Both bannerDuration and autoRunTime are scaled by 1000. A missing duration gives
                // 8 * 1000 = 8000, and an autoRunTime of 3 gives a preRunTime of 3000. A missing
                // parental rating becomes 0. autoRun is false for every banner built here, and the
                // live window comes from the first delivery.
                banners.add(
                    BannerItem(
                        imageLocator = imageLocator,
                        videoBanner = bannerVideoItem,
                        liveVideoBanner = videoLive,
                        title = title,
                        duration = (elementsBanner.bannerDuration ?: 8) * 1000,
                        parentalRating = elementsNode.cell.getParentalRatingValue() ?: 0,
                        isHeader = isModal,
                        type = type,
                        bannerType = bannerType,
                        autoRun = false,
                        preRunTime = elementsBanner.autoRunTime * 1000,
                        analyticsRef = elementsBanner.analyticsRef,
                        logoImgLocator = logo,
                        subtitle = elementsNode.cell.subTitle,
                        episodeTitle = elementsNode.cell.episodeTitle,
                        liveBroadcastStart = delivery?.firstOrNull()?.broadcastStart,
                        liveBroadcastEnd = delivery?.firstOrNull()?.broadcastEnd
                    )
                )
            }
        }
        return banners
    }

    /**
     * Resolves the channel behind a last-channel banner. With isFixedLastChannelEnabled the
     * argument is ignored, and getOrNull(3) returns null when the full list has fewer than four
     * channels. Otherwise the id is looked up directly, and an unknown id yields null. The channel
     * service is force-unwrapped, so a missing service throws NullPointerException.
     */
    private fun findChannel(channelServiceId: String?): Channel? {
        return if (CapabilityDecisions.getDefault().isFixedLastChannelEnabled) {
            // always the fourth channel of the full channel list
            AndroidIrisInterface.getChannelService()!!.getChannelsById(
                AndroidIrisInterface
                    .getChannelService()!!
                    .findChannelList(true).channelIds
            ).getOrNull(3)
        } else {
            // A null id short-circuits to null without calling the channel service.
            channelServiceId?.let {
                AndroidIrisInterface.getChannelService()!!.getChannelsById(listOf(channelServiceId))
                    .firstOrNull()
            }
        }
    }

    /**
     * Builds a group of cells ordered by direction. Up to groupSize CELL nodes are kept in input
     * order, and every LINK node is added on top of them, so the result can exceed
     * maxGroupedCells. Nodes of other cell types are dropped. Example: a max of 2 and nodes [CELL
     * a, LINK l, CELL b, CELL c] give [l, a, b] for LEFT and [a, b, l] for RIGHT.
     */
    override fun mapGroup(
        direction: String,
        maxGroupedCells: Int,
        groupNodes: ArrayList<*>
    ): List<Cell> {
        val groupElementsNodes = groupNodes.filterIsInstance<ElementsNode>()
        // groupSize is the smaller of maxGroupedCells and the count of ElementsNode entries of
        // every cell type, not just CELL entries. Example: a max of 5 with three nodes gives 3.
        val groupSize =
            if (maxGroupedCells >= groupElementsNodes.size) groupElementsNodes.size else maxGroupedCells
        val groupElements = ArrayList<ElementsNode>()
        val groupCells =
            groupElementsNodes.filter { elementsNode -> elementsNode.cell.type == ElementsCell.Type.CELL }
                .take(groupSize)
        val groupedCellsCatLink =
            groupElementsNodes.filter { elementsNode -> elementsNode.cell.type == ElementsCell.Type.LINK }

        // A zero or negative limit, or an input with no ElementsNode entries, returns an empty
        // list before any cell is built.
        if (groupSize <= 0) {
            return emptyList()
        }

        when {
            // Direction strings are compared exactly and case-sensitively. Any value other than
            // LEFT or RIGHT, such as "left", leaves groupElements empty, so the result is empty.
            direction == "LEFT" -> {
                groupElements.addAll(groupedCellsCatLink)
                groupElements.addAll(groupCells)
            }

            direction == "RIGHT" -> {
                groupElements.addAll(groupCells)
                groupElements.addAll(groupedCellsCatLink)
            }

            direction == null -> {
                groupElements.addAll(groupCells)
            }
        }


        // Each kept node goes through toCell, so grouped cells get the same lock, delivery and
        // logo handling as cells from mapNodes.
        return groupElements.map { toCell(it) }

    }

    /**
     * Converts one node into a Cell through two branches. Adult cells get a reduced Cell with no
     * title, description, image locator, select, longSelect, deepLink or preview, and with both
     * lock flags set. Other cells get full content, a parental check for isLocked, the genre
     * background image, an optional live preview, the finished catch-up date rule and
     * Netflix-specific handling. Both branches share type, state, link position, navigation
     * targets, recording icon, startover flag and logo mapping.
     */
    override fun toCell(elementsNode: ElementsNode): Cell {
        val elementsCell = elementsNode.cell
        val adult = elementsCell.adult
        // tvRent and tvCatchUp are the two default images for which hideTvRentLogo can be true,
        // and only while hideTVodLogoWhenUnfocused is on.
        val tvRent = ProductImage.DefaultImage.VOD_RENTAL
        val tvCatchUp = ProductImage.DefaultImage.CATCHUP
        val size = elementsCell.size
        val value = elementsCell.note
        val cellType = elementsCell.cellType
        // This local copy shadows the property and is nullable, so a mapper built without the use
        // case leaves recordingIcon null.
        val recordingIconUseCase = recordingIconUseCase
        val state = elementsNode.state
        val productImage = elementsNode.logo
        // The node chooses which delivery is shown; every date field of the Cell comes from it.
        val delivery = elementsNode.deliveryToBeShown

        // The adult flag alone picks the branch. For adult cells parentalControl is not consulted,
        // because isLocked and isTabletLocked are set to true directly.
        return if (adult) {
            // Filtered!
            Cell(
                elementType = this.mapElementsType(elementsCell.type),
                cellType = mapCellTypeToUi(cellType),
                id = elementsCell.ordinalValue,
                value = value ?: elementsCell.ordinalValue.toString(),
                logoLocator = productImage?.locator.takeIf { it is URLImageLocator || it is AppImageLocator },
                logoResource = mapDefaultImageIcon(productImage?.defaultImage),
                showPlus = productImage?.showPlus ?: false,
                description = null,
                state = mapNodeState(state),
                isLocked = true,
                isTabletLocked = true,
                broadcastStart = when {
                    // Live streams take their window from the availability dates, and other
                    // deliveries from the broadcast dates. With no delivery both ends are null.
                    delivery?.isLiveStream == true -> delivery.availabilityStart
                    delivery != null -> delivery.broadcastStart
                    else -> null
                },
                broadcastEnd = when {
                    delivery?.isLiveStream == true -> delivery.availabilityEnd
                    delivery != null -> delivery.broadcastEnd
                    else -> null
                },
                visibilityStart = delivery?.visibilityStart,
                visibilityEnd = delivery?.visibilityEnd,
                select = null,
                longSelect = null,
                templateSize = Cell.TemplateSize(
                    size?.width ?: 0,
                    size?.height ?: 0
                ),
                templatePosition = Cell.TemplatePosition(
                    elementsCell.position?.row ?: 0,
                    elementsCell.position?.column ?: 0
                ),
                linkPosition = mapLinkPosition(elementsCell),
                up = elementsCell.up,
                down = elementsCell.down,
                left = elementsCell.left,
                right = elementsCell.right,
                deepLink = null,
                hasFixedUI = false,
                recordingIcon = recordingIconUseCase?.resolveIconResource(elementsNode),
                hasCatchup = hasLtvDelivery(elementsNode),
                hideTvRentLogo = (productImage?.defaultImage == tvRent || tvCatchUp == productImage?.defaultImage) && CapabilityDecisions.getDefault().hideTVodLogoWhenUnfocused,
                imageType = mapCellImageType(elementsCell)
            )
        } else {
            // When contentTitle is null or empty, the episode title, season number and episode
            // number are passed through. When contentTitle has text, all three are nulled.
            val contentTitleIsNull =
                elementsCell.contentTitle.isNullOrEmpty()
            // True only when the shown delivery has a non-empty catchupStreams list; a null
            // delivery or a null list gives false.
            val lTVCatchup = delivery?.catchupStreams?.isNotEmpty() ?: false
            // True when catch-up exists and the clock is past broadcastEnd. A missing end counts
            // as 0, so it is then true for any catch-up delivery. Example: an end at 1000 ms and a
            // clock at 2000 ms give true, which nulls both broadcast dates below for non-live
            // deliveries.
            val finishedCash = lTVCatchup && clock.currentTimeMillis() > (delivery?.broadcastEnd?.time ?: 0L)
            // background cells take their image from the first genre (or parent genre) that has one
            val genreIds = elementsCell.genreList
            val genreImageType = elementsCell.imageType
            // All three conditions must hold. Otherwise imageFormatGenre stays null and the genre
            // use case is not called.
            val genreImageLocator =
                if (elementsCell.imageFormat == ElementsCell.ImageFormat.BACKGROUND && genreIds != null && genreImageType != null) {
                    genreImageUseCase.getGenreImage(genreIds, genreImageType)
                } else {
                    null
                }
            // A preview is built only for cells flagged hasPreview whose shown delivery is in the
            // LTV context. It wraps an Event with id 0, the delivery's ids and broadcast window,
            // and a new Content that holds only the cell's title and parental rating.
            val preview =
                if (elementsCell.hasPreview && delivery != null && delivery.context == ElementsContext.LTV) {
                    val content = Content()
                    content.title = elementsCell.title
                    content.parentalRating = elementsCell.getParentalRatingValue()
                    CellPreview(
                        Event(
                            0,
                            delivery.deliveryId,
                            delivery.channelId,
                            delivery.broadcastStart,
                            delivery.broadcastEnd,
                            content
                        )
                    )
                } else {
                    null
                }
            // logoLocator keeps only URL or app image locators, and any other locator kind becomes
            // null. isLocked follows parentalControl's blocking verdict for the cell, and
            // isTabletLocked is false for non-adult cells.
            Cell(
                elementType = this.mapElementsType(elementsCell.type),
                cellType = mapCellTypeToUi(cellType),
                id = elementsCell.ordinalValue,
                value = value ?: elementsCell.ordinalValue.toString(),
                locator = elementsCell.imageLocator,
                internalCellImageFormat = mapCellImageFormat(elementsCell),
                imageFormatGenre = genreImageLocator,
                title = elementsCell.title,
                secondaryTitle = if (!contentTitleIsNull) null else elementsCell.episodeTitle,
                seasonNumber = if (!contentTitleIsNull) null else elementsCell.seasonNumber,
                episodeNumber = if (!contentTitleIsNull) null else elementsCell.episodeNumber,
                description = elementsCell.subTitle,
                logoLocator = productImage?.locator.takeIf { it is URLImageLocator || it is AppImageLocator },
                logoResource = if (elementsCell is NetflixCell) null else mapDefaultImageIcon(
                    productImage?.defaultImage
                ),
                showPlus = productImage?.showPlus ?: false,
                state = mapNodeState(state),
                isLocked = parentalControl.checkAsset(elementsNode.cell).blocking,
                isTabletLocked = false,
                broadcastStart = when {
                    // For non-live deliveries the broadcast window is hidden once finishedCash is
                    // true. Live streams use the availability dates whatever finishedCash is.
                    delivery?.isLiveStream == true -> delivery.availabilityStart
                    delivery != null -> if (finishedCash) null else delivery.broadcastStart
                    else -> null
                },
                broadcastEnd = when {
                    delivery?.isLiveStream == true -> delivery.availabilityEnd
                    delivery != null -> if (finishedCash) null else delivery.broadcastEnd
                    else -> null
                },
                availabilityStart = delivery?.availabilityStart,
                availabilityEnd = delivery?.availabilityEnd,
                visibilityStart = delivery?.visibilityStart,
                visibilityEnd = delivery?.visibilityEnd,
                select = elementsCell.select,
                longSelect = if (elementsCell is NetflixCell) {
                    // A NetflixCell ignores the cell's own longSelect: the BOOKMARK state gets a
                    // single OTHER_SOURCES_CW action, and any other state gets null. Netflix cells
                    // also get no default logo resource.
                    if (state == ElementsNode.State.BOOKMARK) {
                        listOf(ElementsSelectAction(ElementsSelectAction.Type.OTHER_SOURCES_CW))
                    } else {
                        null
                    }
                } else {
                    elementsCell.longSelect
                },
                templateSize = Cell.TemplateSize(
                    size?.width ?: 0,
                    size?.height ?: 0
                ),
                templatePosition = Cell.TemplatePosition(
                    elementsCell.position?.row ?: 0,
                    elementsCell.position?.column ?: 0
                ),
                linkPosition = mapLinkPosition(elementsCell),
                up = elementsCell.up,
                down = elementsCell.down,
                left = elementsCell.left,
                right = elementsCell.right,
                deepLink = elementsCell.deepLink,
                hasFixedUI = false,
                recordingIcon = recordingIconUseCase?.resolveIconResource(elementsNode),
                hasCatchup = hasLtvDelivery(elementsNode),
                hideTvRentLogo = (productImage?.defaultImage == tvRent || tvCatchUp == productImage?.defaultImage) && CapabilityDecisions.getDefault().hideTVodLogoWhenUnfocused,
                preview = preview,
                imageType = mapCellImageType(elementsCell)
            )
        }
    }

    /**
     * Maps the cell's nullable image type by matching names. Null, or an ImageType with no listed
     * counterpart, gives null; mapImageType instead falls back to SNAPSHOT.
     */
    private fun mapCellImageType(elementsCell: ElementsCell): Cell.ImageType? {
        return when (elementsCell.imageType) {
            null -> null
            ImageType.POSTER -> Cell.ImageType.POSTER
            ImageType.SNAPSHOT -> Cell.ImageType.SNAPSHOT
            ImageType.REDUCED_SNAPSHOT -> Cell.ImageType.REDUCED_SNAPSHOT
            ImageType.BIG_POSTER -> Cell.ImageType.BIG_POSTER
            ImageType.JUMBO_POSTER -> Cell.ImageType.JUMBO_POSTER
            ImageType.BIG_SNAPSHOT -> Cell.ImageType.BIG_SNAPSHOT
            ImageType.JUMBO_SNAPSHOT -> Cell.ImageType.JUMBO_SNAPSHOT
            ImageType.SQUARE -> Cell.ImageType.SQUARE
            ImageType.BIG_SQUARE -> Cell.ImageType.BIG_SQUARE
            ImageType.CIRCLE -> Cell.ImageType.CIRCLE
            ImageType.BIG_CIRCLE -> Cell.ImageType.BIG_CIRCLE
            else -> null
        }
    }

    /**
     * Only BACKGROUND and ICON have UI counterparts; null or any other format gives null.
     */
    private fun mapCellImageFormat(cell: ElementsCell): Cell.ImageFormat? {
        return when (cell.imageFormat) {
            ElementsCell.ImageFormat.BACKGROUND -> Cell.ImageFormat.BACKGROUND
            ElementsCell.ImageFormat.ICON -> Cell.ImageFormat.ICON
            else -> null
        }
    }

    /**
     * Builds the video part of a banner. Any video type other than SERVICE, including null,
     * becomes STANDALONE. Only StreamingPlayable entries are considered; they are sorted with the
     * comparator given to sortedWith and the first is taken. No streaming playable, or no
     * playables at all, gives a null playable.
     */
    private fun mapBannerVideo(videoElements: ElementsBannerVideo): BannerVideoItem {
        val type =
            if (videoElements.videoType == ElementsBannerVideo.VideoType.SERVICE) BannerVideoItem.VideoType.SERVICE else BannerVideoItem.VideoType.STANDALONE
        // delayToPlay is bannerAutoPlayDelay times 1000, with a floor of 1000 / 4 = 250. A delay
        // of 0 gives 250, and a delay of 2 gives 2000.
        return BannerVideoItem(
            videoType = type,
            playable = videoElements.playables?.filterIsInstance<StreamingPlayable>()
                ?.sortedWith(DefaultElementsDataModelMapperMapBannerVideoInlinedCompareByClosure<StreamingPlayable>())
                ?.firstOrNull(),
            autoPlay = videoElements.bannerAutoPlay,
            autoPlayAvailableReps = videoElements.autoPlayMaxReps,
            delayToPlay = max(
                1000 / 4,
                videoElements.bannerAutoPlayDelay * 1000
            ), // auto play delay is in seconds
            autoPlayDurationOverride = videoElements.autoPlayDurationOverride,
            channelId = videoElements.channelServiceId
        )
    }

    /**
     * Only LINK cells get a link position. An explicit LEFT or RIGHT wins. Otherwise the sign of
     * the row decides: row -1 gives LEFT, row 2 gives RIGHT, and row 0 or no position gives null.
     */
    private fun mapLinkPosition(cell: ElementsCell): Cell.LinkPosition? {

        if (cell.type != ElementsCell.Type.LINK) {
            return null
        }

        when {
            cell.linkPosition === LinkPosition.LEFT -> return Cell.LinkPosition.LEFT
            cell.linkPosition === LinkPosition.RIGHT -> return Cell.LinkPosition.RIGHT
        }

        val row: Int = cell.position?.row ?: 0
        return when {
            row < 0 -> Cell.LinkPosition.LEFT
            row > 0 -> Cell.LinkPosition.RIGHT
            else -> null
        }
    }

    /**
     * This when is exhaustive over the enum, so adding an ElementsCell.Type without a branch here
     * stops compilation.
     */
    private fun mapElementsType(type: ElementsCell.Type): Cell.Type {
        return when (type) {
            ElementsCell.Type.CELL -> Cell.Type.CELL
            ElementsCell.Type.MENU_SECTION -> Cell.Type.MENU_SECTION
            ElementsCell.Type.LINK -> Cell.Type.LINK
            ElementsCell.Type.DELETE -> Cell.Type.DELETE
            ElementsCell.Type.BANNER -> Cell.Type.BANNER
            ElementsCell.Type.NETFLIX_PROMO -> Cell.Type.NETFLIX_PROMO
        }
    }

    /**
     * Null and unlisted cell types map to null.
     */
    private fun mapCellTypeToUi(cellType: ElementsCell.CellType?): Cell.CellType? {
        return when (cellType) {
            ElementsCell.CellType.APP -> Cell.CellType.APP
            ElementsCell.CellType.CONTENT -> Cell.CellType.CONTENT
            ElementsCell.CellType.PAGE -> Cell.CellType.PAGE
            ElementsCell.CellType.SERVICE -> Cell.CellType.SERVICE
            else -> null
        }
    }

    /**
     * Picks a drawable for a product's default image. TV and VOD series share the series icon, and
     * TIER and ADDON share the add-on icon. CATCHUP gets the catch-up icon only when
     * capabilityEnabled was true at construction; otherwise the early return yields null.
     */
    private fun mapDefaultImageIcon(productImage: ProductImage.DefaultImage?): Int? {
        return when (productImage) {
            null -> null
            ProductImage.DefaultImage.CHANNEL -> R.drawable.icon_default_channel
            ProductImage.DefaultImage.TV_SERIES -> R.drawable.icon_series
            ProductImage.DefaultImage.VOD_SERIES -> R.drawable.icon_series

            ProductImage.DefaultImage.VOD_RENTAL -> R.drawable.icon_tvod
            ProductImage.DefaultImage.TIER -> R.drawable.icon_default_add_on

            ProductImage.DefaultImage.ADDON -> R.drawable.icon_default_add_on
            ProductImage.DefaultImage.FORBIDDEN -> R.drawable.icon_forbidden
            ProductImage.DefaultImage.NETFLIX -> R.drawable.icon_netflix
            ProductImage.DefaultImage.CATCHUP -> {
                if (this.capabilityEnabled) {
                    R.drawable.icon_catchup
                } else {
                    return null
                }
            }
        }
    }

    /**
     * OTHER has no UI state and maps to null. The when is exhaustive, so a new node state needs a
     * branch here.
     */
    private fun mapNodeState(state: ElementsNode.State): Cell.CellState? {
        return when (state) {
            ElementsNode.State.OTHER -> null
            ElementsNode.State.NEW -> Cell.CellState.NEW
            ElementsNode.State.NEW_EPISODE -> Cell.CellState.NEW_EPISODE
            ElementsNode.State.BOOKMARK -> Cell.CellState.BOOKMARK
            ElementsNode.State.BOOKMARK_COMPLETED -> Cell.CellState.BOOKMARK_COMPLETED
        }
    }

    /**
     * Converts filter DTOs into ElementsFilter objects in input order; a null list gives an empty
     * list. A local filter passes null as its first selected value and still passes
     * selectedValueId as its second. A non-local filter passes selectedValueId to both. Labels
     * come from the first localisation entry, or are null when there is none.
     */
    private fun mapFilters(filterDtoList: List<FilterDto>?): ArrayList<ElementsFilter> {
        val elementsFilterList = ArrayList<ElementsFilter>()
        filterDtoList?.forEach { filter ->
            val elementsFilterNew = ElementsFilter(
                filter.filterId,
                filter.parameterName,
                if (filter.local == true) null else filter.selectedValueId,
                filter.selectedValueId,
                ArrayList(),
                filter.localisation?.firstOrNull()?.label
            )
            // Values are appended through a cast to ArrayList, which expects the property to
            // return the list handed to the constructor. A null filterValues leaves the list
            // empty.
            filter.filterValues?.forEach { filterValue ->
                val elementsFilterValueNew = ElementsFilterValue(
                    filterValue.filterValueId,
                    filterValue.filterValue,
                    filterValue.localisation?.firstOrNull()?.label
                )
                (elementsFilterNew.filterValues as ArrayList<ElementsFilterValue>).add(elementsFilterValueNew)
            }
            elementsFilterList.add(elementsFilterNew)
        }
        return elementsFilterList
    }

    /**
     * Maps one component description to its UI component and passes screenKey through as
     * refreshHash. Unknown component classes and SIDEBAR menus give null. Strip and matrix
     * populations are matched by exact string, and both LAST_CHANNELS_LIVE and LAST_CHANNELS map
     * to LAST_CHANNELS.
     */
    fun mapComponent(component: ElementsComponent, screenKey: String?): Component? {
        return when (component) {
            is ElementsMenuComponent -> {
                val menuComponentType = when (component.type) {
                    // A SIDEBAR menu type produces no component at all.
                    ElementsMenuComponent.Type.SIDEBAR -> return null
                    ElementsMenuComponent.Type.STRIP -> MenuComponent.Type.STRIP
                    ElementsMenuComponent.Type.MATRIX -> MenuComponent.Type.MATRIX
                    ElementsMenuComponent.Type.MINIMAL -> MenuComponent.Type.MINIMAL
                    ElementsMenuComponent.Type.TABS -> MenuComponent.Type.TABS
                }
                MenuComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    extra = component.loadInfo,
                    type = menuComponentType
                )
            }

            is ElementsStripComponent -> {
                // An unmatched population string, or a missing loadInfo, leaves population null;
                // the strip is still built.
                val stripComponent = when (val population = component.loadInfo?.population) {
                    "NETFLIX" -> {
                        StripComponent.Population.NETFLIX
                    }

                    "LAST_CHANNELS_LIVE", "LAST_CHANNELS" -> {
                        StripComponent.Population.LAST_CHANNELS
                    }

                    "MOST_WATCHED_CHANNELS" -> {
                        StripComponent.Population.MOST_WATCHED_CHANNELS
                    }

                    "NETFLIX_SEARCH" -> {
                        StripComponent.Population.NETFLIX_SEARCH
                    }

                    "CW" -> {
                        StripComponent.Population.CONTINUE_WATCHING
                    }

                    "BYW" -> {
                        StripComponent.Population.BECAUSE_YOU_WATCHED
                    }

                    "WISH" -> {
                        StripComponent.Population.WISH_LIST
                    }

                    "INSTALLED_APP" -> {
                        StripComponent.Population.INSTALLED_APP
                    }

                    else -> null
                }

                // linkPosition is passed as the enum constant's name, or as null when unset.
                StripComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    imageType = mapImageType(component.imageType),
                    title = component.title,
                    linkPosition = component.linkPosition?.name,
                    population = stripComponent,
                    extra = component.loadInfo as Any?,
                    nodesCount = component.nodesCount,
                    query = component.query,
                    otherSources = component.otherSources,
                    displayCondition = component.displayCondition
                )
            }

            is ElementsMatrixComponent -> {
                // Matrix filters go through mapFilters, so a null filter list becomes an empty
                // one.
                val filters = mapFilters(component.filters)

                // Recognises the same population strings as the strip branch, mapped to
                // MatrixComponent values, with null for any other string.
                val matrixComponent = when (val population = component.loadInfo?.population) {
                    "BYW" -> {
                        MatrixComponent.Population.BECAUSE_YOU_WATCHED
                    }

                    "NETFLIX_SEARCH" -> {
                        MatrixComponent.Population.NETFLIX_SEARCH
                    }

                    "NETFLIX" -> {
                        MatrixComponent.Population.NETFLIX
                    }

                    "CW" -> {
                        MatrixComponent.Population.CONTINUE_WATCHING
                    }

                    "WISH" -> {
                        MatrixComponent.Population.WISH_LIST
                    }

                    "LAST_CHANNELS_LIVE", "LAST_CHANNELS" -> {
                        MatrixComponent.Population.LAST_CHANNELS
                    }

                    "MOST_WATCHED_CHANNELS" -> {
                        MatrixComponent.Population.MOST_WATCHED_CHANNELS
                    }

                    "INSTALLED_APP" -> {
                        MatrixComponent.Population.INSTALLED_APP
                    }

                    else -> null
                }

                MatrixComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    imageType = mapImageType(component.imageType),
                    filters = filters,
                    population = matrixComponent,
                    extra = component.loadInfo as Any?,
                    nodesPerPage = component.nodesPerPage,
                    nodesCount = component.nodesCount,
                    query = component.query,
                    otherSources = component.otherSources
                )
            }

            is ElementsMultistripComponent -> {
                // Multistrips get no population mapping; groupTitle and listContent are passed as
                // given.
                MultistripComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    imageType = mapImageType(component.imageType),
                    groupTitle = component.groupTitle,
                    listContent = component.listContent,
                    linkPosition = component.linkPosition?.name,
                    extra = component.loadInfo as Any?,
                    query = component.query
                )
            }

            is ElementsTemplateComponent -> {
                TemplateComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    title = component.title,
                    extra = component.loadInfo,
                    displayCondition = component.displayCondition
                )
            }

            is AdBannerComponent -> {
                // Ads components take loadInfo as their link and leave serviceId and position
                // null. AdType is matched exhaustively.
                AdsComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    type = when (component.type) {
                        AdBannerComponent.AdType.FULL -> AdsComponent.Type.FULL
                        AdBannerComponent.AdType.SLIDER -> AdsComponent.Type.SLIDER
                        AdBannerComponent.AdType.INLINE -> AdsComponent.Type.INLINE
                    },
                    serviceId = null,
                    link = component.loadInfo,
                    position = null
                )
            }

            is ElementsTabBarComponent -> {
                // Each tab's component list is mapped recursively with the same screenKey.
                // Children that map to null, such as SIDEBAR menus or unknown types, are dropped,
                // so a tab can end up with fewer components or none. tabTitles is passed
                // unchanged.
                val mappedSubComponents =
                    component.components.map {
                        it.mapNotNull { component ->
                            mapComponent(
                                component,
                                screenKey
                            )
                        }
                    }

                val filters = mapFilters(component.filters)

                TabBarComponent(
                    id = component.id,
                    refreshHash = screenKey,
                    tabTitles = component.tabTitles,
                    components = mappedSubComponents,
                    filters = filters
                )
            }

            else -> null
        }
    }

    /**
     * Takes a non-null type and falls back to SNAPSHOT for any value without a listed counterpart,
     * so strips, matrices and multistrips always get an image type.
     */
    private fun mapImageType(imageType: ImageType): Cell.ImageType {
        return when (imageType) {
            ImageType.POSTER -> Cell.ImageType.POSTER
            ImageType.SNAPSHOT -> Cell.ImageType.SNAPSHOT
            ImageType.REDUCED_SNAPSHOT -> Cell.ImageType.REDUCED_SNAPSHOT
            ImageType.BIG_POSTER -> Cell.ImageType.BIG_POSTER
            ImageType.JUMBO_POSTER -> Cell.ImageType.JUMBO_POSTER
            ImageType.BIG_SNAPSHOT -> Cell.ImageType.BIG_SNAPSHOT
            ImageType.JUMBO_SNAPSHOT -> Cell.ImageType.JUMBO_SNAPSHOT
            ImageType.SQUARE -> Cell.ImageType.SQUARE
            ImageType.BIG_SQUARE -> Cell.ImageType.BIG_SQUARE
            ImageType.CIRCLE -> Cell.ImageType.CIRCLE
            ImageType.BIG_CIRCLE -> Cell.ImageType.BIG_CIRCLE
            else -> Cell.ImageType.SNAPSHOT
        }
    }

    /**
     * True only when the startover capability is on and some delivery of the cell is in the LTV
     * context with a non-empty startOverStreams list. It checks every delivery of the cell, not
     * just the shown one.
     */
    private fun hasLtvDelivery(node: ElementsNode): Boolean {
        return when(CapabilityDecisions.getDefault().startoverIconOverTheApp){
            false -> false
            true -> node.cell.deliveries?.firstOrNull {
                it.context == ElementsContext.LTV && it.startOverStreams?.isNotEmpty() == true
            }?.let { true } ?: false

        }
    }
}

/**
 * Builds a [Cell] from the argument names the mapper above was written with. There is no fixed
 * UI flag in [Cell], so hasFixedUI is not kept.
 */
private fun Cell(
    elementType: Cell.Type,
    cellType: Cell.CellType?,
    id: Int?,
    value: String,
    locator: URLImageLocator? = null,
    internalCellImageFormat: Cell.ImageFormat? = null,
    imageFormatGenre: URLImageLocator? = null,
    title: String? = null,
    secondaryTitle: String? = null,
    seasonNumber: Int? = null,
    episodeNumber: Int? = null,
    description: String?,
    logoLocator: ImageLocator?,
    logoResource: Int?,
    showPlus: Boolean,
    state: Cell.CellState?,
    isLocked: Boolean,
    isTabletLocked: Boolean,
    broadcastStart: Date?,
    broadcastEnd: Date?,
    availabilityStart: Date? = null,
    availabilityEnd: Date? = null,
    visibilityStart: Date?,
    visibilityEnd: Date?,
    select: ElementsSelectAction?,
    longSelect: List<ElementsSelectAction>?,
    templateSize: Cell.TemplateSize,
    templatePosition: Cell.TemplatePosition,
    linkPosition: Cell.LinkPosition?,
    up: ElementsNodeTarget?,
    down: ElementsNodeTarget?,
    left: ElementsNodeTarget?,
    right: ElementsNodeTarget?,
    deepLink: String?,
    @Suppress("UNUSED_PARAMETER") hasFixedUI: Boolean,
    recordingIcon: Int?,
    hasCatchup: Boolean,
    hideTvRentLogo: Boolean,
    preview: CellPreview? = null,
    imageType: Cell.ImageType?
) = Cell(
    type = elementType, cellType = cellType, ordinal = id ?: 0, id = value, imageLocator = locator,
    imageFormat = internalCellImageFormat, genreImageLocator = imageFormatGenre, cellTitle = title,
    cellEpisodeTitle = secondaryTitle, seasonNumber = seasonNumber, episodeNumber = episodeNumber,
    cellSubtitle = description, cellLogo = logoLocator, defaultLogo = logoResource, isPlusLogo = showPlus,
    cellState = state, isParentalBlocked = isLocked, isRestricted = isTabletLocked,
    broadcastStart = broadcastStart, broadcastEnd = broadcastEnd, availabilityStart = availabilityStart,
    availabilityEnd = availabilityEnd, visibilityStart = visibilityStart, visibilityEnd = visibilityEnd,
    selectAction = select, longSelectActions = longSelect, size = templateSize, position = templatePosition,
    linkPosition = linkPosition, up = up, down = down, left = left, right = right, deepLink = deepLink,
    recordingIcon = recordingIcon, startoverAvailable = hasCatchup, hideTVodLogoIfUnfocused = hideTvRentLogo,
    preview = preview, imageType = imageType
)
