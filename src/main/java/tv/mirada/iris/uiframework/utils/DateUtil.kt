/*
 * Formats event dates and schedule periods as relative words such as yesterday, today or tomorrow,
 * a weekday name, or a full date. The clock and locale come from the constructor. The weekday
 * pattern and the date formatter are built once and reused, with the formatter chosen by a
 * FormatterFactory flag at construction. Whether weekday names are used is read from
 * CapabilityDecisions on each call.
 */
package tv.mirada.iris.uiframework.utils

import android.content.Context

import com.talletia.iptvclient.android.idmnc.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.time.DateUtils

import tv.mirada.iris.android.androidinterface.model.DayTimePeriod
import tv.mirada.iris.android.androidinterface.model.DaysAgoTimePeriod
import tv.mirada.iris.android.androidinterface.model.TimePeriod
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.format.DateFormatter
import tv.mirada.iris.uiframework.utils.format.DateFormatterDefaultLocale
import tv.mirada.iris.uiframework.utils.format.DateFormatterProduct
import tv.mirada.iris.uiframework.utils.format.FormatterFactory

class DateUtil(clock: SystemCurrentTime, locale: Locale) {
    private val clock: Clock = clock
    /**
     * EEEE gives the full weekday name in the given locale; callers capitalize it because some
     * locales write weekday names in lowercase.
     */
    private val weekDayFormatter = SimpleDateFormat("EEEE", locale)
    private val dateFormatter: DateFormatter = if (FormatterFactory.isDefaultLocaleDateFormatEnabled()) {
        DateFormatterDefaultLocale(locale)
    } else {
        DateFormatterProduct(locale)
    }

    /**
     * Both dates are cut to midnight and the gap is counted in whole days. For example, now at
     * 23:00 and a date at 01:00 two days later give 2, which shows a weekday name when enabled.
     * Dates more than one day back, or seven or more days ahead, fall through to the date
     * formatter.
     */
    fun formatDate(context: Context, date: Date): String {
        val isEnabledWeek = CapabilityDecisions.getDefault().eventDateFormatEnabled
        val currentDate: Date = clock.currentDate()
        // Midnight-to-midnight spans can be 23 or 25 hours across a daylight saving change, so
        // the difference is rounded to the nearest whole day.
        val diff = Math.round((
                (DateUtils.truncate(date, Calendar.DATE)).time -
                        (DateUtils.truncate(currentDate, Calendar.DATE)).time
                ).toDouble() / (24L * 60 * 60 * 1000))

        return when {
            diff == -1L -> context.getString(R.string.time_period_day_yesterday)
            diff == 0L -> context.getString(R.string.time_period_today)
            diff == 1L -> context.getString(R.string.time_period_tomorrow)
            diff in 2L..6L && isEnabledWeek -> {
                StringUtils.capitalize(weekDayFormatter.format(date))
            }
            else -> dateFormatter.format(date)
        }
    }

    /**
     * Ids 1 to 4 and 6 map to fixed strings, id 5 is a day period, and any other id formats its
     * start with the date formatter.
     */
    fun formatTimePeriod(context: Context, period: TimePeriod): String {
        val showWeekday = CapabilityDecisions.getDefault().eventDateFormatEnabled

        return when (period.id) {
            1 -> context.getString(R.string.time_period_now)
            2 -> context.getString(R.string.time_period_today)
            6 -> context.getString(R.string.time_period_earlier_today)
            3 -> context.getString(R.string.time_period_tonight)
            4 -> context.getString(R.string.time_period_tomorrow)
            5 -> {
                // El periodo 5 se trata como DayTimePeriod
                val dayTimePeriod = period as DayTimePeriod
                // Shows a weekday name for a dayIndex of 6 or less when enabled and the period is
                // not a days-ago one. A days-ago period gives yesterday only when it is one day
                // back. Every remaining case shows the start date.
                if (dayTimePeriod.dayIndex <= 6 && period !is DaysAgoTimePeriod && showWeekday) {
                    StringUtils.capitalize(
                            weekDayFormatter.format(
                                    dayTimePeriod.start
                            )
                    )
                } else if (period is DaysAgoTimePeriod && period.daysAgo == 1) {
                    context.getString(R.string.time_period_day_yesterday)
                } else {
                    dateFormatter.format(dayTimePeriod.start)
                }
            }
            else -> dateFormatter.format(period.start)
        }
    }
}
