package unnamed

import com.google.gson.annotations.SerializedName

//pur : purchases
//tot : total purchases

data class PurchasesDataDto(

    @SerializedName("idx")
    val index: Int,

    @SerializedName("spr")
    val adsProfile: String?,

    @SerializedName("pur")
    val purchases: List<PurchaseDto>,

    @SerializedName("tot")
    val totalPurchases: Int,

    @SerializedName("voucher")
    val voucher: List<VoucherDto>?
) : ApiResponseBody()
