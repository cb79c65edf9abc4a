package id.cyvobex.network.utils

import id.cyvobex.network.api.response.Status

/**
 * Checks of the response status codes listed in [Status].
 */
object IntegerUtil {

    @JvmStatic
    fun getSuccessStatus(code: Int): Boolean = Status.SUCCESS.contains(code)

    @JvmStatic
    fun isInvalidToken(code: Int): Boolean = Status.INVALID_TOKEN.contains(code)

    @JvmStatic
    fun isExpiredToken(code: Int): Boolean = Status.EXPIRED_TOKEN_NEXT_GEN.contains(code)

    /**
     * 1 for true, 0 for false, as the API takes flags.
     */
    @JvmStatic
    fun getIntValue(value: Boolean): Int = if (value) 1 else 0
}
