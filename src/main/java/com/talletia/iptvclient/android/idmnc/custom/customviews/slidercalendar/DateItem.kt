/*
 * One day in the strip, plus whether it was today when the list was built.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews.slidercalendar

import org.joda.time.LocalDate

data class DateItem(
    var date: LocalDate,
    var isToday: Boolean
)
