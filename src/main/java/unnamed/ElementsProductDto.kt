package unnamed

data class ElementsProductDto(
    @field:JsonKey("type") val type: String?,
    @field:JsonKey("reference") val id: String?,
    @field:JsonKey("start") val purchaseWindowStart: String?,
    @field:JsonKey("end") val purchaseWindowEnd: String?,
    @field:JsonKey("commercialModel") val commercialModel: String?,
    @field:JsonKey("coreServiceId") val coreServiceId: Int?,
    @field:JsonKey("price") val price: Int?,
    @field:JsonKey("servicePackages") val corePackageList: List<CorePackageDto>?,
    @field:JsonKey("images") val image: ImagesDto?,
    @field:JsonKey("hideLogo") val hideLogo: Boolean,
    @field:JsonKey("localisation") private val localisation: List<LocalisationDto>?,
    @field:JsonKey("imgLnks") val imgLinks: ImageLink?,
    @field:JsonKey("systemName") private val sysName: String?,
){
    /**
     * Written out by hand so the private localisation and sysName fields also appear in log
     * output.
     */
    override fun toString(): String {
        return "ElementsProductDto(type=$type, id=$id, purchaseWindowStart=$purchaseWindowStart, " +
                "purchaseWindowEnd=$purchaseWindowEnd, commercialModel=$commercialModel, coreServiceId=$coreServiceId, " +
                "price=$price, corePackageList=$corePackageList, image=$image, hideLogo=$hideLogo, " +
                "localisation=$localisation, imgLinks=$imgLinks, sysName=$sysName)"
    }
}
