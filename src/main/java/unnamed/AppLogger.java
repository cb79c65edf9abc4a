package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzpe;

public final class AppLogger extends BaseLogger {
    public String appId;
    public final LogLevelSink errorLogger;
    public final LogLevelSink errorLoggerHashed;
    public final LogLevelSink errorLoggerThrottled;
    public final LogLevelSink warnLogger;
    public final LogLevelSink warnLoggerHashed;
    public final LogLevelSink warnLoggerThrottled;
    public final LogLevelSink infoLogger;
    public final LogLevelSink debugLogger;
    public final LogLevelSink verboseLogger;
    public long lastTimestamp;
    public char lastChar;

    public AppLogger(LoggerHost loggerHost) {
        super(loggerHost);
        this.lastChar = '\u0000';
        this.lastTimestamp = -1L;

        this.errorLogger = new LogLevelSink(this, 6, false, false);
        this.errorLoggerHashed = new LogLevelSink(this, 6, true, false);
        this.errorLoggerThrottled = new LogLevelSink(this, 6, false, true);
        this.warnLogger = new LogLevelSink(this, 5, false, false);
        this.warnLoggerHashed = new LogLevelSink(this, 5, true, false);
        this.warnLoggerThrottled = new LogLevelSink(this, 5, false, true);
        this.infoLogger = new LogLevelSink(this, 4, false, false);
        this.debugLogger = new LogLevelSink(this, 3, false, false);
        this.verboseLogger = new LogLevelSink(this, 2, false, false);
    }

    /**
     * Wraps a String in a RedactedString, which is printed as-is even in redacted output,
     * or returns NULL if the input String is null
     */
    public static RedactedString wrapString(String str) {
        if (str == null) {
            return null;
        } else {
            return new RedactedString(str);
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public final LogLevelSink getDebugLogger() {
        return this.debugLogger;
    }

    public final LogLevelSink getErrorLogger() {
        return this.errorLogger;
    }

    public final LogLevelSink getVerboseLogger() {
        return this.verboseLogger;
    }

    public final LogLevelSink getWarnLogger() {
        return this.warnLogger;
    }

    public final LogLevelSink getThrottledWarnLogger() {
        return this.warnLoggerThrottled;
    }

    public final String getAppIdValue() {
        synchronized (this) {
            if (this.appId == null) {
                LoggerHost hostRef = (LoggerHost) this.host;
                if ((hostRef).appIdOverride != null) {
                    this.appId = (hostRef).appIdOverride;
                } else {
                    ((LoggerHost) hostRef.services.platform).getClass();
                    this.appId = "FA";
                }
            }
            // Check that appId is not null
            AppDetailsMapperKt.checkNotNull(this.appId);
            return this.appId;
        }
    }

    public final void log(int logLevel, boolean forceRemote, boolean forceLocal, String message, Object attachment1, Object attachment2, Object attachment3) {
        if (!forceRemote && Log.isLoggable(this.getAppIdValue(), logLevel)) {
            AppLogger.formatMessage(false, message, attachment1, attachment2, attachment3);
            this.getAppIdValue();
        }
        if (!forceLocal && logLevel >= 5) {
            AppDetailsMapperKt.checkNotNull(message);
            RemoteLogSink remoteLogSink = ((LoggerHost) this.host).remoteLogSink;
            if (remoteLogSink == null) {
                this.getAppIdValue();
                return;
            }
            if (!remoteLogSink.enabled) {
                this.getAppIdValue();
                return;
            }
            int logLevelToUse = logLevel >= 9 ? 8 : logLevel;
            remoteLogSink.submit(new LogTask(this, logLevelToUse, message, attachment1, attachment2, attachment3, 1));
        }
    }

    /**
     * helper method to generate the log string
     */
    public static String formatMessage(boolean z, String str, Object obj, Object obj2, Object obj3) {
        String stringify = AppLogger.stringify(obj, z);
        String stringify2 = AppLogger.stringify(obj2, z);
        String stringify3 = AppLogger.stringify(obj3, z);
        StringBuilder sb = new StringBuilder();
        String prefix = str != null ? str : "";
        String separator = "";
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
            separator = ": ";
        }
        if (!TextUtils.isEmpty(stringify)) {
            sb.append(separator);
            sb.append(stringify);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(stringify2)) {
            sb.append(separator);
            sb.append(stringify2);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(stringify3)) {
            sb.append(separator);
            sb.append(stringify3);
        }
        return sb.toString();
    }

    /**
     * Formats objects, optionally applying redaction logic.
     * For Throwable objects, appends the first stack frame that lies in the
     * package of LoggerHost.
     *
     * @param object the object to stringify
     * @param isRedacted whether to apply redaction logic
     * @return a string representation of the object
     */
    public static String stringify(Object object, boolean isRedacted) {
        if (object == null) {
            return "";
        } else if (object instanceof Integer) {
            object = ((Integer) object).longValue();
        }
        if (object instanceof Long) {
            if (!isRedacted) {
                return object.toString();
            }
            long uncensoredLabelsInt = (Long) object;
            if (Math.abs(uncensoredLabelsInt) < 100) {
                return object.toString();
            }
            char firstChar = object.toString().charAt(0);
            long floor = Math.round(Math.pow(10, String.valueOf(Math.abs(uncensoredLabelsInt)).length() - 1));
            long ceil = Math.round(Math.pow(10, String.valueOf(Math.abs(uncensoredLabelsInt)).length()) - 1);
            StringBuilder negativeSign = new StringBuilder();
            String str = firstChar == '-' ? "-" : "";
            return negativeSign.append(str).append(floor).append("...").append(str).append(ceil).toString();
        } else if (object instanceof Boolean) {
            return object.toString();
        } else if (object instanceof Throwable) {
            Throwable throwable = (Throwable) object;
            StringBuilder builder = new StringBuilder(isRedacted ? throwable.getClass().getName() : throwable.toString());
            String hostPackageName = AppLogger.getPackageName(LoggerHost.class.getCanonicalName());
            StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                if (!element.isNativeMethod()) {
                    String className = element.getClassName();
                    if (className != null &&
                            AppLogger.getPackageName(className).equals(hostPackageName)) {
                        builder.append(": ").append(element);
                        break;
                    }
                }
            }
            return builder.toString();
        } else if (object instanceof RedactedString) {
            return ((RedactedString) object).value;
        } else {
            return isRedacted ? "-" : object.toString();
        }
    }

    public static String getPackageName(String canonicalName) {
        if (TextUtils.isEmpty(canonicalName)) {
            return "";
        }
        int lastDotIndex = canonicalName.lastIndexOf('.');
        if (lastDotIndex == -1) {
            zzpe.zzc();
            return (Boolean) MeasurementFlags.mainAppLogLevelFlag.get(null) ? "" : canonicalName;
        } else {
            return canonicalName.substring(0, lastDotIndex);
        }
    }
}
