/*
 * Program cell view that replaces the time labels once the second date has passed. In that case
 * the first label is a range text built from both dates and the second is the start date formatted
 * by the date utility from ServiceLocator. If either date is null, both labels are null; any other
 * case uses the parent's labels.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.Date;

public final class DateRangeView extends ProgramCellView2 {
    public DateRangeView(Context context) {
        super(context, null, 0, 0);
    }

    @Override // unnamed.ProgramCellView2
    public final Pair2 getTimeLabels(Date date, Date date2, boolean z) {
        if (date == null || date2 == null) {
            return new Pair2((Object) null, (Object) null);
        }
        // Only finished programs (second date in the past) get the range form; current and future
        // ones keep the parent's format.
        if (ListUtils.isInPast(date2)) {
            String range = c50.o0(date, date2, getContext());
            DateLabelFormatter formatter = ServiceLocator.getDateUtil();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            return new Pair2(range, formatter.format(context, date));
        }
        return super.getTimeLabels(date, date2, z);
    }
}
