package unnamed;

import android.text.TextUtils;
import android.util.Log;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null and equality checks the code makes on parameters, expression values and late-set
 * properties (failing the way Kotlin's own checks fail), and the tagged log lines it writes.
 */
public final class Checks {

    private Checks() {
    }

    // ---- equality

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean valuesEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return areEqual(first, second);
    }

    // ---- parameters: a null parameter that is declared non-null

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throwParameterIsNullNPE(paramName);
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void checkParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    public static void requireNotNullParameter(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }

    private static void throwParameterIsNullNPE(String paramName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // [0] getStackTrace, [1] this method, [2] checkNotNullParameter, [3] an alias or the
        // caller; the first frame outside this class is the method whose parameter was null.
        String caller = "";
        for (StackTraceElement element : stackTrace) {
            if (!element.getClassName().equals(Checks.class.getName())
                    && !element.getClassName().equals(Thread.class.getName())) {
                caller = element.getClassName() + "." + element.getMethodName();
                break;
            }
        }
        throw new NullPointerException(
                "Parameter specified as non-null is null: method " + caller + ", parameter " + paramName);
    }

    // ---- expression values: a value from a call that must not be null

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void requireNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    // ---- plain values

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requireNotNull(Object value) {
        checkNotNull(value);
    }

    public static void assertNotNull(Object value) {
        checkNotNull(value);
    }

    /** Returns the text when it has characters; an empty or null text is refused. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    // ---- late-set properties read before they were set

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccess(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    // ---- numbers and text

    /** Rounds to the nearest int, holding values beyond the int range at its ends; NaN is refused. */
    public static int toIntSafely(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) Math.round(value);
    }

    /** Puts prefix in front of value, e.g. ("example.com", "www.") gives "www.example.com". */
    public static String concat(String value, String prefix) {
        return prefix + value;
    }

    // ---- log

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
