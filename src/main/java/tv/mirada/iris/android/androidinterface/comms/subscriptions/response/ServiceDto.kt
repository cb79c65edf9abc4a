/*
 * Gson-parsed service entry from a package's ops list; nam and typ are declared non-null, and
 * mapToOperatorPackageType takes bsi, or else vsi as text, as the service id.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto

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
    val vsi: Int?
)
