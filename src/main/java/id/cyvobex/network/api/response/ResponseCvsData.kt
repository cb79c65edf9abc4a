/*
 * Holds payment record strings such as order number, pay number and URL, each defaulting to empty.
 */
package id.cyvobex.network.api.response

data class ResponseCvsData(
    val dateExpired: String="",
    val mitraCd: String="",
    val orderNo: String="",
    val payNo: String="",
    val tXid: String="",
    val url: String="",
    val userId: String=""
)
