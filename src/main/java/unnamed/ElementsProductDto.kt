/*
 * Holds one product record deserialised by Gson. Each property is bound to its JSON key through
 * @field:SerializedName, so several Kotlin names differ from the keys: reference becomes id, start
 * and end become the purchase window, servicePackages becomes corePackageList, and imgLnks becomes
 * imgLinks. Every property except hideLogo is nullable.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ElementsProductDto(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("reference") val id: String?,
    @field:SerializedName("start") val purchaseWindowStart: String?,
    @field:SerializedName("end") val purchaseWindowEnd: String?,
    @field:SerializedName("commercialModel") val commercialModel: String?,
    @field:SerializedName("coreServiceId") val coreServiceId: Int?,
    @field:SerializedName("price") val price: Int?,
    @field:SerializedName("servicePackages") val corePackageList: List<CorePackageDto>?,
    @field:SerializedName("images") val image: ImagesDto?,
    @field:SerializedName("hideLogo") val hideLogo: Boolean,
    @field:SerializedName("localisation") private val localisation: List<LocalisationDto>?,
    @field:SerializedName("imgLnks") val imgLinks: ImageLink?,
    @field:SerializedName("systemName") private val sysName: String?,
){
    /**
     * Lists every constructor property in declaration order, including the private localisation
     * and sysName.
     */
    override fun toString(): String {
        return "ElementsProductDto(type=$type, id=$id, purchaseWindowStart=$purchaseWindowStart, " +
                "purchaseWindowEnd=$purchaseWindowEnd, commercialModel=$commercialModel, coreServiceId=$coreServiceId, " +
                "price=$price, corePackageList=$corePackageList, image=$image, hideLogo=$hideLogo, " +
                "localisation=$localisation, imgLinks=$imgLinks, sysName=$sysName)"
    }
}
