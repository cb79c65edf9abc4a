/*
 * Callback that receives a token string from ResponseReceiverIntentsImpl.
 */
package tv.mirada.iris.android.netflixtoken.api

interface NetflixTokenListener {

    fun onTokenReceived(token: String)
}
