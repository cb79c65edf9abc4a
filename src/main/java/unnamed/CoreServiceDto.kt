/*
 * Gson record for a service, mapping short JSON keys to readable property names; every property
 * except hideLogo allows null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto

data class CoreServiceDto(
    @SerializedName("des")
    val description: String?,

    @SerializedName("sid")
    val id: String?,

    @SerializedName("nam")
    val name: String?,

    @SerializedName("pkgs")
    val corePackages: List<CorePackageDto>?,

    @SerializedName("hideLogo")
    val hideLogo: Boolean,

    @SerializedName("img_lnk")
    val imageLinkByTypeDto: ImageLinkByTypeDto?,
)
