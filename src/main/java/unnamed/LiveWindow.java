/*
 * Programme availability window whose dynamic flag is always true; its start and end come from the
 * inherited availability fields.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class LiveWindow extends VODProgramme implements AvailabilityWindow {
    public final boolean dynamic;

    public LiveWindow() {
        this.dynamic = true;
    }

    @Override
    public Date getAvailabilityEnd() {
        // Both date getters fail on a null inherited date instead of returning null.
        Date availabilityEnd = this.availabilityEnd;
        Intrinsics.checkNotNullExpressionValue(availabilityEnd, "availabilityEnd");
        return availabilityEnd;
    }

    @Override
    public Date getAvailabilityStart() {
        Date availabilityStart = this.availabilityStart;
        Intrinsics.checkNotNullExpressionValue(availabilityStart, "availabilityStart");
        return availabilityStart;
    }

    @Override
    public int getDuration() {
        // The duration is whatever ListUtils.progressPercent computes from the two dates.
        return ListUtils.progressPercent(this.availabilityStart, this.availabilityEnd);
    }

    @Override
    public boolean isLive() {
        // Being live is decided from the same two dates by ListUtils.isBetweenDates.
        return ListUtils.isBetweenDates(this.availabilityStart, this.availabilityEnd);
    }
}
