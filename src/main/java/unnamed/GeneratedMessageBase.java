/*
 * Abstract base joining zzb and BinderInterface; its constructor passes null to zzb.
 */
package unnamed;

import com.google.android.gms.internal.common.zzb;

public abstract class GeneratedMessageBase extends zzb implements BinderInterface {
    public static final int DEFAULT_VALUE = 0;

    protected GeneratedMessageBase() {
        super(null);
    }
}
