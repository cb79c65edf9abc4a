/*
 * Gson model of a product that maps short JSON keys such as "nam" and "pri" onto readable fields.
 * Every field is nullable, so a key missing from the JSON leaves its field null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Nested objects are read into their own types, and the localizedData list may itself hold null
 * entries.
 */
data class ProductDto(
    @SerializedName("nam")
    val name: String?,
    @SerializedName("pkg")
    val packageId: String?,
    @SerializedName("pak")
    val packageIdAlt: String?,
    @SerializedName("cst")
    val cancelWindowStart: String?,
    @SerializedName("cet")
    val cancelWindowEnd: String?,
    @SerializedName("pro")
    val id: String?,
    @SerializedName("sys")
    val system: String?,
    @SerializedName("typ")
    val type: String?,
    @SerializedName("com")
    val commercialModel: String?,
    @SerializedName("win")
    val rentalPeriod: Long?,
    @SerializedName("ren")
    val viewPeriod: Long?,
    @SerializedName("pri")
    val price: Double?,
    @SerializedName("pst")
    val purchaseWindowStart: String?,
    @SerializedName("pet")
    val purchaseWindowEnd: String?,
    @SerializedName("srv")
    val coreService: CoreServiceDto?,
    @SerializedName("loc")
    val localizedData: List<TitleInfoDto?>?,
    @SerializedName("dnp")
    val downloadAndPlay: DownloadAndPlay?
)
