/*
 * Tracking identifiers and token attached to a download locator.
 */
package tv.mirada.iris.android.androidinterface.comms.download

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these private null-initialised fields by reflection. Nothing outside the class can
 * read them.
 */
class DownloadLocatorTrackingDto {
    @Expose
    @SerializedName("ext_id")
    private val externalId: String? = null

    @Expose
    @SerializedName("ext_content_id")
    private val externalContentId: String? = null

    @Expose
    @SerializedName("token")
    private val token: String? = null

}
