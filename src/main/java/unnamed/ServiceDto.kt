/*
 * Gson model of a service entry that uses short JSON keys; nam and typ are declared non-null,
 * while bsi, vsi and the image links are nullable.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto
import com.google.gson.annotations.SerializedName

data class ServiceDto(
    @SerializedName("bsi")
    val bsi: String?,
    @SerializedName("img_lnk")
    val imageLinkByTypeDto: ImageLinkByTypeDto?,
    @SerializedName("nam")
    val nam: String,
    @SerializedName("typ")
    val typ: String,
    @SerializedName("vsi")
    val vsi: Int?,
)
