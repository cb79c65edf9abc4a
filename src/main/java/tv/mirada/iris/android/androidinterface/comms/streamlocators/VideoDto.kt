/*
 * Describes one playable video entry deserialized by Gson, where several JSON keys differ from the
 * property names, such as packg and drm-provider. Every field is nullable, so any key missing from
 * the response leaves that property null, including the license list and both advertisement
 * objects.
 */
package tv.mirada.iris.android.androidinterface.comms.streamlocators

import com.google.gson.annotations.SerializedName

data class VideoDto(
    @SerializedName("provider") val provider: String?,
    @SerializedName("packg") val packaging: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("format") val format: String?,
    @SerializedName("drm-provider") val drmProvider: String?,
    @SerializedName("drm-persistent") val isDrmPersistent: Boolean?,
    @SerializedName("locator") val locator: String?,
    @SerializedName("licenses") val licenses: List<LicenseDto>?,
    @SerializedName("ads") val advertisementInfo: AdvertisementInfoDto?,
    @SerializedName("adsUrls") val adsUrls: AdsDetailsDto?
)
