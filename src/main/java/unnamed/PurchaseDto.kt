package unnamed

import tv.mirada.iris.android.androidinterface.comms.commons.PackageDto

/**
 * All attributes remain nullable.
 */
class PurchaseDto {
	/**
	 * Keys are short wire names; every field defaults to null, so any key absent from the payload
	 * stays null.
	 */
	@i98("purId") val purchaseId: String? = null
	@i98("ext") val externalId: String? = null
	@i98("dat") val date: String? = null
	@i98("sta") val status: String? = null
	@i98("typ") val type: String? = null
	@i98("sys") val system: String? = null
	@i98("pri") val price: String? = null
	@i98("voucherPrice") val voucherPrice: String? = null
	@i98("end") val endTime: String? = null
	@i98("username") val username: String? = null
	@i98("prdId") val productId: String? = null
	@i98("cet") val contentEndTime: String? = null
	@i98("cst") val contentStartTime: String? = null
	@i98("eve") val event: PurchaseContentDto? = null
	@i98("vod") val vod: PurchaseContentDto? = null
	@i98("pac") val pack: PackageDto? = null
	@i98("cpac") val contentPackage: ContentPackageDto? = null
}
