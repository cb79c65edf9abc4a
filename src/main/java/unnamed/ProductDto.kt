package unnamed

/**
 * Wire model for a product. The three-letter annotation keys are the serialized field names, so
 * renaming a property is safe but changing a key is not.
 */
data class ProductDto(
    @i98("nam")
    val name: String?,
    @i98("pkg")
    val packageId: String?,
    @i98("pak")
    val packageIdAlt: String?,
    @i98("cst")
    val cancelWindowStart: String?,
    @i98("cet")
    val cancelWindowEnd: String?,
    @i98("pro")
    val id: String?,
    @i98("sys")
    val system: String?,
    @i98("typ")
    val type: String?,
    @i98("com")
    val commercialModel: String?,
    @i98("win")
    val rentalPeriod: Long?,
    @i98("ren")
    val viewPeriod: Long?,
    @i98("pri")
    val price: Double?,
    @i98("pst")
    val purchaseWindowStart: String?,
    @i98("pet")
    val purchaseWindowEnd: String?,
    @i98("srv")
    val coreService: CoreServiceDto?,
    @i98("loc")
    val localizedData: List<TitleInfoDto?>?,
    @i98("dnp")
    val downloadAndPlay: DownloadAndPlay?
)
