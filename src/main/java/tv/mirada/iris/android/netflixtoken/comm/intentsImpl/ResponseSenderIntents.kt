/*
 * Holds the two broadcast action strings that ResponseReceiverIntentsImpl matches in onReceive.
 */
package tv.mirada.iris.android.netflixtoken.comm.intentsImpl

class ResponseSenderIntents(
)
{
    companion object {

        const val ACTION_RESPONSE_DATA = "tv.mirada.iris.android.netflix.action.RESPONSE_DATA"

        const val ACTION_RESPONSE_TOKEN = "tv.mirada.iris.android.netflix.action.RESPONSE_TOKEN"

    }

}
