/*
 * Holds a single integer code read from a response body.
 */
package id.cyvobex.network.api.response

data class ResponseGetPoint(
	val code: Int
)
