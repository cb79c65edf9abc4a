/*
 * Abstract base implementing CastMessage, whose constructor passes null to its superclass;
 * FLAG_NONE is zero.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzb;

public abstract class AbstractCastMessage extends zzb implements CastMessage {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    protected AbstractCastMessage() {
        super(null);
    }
}
