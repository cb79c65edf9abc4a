/*
 * Parses decimal strings into an Integer or a Long without throwing, and returns null for empty
 * input, a lone sign, a non-digit or a value out of range. A separate helper always throws
 * NumberFormatException for a given string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class NumberParsingKt
extends ObservableBase2 {
    public static final void throwInvalidNumberFormat(String string) {
        throw new NumberFormatException(CommonHelpers.wrap("Invalid number format: '", string, '\''));
    }

    public static final Integer parseIntOrNull(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        RuntimeChecks.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            int result = 0;
            char firstChar = string.charAt(0);
            // A first character that compares below 48 is treated as a sign. Only '-' and '+' are
            // accepted, and a sign on its own gives null.
            int compared = RuntimeChecks.compareChars(firstChar, 48);
            // limit is the most negative value allowed: -Integer.MAX_VALUE for a positive result,
            // and Integer.MIN_VALUE after a minus sign.
            int limit = -2147483647;
            int start;
            int negative;
            if (compared < 0) {
                start = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    negative = 1;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }
                    negative = 0;
                }
            } else {
                negative = 0;
                start = 0;
            }
            // The starting value is a first-stage threshold. Once result drops below it, it is
            // replaced by limit / 10, and a result still below that, or dropping below it later,
            // ends parsing with null.
            int limitBeforeMultiplication = -59652323;
            // accumulates negatively so that Integer.MIN_VALUE fits
            while (true) {
                if (start >= length) {
                    // The accumulated value is negative, so it is negated unless a minus sign was
                    // seen.
                    return negative != 0 ? Integer.valueOf(result) : Integer.valueOf(-result);
                }
                int digit = Character.digit((int) string.charAt(start), 10);
                if (digit < 0) {
                    break;
                }
                if (result < limitBeforeMultiplication) {
                    if (limitBeforeMultiplication != -59652323) {
                        break;
                    }
                    limitBeforeMultiplication = limit / 10;
                    if (result < limitBeforeMultiplication) {
                        break;
                    }
                }
                int multiplied = result * 10;
                // Tests multiplied - digit against limit without overflowing. For example,
                // 2147483648 reaches multiplied = -2147483640, which is below limit + 8 =
                // -2147483639, so it returns null; -2147483648 passes and yields
                // Integer.MIN_VALUE.
                if (multiplied < limit + digit) {
                    break;
                }
                result = multiplied - digit;
                start++;
            }
        }
        return null;
    }

    public static final Long parseLongOrNull(String string) {
        Intrinsics.checkNotNullParameter(string, "<this>");
        RuntimeChecks.checkRadix(10);
        int length = string.length();
        if (length != 0) {
            int index = 0;
            char firstChar = string.charAt(0);
            int compared = RuntimeChecks.compareChars(firstChar, 48);
            // Same scheme as parseIntOrNull with long bounds: -Long.MAX_VALUE by default and
            // Long.MIN_VALUE after a minus sign.
            long limit = -9223372036854775807L;
            int negative;
            if (compared < 0) {
                // negative starts as 1 and is cleared only for '+'. A first character that is
                // neither sign returns null before the flag is used.
                negative = 1;
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    index = 1;
                } else {
                    if (firstChar != '+') {
                        return null;
                    }
                    negative = 0;
                    index = 1;
                }
            } else {
                negative = 0;
            }
            long result = 0L;
            long limitBeforeMultiplication = -256204778801521550L;
            // accumulates negatively so that Long.MIN_VALUE fits
            while (true) {
                if (index >= length) {
                    return negative != 0 ? Long.valueOf(result) : Long.valueOf(-result);
                }
                int digit = Character.digit((int) string.charAt(index), 10);
                if (digit < 0) {
                    break;
                }
                if (result < limitBeforeMultiplication) {
                    if (limitBeforeMultiplication != -256204778801521550L) {
                        break;
                    }
                    limitBeforeMultiplication = limit / 10;
                    if (result < limitBeforeMultiplication) {
                        break;
                    }
                }
                long multiplied = result * 10;
                long digitValue = digit;
                if (multiplied < limit + digitValue) {
                    break;
                }
                result = multiplied - digitValue;
                index++;
            }
        }
        return null;
    }
}
