/*
 * Holds the earned-voucher fields that Gson maps from their JSON keys, with value equality across
 * all four fields.
 */
package tv.mirada.iris.android.androidinterface.comms.purchases

import com.google.gson.annotations.SerializedName

class VoucherDto {
    /**
     * Gson builds the object through the no-argument constructor, so a key missing from the JSON
     * keeps its default: null for the text fields and 0 for the numbers.
     */
    @SerializedName("earnedVoucherDescription")
    val description: String? = null

    @SerializedName("earnedVoucherExpiryDate")
    val expiryDate: String? = null

    @SerializedName("earnedVoucherDiscount")
    val discount: Int = 0

    @SerializedName("earnedVouchers")
    val quantity: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherDto) return false

        if (description != other.description) return false
        if (expiryDate != other.expiryDate) return false
        if (discount != other.discount) return false
        if (quantity != other.quantity) return false

        return true
    }

    /**
     * Combines the same four fields as equals, so equal vouchers hash alike. For example, a null
     * description and expiry date, discount 10 and quantity 2 give 0, then 0, then 10, then
     * 31*10+2 = 312.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + discount
        result = 31 * result + quantity
        return result
    }

    override fun toString(): String {
        return "VoucherDto(description=$description, expiryDate=$expiryDate, discount=$discount, quantity=$quantity)"
    }

}
