/*
 * Reports whether a character sequence is null or has length zero.
 */
package tv.iris.logger.utils;

public class TextUtils {

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
