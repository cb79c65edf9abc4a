/*
 * Wraps the Adjust SDK so each user action in the app becomes one tracked Adjust event with a
 * fixed event token and a set of string parameters. Every public method follows the same path:
 * build a new AdjustEvent from one of the private tokens, attach callback parameters and a usually
 * smaller set of partner parameters under the shared keys in the companion object, then pass the
 * event to Adjust.trackEvent. Content events add season and episode only when the type equals the
 * series label. The class keeps no mutable state, so its methods can be called in any order and
 * from any instance.
 */
package com.talletia.iptvclient.android.idmnc.analytics.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Each instance holds only constant tokens and a label, so separate instances behave the same.
 */
class TrackingAdjust {

    /**
     * Parameter keys are shared by the callback and partner parameters, so one key names the same
     * field on both sides of an event.
     */
    companion object {
        const val USER_ID = "user_id"
        const val CUSTOMER_ID = "customer_id"
        const val TITLE = "title"
        const val TYPE = "type"
        const val GENRE = "genre"
        const val SUBCATEGORY = "subcategory"
        const val SEASON = "season"
        const val EPISODE = "episode"
        const val USER_TYPE = "user_type"
        const val STATUS = "status"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val MSISDN = "msisdn"
        const val PURCHASE_CATEGORY = "purchase_category"
        const val PURCHASE_PACKAGE = "purchase_package"
        const val PURCHASE_PERIOD = "purchase_period"
        const val PURCHASE_AMOUNT = "purchase_amount"
        const val PURCHASE_PRODUCT_ID = "purchase_product_id"
        const val PURCHASE_PRODUCT_NAME = "purchase_product_name"
        const val PURCHASE_TYPED = "purchase_typed"
        const val PURCHASE_METHOD = "purchase_method"
        const val PURCHASE_VOUCHER_CODE = "purchase_voucher_code"
        const val PURCHASE_ORDER_ID = "purchase_order_id"
        const val PURCHASE_STATUS = "purchase_status"
        /**
         * Used only by revenue(), where it travels as a callback parameter next to the amount; IDR
         * below is the currency passed to setRevenue there.
         */
        const val TRANSACTION_SUCCESS = "transaction_success"

        //Purchase Currency
        const val IDR = "IDR"
    }

    /**
     * Each token selects which Adjust event a method reports; each method uses exactly one token
     * and no two methods share one.
     */
    private val eventTokenHomepageBanner = "p8hnt7"
    private val eventTokenHomepageCategory = "86n579"
    private val eventTokenDetailClusterHomepage = "v8pdj3"
    private val eventTokenDetailContentView = "lm5kb3"
    private val eventTokenPlayContent = "45wwb4"
    private val eventTokenRegister = "fu1088"
    private val eventTokenLogin = "zgiizg"
    private val eventTokenLoginBanner = "iwlcpl"
    private val eventTokenInputLoginType = "ix7s5z"
    private val eventTokenRequestOTP = "zh0z0l"
    private val eventTokenClickPackage = "kvpd37"
    private val eventTokenClickBuyPackage = "1p2hrj"
    private val eventTokenChoosePaymentMethods = "tybads"
    private val eventTokenRevenue = "u83fmv"

    /**
     * Compared with == against the caller's type, so the match is exact and case-sensitive.
     */
    private val series = "Series"

    /**
     * Callers omitting ids send userId "0" and customerId "-"; the other text fields default to
     * empty strings and are still sent as parameters.
     */
    fun logEventHomepageBanner(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = ""
    ) {

        // A new event object is built on every call, so parameters from an earlier call never
        // carry over.
        val adjustEventHomepageBanner = AdjustEvent(eventTokenHomepageBanner)
        adjustEventHomepageBanner.apply {
            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            // Season and episode are attached only for an exact match, e.g. type "Series" with
            // season "2" sends both, while "series" or "Movie" drops them even when they are
            // filled.
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            // The partner side gets five fields: subcategory, season and episode are sent only as
            // callback parameters.
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)
        }

        // Hands the finished event to the SDK; nothing is returned to the caller.
        Adjust.trackEvent(adjustEventHomepageBanner)

    }

    /**
     * Same parameter layout and series rule as the banner event, reported under the homepage
     * category token.
     */
    fun logEventHomepageCategory(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = ""
    ) {

        val adjustEventHomepageCategory = AdjustEvent(eventTokenHomepageCategory)
        adjustEventHomepageCategory.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)

        }

        Adjust.trackEvent(adjustEventHomepageCategory)

    }

    /**
     * Same parameter layout and series rule as the banner event, reported under the detail cluster
     * token.
     */
    fun logEventDetailClusterHomepage(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = ""
    ) {

        val adjustEventDetailClusterHomepage = AdjustEvent(eventTokenDetailClusterHomepage)
        adjustEventDetailClusterHomepage.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)

        }

        Adjust.trackEvent(adjustEventDetailClusterHomepage)

    }

    /**
     * Unlike the other content events, season and episode have no defaults, so every caller must
     * pass them even when the type is not "Series" and they are then dropped.
     */
    fun logEventDetailContentView(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String,
        episode: String
    ) {

        val adjustEventDetailContentView = AdjustEvent(eventTokenDetailContentView)
        adjustEventDetailContentView.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)

        }

        Adjust.trackEvent(adjustEventDetailContentView)

    }

    /**
     * Sends the shared content fields plus country and city; the series rule still decides whether
     * season and episode go out.
     */
    fun logEventPlayContent(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = "",
        country: String = "",
        city: String = ""
    ) {

        val adjustEventPlayContent = AdjustEvent(eventTokenPlayContent)
        adjustEventPlayContent.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)
            // Country and city are attached only as partner parameters here, not as callback
            // parameters.
            addPartnerParameter(COUNTRY, country)
            addPartnerParameter(CITY, city)

        }

        Adjust.trackEvent(adjustEventPlayContent)

    }

    /**
     * Registration carries user id, user type and status, sent identically as callback and partner
     * parameters.
     */
    fun logEventRegister(
        userId: String = "0",
        userType: String = "",
        status: String = ""
    ) {

        val adjustEventRegister = AdjustEvent(eventTokenRegister)
        adjustEventRegister.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(USER_TYPE, userType)
            addCallbackParameter(STATUS, status)

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(USER_TYPE, userType)
            addPartnerParameter(STATUS, status)

        }

        Adjust.trackEvent(adjustEventRegister)

    }

    /**
     * Same three fields and layout as registration, under the login token.
     */
    fun logEventLogin(
        userId: String = "0",
        userType: String = "",
        status: String = ""
    ) {

        val adjustEventLogin = AdjustEvent(eventTokenLogin)
        adjustEventLogin.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(USER_TYPE, userType)
            addCallbackParameter(STATUS, status)

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(USER_TYPE, userType)
            addPartnerParameter(STATUS, status)

        }

        Adjust.trackEvent(adjustEventLogin)

    }

    /**
     * Both country and city reach callback and partner parameters here, unlike the play event,
     * which sends them only to partners.
     */
    fun logEventLoginBanner(
        userId: String = "0",
        customerId: String = "-",
        country: String = "",
        city: String = ""
    ) {

        val adjustEventLoginBanner = AdjustEvent(eventTokenLoginBanner)
        adjustEventLoginBanner.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(COUNTRY, country)
            addCallbackParameter(CITY, city)

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(COUNTRY, country)
            addPartnerParameter(CITY, city)

        }

        Adjust.trackEvent(adjustEventLoginBanner)

    }

    /**
     * Same three fields and layout as registration and login, under the input-login-type token.
     */
    fun logEventInputLoginType(
        userId: String = "0",
        userType: String = "",
        status: String = ""
    ) {

        val adjustEventInputLoginType = AdjustEvent(eventTokenInputLoginType)
        adjustEventInputLoginType.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(USER_TYPE, userType)
            addCallbackParameter(STATUS, status)

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(USER_TYPE, userType)
            addPartnerParameter(STATUS, status)


        }

        Adjust.trackEvent(adjustEventInputLoginType)

    }

    /**
     * The msisdn has no default, so every caller must supply it; it is the event's only parameter,
     * sent on both sides.
     */
    fun logEventRequestOTP(
        msisdn: String
    ) {

        val adjustEventRequestOTP = AdjustEvent(eventTokenRequestOTP)
        adjustEventRequestOTP.apply {

            addCallbackParameter(MSISDN, msisdn)
            addPartnerParameter(MSISDN, msisdn)

        }

        Adjust.trackEvent(adjustEventRequestOTP)

    }

    /**
     * Same parameter layout and series rule as the banner event, reported under the click-package
     * token.
     */
    fun logEventClickPackage(
        userId: String = "0",
        customerId: String = "-",
        title: String = "",
        type: String = "",
        genre: String = "",
        subCategory: String = "",
        season: String = "",
        episode: String = ""
    ) {

        val adjustEventClickPackage = AdjustEvent(eventTokenClickPackage)
        adjustEventClickPackage.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(TITLE, title)
            addCallbackParameter(TYPE, type)
            addCallbackParameter(GENRE, genre)
            addCallbackParameter(SUBCATEGORY, subCategory)
            if (type == series) {
                addCallbackParameter(SEASON, season)
                addCallbackParameter(EPISODE, episode)
            }

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(TITLE, title)
            addPartnerParameter(TYPE, type)
            addPartnerParameter(GENRE, genre)

        }

        Adjust.trackEvent(adjustEventClickPackage)

    }

    /**
     * Ids default to empty strings here rather than the "0" and "-" used by most other methods, so
     * a call without ids sends blanks. Amount and product id arrive as Int.
     */
    fun logEventClickBuyPackage(
        userId: String = "",
        customerId: String = "",
        purchasedCategory: String = "",
        purchasedOrderId: String = "",
        purchasedStatus: String = "",
        purchasedPackage: String = "",
        purchasedPeriod: String = "",
        purchasedAmount: Int = 0,
        purchasedProductId: Int = 0,
        purchasedProductName: String = "",
        purchasedTyped: String = "",
        purchasedMethod: String = "",
        purchasedVoucherCode: String = ""
    ) {

        val adjustEventClickBuyPackage = AdjustEvent(eventTokenClickBuyPackage)
        adjustEventClickBuyPackage.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(PURCHASE_CATEGORY, purchasedCategory)
            addCallbackParameter(PURCHASE_ORDER_ID, purchasedOrderId)
            addCallbackParameter(PURCHASE_STATUS, purchasedStatus)
            addCallbackParameter(PURCHASE_PACKAGE, purchasedPackage)
            addCallbackParameter(PURCHASE_PERIOD, purchasedPeriod)
            // Adjust parameters are strings, so the Int values are converted, e.g. 0 becomes "0"
            // and 49000 becomes "49000".
            addCallbackParameter(PURCHASE_AMOUNT, purchasedAmount.toString())
            addCallbackParameter(PURCHASE_PRODUCT_ID, purchasedProductId.toString())
            addCallbackParameter(PURCHASE_PRODUCT_NAME, purchasedProductName)
            addCallbackParameter(PURCHASE_TYPED, purchasedTyped)
            addCallbackParameter(PURCHASE_METHOD, purchasedMethod)
            addCallbackParameter(PURCHASE_VOUCHER_CODE, purchasedVoucherCode)


            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            // The partner side omits amount, product id and product name; those three reach only
            // callback parameters.
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(PURCHASE_CATEGORY, purchasedCategory)
            addPartnerParameter(PURCHASE_ORDER_ID, purchasedOrderId)
            addPartnerParameter(PURCHASE_STATUS, purchasedStatus)
            addPartnerParameter(PURCHASE_PACKAGE, purchasedPackage)
            addPartnerParameter(PURCHASE_PERIOD, purchasedPeriod)
            addPartnerParameter(PURCHASE_TYPED, purchasedTyped)
            addPartnerParameter(PURCHASE_METHOD, purchasedMethod)
            addPartnerParameter(PURCHASE_VOUCHER_CODE, purchasedVoucherCode)

        }

        Adjust.trackEvent(adjustEventClickBuyPackage)

    }

    /**
     * Takes amount and product id as already formatted strings, so they are sent exactly as given,
     * unlike the Int versions in logEventClickBuyPackage.
     */
    fun logEventChooesePaymentMethods(
        userId: String = "0",
        customerId: String = "-",
        purchase_category: String = "",
        purchase_order_id: String = "",
        purchase_status: String = "",
        purchase_package: String = "",
        purchase_period: String = "",
        purchase_amount: String = "",
        purchase_product_id: String = "",
        purchase_product_name: String = "",
        purchase_typed: String = "",
        purchase_method: String = "",
        purchase_voucher_code: String = "",
        country: String = "",
        city: String = ""
    ) {

        val adjustEventChooesePaymentMethods = AdjustEvent(eventTokenChoosePaymentMethods)
        adjustEventChooesePaymentMethods.apply {

            addCallbackParameter(USER_ID, userId)
            addCallbackParameter(CUSTOMER_ID, customerId)
            addCallbackParameter(PURCHASE_CATEGORY, purchase_category)
            addCallbackParameter(PURCHASE_ORDER_ID, purchase_order_id)
            addCallbackParameter(PURCHASE_STATUS, purchase_status)
            addCallbackParameter(PURCHASE_PACKAGE, purchase_package)
            addCallbackParameter(PURCHASE_PERIOD, purchase_period)
            // The amount string passes through without conversion, so its format is whatever the
            // caller built.
            addCallbackParameter(PURCHASE_AMOUNT, purchase_amount)
            addCallbackParameter(PURCHASE_PRODUCT_ID, purchase_product_id)
            addCallbackParameter(PURCHASE_PRODUCT_NAME, purchase_product_name)
            addCallbackParameter(PURCHASE_TYPED, purchase_typed)
            addCallbackParameter(PURCHASE_METHOD, purchase_method)
            addCallbackParameter(PURCHASE_VOUCHER_CODE, purchase_voucher_code)

            /** Partner parameters **/
            addPartnerParameter(USER_ID, userId)
            addPartnerParameter(CUSTOMER_ID, customerId)
            addPartnerParameter(PURCHASE_CATEGORY, purchase_category)
            addPartnerParameter(PURCHASE_ORDER_ID, purchase_order_id)
            addPartnerParameter(PURCHASE_STATUS, purchase_status)
            addPartnerParameter(PURCHASE_PACKAGE, purchase_package)
            addPartnerParameter(PURCHASE_PERIOD, purchase_period)
            addPartnerParameter(PURCHASE_TYPED, purchase_typed)
            addPartnerParameter(PURCHASE_METHOD, purchase_method)
            addPartnerParameter(PURCHASE_VOUCHER_CODE, purchase_voucher_code)
            // Country and city go only to partners; as with the buy event, amount, product id and
            // product name stay on the callback side.
            addPartnerParameter(COUNTRY, country)
            addPartnerParameter(CITY, city)

        }

        Adjust.trackEvent(adjustEventChooesePaymentMethods)

    }

    /**
     * Reports a revenue event whose amount goes both to a callback parameter and to the SDK's own
     * revenue field, tied to an order id.
     */
    fun revenue(purchasedAmount: Double = 0.0, orderId: String = "",
                transactionSuccess: String = "") {
        val adjustEventRevenue = AdjustEvent(eventTokenRevenue)

        // Double.toString formats the callback value, e.g. 15000.0 becomes "15000.0" and
        // 15000000.0 becomes "1.5E7", so receivers must accept both forms.
        adjustEventRevenue.addCallbackParameter(PURCHASE_AMOUNT, purchasedAmount.toString())
        adjustEventRevenue.addCallbackParameter(TRANSACTION_SUCCESS, transactionSuccess.toString())

        // The order id is set as the event's own order id rather than as a parameter; Adjust uses
        // it to tell repeated revenue reports apart.
        adjustEventRevenue.setOrderId(orderId)
        // Revenue is always recorded in IDR, whatever currency the caller's amount came from.
        adjustEventRevenue.setRevenue(purchasedAmount, IDR)

        Adjust.trackEvent(adjustEventRevenue)
    }

}
