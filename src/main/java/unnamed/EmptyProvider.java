package unnamed;

import com.google.android.gms.internal.measurement.zzqc;

import java.util.List;

/**
 * Supplier that returns the value of {@code zzqc.zzb()}.
 */
public final class EmptyProvider implements Supplier2 {
    /**
     * Holds no state, so one shared instance is enough.
     */
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    public EmptyProvider() {
    }

    @Override
    public final Object get() {
        // Reading the field makes sure FlagRegistry is initialized.
        List flags = FlagRegistry.entries;
        // Each call returns whatever zzqc.zzb() yields; nothing is cached here.
        return zzqc.zzb();
    }
}
