/*
 * Holds shared constants for reading API responses: the message_server strings that Status
 * compares in its version checks, the type codes that WrapperResponsePotongPulsa matches, and also
 * numeric codes, request sizes, language codes, and filter or field lists. Every member is a
 * compile-time constant, so callers get the value inlined and must be recompiled when a value
 * changes.
 */
package id.cyvobex.network.api.response;

public class ConstantsResponse {

    /**
     * Status.isVersionOptional, isVersionStable and isVersionObsolote compare these with
     * message_server using exact, case-sensitive equals.
     */
    public static final String RSPMSG_VERSION_OPTIONAL = "optional";
    public static final String RSPMSG_VERSION_STABLE = "stable";
    public static final String RSPMSG_VERSION_OBSOLETE = "obsolete";

    /**
     * These are compared with the data.type string in WrapperResponsePotongPulsa.ResponseData, so
     * they must stay strings and not ints.
     */
    public static final String RSPMSG_POTONG_PULSA_LINKED_TONE = "1";
    public static final String RSPMSG_POTONG_PULSA_CODA = "2";

    public static final String RESPONSE_MESSAGE_COMMERCIAL_FREE_CONTENT = "Yes";
    public static final String RESPONSE_MESSAGE_COMMERCIAL_PAID_CONTENT = "No";

    public final static int ERROR_LOCKED = 99;
    /**
     * Written as 01, which is an octal literal, but it still equals 1.
     */
    public final static int ERROR_GEOBLOCK = 01;

    public final static int TOTAL_CONTENT = 15;
    public final static int REQUEST_LENGTH = 100;
    public final static int REQUEST_LENGTH_LANDSCAPE = 18;
    public final static int REQUEST_LENGTH_MAX = 1000;
    public final static int REC_CLIPS_REQUEST_LENGTH = 8;

    public final static int RSPMSG_PROGRAM_HAS_ATTENDED = 3;

    public final static int LIMITED_DEVICE = 30006;
    public final static int DEVICE_STATUS = 401;

    public final static int NO_CONTENT = 16;

    public final static String SERIES = "Series";
    public final static String MOVIES = "Movies";

    public static final String CONTENT_INFOS = "id,title,type,badge,image_url,isGeoblocked,bundle,category,subcategory";
    /**
     * Built from MOVIES and SERIES, so the value is "Movies,Series".
     */
    public static final String CONTENT_TYPE = MOVIES + "," + SERIES;

    public final static String INDONESIA = "id";
    public final static String ENGLISH = "en";

    public final static String NOT_CHANNEL = "No";
    public final static String IS_CHANNEL = "Yes";

    public final static String PAYMENT_POTONGPULSA = "potong pulsa";
    public final static String PAYMENT_EPAYMENT = "e-payment";

    public final static String DISPLAY_BANNER_TVHOME = "tvhome";
    public final static String DISPLAY_BANNER_MAINHOME = "mainhome";

    public final static String FILTER_SERIES = "series";
    public final static String FILTER_FREE = "free";
    public final static String FILTER_RECOMMENDATION = "recommended";

    public final static int DL_USER_NOT_ELIGIBLE = 4031;
    public final static int DL_LIMIT_REACHED = 4032;
    public final static int DL_CONTENT_NOT_FOUND = 4041;
    public final static int DL_DEVICE_ID_NOT_FOUND = 4042;

}
