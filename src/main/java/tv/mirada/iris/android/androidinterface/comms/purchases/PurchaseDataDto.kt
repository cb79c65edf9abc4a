/*
 * Gson model of one purchase record in the purchases response, mapping terse JSON keys onto named
 * fields; PurchasesApiClient turns each record into a Purchase. Nested packages and deliveries
 * stay as their shared DTO types and are mapped later.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.CorePackageDto
import tv.mirada.iris.android.androidinterface.comms.commons.DeliveryDto
import tv.mirada.iris.android.androidinterface.comms.commons.PackageDto

/**
 * The lateinit fields have no default, so reading one that the JSON did not supply throws; the
 * nullable ones simply stay null.
 */
class PurchaseDataDto {

    @SerializedName("purId")
    lateinit var purchaseId: String

    @SerializedName("cet")
    var cancelWindowEnd: String? = null

    @SerializedName("ext")
    var purchaseExt: String? = null

    @SerializedName("cst")
    var cancelWindowStart: String? = null

    @SerializedName("cpac")
    var corePackage: CorePackageDto? = null

    /**
     * Dates arrive as strings and are only parsed, with parseIsoDate, during mapping.
     */
    @SerializedName("dat")
    lateinit var purchaseDate: String

    @SerializedName("end")
    var expirationDate: String? = null

    @SerializedName("eve")
    var event: DeliveryDto? = null

    @SerializedName("pri")
    var price: String? = null

    @SerializedName("pac")
    var vodPackage: PackageDto? = null

    @SerializedName("prdId")
    var productId: String? = null

    @SerializedName("username")
    lateinit var username: String

    @SerializedName("sta")
    lateinit var startDate: String

    @SerializedName("sys")
    var system: String? = null

    @SerializedName("typ")
    lateinit var type: String

    @SerializedName("vod")
    var vodProgramme: DeliveryDto? = null

    @SerializedName("voucherPrice")
    var voucherPrice: String? = null
}
