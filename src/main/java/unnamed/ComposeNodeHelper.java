package unnamed;

import android.content.Context;

/**
 * String building helpers used by the labels of the Iris screens: builders started from a value,
 * plain concatenation, and a builder completed with a string resource.
 */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    public static StringBuilder builderFromInt(int value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder builderFromString(String value) {
        return new StringBuilder(value);
    }

    public static StringBuilder builderOf(String value) {
        return new StringBuilder(value);
    }

    public static StringBuilder newStringBuilder(String value) {
        return new StringBuilder(value);
    }

    public static String joinLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The builder's text followed by the string resource, e.g. "5" and "min" give "5min". */
    public static String appendResourceString(Context context, int resId, StringBuilder builder) {
        return builder.append(context.getString(resId)).toString();
    }

    public static String formatString(Context context, int resId, StringBuilder builder) {
        return appendResourceString(context, resId, builder);
    }
}
