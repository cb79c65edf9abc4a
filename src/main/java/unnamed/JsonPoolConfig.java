/*
 * Reads the pool size once, at class load, from the kotlinx.serialization.json.pool.size system
 * property. Any exception, including the not-null check failing on a missing property, is caught
 * and yields the default of 2097152; so does a failure or null parse result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        Object objA;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(...)");
            objA = ms8.L0(property);
        } catch (Throwable th) {
            objA = ns.D(th);
        }
        if (objA instanceof mt7) {
            objA = null;
        }
        Integer num = (Integer) objA;
        poolSize = num != null ? num.intValue() : 2097152;
    }
}
