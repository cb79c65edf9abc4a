package unnamed;

import com.google.android.gms.internal.measurement.zzpq;

import java.util.List;

public final class ConstantListSupplier implements Supplier2 {
    public static final ConstantListSupplier INSTANCE = new ConstantListSupplier();

    @Override
    public final Object supply() {
        // Reads the shared list so its holder class is loaded.
        List list = SupplierLists.ALL;
        return zzpq.zze();
    }
}
