package com.talletia.iptvclient.android.idmnc.helpers

import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and time texts shown in lists and sent with analytics events.
 */
object DateTimeUtils {

    /**
     * The current local time, as "yyyy-MM-dd HH:mm:ss".
     */
    @JvmStatic
    fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * The full month name of the date in the given locale, such as "March".
     */
    @JvmStatic
    fun formatMonth(date: LocalDate, locale: Locale): String =
        date.monthOfYear().getAsText(locale)

    /**
     * A duration in minutes as "1h 25m", or "25m" under an hour.
     */
    @JvmStatic
    fun parseTime(minutes: Long): String {
        val hours = TimeUnit.MINUTES.toHours(minutes)
        val rest = minutes - TimeUnit.HOURS.toMinutes(hours)
        return if (hours > 0) "${hours}h ${rest}m" else "${rest}m"
    }
}
