/*
 * Maps layout data into UI models: CardMapper.toElementModel turns one Artwork into a Cell, and
 * mapElements applies it to a list in order. Each Cell comes from either a short submenu path or a
 * full path, which adds parental evaluation, genre background lookup, delivery date rules and an
 * optional live preview. The companion object holds stateless converters that both paths share
 * (sort codes, link type, tile type code, image type, live-TV check). It also holds toCardModel,
 * which turns page Elements into CardModel subtypes and recurses through grid rows,
 * convertSections for filters, and toPageConfig for banner ad settings. The only instance state is
 * the injected services and catchupEnabled, which is fixed at construction, and several integer
 * converters throw NoWhenBranchMatchedException on codes outside their tables, aborting the whole
 * mapping.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.BannerType
import tv.mirada.iris.android.androidinterface.model.Genre
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.LinkPosition
import tv.mirada.iris.domain.parental.ParentalControl
import tv.mirada.iris.uiframework.components.pagecomponent.TemplateComponent
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageType

import com.talletia.iptvclient.android.idmnc.R
import kotlin.math.max

/**
 * Holds the injected ratings, genre and badge services and a clock used for the expiry check;
 * badges may be null, in which case every Cell gets a null badgeId.
 */
class CardMapper(
    private val ratings: ParentalControl,
    private val genres: GenreService2,
    private val badges: BadgeProvider?,
    private val clock: Clock2,
) : ElementMapper {

    /**
     * Decides whether icon code 7 gets the catchup drawable in getIconResource. It is read once in
     * init, so a later change to ActionBuilder or the capability flags does not reach a mapper
     * that already exists.
     */
    private val catchupEnabled: Boolean

    init {
        // True whenever startover is available; otherwise falls back to the
        // startoverIconOverTheApp capability flag.
        catchupEnabled = if (ActionBuilder.isStartoverAvailable()) true else
            CapabilityDecisions.defaultCapabilityDecisions.startoverIconOverTheApp
    }

    /**
     * Builds one Cell from an Artwork. Values read from the node at the top feed both branches.
     * The submenu branch returns early, so anything added after it only affects regular cells.
     * Throws when the sort order or icon type falls outside the tables of mapSortOrder or
     * getIconResource.
     */
    override fun toElementModel(elementsNode: Artwork): Cell {
        val node: NodeDetails = elementsNode.node
        val isSubMenu = node.isSubMenu
        val position: Position2? = node.position
        val size: Size2? = node.size
        val activeTint = node.activeTint
        val nodeSortType = node.sortType

        val badgeProvider = this.badges
        val nodeSortOrder = elementsNode.sortOrder
        val nodeArtworkParams = elementsNode.artworkParams
        val nodeDelivery = elementsNode.delivery

        // Compute linkType once (used by both SubMenu and non-SubMenu paths)
        val linkType = getLinkType(node)

        // Submenu cells skip parental evaluation, genre backgrounds, expiry and select actions:
        // isTrusted is fixed to true and delivery dates are copied without the past-end check used
        // further down.
        if (isSubMenu) {
            val typeCode = toTypeCode(node.cellType())
            val sortType = mapSortType(nodeSortType)
            val sortOrder = node.sortOrder
            // A missing activeTint falls back to the sort order as text, e.g. sortOrder 2 gives
            // "2".
            val activeTintOrDefault = activeTint ?: sortOrder.toString()
            // Only an ImageLocator icon is kept; an icon of any other type becomes null.
            val iconLoc = nodeArtworkParams?.icon?.let { loc -> if (loc is ImageLocator) loc else null }
            // Params without an iconType, or no params at all, use code 0, which maps to no
            // drawable.
            val iconRes = getIconResource(nodeArtworkParams?.iconType ?: 0)
            val hasValidIcon = nodeArtworkParams?.isValid ?: false
            val elementSortOrder = mapSortOrder(nodeSortOrder)
            // With useEnabledDates the enabled window replaces the start and end dates; with no
            // delivery both ends are null.
            val deliveryStart = if (nodeDelivery != null && nodeDelivery.useEnabledDates) nodeDelivery.enabledFrom else nodeDelivery?.startDate
            val deliveryEnd = if (nodeDelivery != null && nodeDelivery.useEnabledDates) nodeDelivery.enabledTo else nodeDelivery?.endDate
            val previewStartDate = nodeDelivery?.previewFrom
            val previewEndDate = nodeDelivery?.previewTo
            // A missing size or position collapses to 0, so the layout gets a 0x0 tile at the
            // origin rather than null.
            val widthDp = size?.width ?: 0
            val heightDp = size?.height ?: 0
            val tilesSize = Size3(widthDp, heightDp)
            val offsetX = position?.x ?: 0
            val offsetY = position?.y ?: 0
            val tilesPosition = Position(offsetX, offsetY)
            val itemIndex = node.itemIndex
            val itemRow = node.itemRow
            val itemColIndex = node.itemColIndex
            val itemRowSpan = node.itemRowSpan
            val badgeId = badgeProvider?.getBadge(elementsNode)
            val hasLiveTvProgram = hasLtvElement(elementsNode)
            // Codes 4 and 9 are the ones getIconResource maps to the tvod drawables; the flag also
            // needs the tvodStartoverIcon capability.
            val tvodStartoverEnabled = (nodeArtworkParams?.iconType == 4 || nodeArtworkParams?.iconType == 9) &&
                CapabilityDecisions.defaultCapabilityDecisions.tvodStartoverIcon
            val imageType = getImageType(node)

            return Cell(
                type = typeCode,
                sortType = sortType,
                sortOrder = sortOrder,
                defaultTint = activeTintOrDefault,
                iconIvUri = iconLoc,
                iconResUri = iconRes,
                hasValidIcon = hasValidIcon,
                elementSortOrder = elementSortOrder,
                isTrusted = true,
                isSubMenu = true,
                enabledFrom = deliveryStart,
                enabledTo = deliveryEnd,
                previewStart = previewStartDate,
                previewEnd = previewEndDate,
                tilesSize = tilesSize,
                tilesPosition = tilesPosition,
                itemIndex = itemIndex,
                linkType = linkType,
                itemRow = itemRow,
                itemColIndex = itemColIndex,
                itemRowSpan = itemRowSpan,
                hasLtvElement = hasLiveTvProgram,
                tvodStartoverEnabled = tvodStartoverEnabled,
                badgeId = badgeId,
                imageType = imageType,
            )
        }

        // --- Non-SubMenu path ---
        val programInfo = node.info
        // An empty info string counts the same as null. It decides which of snapshotUri,
        // uiActionId and softId survive further down.
        val noProgramInfo = programInfo.isNullOrEmpty()
        val hasSchedules = !nodeDelivery?.schedules.isNullOrEmpty()
        // Expiry only counts when the node has schedules. A node with no end date is open-ended
        // and never counts as past its end.
        val isPastEnd = hasSchedules && clock.currentTimeMillis() > (nodeDelivery?.endDate?.time ?: Long.MAX_VALUE)

        // Asked again here because the submenu branch has already returned, so the provider is
        // called once per Cell.
        val badgeForCell = badgeProvider?.getBadge(elementsNode)
        val imageType = getImageType(node)
        // Regular cells are always built with isFavorite false.
        val isFavorite = false
        val typeCode = toTypeCode(node.cellType())
        val sortType = mapSortType(nodeSortType)
        val sortOrder = node.sortOrder
        val activeTintOrDefault = activeTint ?: sortOrder.toString()
        val customBgUri = node.customBackground
        // Walks each genre and its parents until one has an image of the node's image type
        val customBgParams: ImageLocator? = run {
            // Only background-format nodes with both genre ids and an image type search the
            // genres; every other case yields null.
            if (node.imageFormat == ImageFormat.BACKGROUND) {
                val genreIds = node.genreIds
                if (genreIds != null) {
                    val nodeImageType = node.imageType
                    if (nodeImageType != null) {
                        for (genre in genres.getGenres(genreIds)) {
                            var current: Genre? = genre
                            var image: ImageLocator?
                            do {
                                image = current?.images?.getImage(nodeImageType) as? ImageLocator
                                current = current?.parent
                            } while (image == null && current != null)
                            // Genres are tried in the order getGenres returns them; the first one
                            // whose chain has an image wins, and the rest are not searched.
                            if (image != null) return@run image
                        }
                    }
                }
            }
            null
        }
        // Formats other than ICON and BACKGROUND leave the custom background type null.
        val customBgType: CellType? = when (node.imageFormat) {
            ImageFormat.ICON -> CellType.ICON
            ImageFormat.BACKGROUND -> CellType.BACKGROUND
            else -> null
        }
        val eventId = node.eventId()
        val cardType = node.cardType
        val nodeSnapshot = node.snapshotUri
        // The snapshot is kept only when there is no program info; with info present it is
        // dropped.
        val customImage = if (nodeSnapshot != null && noProgramInfo) nodeSnapshot else null
        var uiActionId = node.uiActionId
        // uiActionId and softId follow the same rule: each is kept only when info is null or
        // empty.
        if (uiActionId != null && !noProgramInfo) uiActionId = null
        var softId = node.softId
        if (softId != null && !noProgramInfo) softId = null
        val iconLoc = nodeArtworkParams?.icon?.let { loc -> if (loc is ImageLocator) loc else null }
        // Restrictable nodes get no icon drawable, so getIconResource is not called for them and
        // their iconType is never checked against its table.
        val iconRes = if (node is Restrictable) null else getIconResource(nodeArtworkParams?.iconType ?: 0)
        val hasValidIcon = nodeArtworkParams?.isValid ?: false
        val elementSortOrder = mapSortOrder(nodeSortOrder)
        // Unlike the submenu path, isTrusted here comes from the parental evaluation of the whole
        // Artwork.
        val contentRating = ratings.evaluate(elementsNode).isAllowed
        // With useEnabledDates the enabled window is used unchanged. Otherwise start and end are
        // cleared once isPastEnd holds, so an expired scheduled item reports no dates.
        val deliveryStart =
            if (nodeDelivery != null && nodeDelivery.useEnabledDates) nodeDelivery.enabledFrom
            else if (nodeDelivery != null) {
                if (nodeDelivery.startDate != null && !isPastEnd) nodeDelivery.startDate else null
            } else null
        val deliveryEnd =
            if (nodeDelivery != null && nodeDelivery.useEnabledDates) nodeDelivery.enabledTo
            else if (nodeDelivery != null) {
                if (nodeDelivery.endDate != null && !isPastEnd) nodeDelivery.endDate else null
            } else null
        // The raw enabled and preview windows are passed on separately as availableFrom/To and
        // previewStart/End, whatever useEnabledDates or expiry say.
        val nodeEnabledFrom = nodeDelivery?.enabledFrom
        val nodeEnabledTo = nodeDelivery?.enabledTo
        val nodeAvailableFrom = nodeDelivery?.previewFrom
        val nodeAvailableTo = nodeDelivery?.previewTo
        val positionPref = node.selectAction

        // Restrictable nodes ignore node.selectActions. Only sort order 3 yields a single CW
        // other-sources action; any other order gives null.
        val actionsList =
            if (node is Restrictable) {
                when (nodeSortOrder) {
                    3 -> listOf(SelectAction(OtherSourcesType.OTHER_SOURCES_CW))
                    else -> null
                }
            } else {
                node.selectActions
            }

        val tilesSize = Size3(size?.width ?: 0, size?.height ?: 0)
        val offsetX = position?.x ?: 0
        val offsetY = position?.y ?: 0
        val tilesPosition = Position(offsetX, offsetY)
        // memberId feeds the hasMembers field of the Cell.
        val memberId = node.memberId()
        // Checks all of the node's deliveries, not just the primary delivery used for the dates
        // above.
        val hasLiveTvProgram = hasLtvElement(elementsNode)
        val tvodStartoverEnabled = (nodeArtworkParams?.iconType == 4 || nodeArtworkParams?.iconType == 9) &&
            CapabilityDecisions.defaultCapabilityDecisions.tvodStartoverIcon

        // A live preview is built only when the node asks for one and its primary delivery is live
        // TV. The Event copies that delivery's id, start time and dates, with a Content carrying
        // the node's name and region.
        val previewElement =
            if (node.showPreview && nodeDelivery != null && nodeDelivery.context == DeliveryContext.LTV) {
                Preview(
                    Event(
                        ltvType = 0,
                        delivery = nodeDelivery.deliveryId,
                        startTime = nodeDelivery.startTime,
                        dateStart = nodeDelivery.startDate,
                        dateEnd = nodeDelivery.endDate,
                        contentItem = Content().apply {
                            name = node.contentName
                            region = node.region()
                        },
                    )
                )
            } else null

        return Cell(
            type = typeCode,
            sortType = sortType,
            sortOrder = sortOrder,
            defaultTint = activeTintOrDefault,
            customBackgroundIvUri = customBgUri,
            customBackgroundResUri = customBgParams,
            customBgType = customBgType,
            eventId = eventId,
            cardType = cardType,
            imageType = imageType,
            snapshotUri = customImage,
            uiActionId = uiActionId,
            softId = softId,
            iconIvUri = iconLoc,
            iconResUri = iconRes,
            hasValidIcon = hasValidIcon,
            elementSortOrder = elementSortOrder,
            isTrusted = contentRating,
            isFavorite = isFavorite,
            badgeId = badgeForCell,
            enabledFrom = deliveryStart,
            enabledTo = deliveryEnd,
            availableFrom = nodeEnabledFrom,
            availableTo = nodeEnabledTo,
            previewStart = nodeAvailableFrom,
            previewEnd = nodeAvailableTo,
            selectActionsList = actionsList,
            positionPref = positionPref,
            tilesSize = tilesSize,
            tilesPosition = tilesPosition,
            itemIndex = node.itemIndex,
            linkType = linkType,
            itemRow = node.itemRow,
            itemColIndex = node.itemColIndex,
            itemRowSpan = node.itemRowSpan,
            hasMembers = memberId,
            hasLtvElement = hasLiveTvProgram,
            tvodStartoverEnabled = tvodStartoverEnabled,
            isSubMenu = false,
            previewElement = previewElement,
            shouldBlockAutomation = false,
        )
    }

    /**
     * Maps every Artwork in order, one Cell each; an exception from any element aborts the whole
     * list.
     */
    fun mapElements(
        elementsNodes: List<Artwork>,
    ): ArrayList<Cell> {
        return ArrayList(elementsNodes.map { elementsNode ->
            toElementModel(elementsNode)
        })
    }

    /**
     * Turns an icon code into a drawable id. 0 gives none, 2 and 3 share the series icon, 5 and 6
     * share the add-on icon, and 7 gives the catchup icon only when catchupEnabled. Codes outside
     * 0 to 9 throw NoWhenBranchMatchedException.
     */
    fun getIconResource(i: Int): Int? {
        return when (i) {
            0 -> null
            1 -> R.drawable.icon_default_channel
            2 -> R.drawable.icon_series
            3 -> R.drawable.icon_series
            4 -> R.drawable.icon_tvod
            5 -> R.drawable.icon_default_add_on
            6 -> R.drawable.icon_default_add_on
            7 -> {
                if (catchupEnabled) R.drawable.icon_catchup
                else null
            }
            8 -> R.drawable.icon_forbidden
            9 -> R.drawable.icon_forbidden_tvod
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    companion object {
        /**
         * Builds filter sections from filter items, keeping their order; a null list gives an
         * empty result.
         */
        fun convertSections(
            list: List<FilterItem>?,
        ): ArrayList<FilterSection> {
            val list2 = ArrayList<FilterSection>()
            list?.let { list ->
                for (item in list) {
                    val label = item.label
                    val sectionValue = item.type
                    // A default item gets a null id, while value keeps the item's value either
                    // way.
                    val sectionValue2 = if (item.isDefault == true) null else item.value
                    val strValue = item.value
                    val list3 = ArrayList<FilterOption>()
                    val list4 = item.images
                    // Only the first image's url is used; a null or empty image list gives null.
                    val valueNode = list4?.let { images ->
                        images.firstOrNull()?.url
                    }
                    val element = FilterSection(
                        label = label,
                        type = sectionValue,
                        id = sectionValue2,
                        value = strValue,
                        options = list3,
                        valueNode = valueNode
                    )
                    // Options are appended to the options list already handed to the section, so
                    // the section fills in place.
                    val list = item.options
                    list?.let { list2 ->
                        for (it in list2) {
                            val nodeValue2 = it.name
                            val strValue2 = it.value
                            val list3 = it.images
                            val valueNode = list3?.let { images ->
                                images.firstOrNull()?.url
                            }
                            val element2 = FilterOption(
                                nodeValue = nodeValue2,
                                strValue = strValue2,
                                valueNode = valueNode
                            )
                            element.options.add(element2)
                        }
                    }
                    list2.add(element)
                }
            }
            return list2
        }

        /**
         * Remaps sort order codes: 1->3, 2->4, 3->1, 4->2, 5->0. Any other code throws.
         * toElementModel calls this for every node, so that input must stay within 1..5.
         */
        fun mapSortOrder(i: Int): Int {
            return when (i) {
                1 -> 3
                2 -> 4
                3 -> 1
                4 -> 2
                5 -> 0
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Remaps sort type codes 0..4 to 0, 3, 1, 4, 2. Unlike mapSortOrder, unknown codes fall
         * back to 0 instead of throwing.
         */
        fun mapSortType(i: Int): Int {
            return when (i) {
                0 -> 0
                1 -> 3
                2 -> 1
                3 -> 4
                4 -> 2
                else -> 0
            }
        }

        /**
         * Looks a channel up by id through the channel service filter, and returns the first
         * match, or null when s is null or nothing matches. When the okHttpMocksEnabled capability
         * is on, s is ignored and the fourth of all filtered channels is returned, or null if
         * there are fewer than four.
         */
        fun findChannel(
            s: String?,
        ): Channel? {
            return if (CapabilityDecisions.defaultCapabilityDecisions.okHttpMocksEnabled) {
                val channelService = AppContext.getChannelService()
                val q: ListResult = channelService.getChannels(true)
                AppContext.getChannelService().filterChannels(q.items).getOrNull(3)
            } else s?.let {
                AppContext.getChannelService().filterChannels(
                    listOf(it)
                ).firstOrNull()
            }
        }

        /**
         * Passes the listed image types through unchanged; any other value falls back to SNAPSHOT.
         */
        fun toImageType(
            imageType: ImageType,
        ): ImageType {
            return when (imageType) {
                ImageType.SNAPSHOT -> ImageType.SNAPSHOT
                ImageType.POSTER -> ImageType.POSTER
                ImageType.BIG_POSTER -> ImageType.BIG_POSTER
                ImageType.JUMBO_POSTER -> ImageType.JUMBO_POSTER
                ImageType.REDUCED_SNAPSHOT -> ImageType.REDUCED_SNAPSHOT
                ImageType.BIG_SNAPSHOT -> ImageType.BIG_SNAPSHOT
                ImageType.JUMBO_SNAPSHOT -> ImageType.JUMBO_SNAPSHOT
                ImageType.SQUARE -> ImageType.SQUARE
                ImageType.BIG_SQUARE -> ImageType.BIG_SQUARE
                ImageType.CIRCLE -> ImageType.CIRCLE
                ImageType.BIG_CIRCLE -> ImageType.BIG_CIRCLE
                else -> ImageType.SNAPSHOT
            }
        }

        /**
         * Returns 0 for cells that are not links; otherwise 1 or 2 from the link position,
         * falling back to the sign of the node's x offset.
         */
        fun getLinkType(node: NodeDetails): Int {
            if (node.cellType() != CellType2.LINK) return 0
            // Example: a LINK node with no link position and x = -12 gives 1. With x = 0 it gives
            // 0, the same value as a cell that is not a link.
            return when (node.linkPosition) {
                LinkPosition.TOP -> 1
                LinkPosition.BOTTOM -> 2
                else -> when {
                    (node.position?.x ?: 0) < 0 -> 1
                    (node.position?.x ?: 0) > 0 -> 2
                    else -> 0
                }
            }
        }

        /**
         * Gives each tile type a fixed code from 1 to 6. The when has no else, so adding a
         * CellType2 value fails to compile until it gets a code here.
         */
        fun toTypeCode(cellType: CellType2): Int {
            return when (cellType) {
                CellType2.SMALL_SQUARE -> 1
                CellType2.BIG_SQUARE -> 2
                CellType2.SMALL_WIDE -> 3
                CellType2.BIG_WIDE -> 4
                CellType2.LINK -> 5
                CellType2.OFF -> 6
            }
        }

        /**
         * True when the startover capability is on and one of the node's deliveries is
         * live TV with a non-empty event list.
         */
        fun hasLtvElement(elementsNode: Artwork): Boolean {
            if (!CapabilityDecisions.defaultCapabilityDecisions.startoverIconOverTheApp) return false
            // A null deliveries list gives false through the == true comparison.
            return elementsNode.node.deliveries?.any {
                it.context == DeliveryContext.LTV && !it.events.isNullOrEmpty()
            } == true
        }

        /**
         * Converts one page Element into a CardModel tagged with main. Branches are tried in
         * order, so an element matching several types takes the first one. Unknown element types,
         * and the first title category, return null.
         */
        fun toCardModel(
            element: Element,
            main: String?,
        ): CardModel? {
            when (element) {
                is AdBannerComponent -> {
                    // Maps content type ordinals 0..2 to codes 1..3; any other ordinal throws.
                    return AdBannerCard(element.id, main, when (element.contentType.ordinal) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }, null, element.dataSource, null)
                }

                is CardComponent -> {
                    // Data source codes map to fixed ints: LAST_CHANNELS and LAST_CHANNELS_LIVE
                    // share 7, and a null source or an unknown code gives 0. The TemplateComponent
                    // branch repeats this table.
                    return CardListModel(
                        element.id,
                        main,
                        toImageType(element.imageType),
                        element.title,
                        element.linkPosition?.name,
                        when (element.dataSource?.code) {
                            "CW" -> 1
                            "BYW" -> 2
                            "WISH" -> 3
                            "NETFLIX" -> 4
                            "LAST_CHANNELS" -> 7
                            "LAST_CHANNELS_LIVE" -> 7
                            "NETFLIX_SEARCH" -> 5
                            "INSTALLED_APP" -> 6
                            "MOST_WATCHED_CHANNELS" -> 8
                            else -> 0
                        },
                        element.dataSource as Any,
                        element.limit,
                        element.subtitle,
                        element.filters,
                        element.actionLink,
                    )
                }

                is CardComponentB -> {
                    return CardDetailModel(
                        element.id,
                        main,
                        toImageType(element.imageType),
                        element.title,
                        element.content,
                        element.linkPosition?.name,
                        element.dataSource as Any,
                        element.subtitle
                    )
                }

                is ElementsTemplateComponent -> {
                    return ElementsTemplateCard(
                        element.id,
                        main,
                        element.title,
                        element.dataSource,
                        element.actionLink
                    )
                }

                is TemplateComponent -> {
                    // Filters go through convertSections here, while CardComponent passes its
                    // filters on as they are.
                    return TemplateCard(
                        element.id,
                        main,
                        toImageType(element.imageType),
                        element.columns,
                        element.rows,
                        when (element.dataSource?.code) {
                            "CW" -> 1
                            "BYW" -> 2
                            "WISH" -> 3
                            "NETFLIX" -> 4
                            "NETFLIX_SEARCH" -> 5
                            "INSTALLED_APP" -> 6
                            "LAST_CHANNELS" -> 7
                            "LAST_CHANNELS_LIVE" -> 7
                            "MOST_WATCHED_CHANNELS" -> 8
                            else -> 0
                        },
                        element.dataSource as Any,
                        convertSections(element.filters),
                        element.subtitle,
                        element.items
                    )
                }

                is TitleComponent -> {
                    // The return inside the category when exits toCardModel itself, so category
                    // ordinal 0 builds no TitleCard at all; ordinals above 4 throw.
                    return TitleCard(
                        element.id, main, element.title, when (element.category.ordinal) {
                            // The first category yields no card
                            0 -> return null
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            4 -> 4
                            else -> {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    )
                }

                is GridComponent -> {
                    // Converts each grid row recursively. Children that map to null are dropped,
                    // but rows that end up empty are kept, so the row count matches element.rows.
                    val list = ArrayList<ArrayList<CardModel>>()
                    for (row in element.rows) {
                        val list2 = ArrayList<CardModel>()
                        for (child in row) {
                            toCardModel(child, main)?.let { card ->
                                list2.add(card)
                            }
                        }
                        list.add(list2)
                    }
                    return GridCard(
                        element.id, main, element.labels, list, convertSections(element.filters)
                    )
                }

                else -> return null
            }
        }

        /**
         * Builds ad playback settings from a banner: SERVICE banners get AdSource.SERVICE, and
         * every other type gets STANDALONE.
         */
        fun toPageConfig(
            banner: BannerVideo,
        ): AdInfo {
            val source: AdSource = when (banner.type) {
                BannerType.SERVICE -> AdSource.SERVICE
                else -> AdSource.STANDALONE
            }

            val contentItems = banner.items?.filterIsInstance<ContentItem>()
            // Picks the ContentItem with the lowest priority. The stable sort keeps list order
            // among equal priorities, and no items gives null.
            val firstItem = contentItems?.let { items ->
                items.sortedWith(compareBy { it.priority }).firstOrNull()
            }

            val autoPlay = banner.autoPlay
            val skipOffset = banner.skipOffset
            // Duration is converted to milliseconds with a 250 ms floor, e.g. 0 s gives 250 and 4
            // s gives 4000.
            val durationMs = max(250, banner.durationSeconds * 1000)
            val repeatCount = banner.repeatCount
            val clickUrl = banner.clickUrl
            return AdInfo(source, firstItem, autoPlay, skipOffset, durationMs, repeatCount, clickUrl)
        }

        /**
         * Copies the node's image type, or returns null when it has none. The when has no else, so
         * it must name every ImageType value and a new value needs a branch here, whereas
         * toImageType falls back to SNAPSHOT.
         */
        fun getImageType(
            node: NodeDetails,
        ): ImageType? {
            return node.imageType?.let {
                when (it) {
                    ImageType.SNAPSHOT -> ImageType.SNAPSHOT
                    ImageType.POSTER -> ImageType.POSTER
                    ImageType.BIG_POSTER -> ImageType.BIG_POSTER
                    ImageType.JUMBO_POSTER -> ImageType.JUMBO_POSTER
                    ImageType.REDUCED_SNAPSHOT -> ImageType.REDUCED_SNAPSHOT
                    ImageType.BIG_SNAPSHOT -> ImageType.BIG_SNAPSHOT
                    ImageType.JUMBO_SNAPSHOT -> ImageType.JUMBO_SNAPSHOT
                    ImageType.SQUARE -> ImageType.SQUARE
                    ImageType.BIG_SQUARE -> ImageType.BIG_SQUARE
                    ImageType.CIRCLE -> ImageType.CIRCLE
                    ImageType.BIG_CIRCLE -> ImageType.BIG_CIRCLE
                }
            }
        }
    }
}
