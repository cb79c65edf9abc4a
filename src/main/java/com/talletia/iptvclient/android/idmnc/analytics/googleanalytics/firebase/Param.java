/*
 * Collects the string keys that name event parameters, plus a few fixed values such as success and
 * failed, so callers share one spelling instead of repeating literals. It has only public static
 * fields, with no methods or instances. Fields without final are ordinary mutable statics: any
 * code may reassign one, and every later reader in the process then sees the new string. Fields
 * marked final are compile-time constants, so other classes get the literal copied in when they
 * are compiled. The string, not the field name, is the key, so renaming a field is harmless while
 * changing its text changes the key.
 */
package com.talletia.iptvclient.android.idmnc.analytics.googleanalytics.firebase;

public class Param {
    public static String IS_SUCCESS = "is_success";
    public static String SCREEN_NAME = "screen_name";
    public static String PAGE_NAME = "page_name";
    public static String EVENT_ACTION = "event_action";
    public static String EVENT_LABEL = "event_label";
    public static String SELFCARE_CUST_ID = "selfcare_cust_id";
    public static String EVENT_CATEGORY = "event_category";
    public static String REGISTER_DATE = "register_date";
    public static String USER_ID = "user_id";
    /**
     * Holds the same text as USER_ID, so either field yields one user_id key and a value set
     * through one cannot be told apart from the other.
     */
    public static String USER_ID_SV = "user_id";
    public static String UID = "uid";
    public static String CLIENT_ID = "client_id";
    public static String TRX_ID = "trx_id";
    public static String SELFCARE_ACTION = "selfcare_action";
    public static String VIDEO_TYPE = "video_type";
    public static String PROGRAM_CHANNEL = "program_channel";
    public static String JUST_BY_CLICK = "just_by_click";
    public static String BUTTON_NAME = "button_name";
    public static String CHECKOUT_STEP = "checkout_step";
    public static String CONTENT_TITLE = "content_title";
    public static String EPISODE = "episode";
    public static String DATE_TIME = "date_time";
    /**
     * Unlike the snake_case keys around it this key is camelCase, and a match on it must use that
     * exact case.
     */
    public static String CUSTOM_DIMENSION = "customDimension";
    public static String GENRE = "genre";
    public static String SEASON = "season";
    public static String STATUS = "status";
    /**
     * SUCCESS and FAILED, like STATUS above, hold value text rather than key names, and as strings
     * they differ from the integer success flags in the ga package.
     */
    public static String SUCCESS = "success";
    public static String FAILED = "failed";
    public static String PACKAGE = "package";
    public static String MENU = "menu";
    public static String TYPE_USER = "type_user";
    public static String CUSTOMER_ID = "customer_id";
    public static String TYPE = "type";
    public static String MSISDN = "msisdn";
    public static String PRICE = "price";
    public static String TITLE = "title";
    public static String PILAR = "pilar";
    public static String CONTENT_TYPE = "content_type";
    public static String GENRE_LEVEL_1 = "genre_level_1";
    public static String GENRE_LEVEL_2 = "genre_level_2";
    public static String CHANNEL = "channel";
    public static String CLUSTER_NAME = "cluster_name";
    public static String BUTTON_LOCATION = "button_location";
    public static String TITLE_CLUSTER = "title_cluster";
    public static String CLUSTER_TITLE = "cluster_title";
    public static String PAGE = "page";
    public static String KEYWORD = "keyword";
    public static String SUB_CATEGORY = "subcategory";
    public static String GENRE_CATEGORY = "genre_category";
    public static String EMAIL = "email";
    public static String CODE = "code";

    public static String CHECKOUT_OPTION = "checkout_option";
    public static String ID_PELANGGAN = "id_pelanggan";
    public static String SKU = "sku";
    public static String ITEM_ID = "item_id";
    public static String ITEM_NAME = "item_name";
    public static String AFFILIATION = "affiliation";
    public static String COUPON = "coupon";
    public static String ITEM_BRAND = "item_brand";
    public static String ITEM_CATEGORY = "item_category";
    public static String ITEM_VARIANT = "item_variant";
    /**
     * LOCATION and NAVIGATION_BAR are final, so a reference from another class is replaced by the
     * literal at compile time; changing the text here means recompiling those callers as well.
     */
    public static final String LOCATION = "location";
    public static final String NAVIGATION_BAR = "navigation_bar";
    public static String CURRENCY = "currency";
    public static String VALUE = "value";
    public static String QUANTITY = "quantity";
    public static String TRANSACTION_ID = "transaction_id";
    public static String TAX = "tax";
    public static String SHIPPING = "shipping";



    /**
     * Every field from here to the end is final, so none can be reassigned at run time and each
     * can serve as a case label in a switch on a String, which the non-final fields above cannot.
     */
    public static final String CONTENT_EXCLUSIVE = "content_exclusive";
    public static final String PAGE_CATEGORY = "page_category";
    public static final String POSTER_NAME = "poster_name";
    public static final String POSTER_ID = "poster_id";
    public static final String RATING = "rating";
    public static final String CONTENT_SUB_CATEGORY = "content_sub_category";
    public static final String CONTENT_CATEGORY = "content_category";
    public static final String USER_TYPE = "user_type";
    public static final String CONTENT_ORIGINALS = "content_originals";
    public static final String GENDER = "gender";
    public static final String VALID_UNTIL = "valid_until";
    public static final String PURCHASED_VOUCHER_CODE = "purchased_voucher_code";
    public static final String PURCHASED_METHOD = "purchased_method";
    public static final String PURCHASED_STATUS = "purchased_status";
    public static final String PURCHASED_PERIOD = "purchased_period";
    public static final String PURCHASED_PACKAGE = "purchased_package";
    public static final String PURCHASED_PRODUCT_NAME = "purchased_product_name";
    public static final String PURCHASED_PRODUCT_ID = "purchased_product_id";
    public static final String PURCHASED_CATEGORY = "purchased_category";
    public static final String PURCHASED_AMOUNT = "purchased_amount";
    public static final String PURCHASED_ORDER_ID = "purchased_order_id";
    public static final String PURCHASED_TYPED = "purchased_typed";
    public static final String AMOUNT = "amount";
    public static final String CONTENT_ID = "content_id";
    public static final String CONTENT_TAGS = "content_tags";
    /**
     * The key text is path_content, which differs from the field name, so code comparing keys must
     * use path_content.
     */
    public static final String URL_PATH = "path_content";
    public static final String APP_VERSION = "app_version";
    public static final String CONTENT_CORE_ID = "content_core_id";
    public static final String CONTENT_CORE_TITLE = "content_core_title";
}
