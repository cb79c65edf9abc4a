/*
 * Holds one customer download record as Gson reads it from JSON, with wire names mapped to
 * properties. The id, customer and asset fields are declared non-null. The rest may be absent.
 * Status, packaging, DRM and asset type stay raw strings here. DownloadApiClient converts them to
 * enums when it builds CustomerDownload.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Under Kotlin's null rules only the first three fields must be present, but Gson fills fields by
 * reflection, so a missing id can still arrive as null.
 */
data class CustomerDownloadDto(

    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("customer_id")
    @Expose
    val customerId: String,

    @SerializedName("asset_id")
    @Expose
    val assetId: String,

    @SerializedName("series_id")
    @Expose
    val seriesId: String?,

    @SerializedName("device_id")
    @Expose
    val deviceId: String?,

    @SerializedName("packaging")
    @Expose
    val packaging: String?,

    @SerializedName("drm")
    @Expose
    val drm: String?,

    @SerializedName("quality")
    @Expose
    val quality: String?,

    @SerializedName("country_code")
    @Expose
    val countryCode: String?,

    @SerializedName("profile_id")
    @Expose
    val profileId: String?,

    @SerializedName("asset_type")
    @Expose
    val assetType: String?,

    @SerializedName("created_date")
    @Expose
    val createdDate: String?,

    @SerializedName("status")
    @Expose
    val status: String?
)
