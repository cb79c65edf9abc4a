/*
 * Holds the homepage quiz's state flags, links and texts, which Gson maps from snake_case JSON
 * keys through the SerializedName annotations.
 */
package id.cyvobex.network.models.legacy.homepage

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and missing keys keep
 * these defaults. An explicit JSON null still overwrites them, so readers must handle both null
 * and empty.
 */
data class QuizHomepage(
    @SerializedName("is_active") var isActive: Boolean? = null,
    @SerializedName("is_has_chance") var isHasChance: Boolean? = null,
    @SerializedName("is_has_gift") var isHasGift: Boolean? = null,
    @SerializedName("has_played") var hasPlayed: Boolean? = null,
    @SerializedName("has_chance_url") var hasChanceUrl: String? = "",
    @SerializedName("has_gift_url") var hasGiftUrl: String? = "",
    @SerializedName("image_url") var imageUrl: String? = "",
    @SerializedName("description") var description: String? = "",
    @SerializedName("non_premium_url") var nonPremiumUrl: String? = "",
    @SerializedName("description_en") var descriptionEn: String? = ""
)
