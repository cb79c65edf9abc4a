/*
 * Holds one purchasable product as parsed from JSON: its purchase window, commercial model, price,
 * service packages, images and localised text. Several properties differ from their JSON keys:
 * "reference" is read into id and "servicePackages" into corePackageList. Anyone matching a key
 * against the server reply must therefore read the annotations.
 */
package tv.mirada.iris.android.androidinterface.comms.elements

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.ImageLinkDto

data class ElementsProductDto(
        @SerializedName("type") var type: String?,
        @SerializedName("reference") var id: String?,
        @SerializedName("start") var purchaseWindowStart: String?,
        @SerializedName("end") var purchaseWindowEnd: String?,
        @SerializedName("commercialModel") var commercialModel: String?,
        @SerializedName("coreServiceId") var coreServiceId: Int?,
        @SerializedName("price") var price: Int?,
        @SerializedName("servicePackages") var corePackageList: List<CorePackageDto>?,
        @SerializedName("images") var image: ElementsImageDto?,
        @SerializedName("hideLogo") var hideLogo: Boolean = false,
        @SerializedName("localisation") var localisation: List<LocalisationDto>?,
        @SerializedName("imgLnks") var imgLinks: ImageLinkDto?,
        @SerializedName("systemName") var sysName: String?
)
