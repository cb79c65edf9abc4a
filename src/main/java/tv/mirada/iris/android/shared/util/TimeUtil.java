/*
 * Static helpers that turn Date values into display text by handing each one to the shared
 * FormatterFactory instance.
 */
package tv.mirada.iris.android.shared.util;

import java.util.Date;

import tv.mirada.iris.uiframework.utils.format.FormatterFactory;

public class TimeUtil {

    public static String formatDate(Date date) {
        return FormatterFactory.getInstance().formatDate(date);
    }

    public static String formatDateRange(Date startTime, Date endTime) {
        return FormatterFactory.getInstance().formatDateRange(startTime, endTime);
    }

    public static String formatTime(Date time) {
        // Time-of-day text comes from the factory's formatHour method.
        return FormatterFactory.getInstance().formatHour(time);
    }
}
