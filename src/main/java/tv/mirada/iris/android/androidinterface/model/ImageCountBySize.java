/*
 * Stores how many images exist for each of the four ImageSize values S, M, L and XL, in a map the
 * constructor fills once. The getters unbox the stored Integer for their size, and equals,
 * hashCode and toString all work from that map.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.HashMap;

public class ImageCountBySize implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by ImageSize, with Integer counts as values; it is created at declaration and is
     * final, so it is never null.
     */
    public final HashMap sizeCounts = new HashMap();

    public ImageCountBySize(int smallSize, int mediumSize, int largeSize, int extraLargeSize) {
        this.sizeCounts.put(ImageSize.S, smallSize);
        this.sizeCounts.put(ImageSize.M, mediumSize);
        this.sizeCounts.put(ImageSize.L, largeSize);
        this.sizeCounts.put(ImageSize.XL, extraLargeSize);
    }

    /**
     * Each getter casts the map value to Integer and unboxes it. The constructor puts every key,
     * so a value is present unless the public map is changed from outside.
     */
    public final int getLargeCount() {
        return (Integer) this.sizeCounts.get(ImageSize.L);
    }

    public final int getMediumCount() {
        return (Integer) this.sizeCounts.get(ImageSize.M);
    }

    public final int getSmallCount() {
        return (Integer) this.sizeCounts.get(ImageSize.S);
    }

    public final int getExtraLargeCount() {
        return (Integer) this.sizeCounts.get(ImageSize.XL);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        HashMap counts = this.sizeCounts;
        HashMap counts2 = ((ImageCountBySize) obj).sizeCounts;
        if (counts == null) {
            if (counts2 != null) {
                return false;
            }
        } else if (!counts.equals(counts2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        HashMap counts = this.sizeCounts;
        return 31 + (counts == null ? 0 : counts.hashCode());
    }

    @Override
    public final String toString() {
        // For new ImageCountBySize(1, 2, 3, 4) this yields "ImageCountBySize [s=1, m=2, l=3,
        // xl=4]".
        return "ImageCountBySize [s=" + getSmallCount() +
                ", m=" + getMediumCount() +
                ", l=" + getLargeCount() +
                ", xl=" + getExtraLargeCount() +
                "]";
    }

}
