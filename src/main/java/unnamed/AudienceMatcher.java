/*
 * Evaluates audience filter conditions against event values: evaluateNumber tests a BigDecimal
 * against a zzer numeric filter, evaluateString tests a string against a zzey string filter, and
 * applyNegation can invert either outcome. All three use a three-valued result. Null means the
 * filter could not be applied, for example because fields are missing, a bound does not parse, the
 * operator is unhandled or a regex is invalid, and callers must tell that apart from false. The
 * class is abstract, and each instance carries a name, an id and nullable result and timestamp
 * fields that these static methods never touch.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzer;
import com.google.android.gms.internal.measurement.zzey;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceMatcher
{
    public Boolean filterResult;
    public Boolean sequenceResult;
    public Long firstTimestamp;
    public Long lastTimestamp;
    public final String name;
    public final int id;

    public AudienceMatcher(String name, int id)
    {
        this.name = name;
        this.id = id;
    }

    /**
     * Returns true or false when the filter applies and null otherwise. Null comes back when zzg()
     * is false, when zzm() is 1 or a code no branch handles, when the operand fields are absent,
     * or when a bound is not numeric. bigDecimal must be non-null once a comparison runs, because
     * compareTo is called on it.
     */
    public static Boolean evaluateNumber(BigDecimal bigDecimal, zzer filter, double d)
    {
        AppDetailsMapper.checkNotNull(filter);
        boolean hasOperator = filter.zzg();
        Boolean result = null;
        if (hasOperator)
        {
            int operator = filter.zzm();
            boolean matched = true;
            if (operator != 1)
            {
                // Code 5 needs both bounds, read from zze() and zzd(); every other code needs the
                // single value from zzc(), gated by zzh().
                if (filter.zzm() == 5)
                {
                    if (!filter.zzk() || !filter.zzj())
                    {
                        return null;
                    }
                } else
                if (!filter.zzh())
                {
                    return null;
                }
                int comparison = filter.zzm();
                BigDecimal maxValue;
                BigDecimal minValue;
                BigDecimal comparisonValue;
                if (filter.zzm() == 5)
                {
                    if (!MeasurementUtils.isNumeric(filter.zze()) || !MeasurementUtils.isNumeric(filter.zzd()))
                    {
                        return null;
                    }
                    // isNumeric is checked first, and the catch still turns any remaining parse
                    // failure into null rather than an exception.
                    try
                    {
                        minValue = new BigDecimal(filter.zze());
                        maxValue = new BigDecimal(filter.zzd());
                        comparisonValue = null;
                    }
                    catch (NumberFormatException e)
                    {
                        return null;
                    }
                } else
                {
                    if (!MeasurementUtils.isNumeric(filter.zzc()))
                    {
                        return null;
                    }
                    try
                    {
                        comparisonValue = new BigDecimal(filter.zzc());
                        minValue = null;
                        maxValue = null;
                    }
                    catch (NumberFormatException e)
                    {
                        return null;
                    }
                }
                if (comparison == 5 ? minValue != null : comparisonValue != null)
                {
                    // after the decrement: 1 less than, 2 greater than, 3 equal within tolerance, 4 between
                    if (--comparison != 1)
                    {
                        if (comparison != 2)
                        {
                            if (comparison != 3)
                            {
                                if (comparison == 4 && minValue != null)
                                {
                                    // Inclusive range: with min 1 and max 5, a value of 5 matches
                                    // and 5.01 does not.
                                    result = bigDecimal.compareTo(minValue) < 0 || bigDecimal.compareTo(maxValue) > 0 ? false : matched;
                                }
                            } else
                            if (comparisonValue != null)
                            {
                                // With a tolerance d, a match needs the value strictly inside
                                // (comparisonValue - 2d, comparisonValue + 2d), so for 10 and d
                                // 0.5, 10.9 matches and 11 does not. With d of 0 the test falls
                                // back to compareTo equality, which ignores scale, so 2.0 equals
                                // 2.00.
                                result = d != 0.0
                                        ? Boolean.valueOf(bigDecimal.compareTo(comparisonValue.subtract(new BigDecimal(d)
                                        .multiply(new BigDecimal(2)))) <= 0
                                        || bigDecimal.compareTo(comparisonValue.add(new BigDecimal(d).multiply(new BigDecimal(2))))
                                        >= 0 ? false : matched)
                                        : Boolean.valueOf(bigDecimal.compareTo(comparisonValue) != 0 ? false : matched);
                            }
                        } else
                        if (comparisonValue != null)
                        {
                            // Strictly greater: an equal value gives false.
                            return bigDecimal.compareTo(comparisonValue) <= 0 ? false : matched;
                        }
                    } else
                    if (comparisonValue != null)
                    {
                        // Strictly less: an equal value gives false.
                        return bigDecimal.compareTo(comparisonValue) >= 0 ? false : matched;
                    }
                }
                // Still null here for operator codes that no branch above handles.
                return result;
            }
        }
        return null;
    }

    /**
     * Returns null when s is null, when zzi() is false or zzj() is 1, or when the operand the
     * match type needs is missing. The match type from zzj() is decremented before the switch, so
     * type 2 runs a regular expression, 3 a prefix test, 4 a suffix test, 5 a substring test, 6
     * equality and 7 list membership.
     */
    public static Boolean evaluateString(String s, zzey filter, AppLogger aplogger)
    {
        AppDetailsMapper.checkNotNull(filter);
        Boolean result = null;
        if (s == null)
        {
            return null;
        }
        if (filter.zzi() && filter.zzj() != 1)
        {
            if (filter.zzj() == 7)
            {
                if (filter.zza() == 0)
                {
                    return null;
                }
            } else
            if (!filter.zzh())
            {
                return null;
            }
            int matchType = filter.zzj();
            boolean caseSensitive = filter.zzf();
            String expected;
            // Without case sensitivity, the expected value and s are both upper-cased with
            // Locale.ENGLISH, so the outcome does not depend on the device locale. The regex type
            // and the list type keep expected as given, and the regex uses flags instead.
            if (!caseSensitive && matchType != 2 && matchType != 7)
            {
                expected = filter.zzd().toUpperCase(Locale.ENGLISH);
            } else
            {
                expected = filter.zzd();
            }
            List list;
            if (filter.zza() == 0)
            {
                list = null;
            } else
            {
                list = filter.zze();
                // List entries are upper-cased into a new read-only copy so they line up with the
                // upper-cased s; the list returned by zze() is not modified.
                if (!caseSensitive)
                {
                    ArrayList upperCased = new ArrayList<>(list.size());
                    for (String item : (List<String>) list)
                    {
                        upperCased.add(item.toUpperCase(Locale.ENGLISH));
                    }
                    list = Collections.unmodifiableList(upperCased);
                }
            }
            String regex;
            if (matchType == 2)
            {
                regex = expected;
            } else
            {
                regex = null;
            }
            // Type 7 needs a non-empty list, and every other type needs a non-null expected value.
            if (matchType == 7 ? list != null && !list.isEmpty() : expected != null)
            {
                // For example, a case-insensitive prefix filter with expected "abc" and s "AbCdef"
                // compares "ABCDEF" with "ABC" and yields true.
                if (!caseSensitive && matchType != 2)
                {
                    s = s.toUpperCase(Locale.ENGLISH);
                }
                switch (--matchType)
                {
                case 1:
                    {
                        if (regex == null)
                        {
                            break;
                        }
                        // 66 = CASE_INSENSITIVE | UNICODE_CASE
                        int flags = caseSensitive ? 0 : 66;
                        try
                        {
                            // matches() requires the whole string to fit the pattern, not just
                            // part of it.
                            result = Pattern.compile(regex, flags).matcher(s).matches();
                            break;
                        }
                        catch (PatternSyntaxException e)
                        {
                            // An invalid pattern is logged and leaves the result null instead of
                            // throwing.
                            aplogger.warnLogger.log(regex, "Invalid regular expression in REGEXP audience filter. expression");
                            break;
                        }
                    }
                case 2:
                    result = s.startsWith(expected);
                    break;
                case 3:
                    result = s.endsWith(expected);
                    break;
                case 4:
                    result = s.contains(expected);
                    break;
                case 5:
                    result = s.equals(expected);
                    break;
                case 6:
                    if (list == null)
                    {
                        break;
                    }
                    result = list.contains(s);
                    break;
                default:
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Inverts value when negate is true and passes null through, so an inapplicable filter stays
     * inapplicable: TRUE with negate gives false, and null with negate gives null.
     */
    public static Boolean applyNegation(Boolean value, boolean negate)
    {
        if (value == null)
        {
            return null;
        }
        return Boolean.valueOf(value.booleanValue() ^ negate);
    }

}
