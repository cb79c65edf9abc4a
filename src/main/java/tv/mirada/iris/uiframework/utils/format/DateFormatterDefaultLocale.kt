package tv.mirada.iris.uiframework.utils.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * DateFormatterDefaultLocale
 *
 * Date formatting using "dd MMM" Java pattern and provided [Locale].
 */

class DateFormatterDefaultLocale(locale: Locale) : DateFormatter {

    /**
     * SimpleDateFormat keeps mutable state, so one instance shared across threads needs outside
     * synchronization.
     */
    private val formatter = SimpleDateFormat("dd MMM", locale)

    override fun format(date: Date): String {
        return formatter.format(date)
    }
}
