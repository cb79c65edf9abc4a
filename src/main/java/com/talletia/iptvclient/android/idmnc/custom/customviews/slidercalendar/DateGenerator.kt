/*
 * Builds one DateItem per day from start to end, both ends included, and flags the day equal to
 * the current local date.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.LocalDate

/**
 * To generate list of date between given param
 */
object DateGenerator {
    fun generateDateItemBetween(dateStart: LocalDate, dateEnd: LocalDate): List<DateItem> {
        val result = mutableListOf<DateItem>()
        // Example: start day 1 and end day 3 give 2 + 1 = 3 items. An end before the start gives
        // no items.
        val daysLength = Days.daysBetween(dateStart, dateEnd).days + 1

        for (i in 0 until daysLength) {
            val date = dateStart.withFieldAdded(DurationFieldType.days(), i)
            val isToday = date == LocalDate()
            result.add(DateItem(date, isToday))
        }

        return result
    }
}
