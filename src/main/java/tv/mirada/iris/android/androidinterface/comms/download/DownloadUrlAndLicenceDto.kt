/*
 * Gson model holding a numeric id, an optional download locator and an expiry string.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DownloadUrlAndLicenceDto(
    @SerializedName("id")
    @Expose
    val id: Int,
    @SerializedName(value = "result", alternate = ["downloadable"])
    @Expose
    val downloadable: DownloadLocatorDto?,
    @SerializedName("expiry")
    @Expose
    val expiry: String?
)
