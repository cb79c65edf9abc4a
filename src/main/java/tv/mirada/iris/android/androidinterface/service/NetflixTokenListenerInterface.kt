package tv.mirada.iris.android.androidinterface.service

/**
 * Declares a single callback that receives the token when it is cleared.
 */
interface NetflixTokenListenerInterface {

    fun onTokenCleared(token: String)
}
