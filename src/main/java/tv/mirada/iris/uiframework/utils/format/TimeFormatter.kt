package tv.mirada.iris.uiframework.utils.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats times of day: "HH:mm", or "h:mm a" when the 12-hour format is enabled. Ranges are
 * written "start - end".
 */
class TimeFormatter(twelveHour: Boolean, locale: Locale = Locale.getDefault()) : DateFormatter {

    private val formatter = SimpleDateFormat(if (twelveHour) "h:mm a" else "HH:mm", locale)

    override fun format(date: Date): String = synchronized(formatter) { formatter.format(date) }

    fun formatHour(date: Date): String = format(date)

    fun formatDate(date: Date): String = format(date)

    fun formatRange(start: Date, end: Date): String = format(start) + " - " + format(end)

    fun formatDateRange(start: Date, end: Date): String = formatRange(start, end)

    companion object {
        /** The formatter of the current capability setting. */
        @JvmStatic
        fun getInstance(): TimeFormatter = FormatterFactory.timeFormatter()
    }
}
