/*
 * Pairs an integer order_id with a URL string; both are required constructor arguments.
 */
package id.cyvobex.network.api.response

data class ResponseData(
    val order_id: Int,
    val url: String
)
