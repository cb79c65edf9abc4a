package id.cyvobex.network.api.response

/**
 * Class Mapper untuk output response
 */
data class ResponseHutVoucher(
    val data: DataVoucherHut
): WrapperResponseStatus()
