/*
 * Holds one configuration payload as Gson maps it from JSON, binding each upper-case key named in
 * a @SerializedName annotation to a Kotlin property of a different name. Data flows one way: a
 * Gson parse fills the object, and callers then read the var properties or overwrite them. Many
 * keys come in pairs that differ only by an EN or ID suffix. A few fields hold lists of strings or
 * of other response objects, or single nested response objects, in place of plain values. No
 * method here checks or converts any value, so each caller handles absent keys and out-of-range
 * numbers itself.
 */
package id.cyvobex.network.datasource.remote.response.config

import com.google.gson.annotations.SerializedName

/**
 * The annotations fix which JSON key is read, so a property can be renamed without changing
 * parsing, as with NETWORK_THRESHOLD read into networkBeaconThreshold; editing an annotation
 * string changes the key instead. Nearly every property is nullable, so a key missing from the
 * JSON leaves null. bubbleNotificationMore is the only non-null property, a Boolean compiled to a
 * JVM primitive, so when Gson builds the object without running this constructor an absent key
 * there reads as false rather than null. Being a data class, its equals, hashCode and copy cover
 * every constructor property, the lists and nested objects included.
 */
data class ConfigurationResponse(
    @SerializedName("CLUSTER_IMAGE_URL")
    var clusterImageUrl: String?,

    @SerializedName("IS_RECURRING")
    var isRecurring: Boolean?,

    @SerializedName("IMAGE_URL")
    var baseImageUrl: String?,

    @SerializedName("NETWORK_BEACON_DATA")
    var networkBeaconData: String?,

    @SerializedName("NETWORK_BEACON_PERIOD")
    var networkBeaconPeriod: Int?,

    @SerializedName("NETWORK_BEACON_SIZE")
    var networkBeaconSize: Int?,

    @SerializedName("NETWORK_THRESHOLD")
    var networkBeaconThreshold: Int?,

    @SerializedName("QUIZ_STATUS")
    var quizStatus: Boolean?,

    @SerializedName("QUIZ_TITLE")
    var quizTitle: String?,

    @SerializedName("VERIFY_REDIRECT_URL")
    var verifyRedirectUrl: String?,

    @SerializedName("REFERRAL_CODE_STATUS")
    var referralStatus: Boolean?,

    @SerializedName("PLAY_URL_PREFIX_OFFLINE")
    var playUrlPrefixOffline: String?,

    @SerializedName("VPLUS_QUIZ_TYPE")
    var vplusQuizType: String?,

    @SerializedName("VPLUS_QUIZ_STATUS")
    var vplusQuizStatus: Boolean?,

    @SerializedName("VPLUS_QUIZ_BANNER")
    var vplusQuizBanner: String?,

    @SerializedName("VPLUS_QUIZ_DESCRIPTION")
    var vplusQuizDescription: String?,

    @SerializedName("VPLUS_QUIZ_URL")
    var vplusQuizUrl: String?,

    @SerializedName("VPLUS_QUIZ_DESCRIPTION_EN")
    var vplusQuizDescriptionEn: String?,

    @SerializedName("INDOSAT_BUNDLING_ACTIVE")
    var indosatBundlingStatus: Boolean?,

    @SerializedName("INDOSAT_BUNDLING_BANNER")
    var indosatBundlingBanner: String? = "",

    @SerializedName("INDOSAT_BUNDLING_UMB_ENABLED")
    var indosatUmbStatus: Boolean?,

    @SerializedName("VPLUS_ID")
    var vplusPremiumPackage: String?,

    @SerializedName("VPLUS_TITLE_ID")
    var vplusPremiumTitle: String?,

    @SerializedName("VPLUS_EN")
    var vplusPremiumPackageEn: String?,

    @SerializedName("VPLUS_TITLE_EN")
    var vplusPremiumTitleEn: String?,

    @SerializedName("VOUCHER_SPIN")
    var voucherSpinStatus: Boolean?,

    @SerializedName("REFERRAL_CODE_MESSAGE")
    var referralCodeMessage: String?,

    @SerializedName("REFERRAL_CODE_MESSAGE_EN")
    var referralCodeMessageEn: String?,

    @SerializedName("DURATION_PLAY_VISITOR")
    var durationPlayVisitor: Int?,

    @SerializedName("EURO_EVENT_STATUS")
    var euroEventStatus: Boolean?,

    @SerializedName("EURO_EVENT_BANNER")
    var euroEventBanner: String?,

    @SerializedName("WORDING_PROMO_DAY_LEFT_ALERT_EN")
    var wordingPromoDayLeftAlertEn: String?,

    @SerializedName("WORDING_PROMO_DAY_LEFT_ALERT_ID")
    var wordingPromoDayLeftAlertId: String?,

    @SerializedName("WORDING_PREMIUM_DAY_LEFT_ALERT_EN")
    var wordingPremiumDayLeftAlertEn: String?,

    @SerializedName("WORDING_PREMIUM_DAY_LEFT_ALERT_ID")
    var wordingPremiumDayLeftAlertId: String?,

    @SerializedName("WORDING_PREMIUM_END_ALERT_EN")
    var wordingPremiumEndAlertEn: String?,

    @SerializedName("WORDING_PREMIUM_END_ALERT_ID")
    var wordingPremiumEndAlertId: String?,

    @SerializedName("WORDING_PROMO_END_ALERT_EN")
    var wordingPromoEndAlertEn: String?,

    @SerializedName("WORDING_PROMO_END_ALERT_ID")
    var wordingPromoEndAlertId: String?,

    @SerializedName("PACKAGE_NAME_EN")
    var packageNameEn: List<PackageNameResponse>?,

    @SerializedName("PACKAGE_NAME_ID")
    var packageNameId: List<PackageNameResponse>?,

    @SerializedName("LIMIT_DAY")
    var limitDay: Int?,

    @SerializedName("POLIS_MNC_LIFE")
    var polisInsurance: PolisInsuranceResponse?,

    @SerializedName("STATUS_AND_URL_GAMES")
    var games: GamesResponse?,

    @SerializedName("ADD_PACKAGE_MPLAY_ID")
    var addPackageMplayId: String?,

    @SerializedName("ADD_PACKAGE_MPLAY_EN")
    var addPackageMplayEn: String?,

    @SerializedName("PAYMENT_METHOD_ID")
    var paymentMethodId: String?,

    @SerializedName("PAYMENT_METHOD_EN")
    var paymentMethodEn: String?,

    @SerializedName("CHECK_QRIS_ID")
    var checkQrisId: String?,

    @SerializedName("CHECK_QRIS_EN")
    var checkQrisEn: String?,

    @SerializedName("RELEASE_LOGO_CYVOBEX")
    var logoCyvoBex: LogoCyvoBexResponse?,

    @SerializedName("FLOATING_BUTTON_PROMO")
    var floatingPromoActive: Boolean?,

    @SerializedName("RING_THE_BELL_TIMER")
    var bellTimer: Int?,

    @SerializedName("FLOATING_BUTTON_CONFIGURATION")
    var floatingConfig: FloatingConfigResponse?,

    @SerializedName("ANNIVERSARY_DESCRIPTION_EN")
    var annivDescEn: String?,

    @SerializedName("ANNIVERSARY_DESCRIPTION_ID")
    var annivDescId: String?,

    @SerializedName("TIMER_OTP_MELON")
    var timerOtpMelon: Int?,

    @SerializedName("REASON_PREMIUM_WEB_ID")
    var wordingPremiumPackageId: List<PackageNameResponse>?,

    @SerializedName("REASON_PREMIUM_WEB_EN")
    var wordingPremiumPackageEn: List<PackageNameResponse>?,

    @SerializedName("DEEPLINK_CYVOBEX")
    var deeplinkConfiguration: DeeplinkConfigResponse?,

    @SerializedName("IMAGE_MELON_METHOD")
    var imageMelonMethod: List<String>?,

    @SerializedName("WORDING_REFERRAL")
    var wordingReferral: WordingReferralResponse?,

    @SerializedName("BUBBLE_NOTIFICATION_MORE")
    var bubbleNotificationMore: Boolean,

    @SerializedName("GAMES_PRODUCT")
    var gamesProduct: GamesProductResponse?,

    @SerializedName("DOLBY_IMAGE_URL")
    var dolbyImageUrl: String?,

    @SerializedName("VPLUS_PACKAGE_DETAIL")
    var vplusPackageDetail: VPlusPackageResponse?
)
