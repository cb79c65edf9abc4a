package tv.mirada.iris.uiframework.utils.format

import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Builds the time and date formatters that follow the capability decisions: the 12-hour time
 * format and the device-locale date format.
 */
object FormatterFactory {

    @JvmStatic
    fun isDefaultLocaleDateFormatEnabled(): Boolean = CapabilityDecisions.getDefault().defaultLocaleDateFormatEnabled

    @JvmStatic
    fun timeFormatter(): TimeFormatter = TimeFormatter(CapabilityDecisions.getDefault().is12HDateFormatEnabled)

    @JvmStatic
    fun create(): TimeFormatter = timeFormatter()

    @JvmStatic
    fun createHourFormatter(): TimeFormatter = timeFormatter()

    @JvmStatic
    fun getInstance(): TimeFormatter = timeFormatter()
}
