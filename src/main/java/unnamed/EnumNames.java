package unnamed;

import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory;

import org.conscrypt.OpenSSLProvider;

/** Names of int enum values and other small shared helpers. */
public abstract class EnumNames {

    /** Returns a name for a cell type value. */
    public static String nameOfCellType(int i) {
        // Values start at 1; unknown values give the string "null", not a null reference.
        switch (i) {
            case 1:
                return "HEADER";
            case 2:
                return "CELL";
            default:
                return "null";
        }
    }

    /** Returns a name for a profile step value. */
    public static String nameOfProfileStep(int i) {
        // Maps 1 to SKIP, 2 to CREATE_PROFILE and 3 to EDIT_PIN; any other value gives "null".
        return i != 1 ? i != 2 ? i != 3 ? "null" : "EDIT_PIN" : "CREATE_PROFILE" : "SKIP";
    }

    /** Returns a name for a profile error value. */
    public static String nameOfProfileError(int i) {
        switch (i) {
            case 1:
                return "SKIP_ERROR";
            case 2:
                return "EDIT_PIN_ERROR";
            case 3:
                return "GENERIC_ERROR";
            case 4:
                return "RETRY_AVATARS";
            case 5:
                return "EMPTY_NAME";
            case 6:
                return "UNIQUE_NAME";
            case 7:
                return "INVALID_NAME";
            case 8:
                return "CREATE";
            default:
                return "null";
        }
    }

    /** Returns a name for an onboarding step value. */
    public static String nameOfOnboardingStep(int i) {
        switch (i) {
            case 1:
                return "HOME";
            case 2:
                return "ONBOARDING";
            case 3:
                return "SKIP";
            case 4:
                return "DONE";
            case 5:
                return "PROFILE_SELECT";
            default:
                return "null";
        }
    }

    /** Returns a name for a work action value. */
    public static String nameOfWorkAction(int i) {
        if (i != 1) {
            return i != 2 ? "null" : "DROP_WORK_REQUEST";
        }
        return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
    }

    /** Returns a name for a menu entry value. */
    public static String nameOfMenuEntry(int i) {
        switch (i) {
            case 1:
                return "CATALOGUE";
            case 2:
                return "RENTAL_HISTORY";
            case 3:
                return "MY_RENTALS";
            case 4:
                return "DEEP_LINK";
            case 5:
                return "SEARCH";
            case 6:
                return "LIKE_THIS";
            case 7:
                return "MINIGUIDE";
            case 8:
                return "VC_MOSAIC";
            case 9:
                return "VC_VOD";
            default:
                // Values 10 to 12 are handled in a nested switch; anything outside 1 to 12 gives
                // "null".
                switch (i) {
                    case 10:
                        return "CD_STB_REMOTEPLAY";
                    case 11:
                        return "RECORDING";
                    case 12:
                        return "PLAYBACK_CONTINUITY";
                    default:
                        return "null";
                }
        }
    }

    /** Returns a name for a playback mode value. */
    public static String nameOfPlaybackMode(int i) {
        switch (i) {
            case 1:
                return "TV";
            case 2:
                return "RETROGRID";
            case 3:
                return "TIMESHIFT";
            case 4:
                return "VOD";
            case 5:
                return "VODPREVIEW";
            case 6:
                return "NPAUSE";
            case 7:
                return "STARTOVER";
            case 8:
                return "PVR";
            default:
                return "null";
        }
    }

    /**
     * Returns the four values of the enum through vl.H.
     */
    public static int[] _values() {
        return vl.H(4);
    }

    /** Returns the code for a log level value; throws on unknown values. */
    public static String logLevelCode(int i) {
        switch (i) {
            case 1:
                return "D";
            case 2:
                return "I";
            case 3:
                return "W";
            case 4:
                return "E";
            default:
                // Throwing null raises a NullPointerException for an unknown value.
                throw null;
        }
    }

    /** Returns the route for a page value; throws on unknown values. */
    public static String nameOfPageRoute(int i) {
        // Page routes in the same 1 to 12 order as nameOfMenuEntry.
        switch (i) {
            case 1:
                return "catalogue";
            case 2:
                return "rental-history";
            case 3:
                return "my-rentals";
            case 4:
                return "deeplink";
            case 5:
                return "search";
            case 6:
                return "like-this";
            case 7:
                return "miniguide";
            case 8:
                return "vc-mosaic";
            case 9:
                return "vc-vod";
            default:
                switch (i) {
                    case 10:
                        return "cd-stb-remoteplay";
                    case 11:
                        return "recording";
                    case 12:
                        return "playback-continuity";
                    default:
                        throw null;
                }
        }
    }

    /**
     * Adds the offset to the string's hash code, then multiplies; for example a hash of 10, an
     * offset of 1 and a factor of 31 give 341. Overflow wraps silently.
     */
    public static int hashCombine(String s, int offset, int factor) {
        return (s.hashCode() + offset) * factor;
    }

    public static dk4 propertyReference(Class owner, String name, String signature, int flags) {
        return pj7.d(new z47(owner, name, signature, flags));
    }

    /**
     * Appends the list's toString and then the character, and returns the whole builder text.
     */
    public static String appendAndBuild(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    /** Puts two entries into the provider and returns a fresh builder. */
    public static StringBuilder putTwoAndNewBuilder(OpenSSLProvider provider, String firstKey, String firstValue, String secondKey, String secondValue) {
        provider.put(firstKey, firstValue);
        provider.put(secondKey, secondValue);
        return new StringBuilder();
    }

    /** Returns the known main dispatcher factories. */
    public static Iterator dispatcherFactories() {
        try {
            // The test factory is listed ahead of the Android one.
            return Arrays.asList(new y85[]{new TestMainDispatcherFactory(), new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any failure to build the factories is reported as a service configuration error.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Calls the content first, then records the three flags in order.
     */
    public static void invokeAndRecord(int changed, te3 content, q81 composer, boolean first, boolean second, boolean third) {
        content.invoke(composer, changed);
        composer.v(first);
        composer.v(second);
        composer.v(third);
    }

    /** Throws ClassCastException when the value is not null. */
    public static void requireNullValue(km6 value) {
        // Fails with ClassCastException for any value that is not null.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /** Throws ClassCastException when the parcelable is not null. */
    public static void requireNullParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    /** Throws ClassCastException when the object is not null. */
    public static void requireNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }

    /** Appends both strings and puts the result into the provider under the key. */
    public static void appendAndPut(StringBuilder builder, String first, String second, OpenSSLProvider provider, String key) {
        // Puts the builder's whole content, so anything appended earlier becomes part of the
        // value.
        builder.append(first);
        builder.append(second);
        provider.put(key, builder.toString());
    }

    /** Returns a name for a network type value; throws on unknown values. */
    public static String nameOfNetworkType(int i) {
        switch (i) {
            case 1:
                return "TYPE_WIFI";
            case 2:
                return "TYPE_ETHERNET";
            case 3:
                return "TYPE_MOBILE";
            default:
                throw null;
        }
    }

    /** Returns a name for a stream type value; throws on unknown values. */
    public static String nameOfStreamType(int i) {
        switch (i) {
            case 1:
                return "TV";
            case 2:
                return "RETROGRID";
            case 3:
                return "TIMESHIFT";
            case 4:
                return "VOD";
            case 5:
                return "VODPREVIEW";
            case 6:
                return "NPAUSE";
            case 7:
                return "STARTOVER";
            case 8:
                return "PVR";
            default:
                throw null;
        }
    }

    /** Returns a name for a trick play value; throws on unknown values. */
    public static String nameOfTrickPlay(int i) {
        switch (i) {
            case 1:
                return "PAUSE";
            case 2:
                return "RW";
            case 3:
                return "FW";
            case 4:
                return "SEEK";
            case 5:
                return "PLAY";
            default:
                throw null;
        }
    }

    /** Returns a name for a player error value; throws on unknown values. */
    public static String nameOfPlayerError(int i) {
        // Same mapping as nameOfPlayerErrorShort, but unknown values throw instead.
        switch (i) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "BUFFERING";
            case 3:
                return "DRM";
            case 4:
                return "CA";
            case 5:
                return "NETWORK";
            case 6:
                return "TUNING";
            case 7:
                return "CONTENT";
            default:
                throw null;
        }
    }

    /** Returns a name for a buffer state value; throws on unknown values. */
    public static String nameOfBufferState(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "NO_AUDIO";
        }
        if (i == 3) {
            return "NO_VIDEO";
        }
        // Values outside 1 to 4 throw a NullPointerException.
        if (i != 4) {
            throw null;
        }
        return "OK";
    }

    /** Returns a name for a DRM scheme value; throws on unknown values. */
    public static String nameOfDrmScheme(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "CLEAR";
            case 3:
                return "PR";
            case 4:
                return "WV";
            case 5:
                return "AES";
            case 6:
                return "VCAS";
            default:
                throw null;
        }
    }

    /** Returns a name for a transition value. */
    public static String nameOfTransition(int i) {
        // Unknown values give "null".
        switch (i) {
            case 1:
                return "START";
            case 2:
                return "END_SIMPLY";
            case 3:
                return "END_REPLACED";
            case 4:
                return "END_MOVED";
            case 5:
                return "END_CLOBBERED_BY_PREV";
            case 6:
                return "END_CLOBBERED_BY_NEXT";
            default:
                return "null";
        }
    }

    /** Returns a name for a row type value. */
    public static String nameOfRowType(int i) {
        switch (i) {
            case 1:
                return "CONTINUE_WATCHING";
            case 2:
                return "BECAUSE_YOU_WATCHED";
            case 3:
                return "WISH_LIST";
            case 4:
                return "NETFLIX";
            case 5:
                return "NETFLIX_SEARCH";
            case 6:
                return "INSTALLED_APP";
            case 7:
                return "LAST_CHANNELS";
            case 8:
                return "MOST_WATCHED_CHANNELS";
            default:
                return "null";
        }
    }

    /** Returns a name for a trick play action value. */
    public static String nameOfTrickPlayAction(int i) {
        switch (i) {
            case 1:
                return "PAUSE";
            case 2:
                return "RW";
            case 3:
                return "FW";
            case 4:
                return "SEEK";
            case 5:
                return "PLAY";
            default:
                return "null";
        }
    }

    /** Returns a name for a player error value. */
    public static String nameOfPlayerErrorShort(int i) {
        switch (i) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "BUFFERING";
            case 3:
                return "DRM";
            case 4:
                return "CA";
            case 5:
                return "NETWORK";
            case 6:
                return "TUNING";
            case 7:
                return "CONTENT";
            default:
                return "null";
        }
    }

    /** Returns a name for a buffer state value. */
    public static String nameOfBufferStateShort(int i) {
        if (i == 1) {
            return "IDLE";
        }
        if (i == 2) {
            return "NO_AUDIO";
        }
        if (i == 3) {
            return "NO_VIDEO";
        }
        if (i == 4) {
            return "OK";
        }
        return "null";
    }

    /** Returns a name for a stream kind value. */
    public static String nameOfStreamKind(int i) {
        if (i == 1) {
            return "LIVE";
        }
        if (i == 2) {
            return "VOD";
        }
        return "null";
    }

    /** Returns a name for a DRM scheme value. */
    public static String nameOfDrmSchemeShort(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "CLEAR";
            case 3:
                return "PR";
            case 4:
                return "WV";
            case 5:
                return "AES";
            case 6:
                return "VCAS";
            default:
                return "null";
        }
    }

    /** Returns a name for a layout mode value. */
    public static String nameOfLayoutMode(int i) {
        if (i == 1) {
            return "MATRIX";
        }
        if (i == 2) {
            return "STRIP";
        }
        if (i == 3) {
            return "MINIMAL";
        }
        if (i == 4) {
            return "TABS";
        }
        return "null";
    }
}
