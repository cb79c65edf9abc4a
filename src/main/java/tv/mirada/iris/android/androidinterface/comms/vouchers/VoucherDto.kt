/*
 * Gson shape of one voucher as the server sends it; `VoucherApiClient.toVoucher` converts it into
 * the `Voucher` model. Dates and price arrive as strings.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoucherDto internal constructor(
        @Expose @SerializedName("voucherId")val id: String,
        @Expose @SerializedName("expiryDate")val expirationTime: String?,
        @Expose @SerializedName("localizedContentTitleRedeemed") val contentTitleRedeemed: String?,
        @Expose @SerializedName("localizedDescription")val description: String?,
        @Expose @SerializedName("redemptionDate")val redemptionTime: String?,
        @Expose @SerializedName("redeemed")val redeemed: Boolean,
        @Expose @SerializedName("voucherPrice")val price: String?,
        @Expose @SerializedName("productId")val productId: String,
        @Expose @SerializedName("discount")val discount: Int)
