package id.cyvobex.network.utils

import com.talletia.iptvclient.android.idmnc.utils.ErrorMapper

/**
 * Maps the HTTP status and the response code of the body into an [Error]; the rules are those of
 * the app's ErrorMapper.
 */
object ApiResponseCodeMapper {
    operator fun invoke(httpStatus: Int, internalStatus: Int?, message: String = ""): Error =
        ErrorMapper(httpStatus, internalStatus, message)
}
