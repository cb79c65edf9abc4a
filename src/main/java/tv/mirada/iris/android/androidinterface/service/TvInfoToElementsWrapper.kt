/*
 * Turns "what's on now" guide data into matrix components and cells for an elements-based UI. The
 * companion builds the matrix shell, whose link params carry a category path, an adult "tonight"
 * flag and a three-minute slot number. fetchWhatsOnData reads those params back, builds a
 * WhatsOnRequestParams time window, queries the content service and maps each Event to an
 * ElementsCell. The sortBy and selectedCategory fields persist between calls, so a new sort filter
 * only takes effect when the link's category matches the previous call's.
 */
package tv.mirada.iris.android.androidinterface.service

import java.util.Date
import java.util.concurrent.TimeUnit
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.WhatsOnRequestParams
import tv.mirada.iris.android.androidinterface.comms.elements.FilterDto
import tv.mirada.iris.android.androidinterface.comms.elements.FilterValueDto
import tv.mirada.iris.android.androidinterface.model.Category
import tv.mirada.iris.android.androidinterface.model.CategoryList
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsComponentData
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsContext
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ElementsLink
import tv.mirada.iris.android.androidinterface.model.ElementsMatrixComponent
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.PagedEventList
import tv.mirada.iris.android.androidinterface.model.Resolution
import tv.mirada.iris.android.androidinterface.model.URLImageLocator
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.utilities.PreferencesManager
import tv.mirada.iris.domain.GetBouquetIdsUseCase
import tv.mirada.iris.domain.TimePeriodUseCase

class TvInfoToElementsWrapper {

    /**
     * When null, no bouquet ids are sent with the request.
     */
    var bouquetIdsUseCase: GetBouquetIdsUseCase? = null
    /**
     * Supplies the tonight period for adult requests; when null, those requests use the plain
     * 270-second window from the slot start.
     */
    var timePeriodUseCase: TimePeriodUseCase? = null
    /**
     * Categories are matched by path against the link's categoryId; an absent or unmatched id
     * gives a null category.
     */
    var categoryList: CategoryList? = null
    var enabled: Boolean = false

    companion object {
        /**
         * A null link is matched as an empty string and returns false; links built by
         * buildWhatsOnMatrix match the second pattern.
         */
        fun isWhatsOnLink(link: String?): Boolean {
            return Regex("whatsonPage;.*;.*;.*;.*;.*").containsMatchIn(link ?: "") ||
                    Regex("whatsonComponent;.*").containsMatchIn(link ?: "")
        }

        /**
         * Builds a matrix with no data and a page size of 24; cells are loaded later from the link
         * params, where "tonight" carries containsAdult and "date" carries the current slot
         * number.
         */
        fun buildWhatsOnMatrix(category: Category?, containsAdult: Boolean): ElementsMatrixComponent {

            val currentSlot = currentTimeSlot()

            val id = "whatsOnMatrix"
            val title = null
            val imageType = ImageType.SNAPSHOT
            // The link value embeds the category's string form and the null title; pagination
            // starts at "0".
            val elementsLink = ElementsLink(
                "whatsOnPage",
                "whatsOnMatrixLink",
                "whatsonComponent;$currentSlot$category$title",
                false,
                hashMapOf(
                    "categoryId" to category?.path,
                    "tonight" to containsAdult.toString(),
                    "date" to currentSlot.toString()
                ),
                "0"
            )
            val text = category?.label ?: ""
            val filters = buildSortFilters(null, containsAdult)
            val matrixHeaders = emptyList<Nothing>()

            return ElementsMatrixComponent(
                id,
                title,
                imageType,
                null,
                elementsLink,
                text,
                24,
                24,
                filters,
                null,
                matrixHeaders
            )
        }

        // Time slots are three-minute periods counted from the epoch
        fun currentTimeSlot() : Long =
            (Date().time / TimeUnit.MINUTES.toMillis(3)) + 1

        /**
         * Returns one sort filter whose options and selection depend on adult content. For
         * example, "SORTBY_AUDIENCE" with containsAdult true gives the options nearest-time,
         * channel and alpha, with nearest-time selected.
         */
        fun buildSortFilters(sortBy: String?, containsAdult: Boolean): ArrayList<FilterDto> {
            val filters = ArrayList<FilterDto>()

            val content = ArrayList<FilterValueDto>()
            if (!containsAdult) {
                content.add(FilterValueDto("SORTBY_AUDIENCE", "SORTBY_AUDIENCE"))
            }

            content.add(FilterValueDto("SORTBY_NEARESTTIME", "SORTBY_NEARESTTIME"))
            content.add(FilterValueDto("SORTBY_CHANNEL", "SORTBY_CHANNEL"))
            content.add(FilterValueDto("SORTBY_ALPHA", "SORTBY_ALPHA"))

            // Only the audience choice is swapped; any other value, including null, passes through
            // unchanged.
            val filterById = if(containsAdult && sortBy == "SORTBY_AUDIENCE") "SORTBY_NEARESTTIME" else sortBy
            val filter = FilterDto(filterById, content, true)
            filters.add(filter)

            return filters
        }
    }

    /**
     * Category of the previous fetch, compared with the next link's category.
     */
    var selectedCategory: Category? = null
    /**
     * Must be set before fetchWhatsOnData reaches the preference write; on a first call whose link
     * names no known category, both sides of the check are null, so the write runs.
     */
    lateinit var preferencesManager: PreferencesManager
    /**
     * Copied into isHighlighted on every cell built by toElementsCell.
     */
    var contentFlag: Boolean = false
    /**
     * Kept across calls; when the category changes, the previous value is reused and the link's
     * FILTER_SORTBY is ignored.
     */
    var sortBy: String? = null
    var isSortEnabled: Boolean = false
    /**
     * Returns one page of up to 24 cells for the slot, category and sort described by the link.
     */
    fun fetchWhatsOnData(link: ElementsLink): Result<Any?, ElementsComponentData> {

        val params = link.params
        val filterId = params?.get("FILTER_SORTBY") as String?
        val category = categoryList?.categories?.firstOrNull { (it as Category).path ==  params?.get("categoryId") } as Category?
        val timeSlot = params?.get("date") as String? ?: currentTimeSlot().toString()
        // Any value other than "true" (case-insensitive) counts as false.
        val adultContent = ((params?.get("tonight") as String?)?.toBoolean() ?: false)
        // True only for non-adult requests without a matched category; it drives both
        // authentication flags below.
        val notAuthenticated = !adultContent && (category == null)

        // Runs before selectedCategory is overwritten, so the comparison is with the previous
        // call.
        if (category == selectedCategory) {
            sortBy = filterId
            preferencesManager.putString("tv.mirada.iris.android.PREFERENCES_DEFAULT_CONTEXT", "whatson_sorting", filterId)
        }
        selectedCategory = category
        val requestAdultContent = adultContent
        var elementsComponent: ElementsComponentData? = null
        val pageNumber = link.paginationId?.toInt() ?: 1
        // Pages are 1-based: paginationId "3" gives offset 48.
        val paginationOffset = (pageNumber - 1) * 24
        // Turns the slot back into epoch millis, e.g. slot 10 becomes 1,800,000 ms; the window
        // then runs for 270 seconds.
        val timeSlotInMillis = timeSlot.toLong() * TimeUnit.MINUTES.toMillis(3)
        // UI sort ids map to lower-case service keys; unknown ids pass through and null becomes an
        // empty string.
        val whatsOnParams = WhatsOnRequestParams(
            when (sortBy) {
                "SORTBY_AUDIENCE" -> "audience"
                "SORTBY_CHANNEL" -> "channel"
                "SORTBY_ALPHA" -> "alpha"
                "SORTBY_NEARESTTIME" -> "nearesttime"
                else -> sortBy ?: ""
            },
            24,
            paginationOffset,
            category,
            if (requestAdultContent) {
                // For adult requests, the start moves to tonight's start when the slot lies
                // outside tonight, and the end is tonight's end.
                val tonight = timePeriodUseCase?.getTonightPeriod()
                if (tonight != null && !tonight.contains(Date(timeSlotInMillis))) tonight.start
                else Date(timeSlotInMillis)
            }
            else
                Date(timeSlotInMillis),
            if (adultContent)
                timePeriodUseCase?.getTonightPeriod()?.end ?: Date(Date(timeSlotInMillis).time + TimeUnit.SECONDS.toMillis(270))
            else
                Date(Date(timeSlotInMillis).time + TimeUnit.SECONDS.toMillis(270)),
            bouquetIdsUseCase?.getBouquetIds(),
            notAuthenticated,
            !notAuthenticated,
            requestAdultContent
        )
        // Any exception here, including a null content service, leaves the component null.
        try {
            val service = AndroidIrisInterface.getContentService()!!
            val channels = service.channelService.findChannelList(false)
            val events = (service.contentsDataSource.getWhatsOn(whatsOnParams, channels).data as PagedEventList?)
            // Each ordinal comes from indexOf, so equal events share the first matching index.
            val cells = events?.elements?.let { list -> list.map { it.toElementsCell(list.indexOf(it)) } } ?: emptyList()


            // The total is forced to 0 when no cells were built; otherwise it is the service
            // total, or 0.
            elementsComponent = ElementsComponentData(
                "whatsOnMatrixData$category$sortBy${link.paginationId}",
                null,
                null,
                cells,
                null,
                null,
                emptyList(),
                emptyList(),
                if (cells.isEmpty()) 0 else events?.total ?: 0,
                24,
                null,
                Date()
            )
        } catch (e: Exception) {
            elementsComponent = null
        }

        return Result(data = elementsComponent)

    }

    /**
     * Declared inside the wrapper so it can read contentFlag; it also changes the event before
     * reading it.
     */
    fun Event.toElementsCell(index: Int): ElementsCell {

        val contentInfo = this.content
        // Copies the channel's start-over playables onto the event, so startOverStreams below is
        // filled from them.
        if (this.startOverAvailable && this.channel?.startOverPlayables?.isNullOrEmpty() == false) {
            this.startOverPlayables = ArrayList(this.channel?.startOverPlayables.orEmpty())
        }

        // Availability dates and streams come only from VODProgramme events and are null
        // otherwise.
        val delivery = ElementsDelivery(
            context = ElementsContext.LTV,
            deliveryId = this.deliveryId,
            broadcastStart = this.start,
            broadcastEnd = this.end,
            availabilityStart = (this as ContentDelivery as? VODProgramme)?.availabilityStart,
            availabilityEnd = (this as ContentDelivery as? VODProgramme)?.availabilityEnd,
            visibilityCatchupStart = this.catchUpStartTime,
            visibilityCatchupEnd = this.catchUpEndTime,
            channelId = this.channelId,
            resolution = if (this.isHd) Resolution.HD
                else Resolution.SD,
            streams = when (val playable = (this as ContentDelivery as? VODProgramme)?.playableList) {
                // Playables that are not MultiRightsPlayable are dropped; a null list stays null.
                null -> null
                else -> ArrayList<MultiRightsPlayable>(playable.filterIsInstance<MultiRightsPlayable>())
            },
            startOverStreams =
                when (val playable = this.startOverPlayables) {
                null -> null
                else -> ArrayList<MultiRightsPlayable>(playable.filterIsInstance<MultiRightsPlayable>())
            },
            catchupStreams =
                when (val playable = this.catchUpPlayables) {
                null -> null
                else -> ArrayList<MultiRightsPlayable>(playable.filterIsInstance<MultiRightsPlayable>())
            },
            appDetails = this.appDetails
        )

        // Live events select their service by channel and others select content; season and
        // episode numbers that do not parse become null.
        return ElementsCell(
            type = ElementsCell.Type.CELL,
            ordinalValue = index,
            imageLocator = contentInfo?.images?.getLocatorForType(ImageType.SNAPSHOT) as? URLImageLocator,
            imageFormat = ElementsCell.ImageFormat.BACKGROUND,
            imageType = ImageType.SNAPSHOT,
            title = contentInfo?.title,
            episodeTitle = contentInfo?.episodeTitle,
            parentalRating = contentInfo?.parentalRating,
            adult = contentInfo?.isAdult ?: false,
            genreList = contentInfo?.genreIds,
            select = ElementsSelectAction(
                if (this.isLive) ElementsSelectAction.Type.SERVICE else ElementsSelectAction.Type.CONTENT,
                channelId = this.channelId
            ),
            longSelect = listOf(ElementsSelectAction(ElementsSelectAction.Type.CONTENT)),
            contentId = contentInfo?.contentId,
            deliveries = arrayListOf(delivery),
            seasonNumber = contentInfo?.seasonNumber?.toIntOrNull(),
            episodeNumber = contentInfo?.episodeNumber?.toIntOrNull(),
            seriesReference = contentInfo?.seriesId,
            isHighlighted = contentFlag
        )

    }

}
