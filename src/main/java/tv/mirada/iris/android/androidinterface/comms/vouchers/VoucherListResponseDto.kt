/*
 * Body of the all-vouchers response; each entry of the "vou" array becomes one voucher in
 * `getVouchers`.
 */
package tv.mirada.iris.android.androidinterface.comms.vouchers

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.GenericResponseDto

data class VoucherListResponseDto(
        @SerializedName("vou") val vouchers:List<VoucherDto>):GenericResponseDto()
