/*
 * Holds everything the UI needs to draw and drive one tile: what it shows, its images, schedule
 * dates, badges, select actions, layout size and position, and the focus targets reached by moving
 * up, down, left or right. The nested enums and small data classes give a cell its kind and
 * geometry. Most properties are read-only, but the strip flags, the multistrip position and the
 * new-episode label can be changed after the cell is built.
 */
package tv.mirada.iris.uiframework.components

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.ElementsNodeTarget
import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.ImageLocator
import tv.mirada.iris.android.androidinterface.model.URLImageLocator

/**
 * Only ordinal and id have no defaults, so a bare cell needs just those two. Because this is a
 * data class, equals, hashCode and copy use every constructor property, including the var ones. A
 * cell whose strip flags or posInMultistrip change while it sits in a hash-based collection will
 * hash differently afterwards.
 */
data class Cell(
    val type: Type = Type.CELL,
    val cellType: CellType? = null,

    val ordinal: Int,
    val id: String,
    val imageLocator: URLImageLocator? = null,
    val defaultImage: Int? = null,
    val genreImageLocator: URLImageLocator? = null,
    val imageFormat: ImageFormat? = null,

    val cellTitle: String? = null,
    val cellEpisodeTitle: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val cellSubtitle: String? = null,
    val cellSubtitleEnd: String? = null,

    val cellLogo: ImageLocator? = null,
    val defaultLogo: Int? = null,
    val isPlusLogo: Boolean = false,
    val cellState: CellState? = null,
    val isParentalBlocked: Boolean = false,
    val isRestricted: Boolean = false,

    val broadcastStart: Date? = null,
    val broadcastEnd: Date? = null,
    val availabilityStart: Date? = null,
    val availabilityEnd: Date? = null,
    val visibilityStart: Date? = null,
    val visibilityEnd: Date? = null,
    val isLiveStream: Boolean = false,

    val selectAction: ElementsSelectAction? = null,
    val longSelectActions: List<ElementsSelectAction>? = null,

    val size: TemplateSize? = null,
    val position: TemplatePosition? = null,

    val linkPosition: LinkPosition? = null,

    val up: ElementsNodeTarget? = null,
    val down: ElementsNodeTarget? = null,
    val left: ElementsNodeTarget? = null,
    val right: ElementsNodeTarget? = null,

    val deepLink: String? = null,
    val isTitleHidden: Boolean = false,
    val recordingIcon: Int? = null,
    val startoverAvailable: Boolean? = false,
    val hideTVodLogoIfUnfocused: Boolean = false,
    val enabled: Boolean = true,
    var isFirstCellInStrip: Boolean = false,
    var isLastCellInStrip: Boolean = false,
    var posInMultistrip: Int = 0,
    val preview: CellPreview? = null,
    var newEpisodeLabelVisible: Boolean = false,
    val selected: Boolean = false,
    val service: CellService? = null,
    val imageType: ImageType? = null,
    val isSpecial: Boolean = false
) {
    // This is the broad role of the cell. It defaults to CELL, so special tiles such as links,
    // banners or delete entries must set it explicitly.
    enum class Type {
        CELL, MENU_SECTION, LINK, DELETE, BANNER, NETFLIX_PROMO
    }

    // This is a finer classification that is only meaningful alongside Type. It is nullable and
    // null by default, so code reading it must handle a cell with no kind.
    enum class CellType {
        APP, CONTENT, SERVICE, PAGE
    }

    enum class ImageFormat {
        BACKGROUND, ICON
    }

    // These values are grouped by shape: poster and snapshot variants first, then square, then
    // round. Each shape has size steps.
    enum class ImageType {
        POSTER, BIG_POSTER, JUMBO_POSTER,
        SNAPSHOT, REDUCED_SNAPSHOT, BIG_SNAPSHOT, JUMBO_SNAPSHOT,
        // Square
        SQUARE, BIG_SQUARE,
        // Round
        CIRCLE, BIG_CIRCLE
    }

    // This places a LINK-type tile to one side, and it stays null for ordinary cells.
    enum class LinkPosition {
        LEFT, RIGHT
    }

    // This is an optional badge state, and null means no bookmark or new marker applies.
    enum class CellState {
        BOOKMARK, BOOKMARK_COMPLETED, NEW, NEW_EPISODE
    }

    // These are integer coordinates in the template layout, kept apart from size so each can be
    // copied independently.
    data class TemplatePosition(
        val x: Int,
        val y: Int
    )

    data class TemplateSize(
        val width: Int,
        val height: Int
    )

    // This replaces the generated toString and writes the chosen properties in declaration order.
    // A property added to the constructor does not appear here until it is added by hand.
    override fun toString(): String {
        return "Cell(type=$type, cellType=$cellType, id=$id, ordinal=$ordinal, id='$id'" +
            ", imageLocator=$imageLocator, defaultImage=$defaultImage, genreImageLocator=$genreImageLocator" +
            ", imageFormat=$imageFormat, cellTitle=$cellTitle, cellEpisodeTitle=$cellEpisodeTitle" +
            ", seasonNumber=$seasonNumber, episodeNumber=$episodeNumber, cellSubtitle=$cellSubtitle" +
            ", cellSubtitleEnd=$cellSubtitleEnd, cellLogo=$cellLogo, defaultLogo=$defaultLogo" +
            ", isPlusLogo=$isPlusLogo, cellState=$cellState, isParentalBlocked=$isParentalBlocked" +
            ", broadcastStart=$broadcastStart, broadcastEnd=$broadcastEnd, availabilityStart=$availabilityStart" +
            ", availabilityEnd=$availabilityEnd, visibilityStart=$visibilityStart, visibilityEnd=$visibilityEnd" +
            ", isLiveStream=$isLiveStream, selectAction=$selectAction, longSelectActions=$longSelectActions" +
            ", size=$size, position=$position, linkPosition=$linkPosition, up=$up, down=$down" +
            ", left=$left, right=$right, deepLink=$deepLink, isTitleHidden=$isTitleHidden" +
            ", recordingIcon=$recordingIcon, startoverAvailable=$startoverAvailable" +
            ", hideTVodLogoIfUnfocused=$hideTVodLogoIfUnfocused, enabled=$enabled" +
            ", isFirstCellInStrip=$isFirstCellInStrip, isLastCellInStrip=$isLastCellInStrip" +
            ", posInMultistrip=$posInMultistrip, preview=$preview" +
            ", newEpisodeLabelVisible=$newEpisodeLabelVisible, selected=$selected, service=$service" +
            ", imageType=$imageType)"
    }
}
