/*
 * Broadcast receiver that handles two response actions and ignores all other actions. For a data
 * response it turns the "type" extra into a RequestType by ordinal, then wakes every thread
 * waiting on the applicant's condition while holding its lock. For a token response it passes a
 * non-null token to the listener.
 */
package tv.mirada.iris.android.netflixtoken.comm.intentsImpl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.concurrent.withLock
import tv.mirada.iris.android.netflixtoken.api.NetflixTokenListener

class ResponseReceiverIntentsImpl(
    private val applicant: ApplicantApiPrivateIntentsImpl,
    private val tokenListener: NetflixTokenListener
): BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {

        when (intent?.action) {
            ResponseSenderIntents.ACTION_RESPONSE_DATA -> {
                val typeExtra = intent?.extras?.getInt("type")
                val data = intent?.extras?.getString("data")
                val error = intent?.extras?.getString("error")
                // With null extras typeExtra is null and the data response is dropped; a missing
                // key reads as 0, which is DISCOVERY; the bounds check drops out-of-range values
                // such as 7.
                if (typeExtra != null && typeExtra in RequestType.values().indices) {
                    val type = RequestType.values()[typeExtra]
                    // signalAll is only legal while holding the lock that owns the condition.
                    applicant.lock.withLock {
                        val receivedPair = Triple(type, error, data)
                        applicant.condition.signalAll()
                    }
                }
            }
            ResponseSenderIntents.ACTION_RESPONSE_TOKEN -> {
                val token = intent?.extras?.getString("token")
                // A broadcast without a "token" string reaches no listener.
                if (token != null) {
                    tokenListener.onTokenReceived(token)
                }
            }
        }
    }


}
