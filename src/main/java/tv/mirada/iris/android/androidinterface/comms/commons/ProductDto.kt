/*
 * Holds one product record that Gson fills from compact JSON keys. Every property is nullable and
 * stays null until a parsed value is written into it. toString, equals and hashCode each cover all
 * seventeen properties in one shared order, so equal products always hash alike. The nested
 * coreService, localizedData and downloadAndPlay values take part through their own equals and
 * hashCode.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import com.google.gson.annotations.SerializedName

class ProductDto {

    override fun toString(): String {
        return "ProductDto(name=$name, packageId=$packageId, packageIdAlt=$packageIdAlt, cancelWindowStart=$cancelWindowStart, cancelWindowEnd=$cancelWindowEnd, id=$id, system=$system, type=$type, commercialModel=$commercialModel, rentalPeriod=$rentalPeriod, viewPeriod=$viewPeriod, price=$price, purchaseWindowStart=$purchaseWindowStart, purchaseWindowEnd=$purchaseWindowEnd, coreService=$coreService, localizedData=$localizedData, downloadAndPlay=$downloadAndPlay)"
    }

    /**
     * Two products are equal only when every property matches pairwise. A null matches only null,
     * and localizedData is compared element by element in list order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDto) return false

        if (name != other.name) return false
        if (packageId != other.packageId) return false
        if (packageIdAlt != other.packageIdAlt) return false
        if (cancelWindowStart != other.cancelWindowStart) return false
        if (cancelWindowEnd != other.cancelWindowEnd) return false
        if (id != other.id) return false
        if (system != other.system) return false
        if (type != other.type) return false
        if (commercialModel != other.commercialModel) return false
        if (rentalPeriod != other.rentalPeriod) return false
        if (viewPeriod != other.viewPeriod) return false
        if (price != other.price) return false
        if (purchaseWindowStart != other.purchaseWindowStart) return false
        if (purchaseWindowEnd != other.purchaseWindowEnd) return false
        if (coreService != other.coreService) return false
        if (localizedData != other.localizedData) return false
        if (downloadAndPlay != other.downloadAndPlay) return false

        return true
    }

    /**
     * Folds the properties in the same order as equals: start at 0, multiply the running value by
     * 31 and add each hash, with null adding 0. For example, a product with only name set to a
     * string whose hash is 5 gives 5 × 31^16, wrapped to the Int range on overflow.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (packageId?.hashCode() ?: 0)
        result = 31 * result + (packageIdAlt?.hashCode() ?: 0)
        result = 31 * result + (cancelWindowStart?.hashCode() ?: 0)
        result = 31 * result + (cancelWindowEnd?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (commercialModel?.hashCode() ?: 0)
        result = 31 * result + (rentalPeriod?.hashCode() ?: 0)
        result = 31 * result + (viewPeriod?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (purchaseWindowStart?.hashCode() ?: 0)
        result = 31 * result + (purchaseWindowEnd?.hashCode() ?: 0)
        result = 31 * result + (coreService?.hashCode() ?: 0)
        result = 31 * result + (localizedData?.hashCode() ?: 0)
        result = 31 * result + (downloadAndPlay?.hashCode() ?: 0)
        return result
    }


    /**
     * Private, so in the shown code it is read only by toString, equals and hashCode; its JSON key
     * is nam.
     */
    @SerializedName("nam")
    private val name: String? = null

    @SerializedName("pkg")
    val packageId: String? = null

    @SerializedName("srv")
    val coreService: CoreServiceDto? = null

    @SerializedName("loc")
    val localizedData: List<LocalizedDataDto>? = null

    /**
     * The JSON key decides what lands here: rentalPeriod is read from win, while viewPeriod below
     * is read from ren. Map server fields by key rather than by property name.
     */
    @SerializedName("win")
    val rentalPeriod: Long? = null

    @SerializedName("pak")
    val packageIdAlt: String? = null

    @SerializedName("cst")
    val cancelWindowStart: String? = null

    @SerializedName("cet")
    val cancelWindowEnd: String? = null

    @SerializedName("pro")
    val id: String? = null

    @SerializedName("sys")
    val system: String? = null

    @SerializedName("typ")
    val type: String? = null

    @SerializedName("com")
    val commercialModel: String? = null

    @SerializedName("ren")
    val viewPeriod: Long? = null

    /**
     * Parsed as a Double, so a fractional price carries binary floating-point rounding.
     */
    @SerializedName("pri")
    val price: Double? = null

    @SerializedName("pst")
    val purchaseWindowStart: String? = null

    @SerializedName("pet")
    val purchaseWindowEnd: String? = null

    @SerializedName("dnp")
    val downloadAndPlay: DownloadAndPlayDto? = null

}
