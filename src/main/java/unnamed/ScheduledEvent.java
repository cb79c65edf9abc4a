/*
 * Time slot whose kind selects its base settings. Changing the date delegates to the base class
 * and returns this same object.
 */
package unnamed;

import java.util.Date;

public final class ScheduledEvent extends BaseTimeSlot {

    public final int kind;

    public ScheduledEvent(int aKind, String label, String text, Date date) {
        // Kind 1 passes 4 and 1 to the base constructor; every other kind passes 2 and 0.
        super((aKind == 1 ? 4 : 2), date, label, (aKind == 1 ? 1 : 0), text);
        kind = aKind;
    }

    @Override
    public final TimeSlot withDate(Date date) {
        switch (kind) {
            case 0:
                super.withDate(date);
                this.endDate.getTime();
                return this;
            default:
                super.withDate(date);
                return this;
        }
    }
}
