/*
 * Connects the Netflix token library to a NetflixService. attachService registers a broadcast
 * receiver for the response-data action on the applicant's context and then stores the service as
 * the token listener. The receiver is created once and reused. Each token that arrives through
 * onTokenReceived is passed to that listener's onTokenCleared.
 */
package tv.mirada.iris.android.androidinterface.comms.netflix

import android.content.IntentFilter
import tv.mirada.iris.android.androidinterface.service.NetflixService
import tv.mirada.iris.android.androidinterface.service.NetflixTokenListenerInterface
import tv.mirada.iris.android.netflixtoken.api.Applicant
import tv.mirada.iris.android.netflixtoken.api.NetflixTokenListener
import tv.mirada.iris.android.netflixtoken.comm.intentsImpl.ResponseReceiverIntentsImpl

class NetflixApiClient (private val applicant: Applicant) : NetflixService.NetflixDataSource, NetflixTokenListener {

    private var tokenListener : NetflixTokenListenerInterface? = null

    override fun attachService(service: NetflixService) {
        with(applicant) {
            val intentsApi = intentsApi
            val filter = IntentFilter("tv.mirada.iris.android.netflix.action.RESPONSE_DATA")

            // Only one receiver object is created. Each attachService call still registers it
            // again with the context.
            if (intentsApi.responseReceiver == null) {
                intentsApi.responseReceiver = ResponseReceiverIntentsImpl(intentsApi, this@NetflixApiClient)
            }
            intentsApi.context.registerReceiver(intentsApi.responseReceiver, filter)
        }

        tokenListener = service
    }

    /**
     * Does nothing until attachService has stored a listener.
     */
    override fun onTokenReceived(netflixToken: String) {
        (tokenListener?.run { { onTokenCleared(netflixToken) } })?.invoke()
    }

    companion object {
        private val TAG = NetflixApiClient::class.java.toString()
    }
}
