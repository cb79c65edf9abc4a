/*
 * Static helpers that turn small 1-based integer codes into strings and back, build strings and
 * maps, combine hash codes and pass flags to a composer. The name methods come in two kinds: the
 * ternary ones return the four-letter text "null" for an unknown code, while the if-chains throw
 * NullPointerException through throw null. The parse methods run the other way, turning an exact,
 * case-sensitive name into its code or throwing IllegalArgumentException. No method keeps state
 * between calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public abstract class CommonHelpers {
    /**
     * Codes 1 to 4 only; any other value, including 0, gives the text "null", not a null
     * reference.
     */
    public static String downloadStatusName(int i) {
        return i == 1 ? "ERROR" : i == 2 ? "STARTED" : i == 3 ? "COMPLETED" : i == 4 ? "CANCELLED" : "null";
    }

    public static String notificationTypeName(int i) {
        return i == 1 ? "NEW" : i == 2 ? "NEW_EPISODE" : i == 3 ? "BOOKMARK" : i == 4 ? "BOOKMARK_COMPLETED" : i == 5 ? "OTHER" : "null";
    }

    public static String ratingName(int i) {
        return i == 1 ? "LIKE" : i == 2 ? "DISLIKE" : i == 3 ? "NONE" : "null";
    }

    /**
     * Covers codes 1 to 34; screenIdentifier spells codes 1, 25 and 34 differently and throws on
     * unknown codes instead of returning "null".
     */
    public static String screenName(int i) {
        return i == 1 ? "Home" : i == 2 ? "Page" : i == 3 ? "ExtendedInfo" : i == 4 ? "PackageExtInfo" : i == 5 ? "ProfileSelection" : i == 6 ? "LivePlayer" : i == 7 ? "Guide" : i == 8 ? "StartOverPlayer" : i == 9 ? "CatchupPlayer" : i == 10 ? "VodPlayer" : i == 11 ? "Settings" : i == 12 ? "Downloads" : i == 13 ? "SubscriptionPackages" : i == 14 ? "Search" : i == 15 ? "MyAccount" : i == 16 ? "NotificationCentre" : i == 17 ? "ManageProfiles" : i == 18 ? "ProfileDetail" : i == 19 ? "DefaultAudio" : i == 20 ? "DefaultSubtitles" : i == 21 ? "FavouriteChannels" : i == 22 ? "BlockedChannels" : i == 23 ? "DefaultVideoQuality" : i == 24 ? "ManageDevices" : i == 25 ? "RentalHistory" : i == 26 ? "StbList" : i == 27 ? "Vouchers" : i == 28 ? "LegalInformation" : i == 29 ? "SoftwareLicenses" : i == 30 ? "Welcome" : i == 31 ? "OnBoarding" : i == 32 ? "OnBoardingSkip" : i == 33 ? "OnBoardingDone" : i == 34 ? "Netflix" : "null";
    }

    public static String constraintTypeName(int i) {
        return i == 1 ? "INFLEXIBLE" : i == 2 ? "FLEXIBLE_UPPER_BOUND" : i == 3 ? "FLEXIBLE_LOWER_BOUND" : "null";
    }

    public static String layoutStateName(int i) {
        return i == 1 ? "Measuring" : i == 2 ? "LookaheadMeasuring" : i == 3 ? "LayingOut" : i == 4 ? "LookaheadLayingOut" : i == 5 ? "Idle" : "null";
    }

    /**
     * Matching is exact and case-sensitive, so "mobile" is rejected. Null is refused before any
     * comparison, and the message is built once so every unknown name is reported the same way.
     */
    public static int parseDeviceClass(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        String message = "No enum constant tv.mirada.iris.uiframework.core.DeviceClass." + name;
        if (name.equals("MOBILE")) {
            return 1;
        }
        if (name.equals("TABLET")) {
            return 2;
        }
        if (name.equals("SMARTTV")) {
            return 3;
        }
        if (name.equals("STB")) {
            return 4;
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Same pattern as parseDeviceClass with two accepted names: RENTAL gives 1 and SUBSCRIPTION
     * gives 2.
     */
    public static int parseDownloadAssetType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        String message = "No enum constant tv.mirada.iris.android.androidinterface.comms.download.DownloadAssetType." + name;
        if (name.equals("RENTAL")) {
            return 1;
        }
        if (name.equals("SUBSCRIPTION")) {
            return 2;
        }
        throw new IllegalArgumentException(message);
    }

    /**
     * Accepts APP, CONTENT, SERVICE and PAGE as codes 1 to 4 in that order; any other name throws
     * IllegalArgumentException.
     */
    public static int parseCellType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        String message = "No enum constant tv.mirada.iris.android.androidinterface.model.ElementsCell.CellType." + name;
        if (name.equals("APP")) {
            return 1;
        }
        if (name.equals("CONTENT")) {
            return 2;
        }
        if (name.equals("SERVICE")) {
            return 3;
        }
        if (name.equals("PAGE")) {
            return 4;
        }
        throw new IllegalArgumentException(message);
    }

    public static int[] _values() {
        return EnumUtils.ordinals(34);
    }

    /**
     * Delegates unchanged, so it returns and throws exactly as parseDeviceClass does.
     */
    public static int parseDeviceClassAlias(String name) {
        return parseDeviceClass(name);
    }

    /**
     * Returns templates, not finished text: the %s placeholders are left unfilled here. Kinds 1 to
     * 10 are valid, and any other kind throws NullPointerException.
     */
    public static String scopeDescription(int kind) {
        switch (kind) {
            case 1:
                return "No member resolution should be done on captured type, it used only during constraint system resolution";
            case 2:
                return "Scope for integer literal type (%s)";
            case 3:
                return "Error scope for erased receiver type";
            case 4:
                return "Scope for abbreviation %s";
            case 5:
                return "Scope for stub type %s";
            case 6:
                return "A scope for common supertype which is not a normal classifier";
            case 7:
                return "Scope for error type %s";
            case 8:
                return "Scope for unsupported type %s";
            case 9:
                return "Error scope for class %s with arguments: %s";
            case 10:
                return "Error resolution candidate for call %s";
            default:
                throw null;
        }
    }

    /**
     * Codes 2 and 4 are enabled and 1 and 3 are not, whereas isActiveForState splits the same four
     * codes as 1 and 2 off, 3 and 4 on. Any other code throws NullPointerException.
     */
    public static boolean isEnabledForState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        throw null;
    }

    public static boolean isActiveForState(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i == 4) {
            return true;
        }
        throw null;
    }

    /**
     * Lower-case counterpart of ratingName, except that unknown codes throw instead of giving
     * "null".
     */
    public static String ratingValue(int i) {
        if (i == 1) {
            return "like";
        }
        if (i == 2) {
            return "dislike";
        }
        if (i == 3) {
            return "none";
        }
        throw null;
    }

    /**
     * Checked case by case, this matches screenName for every code except 1, 25 and 34, and it
     * throws NullPointerException for any code outside 1 to 34.
     */
    public static String screenIdentifier(int i) {
        if (i == 1) {
            return "HOME";
        }
        if (i == 2) {
            return "Page";
        }
        if (i == 3) {
            return "ExtendedInfo";
        }
        if (i == 4) {
            return "PackageExtInfo";
        }
        if (i == 5) {
            return "ProfileSelection";
        }
        if (i == 6) {
            return "LivePlayer";
        }
        if (i == 7) {
            return "Guide";
        }
        if (i == 8) {
            return "StartOverPlayer";
        }
        if (i == 9) {
            return "CatchupPlayer";
        }
        if (i == 10) {
            return "VodPlayer";
        }
        if (i == 11) {
            return "Settings";
        }
        if (i == 12) {
            return "Downloads";
        }
        if (i == 13) {
            return "SubscriptionPackages";
        }
        if (i == 14) {
            return "Search";
        }
        if (i == 15) {
            return "MyAccount";
        }
        if (i == 16) {
            return "NotificationCentre";
        }
        if (i == 17) {
            return "ManageProfiles";
        }
        if (i == 18) {
            return "ProfileDetail";
        }
        if (i == 19) {
            return "DefaultAudio";
        }
        if (i == 20) {
            return "DefaultSubtitles";
        }
        if (i == 21) {
            return "FavouriteChannels";
        }
        if (i == 22) {
            return "BlockedChannels";
        }
        if (i == 23) {
            return "DefaultVideoQuality";
        }
        if (i == 24) {
            return "ManageDevices";
        }
        if (i == 25) {
            return "RentalsHistory";
        }
        if (i == 26) {
            return "StbList";
        }
        if (i == 27) {
            return "Vouchers";
        }
        if (i == 28) {
            return "LegalInformation";
        }
        if (i == 29) {
            return "SoftwareLicenses";
        }
        if (i == 30) {
            return "Welcome";
        }
        if (i == 31) {
            return "OnBoarding";
        }
        if (i == 32) {
            return "OnBoardingSkip";
        }
        if (i == 33) {
            return "OnBoardingDone";
        }
        if (i == 34) {
            return "NETFLIX";
        }
        throw null;
    }

    /**
     * Shifts a 1-based code to a 0-based long; for example 3 gives 2L. Only 1 to 5 are accepted.
     */
    public static long indexToLong(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i == 5) {
            return 4L;
        }
        throw null;
    }

    /**
     * One step of a polynomial hash: add the value's hash to the running total, then multiply. For
     * example, a value hash of 5, a running hash of 10 and multiplier 31 give (5 + 10) * 31 = 465.
     * Int overflow wraps.
     */
    public static int hashFloatCombine(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    public static int hashIntCombine(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * Integer division truncates before the offset is added: value 7, numerator 3, denominator 2
     * and offset 1 give 21 / 2 = 10, plus 1 is 11. A zero denominator throws ArithmeticException,
     * and value times numerator can overflow before the division.
     */
    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        return ((value * numerator) / denominator) + offset;
    }

    /**
     * The getClass call on caller only works as a null check; the new transaction is built on
     * manager.
     */
    public static androidx.fragment.app.a createTransaction(androidx.fragment.app.p caller, androidx.fragment.app.p manager) {
        caller.getClass();
        return new androidx.fragment.app.a(manager);
    }

    public static String concatWithInts(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatWithChar(String prefix, String value, char suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Writes into the builder that is passed in, so the appended text stays there after the call.
     * A null num is appended as "null".
     */
    public static String appendIntAndChar(StringBuilder sb, Integer num, char suffix) {
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendObjectAndChar(StringBuilder sb, Object obj, char suffix) {
        sb.append(obj);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildStringBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * If the two keys are equal, the second value replaces the first and the map holds one entry.
     */
    public static HashMap mapOfTwoPairs(String firstKey, String firstValue, String secondKey, String secondValue) {
        HashMap hashMap = new HashMap();
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        return hashMap;
    }

    /**
     * Passes the four flags to v one at a time, in argument order from first to fourth.
     */
    public static void setFourFlags(q81 composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.v(first);
        composer.v(second);
        composer.v(third);
        composer.v(fourth);
    }

    /**
     * Ignores obj and always throws.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    /**
     * Inverse of parseDeviceClass: each name returned here parses back to the same code.
     */
    public static String deviceClassName(int i) {
        if (i == 1) {
            return "MOBILE";
        }
        if (i == 2) {
            return "TABLET";
        }
        if (i == 3) {
            return "SMARTTV";
        }
        if (i == 4) {
            return "STB";
        }
        throw null;
    }

    /**
     * Same names as downloadStatusName, but unknown codes throw NullPointerException instead of
     * returning "null".
     */
    public static String downloadStatusNameStrict(int i) {
        if (i == 1) {
            return "ERROR";
        }
        if (i == 2) {
            return "STARTED";
        }
        if (i == 3) {
            return "COMPLETED";
        }
        if (i == 4) {
            return "CANCELLED";
        }
        throw null;
    }

    /**
     * Codes 1 to 8; any other code gives the text "null".
     */
    public static String alignmentName(int i) {
        return i == 1 ? "UNKNOWN" : i == 2 ? "HORIZONTAL_DIMENSION" : i == 3 ? "VERTICAL_DIMENSION" : i == 4 ? "LEFT" : i == 5 ? "RIGHT" : i == 6 ? "TOP" : i == 7 ? "BOTTOM" : i == 8 ? "BASELINE" : "null";
    }

    public static String downloadAssetTypeName(int i) {
        return i == 1 ? "RENTAL" : i == 2 ? "SUBSCRIPTION" : "null";
    }
}
