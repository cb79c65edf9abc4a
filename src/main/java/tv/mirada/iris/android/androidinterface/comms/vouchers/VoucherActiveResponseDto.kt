/*
 * Response of the active-voucher request: JSON "redeemeableVouchers" fills `active`, and the error
 * code comes from `GenericResponseDto`.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class VoucherActiveResponseDto constructor(
        @SerializedName("redeemeableVouchers")
        val active: Boolean
):GenericResponseDto()
