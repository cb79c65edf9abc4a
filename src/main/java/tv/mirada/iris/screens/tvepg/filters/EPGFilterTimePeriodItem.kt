/*
 * Wraps a time period with a label, and toString returns the label so anything rendering the item
 * shows it.
 */
package tv.mirada.iris.screens.tvepg.filters

import tv.mirada.iris.android.androidinterface.model.TimePeriod

class EPGFilterTimePeriodItem(
    val timePeriod: TimePeriod,
    val label: String
) {

    override fun toString(): String {
        return label
    }
}
