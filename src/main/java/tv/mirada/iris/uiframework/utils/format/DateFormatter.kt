package tv.mirada.iris.uiframework.utils.format

import java.util.Date

/**
 * DateFormatter
 *
 * Interface for date formatting.
 * Formats a Date into a String.
 */

interface DateFormatter {

    /**
     * The result depends only on the given date and the formatter's own pattern and locale.
     */
    fun format(date: Date): String
}
