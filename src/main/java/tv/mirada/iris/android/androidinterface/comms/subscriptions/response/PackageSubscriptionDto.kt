/*
 * Gson-parsed package entry, every field nullable, that mapToOperatorPackageType turns into one
 * OperatorPackage. Only opi and typ are forced non-null there; pri arrives as text and is parsed
 * to a Double, and JSON olt and solt surface as overlayText and subtitleOverlayText.
 */
package tv.mirada.iris.android.androidinterface.comms.subscriptions.response

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkByTypeDto

data class PackageSubscriptionDto(
    @SerializedName("img_lnk")
    val imageLinkByTypeDto: ImageLinkByTypeDto?,
    @SerializedName("iru")
    val iru: Boolean?,
    @SerializedName("ldes")
    val ldes: String?,
    @SerializedName("olt")
    val overlayText: String?,
    @SerializedName("solt")
    val subtitleOverlayText: String?,
    @SerializedName("opd")
    val opd: List<PackageSubscriptionDetailsDto>?,
    @SerializedName("opi")
    val opi: String?,
    @SerializedName("ops")
    val ops: List<ServiceDto>?,
    @SerializedName("pri")
    val pri: String?,
    @SerializedName("sdes")
    val sdes: String?,
    @SerializedName("tit")
    val tit: String?,
    @SerializedName("typ")
    val typ: String?
)
