/*
 * Gson wire shape of one profile, used both for update requests and in list responses. Every field
 * is nullable and defaults to null, so keys absent from the JSON simply stay null.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto

/**
 * Image links travel under the key "imgLnks". The metadata field is a JSON text string holding the
 * serialized MetadataDto, not a nested object, so readers must parse it a second time.
 */
data class ProfileDto(
    @SerializedName("id") var id: String? = null,
    @SerializedName("avatarId")  var avatarId: String? = null,
    @SerializedName("imgLnks") val imageLink: ImageLinkDto? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("parentalRating") var parentalRating: Int? = null,
    @SerializedName("audioLang") var audioLang: String? = null,
    @SerializedName("subtitlesLang") var subtitlesLang: String? = null,
    @SerializedName("defaultProfile") var defaultProfile: Boolean? = null,
    @SerializedName("parentalControlEnabled") var parentalControlEnabled: Boolean? = null,
    @SerializedName("requiresPurchasePin") var requiresPurchasePin: Boolean? = null,
    @SerializedName("requiresPin") var requiresPin: Boolean? = null,
    @SerializedName("pinCode") var pinCode: String? = null,
    @SerializedName("adultContentEnabled") var adultContentEnabled: Boolean? = null,
    @SerializedName("automatic") var automatic: Boolean? = null,
    @SerializedName("newAppsBlocked") var newAppsBlocked: Boolean? = null,
    @SerializedName("metadata") var metadata: String? = null,
    @SerializedName("lastModified") var lastModified: String? = null,
)
