/*
 * A ContentDelivery that adds availability and validity dates and a raw list of playables.
 * toString prints the availability dates and the list but not the validity dates.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class VODProgramme extends ContentDelivery {
    private static final long serialVersionUID = 1L;
    public Date availabilityStart;
    public Date availabilityEnd;
    public Date validFrom;
    public Date validUntil;
    /**
     * The list starts empty, not null, so callers can add to it without a check.
     */
    public List playableList = new ArrayList();

    @Override
    public final String toString() {
        return "VODProgramme{" +
            ", events=" + Arrays.toString((Object[]) null) +
            ", playableList=" + this.playableList +
            ", availabilityStart=" + this.availabilityStart +
            ", availabilityEnd=" + this.availabilityEnd +
            '}';
    }
}
