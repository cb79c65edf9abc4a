/*
 * Holds the shared state of the intents channel: a request sender bound to the Application, an
 * optional response receiver, and a lock with its condition; IntentsError is an all-null Triple.
 */
package tv.mirada.iris.android.netflixtoken.comm.intentsImpl

import android.app.Application
import java.util.concurrent.locks.ReentrantLock
import tv.mirada.iris.android.netflixtoken.comm.ApplicantApiPrivate

class ApplicantApiPrivateIntentsImpl(
    internal val context: Application
): ApplicantApiPrivate {

    val IntentsError = Triple<Class<*>?, MutableMap<String, Any?>?, String?>(null, null, null)

    private var requestSender: RequestSenderIntentsImpl = RequestSenderIntentsImpl(
        context
    )


    internal var responseReceiver: ResponseReceiverIntentsImpl? = null

    /**
     * condition belongs to this lock, so a thread must hold lock before waiting on or signalling
     * it.
     */
    val lock = ReentrantLock()
    val condition = lock.newCondition()

    companion object
}
