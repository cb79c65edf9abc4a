package tv.mirada.iris.android

import android.os.Handler
import android.os.Looper
import tv.mirada.iris.android.androidinterface.service.UIPublisher

/**
 * Implementation of [UIPublisher] interface.
 */
class UIPublisherImpl() : UIPublisher {

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    private val handler : Handler = Handler(Looper.getMainLooper())

    /**
     * Removes all pending posts of [Runnable]s with [null] token.
     */
    override fun refresh() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * @see [Handler.postDelayed]
     */
    override fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * @see [Handler.post]
     */
    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

}
