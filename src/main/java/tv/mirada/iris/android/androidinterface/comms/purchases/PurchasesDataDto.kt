/*
 * Gson model of the purchases response body. It adds the purchase list, an ads profile string, an
 * optional voucher list and paging counters to the fields inherited from GenericResponseDto.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

class PurchasesDataDto : GenericResponseDto() {

    @SerializedName("idx")
    private var index = 0

    @SerializedName("spr")
    var adsProfile: String? = null

    @SerializedName("pur")
    lateinit var purchases: List<PurchaseDataDto>

    @SerializedName("tot")
    private var totalPurchases = 0

    @SerializedName("voucher")
    var voucher: List<VoucherDto>? = null
    override fun toString(): String {
        return "PurchasesDataDto(" +
            "index=$index, " +
            "adsProfile=$adsProfile, " +
            "purchases=$purchases, " +
            "totalPurchases=$totalPurchases, " +
            "voucher=$voucher" +
            ")"
    }

    /**
     * Compares only the five fields declared here, so instances that differ only in inherited
     * fields such as error or message are equal. hashCode combines the same fields to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasesDataDto) return false
        if (index != other.index) return false
        if (adsProfile != other.adsProfile) return false
        if (purchases != other.purchases) return false
        if (totalPurchases != other.totalPurchases) return false
        if (voucher != other.voucher) return false
        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (adsProfile?.hashCode() ?: 0)
        result = 31 * result + purchases.hashCode()
        result = 31 * result + totalPurchases.hashCode()
        result = 31 * result + (voucher?.hashCode() ?: 0)
        return result
    }
}
