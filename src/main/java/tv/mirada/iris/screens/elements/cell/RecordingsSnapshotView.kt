/*
 * Changes the time labels of recording snapshots. A recording that has already ended shows the
 * time between its start and end plus its start date, while any other recording keeps the labels
 * from SnapshotView.
 */
package tv.mirada.iris.screens.elements.cell

import android.content.Context

import java.util.Date

import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.assembler.Assemblers

class RecordingsSnapshotView(context: Context) : SnapshotView(context, null, 0, 0) {

    override fun buildTimeLabels(startDate: Date?, endDate: Date?, isLive: Boolean): Pair<String?, String?> {
        return if (startDate != null && endDate != null) {
            if (EventUtil.isInPast(endDate)) {
                Pair(
                    DeliveryHelper.formatTimeBetween(startDate, endDate, context),
                    Assemblers.dateUtil().formatDate(context, startDate)
                )
            } else {
                super.buildTimeLabels(startDate, endDate, isLive)
            }
        } else {
            // When either date is missing, both labels are null.
            Pair(null, null)
        }
    }

}
