/*
 * Response body that holds the vouchers under the "vou" key and extends ApiResponseBody.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class VoucherListResponseDto(
    @SerializedName("vou")
    val vouchers: List<VoucherDto>
) : ApiResponseBody()
