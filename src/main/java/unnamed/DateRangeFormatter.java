/*
 * Contract for turning a single date, or a pair of dates, into display text.
 */
package unnamed;

import java.util.Date;

public interface DateRangeFormatter {

    String formatRange(Date date, Date date2);

    String formatDate(Date date);
}
