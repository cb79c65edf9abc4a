/*
 * Menu section model that fills in ParentalControlBlockable from its own fields: ordinal, label,
 * deep link and blocking. The three image paths are var while their URLs are val, so only the
 * paths can be replaced after construction. Every field except sectionOrdinal has a default.
 */
package tv.mirada.iris.android.androidinterface.model

/** Internal model for an ElementsSection */
data class ElementsSection(
    val sectionOrdinal: Int,
    var imagePath: String? = null,
    val imageUrl: String? = null,
    var focusedImagePath: String? = null,
    val focusedImageUrl: String? = null,
    var selectedImagePath: String? = null,
    val selectedImageUrl: String? = null,
    val title: String? = null,
    val select: ElementsSelectAction? = null,
    val remoteKey: RemoteKey? = null,
    val hideSectionName: Boolean = false,
    val packageId: String? = null,
    val parentalRating: Int? = null,
    val isAdult: Boolean = false
) : ParentalControlBlockable {
    /**
     * Exposes parentalRating as the interface's ordinal, so it is null whenever no rating was
     * given.
     */
    override val ordinal: Int? get() = parentalRating
    /**
     * Sections never supply a label.
     */
    override val label: String? get() = null

    // Deep link only exists when a package id is present
    override val deepLinkData: DeepLinkData? get() =
        if (packageId != null) {
            // Only title and packageId are passed; all other DeepLinkData arguments stay null.
            DeepLinkData(null, null, title, null, packageId, null)
        } else {
            null
        }

    /**
     * Blocking follows isAdult alone, so it is never null here despite the nullable type.
     */
    override val isBlocked: Boolean? get() = isAdult

    enum class Type {
        DVR_RECORDED,
        DVR_SCHEDULED,
        GUIDE,
        HOME,
        LIVE,
        MOSAICS,
        MYSTUFF,
        MYDOWNLOADS,
        OTHERAPPS,
        RENTALS,
        SEARCH,
        SETTINGS,
        SUBSCRIPTION,
        WHATS_ON,
        TONIGHT,
        HOME_TABS,
        PAYMENT
    }
    enum class ExtAppType {
        NETFLIX
    }
    enum class RemoteKey {
        Key_Search,
        Key_Settings,
        Key_Grid,
        Key_Whatson,
        Key_Mosaics,
        Key_Vod,
        Key_Dvr,
        Key_Netflix,
        Key_Highlights,
        Key_Youtube,
        Key_Live
    }
}
