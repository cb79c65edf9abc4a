/*
 * Supplies payload objects on demand through one shared factory instance, whose create method
 * returns zzpw.zzc().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpw;

import java.util.List;

public final class PayloadFactory implements Supplier2 {
    public static final PayloadFactory instance;

    static {
        PayloadFactory factory = new PayloadFactory();
        instance = factory;
    }

    @Override
    public final Object create() {
        List list = EmptyLists.values;
        return zzpw.zzc();
    }
}
