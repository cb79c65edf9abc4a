/*
 * Maps one flat JSON settings object onto a single Kotlin data class. Each property is tied to an
 * upper-case JSON key through Gson's @SerializedName, so the Kotlin name and the wire name can
 * differ (VPLUS_ID feeds vplusPremiumPackage). Nested keys such as POLIS_MNC_LIFE,
 * STATUS_AND_URL_GAMES or DEEPLINK_CYVOBEX are parsed into their own model types. Many texts come
 * as paired keys ending in _EN and _ID, each kept as its own property. Nothing here reads or
 * chooses between those pairs.
 */
package id.cyvobex.network.models.nextgen.configuration

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default value, so Kotlin on the JVM also generates a
 * no-argument constructor, and Gson can build the object through it. A key missing from the JSON
 * then keeps its default. For example, a payload without RING_THE_BELL_TIMER leaves bellTimer at
 * 10, and one without TIMER_OTP_MELON leaves timerOtpMelon at 300. Strings default to empty text,
 * but list and nested-object fields default to null, so readers must null-check them.
 * enableRegisterOtp is a read-only val with a null default, so null means the value was not
 * supplied. Boolean fields mix nullable and non-null types, so callers handle the two kinds
 * differently.
 */
data class Configuration(
    @SerializedName(value = "CLUSTER_IMAGE_URL")
    var clusterImageUrl: String? = "",
    @SerializedName(value = "IS_RECURRING")
    var isRecurring: Boolean? = false,
    @SerializedName(value = "IMAGE_URL")
    var baseImageUrl: String? = "",
    @SerializedName(value = "NETWORK_BEACON_DATA")
    var networkBeaconData: String? = "",
    @SerializedName(value = "NETWORK_BEACON_PERIOD")
    var networkBeaconPeriod: Int? = 0,
    @SerializedName(value = "NETWORK_BEACON_SIZE")
    var networkBeaconSize: Int? = 0,
    @SerializedName(value = "NETWORK_THRESHOLD")
    var networkBeaconThreshold: Int? = 0,
    @SerializedName(value = "QUIZ_STATUS")
    var quizStatus: Boolean? = false,
    @SerializedName(value = "QUIZ_TITLE")
    var quizTitle: String? = "",
    @SerializedName(value = "VERIFY_REDIRECT_URL")
    var verifyRedirectUrl: String? = "",
    @SerializedName(value = "REFERRAL_CODE_STATUS")
    var referralStatus: Boolean = false,
    @SerializedName(value = "PLAY_URL_PREFIX_OFFLINE")
    var playUrlPrefixOffline: String? = "",
    @SerializedName(value = "VPLUS_QUIZ_TYPE")
    var vplusQuizType: String? = "",
    @SerializedName(value = "VPLUS_QUIZ_STATUS")
    var vplusQuizStatus: Boolean = false,
    @SerializedName(value = "VPLUS_QUIZ_BANNER")
    var vplusQuizBanner: String? = "",
    @SerializedName(value = "VPLUS_QUIZ_DESCRIPTION")
    var vplusQuizDescription: String? = "",
    @SerializedName(value = "VPLUS_QUIZ_URL")
    var vplusQuizUrl: String? = "",
    @SerializedName(value = "VPLUS_QUIZ_DESCRIPTION_EN")
    var vplusQuizDescriptionEn: String? = "",
    @SerializedName(value = "INDOSAT_BUNDLING_ACTIVE")
    var indosatBundlingStatus: Boolean = false,
    @SerializedName(value = "INDOSAT_BUNDLING_BANNER")
    var indosatBundlingBanner: String? = "",
    @SerializedName(value = "INDOSAT_BUNDLING_UMB_ENABLED")
    var indosatUmbStatus: Boolean = false,
    @SerializedName(value = "VPLUS_ID")
    var vplusPremiumPackage: String? = "",
    @SerializedName(value = "VPLUS_TITLE_ID")
    var vplusPremiumTitle: String? = "",
    @SerializedName(value = "VPLUS_EN")
    var vplusPremiumPackageEn: String? = "",
    @SerializedName(value = "VPLUS_TITLE_EN")
    var vplusPremiumTitleEn: String? = "",
    @SerializedName(value = "VOUCHER_SPIN")
    var voucherSpinStatus: Boolean = false,
    @SerializedName(value = "REFERRAL_CODE_MESSAGE")
    var referralCodeMessage: String? = "",
    @SerializedName(value = "REFERRAL_CODE_MESSAGE_EN")
    var referralCodeMessageEn: String? = "",
    @SerializedName(value = "DURATION_PLAY_VISITOR")
    var durationPlayVisitor: Int = 0,

    @SerializedName(value = "EURO_EVENT_STATUS")
    var euroEventStatus: Boolean = false,
    @SerializedName(value = "EURO_EVENT_BANNER")
    var euroEventBanner: String? = "",


    @SerializedName(value = "WORDING_PROMO_DAY_LEFT_ALERT_EN")
    var wordingPromoDayLeftAlertEn: String? = "",
    @SerializedName(value = "WORDING_PROMO_DAY_LEFT_ALERT_ID")
    var wordingPromoDayLeftAlertId: String? = "",
    @SerializedName(value = "WORDING_PREMIUM_DAY_LEFT_ALERT_EN")
    var wordingPremiumDayLeftAlertEn: String? = "",
    @SerializedName(value = "WORDING_PREMIUM_DAY_LEFT_ALERT_ID")
    var wordingPremiumDayLeftAlertId: String? = "",
    @SerializedName(value = "WORDING_PREMIUM_END_ALERT_EN")
    var wordingPremiumEndAlertEn: String? = "",
    @SerializedName(value = "WORDING_PREMIUM_END_ALERT_ID")
    var wordingPremiumEndAlertId: String? = "",
    @SerializedName(value = "WORDING_PROMO_END_ALERT_EN")
    var wordingPromoEndAlertEn: String? = "",
    @SerializedName(value = "WORDING_PROMO_END_ALERT_ID")
    var wordingPromoEndAlertId: String? = "",

    @SerializedName(value = "PACKAGE_NAME_EN")
    var packageNameEn: List<PackageName>? = null,

    @SerializedName(value = "PACKAGE_NAME_ID")
    var packageNameId: List<PackageName>? = null,


    @SerializedName(value = "LIMIT_DAY")
    var limitDay: Int = 0,

    @SerializedName(value = "POLIS_MNC_LIFE")
    var polisInsurance: PolisInsurance? = null,

    @SerializedName(value = "STATUS_AND_URL_GAMES")
    var games: Games? = null,

    @SerializedName(value = "ADD_PACKAGE_MPLAY_ID")
    var addPackageMplayId: String? = "",

    @SerializedName(value = "ADD_PACKAGE_MPLAY_EN")
    var addPackageMplayEn: String? = "",

    @SerializedName(value = "PAYMENT_METHOD_ID")
    var paymentMethodId: String? = "",
    @SerializedName(value = "PAYMENT_METHOD_EN")
    var paymentMethodEn: String? = "",
    @SerializedName(value = "CHECK_QRIS_ID")
    var checkQrisId: String? = "",
    @SerializedName(value = "CHECK_QRIS_EN")
    var checkQrisEn: String? = "",


    @SerializedName(value = "RELEASE_LOGO_CYVOBEX")
    var logoCyvoBex: LogoCyvoBex? = null,


    @SerializedName(value = "FLOATING_BUTTON_PROMO")
    var floatingPromoActive: Boolean = false,
    @SerializedName(value = "RING_THE_BELL_TIMER")
    var bellTimer: Int = 10,

    @SerializedName(value = "FLOATING_BUTTON_CONFIGURATION")
    var floatingConfig: FloatingConfig? = null,

    @SerializedName(value = "ANNIVERSARY_DESCRIPTION_EN")
    var annivDescEn: String? = "",
    @SerializedName(value = "ANNIVERSARY_DESCRIPTION_ID")
    var annivDescId: String? = "",

    @SerializedName(value = "TIMER_OTP_MELON")
    var timerOtpMelon: Int? = 300,

    @SerializedName(value = "REASON_PREMIUM_WEB_ID")
    var wordingPremiumPackageId: List<PackageName>? = null,
    @SerializedName(value = "REASON_PREMIUM_WEB_EN")
    var wordingPremiumPackageEn: List<PackageName>? = null,

    @SerializedName(value = "DEEPLINK_CYVOBEX")
    var deeplinkConfiguration: DeeplinkConfig? = null,

    @SerializedName(value = "IMAGE_MELON_METHOD")
    var imageMelonMethod: List<String>? = null,

    @SerializedName(value = "WORDING_REFERRAL")
    var wordingReferral: WordingReferral? = null,

    @SerializedName(value = "BUBBLE_NOTIFICATION_MORE")
    var bubbleNotificationMore: Boolean = false,

    @SerializedName(value = "GAMES_PRODUCT")
    var gamesProduct: GamesProduct? = null,

    @SerializedName(value = "DOLBY_IMAGE_URL")
    var dolbyImageUrl: String? = "",

    @SerializedName(value = "VPLUS_PACKAGE_DETAIL")
    var vplusPackageDetail: VPlusPackage? = null,

    @SerializedName(value = "ENABLE_REGISTER_OTP")
    val enableRegisterOtp: Boolean? = null




)
