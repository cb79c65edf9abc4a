package tv.mirada.iris.uiframework.utils.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Six characters fit "dd", a space and a three-letter month.
 */
private const val MAX_LENGTH = 6

/**
 * DateFormatterProduct
 *
 * Date formatting using "dd MMM" Java pattern and provided Locale; the result is lowercased,
 * stripped of dots and cut to [MAX_LENGTH] characters.
 */
class DateFormatterProduct(locale: Locale) : DateFormatter {

    /**
     * SimpleDateFormat keeps mutable state, so one instance shared across threads needs outside
     * synchronization.
     */
    private val formatter = SimpleDateFormat("dd MMM", locale)

    override fun format(date: Date): String {
        // Dots are removed before cutting, so "05 ene." becomes "05 ene" and stays within six
        // characters.
        return formatter.format(date).lowercase()
            .replace(".", "")
            .take(MAX_LENGTH)
    }
}
