/*
 * Body of the per-content deliveries response; `getVoucher` flattens its "del" parts into one
 * voucher list.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class VoucherDeliveryDto internal constructor(
        @SerializedName("del")
        val del: List<VoucherDeliveryProductDto>): GenericResponseDto()
