/*
 * Pay TV connect result; defaults give code 0, a null message and success false.
 */
package id.cyvobex.network.api.response

data class ResponseConnectPayTv
    (
    var code: Int = 0,
    var message: String? = null,
    var success: Boolean = false
)
