/*
 * One delivery part: its id plus the voucher DTOs it carries, each converted by `toVoucher`.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.SerializedName

data class VoucherDeliveryProductDto internal constructor(
        @SerializedName("deliveryId")
        val deliveryId: String,
        @SerializedName("products")
        val products: List<VoucherDto>)
