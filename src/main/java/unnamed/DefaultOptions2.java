package unnamed;

import com.google.android.gms.common.internal.Objects;
import java.util.Arrays;

/**
 * Stateless singleton option set. equals accepts any DefaultOptions2 because each comparison is
 * null against null, and hashCode hashes a fixed array, so all instances are equal and share one
 * hash code.
 */
public final class DefaultOptions2 implements OptionSet {
    public static final DefaultOptions2 INSTANCE = new DefaultOptions2();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultOptions2)) {
            return false;
        }
        ((DefaultOptions2) obj).getClass();
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
