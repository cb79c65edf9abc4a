/*
 * Describes the user's subscription state from the API, mapped from JSON keys by Gson. It has a
 * flag for each tier, promo and premium validity strings with their expiry flags, and label and
 * wording strings for display. The two validity strings have no default, so Kotlin callers must
 * pass them, possibly as null.
 */
package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

data class ResponseUserType(
    @SerializedName("pay_tv")
    val payTv: Boolean = false,

    @SerializedName("premium")
    val premium: Boolean = false,

    @SerializedName("free")
    val free: Boolean = false,

    @SerializedName("vip")
    val vip: Boolean = false,

    @SerializedName("freemium")
    val freemium: Boolean = false,

    @SerializedName("promo")
    val promo: Boolean = false,

    @SerializedName("promo_valid_until")
    val promoValidUntil: String?,

    @SerializedName("premium_valid_until")
    val premiumValidUntil: String?,

    @SerializedName("premium_expired")
    val premiumExpired: Boolean = false,

    @SerializedName("promo_expired")
    val promoExpired: Boolean = false,

    @SerializedName("has_bought_premium")
    val hasBoughtPremium: Boolean = false,

    @SerializedName("user_type")
    val userType: String? = "",

    @SerializedName("label_user_type")
    val labelUserType: String? = "",

    @SerializedName("wording_periode")
    val wordingPeriod: String? = ""
)
