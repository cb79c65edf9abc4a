/*
 * Sends analytics events through a wrapped LoggerImpl, but only while SdkState.b() reports true.
 * Numeric events go through a crash-shield guard. Bundle events go straight to the logger with no
 * guard.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.content.Context;
import android.os.Bundle;

public final class AnalyticsLogger {
    public static final VERSION Companion = new VERSION(1, 0);
    /**
     * Every log call goes through this one logger, whichever constructor made it.
     */
    public final LoggerImpl logger;

    public AnalyticsLogger(Context context, String str) {
        this.logger = new LoggerImpl(context, str);
    }

    public AnalyticsLogger(LoggerImpl loggerImpl) {
        this.logger = loggerImpl;
    }

    /**
     * Does nothing while SdkState.b() is false. If the shield already marks the logger as
     * crashing, the call is skipped. Anything thrown inside is handed to CrashShieldHandler rather
     * than reaching the caller.
     */
    public final void logEvent(String str, double d, Bundle bundle) {
        Sdk sdk = Sdk.a;
        if (SdkState.b()) {
            LoggerImpl loggerImpl = this.logger;
            if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
                try {
                    // The fourth argument is always false here, and the fifth is the executor from
                    // ThreadPoolHolder.a().
                    loggerImpl.e(str, d, bundle, false, ThreadPoolHolder.a());
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, loggerImpl);
                }
            }
        }
    }

    public final void logBundleEvent(Bundle bundle, String str) {
        Sdk sdk = Sdk.a;
        if (SdkState.b()) {
            // This call has no crash-shield wrapper, so a throwable from f propagates to the
            // caller.
            this.logger.f(str, bundle);
        }
    }

    public AnalyticsLogger(Context context) {
        // Delegates with a null string, so the logger is built from the context alone.
        this(context, null);
    }
}
