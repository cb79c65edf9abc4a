/*
 * Decides whether an elements cell counts as expired by comparing the clock's current date with
 * the delivery's catchup, availability and visibility windows. Only cells of type CELL can be
 * expired; every other type returns false.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsCell
import tv.mirada.iris.android.androidinterface.model.ElementsDelivery
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

class NodeExpiredUseCase(
    clock: SystemCurrentTime
) {
    private val clock: Clock = clock

    /**
     * Rule order: an open catchup window keeps the cell live; otherwise it is expired when now
     * falls outside a complete availability or visibility window. Example: availability from 10:00
     * to 12:00, checked at 13:00, is expired unless catchup runs from 12:00 to 14:00.
     */
    fun isNodeExpired(elementsCell: ElementsCell, delivery: ElementsDelivery?) =
        if (elementsCell.type == ElementsCell.Type.CELL) {
            // A cell with neither a select action nor a delivery counts as expired
            if (elementsCell.select != null || delivery != null) {
                // A window counts only when both of its ends are set. Catchup bounds are
                // exclusive, so a now equal to the catchup start is outside it.
                val isCatchup = delivery?.visibilityCatchupStart != null && delivery.visibilityCatchupEnd != null &&
                    clock.currentDate().let { now -> now.after(delivery.visibilityCatchupStart) && now.before(delivery.visibilityCatchupEnd) }
                !isCatchup &&
                    (when {
                        delivery?.availabilityStart != null && delivery.availabilityEnd != null ->
                            clock.currentDate().run { before(delivery.availabilityStart) || after(delivery.availabilityEnd) }
                        else -> false
                    } ||
                        when {
                            delivery?.visibilityStart != null && delivery.visibilityEnd != null ->
                                clock.currentDate().run { before(delivery.visibilityStart) || after(delivery.visibilityEnd) }
                            else -> false
                        })
            } else true
        } else false
}
