package tv.mirada.iris.android.androidinterface.service

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.ElementsPage

/**
 * Calculates the refresh times for a given page.
 */
interface ElementsRefreshCalculator {
    /**
     * Returns the refresh time calculated from [fromDate] and [daysAfter].
     *
     * @param fromDate the date to start from.
     * @param daysAfter the number of days to add to [fromDate]
     * @return the calculated date.
     */
    fun nextRefreshTime(fromDate: Date, daysAfter: Int): Date

    /**
     * Returns the refresh time for the given [page]
     *
     * @return a [Date] that represents when the page should be refreshed. If the page is not meant
     * to be refreshed, returns null
     */
    fun refreshTimeFor(page: ElementsPage): Date?
}
