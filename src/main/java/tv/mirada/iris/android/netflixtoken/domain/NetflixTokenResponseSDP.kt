/*
 * Bundles a response code and message with an optional token response.
 */
package tv.mirada.iris.android.netflixtoken.domain

data class NetflixTokenResponseSDP(
    val responseCode: Int,
    val responseMsg: String,
    val netflixTokenResponse: NetflixTokenResponse?
)
