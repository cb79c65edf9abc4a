/*
 * Models one cell: display text and images, focus targets for each direction, select and
 * long-select actions, content and series metadata, and dates. Through ParentalControlBlockable it
 * reports a deep link, an ordinal, a label and a blocked state. Each of these is computed on every
 * read from the select actions, the rating or the adult flag, and none is stored. Only banner is
 * mutable; every other field is fixed at construction.
 */
package tv.mirada.iris.android.androidinterface.model

import java.util.Date

/**
 * Open so subclasses can override type, title, deepLink and the parental rating; parentalRating
 * stays private and is reached only through toString and getParentalRatingValue.
 */
open class ElementsCell(
        open val type: Type,
        val ordinalValue: Int,
        val imageLocator: URLImageLocator?,
        val imageFormat: ImageFormat?,
        val imageType: ImageType? = null,
        open val title: String? = null,
        val contentTitle: String? = null,
        val subTitle: String? = null,
        val description: String? = null,
        val episodeTitle: String? = null,
        private val parentalRating: Int? = null,
        val adult: Boolean = false,
        val size: ElementsSize? = null,
        val position: ElementsPosition? = null,
        val linkPosition: LinkPosition? = null,
        val genreList: List<*>? = null,
        val up: ElementsNodeTarget? = null,
        val down: ElementsNodeTarget? = null,
        val left: ElementsNodeTarget? = null,
        val right: ElementsNodeTarget? = null,
        val select: ElementsSelectAction? = null,
        val longSelect: List<ElementsSelectAction>? = null,
        val contentId: String? = null,
        val deliveries: List<ElementsDelivery>? = null,
        val seriesInfo: ElementsSeriesInfo? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val seriesReference: String? = null,
        open val deepLink: String? = null,
        val isHighlighted: Boolean = false,
        var banner: ElementsBanner? = null,
        val note: String? = null,
        val cellType: CellType? = null,
        val isEnabled: Boolean? = false,
        val startDate: Date? = null,
        val endDate: Date? = null,
        val hasPreview: Boolean = false,
        val wishlistLastUpdated: Date? = null,
        val name: String? = null,
        val lastRefreshDate: Date? = null
) : ParentalControlBlockable {

    enum class ImageFormat {
        BACKGROUND,
        ICON
    }

    enum class CellType {
        APP,
        CONTENT,
        SERVICE,
        PAGE
    }

    enum class Type {
        CELL,
        MENU_SECTION,
        LINK,
        DELETE,
        BANNER,
        NETFLIX_PROMO
    }

    // Both ordinal and toString read the rating through this method, so a subclass override
    // changes what parental control and the string form show.
    open fun getParentalRatingValue(): Int? {
        return parentalRating
    }

    // Lookup order is select first, then the first longSelect entry with a non-null packageId.
    // Because the elvis chain ends in a return, selectAction is non-null below. For example, a
    // select without a packageId and longSelect [a without, b with a packageId] yields data built
    // from b. The sixth DeepLinkData argument is always null.
    override val deepLinkData: DeepLinkData?
        get() {
            /* First we try to find in the select action.
             */
            var selectAction = select?.takeIf { it.packageId != null } ?:

            /* If not found, then we look into the long select actions list.
             */
            longSelect?.firstOrNull { it.packageId != null } ?:

            /*
             * Fallback if no deepLinkData found.
             */
            return null

            /* From the first select action that has package defined, we build the deep link data.
             */

            return DeepLinkData(selectAction.params,
                    selectAction.appReference, selectAction.appFriendlyName,
                    selectAction.url, selectAction.packageId,
                    null)
        }

    // Reports the parental rating, not ordinalValue; it is null when no rating was given and
    // getParentalRatingValue is not overridden.
    override val ordinal: Int? get() {
        return getParentalRatingValue()
    }

    // Uses the same order as deepLinkData but keys on channelId. select wins if it has one,
    // otherwise the first longSelect entry that has one, otherwise null.
    override val label: String? get() {
        if (select?.channelId != null) {
            return select.channelId
        }

        longSelect?.firstOrNull { it.channelId != null }?.let {
            return it.channelId
        }

        return null
    }

    // Blocking depends only on adult and is never null; the rating has no effect here.
    override val isBlocked: Boolean? get() {
        return adult
    }

    // Lists fields only up to deepLink; description, isHighlighted, banner and the later fields
    // are left out.
    override fun toString(): String {
        return ("ElementsCell(type=$type, ordinal=$ordinalValue, imageLocator=$imageLocator, imageFormat=$imageFormat, imageType=$imageType, title=$title, contentTitle=$contentTitle, subTitle=$subTitle, episodeTitle=$episodeTitle, parentalRating=${getParentalRatingValue()}, isAdult=$adult, size=$size, position=$position, linkPosition=$linkPosition, genreList=$genreList, up=$up, down=$down, left=$left, right=$right, select=$select, longSelect=$longSelect, contentId=$contentId, deliveries=$deliveries, seriesInfo=$seriesInfo, seasonNumber=$seasonNumber, episodeNumber=$episodeNumber, seriesReference=$seriesReference, deepLink=$deepLink)")
    }
}
