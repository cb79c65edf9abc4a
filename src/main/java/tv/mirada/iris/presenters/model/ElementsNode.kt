/*
 * Wraps an elements cell as a parental-control blockable node, with an optional logo and delivery
 * and a display state that defaults to OTHER. The ordinal and blocked flag come straight from the
 * cell.
 */
package tv.mirada.iris.presenters.model

import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.androidinterface.model.ParentalControlBlockable
import tv.mirada.iris.domain.model.ProductImage

data class ElementsNode(
    val cell: ElementsCell,
    val logo: ProductImage? = null,
    val state: State = State.OTHER,
    val deliveryToBeShown: ElementsDelivery? = null
) : ParentalControlBlockable {

    /**
     * Falls back to the delivery's deep link only when the cell has none; if both are null, the
     * result is null.
     */
    override val deepLinkData: DeepLinkData?
        get() = cell.deepLinkData ?: deliveryToBeShown?.deepLinkData

    override val ordinal: Int?
        get() = cell.ordinal

    /**
     * A cell with no label takes the delivery's channel id instead.
     */
    override val label: String?
        get() = cell.label ?: deliveryToBeShown?.channelId

    override val isBlocked: Boolean?
        get() = cell.isBlocked

    enum class State {
        NEW,
        NEW_EPISODE,
        BOOKMARK,
        BOOKMARK_COMPLETED,
        OTHER
    }
}
