/*
 * Exposes one check that returns true only when all three conditions hold: SdkSettings does not
 * report limited data use, DimensionUtils reports no restriction, and CastRequestBuilder resolves
 * a non-null result for the application context. A class already flagged by CrashShieldHandler
 * yields false at once. Any Throwable is reported to the handler, and the check then yields false.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;

import java.util.Set;

public final class SpecialEventFilter {

    public static final SpecialEventFilter INSTANCE = new SpecialEventFilter();

    /**
     * Holds the three event names given to ns.w0.
     */
    public static final Set restrictedEventNames;

    static {
        restrictedEventNames = ns.w0(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});
    }

    public static final boolean isLimitedDataUse() {
        if (CrashShieldHandler.isObjectCrashing(SpecialEventFilter.class)) {
            return false;
        }

        try {
            boolean serviceAvailable = false;
            if (!SdkSettings.isDataUseLimited(SdkSettings.getApplicationContext()) && !DimensionUtils.isRestricted()) {
                if (!CrashShieldHandler.isObjectCrashing(CastRequestBuilder.class)) {
                    try {
                        // the availability is resolved once and cached
                        if (CastRequestBuilder.available == null) {
                            Context context = SdkSettings.getApplicationContext();
                            CastRequestBuilder.available = CastRequestBuilder.INSTANCE.resolve(context) != null;
                        }
                        Boolean available = CastRequestBuilder.available;
                        serviceAvailable = available != null && available;
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, CastRequestBuilder.class);
                        serviceAvailable = false;
                    }
                }
            }
            return serviceAvailable;
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, SpecialEventFilter.class);
            return false;
        }
    }

}
