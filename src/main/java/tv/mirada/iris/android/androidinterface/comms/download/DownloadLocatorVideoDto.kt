/*
 * One downloadable video entry: its URL, its licenses and some format metadata.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only licenses and url are public. format, aud and the expiry date are private, and the date is
 * kept as a raw string.
 */
class DownloadLocatorVideoDto {
    @Expose
    @SerializedName("licenses")
    val licenses: List<DownloadLocatorVideoLicenseDto>? = null

    @Expose
    @SerializedName("url")
    val url: String? = null

    @Expose
    @SerializedName("format")
    private val format: String? = null

    @Expose
    @SerializedName("aud")
    private val aud: String? = null

    @Expose
    @SerializedName("exp_date")
    private val expirationDate: String? = null

}
