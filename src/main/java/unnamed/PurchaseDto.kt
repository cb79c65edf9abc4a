/*
 * Carries one purchase record from JSON through Gson, mapping abbreviated keys onto readable
 * names. It holds data only, with nested content, package and content-package DTOs for the
 * purchased item. The class defines no equals or hashCode, so two instances compare by identity.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.PackageDto

/**
 * All attributes remain nullable.
 */
class PurchaseDto {
	@SerializedName("purId") val purchaseId: String? = null
	@SerializedName("ext") val externalId: String? = null
	@SerializedName("dat") val date: String? = null
	@SerializedName("sta") val status: String? = null
	@SerializedName("typ") val type: String? = null
	@SerializedName("sys") val system: String? = null
	@SerializedName("pri") val price: String? = null
	@SerializedName("voucherPrice") val voucherPrice: String? = null
	@SerializedName("end") val endTime: String? = null
	@SerializedName("username") val username: String? = null
	@SerializedName("prdId") val productId: String? = null
	@SerializedName("cet") val contentEndTime: String? = null
	@SerializedName("cst") val contentStartTime: String? = null
	@SerializedName("eve") val event: PurchaseContentDto? = null
	@SerializedName("vod") val vod: PurchaseContentDto? = null
	@SerializedName("pac") val pack: PackageDto? = null
	@SerializedName("cpac") val contentPackage: ContentPackageDto? = null
}
