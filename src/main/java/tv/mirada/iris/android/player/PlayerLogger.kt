/*
 * Sends player log lines to the LoggerInterface in logger or, while it is null, to ExoPlayer's Log
 * at the level the method names.
 */
package tv.mirada.iris.android.player

import com.google.android.exoplayer2.util.Log

object PlayerLogger {
    @JvmField
    var logger: LoggerInterface? = null

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        // Read once, so the null check and the call see the same logger even if another thread
        // swaps it.
        val current = logger
        if (current == null) {
            Log.d(tag.toString(), message.toString())
        } else {
            current.d(tag, message)
        }
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        val current = logger
        if (current == null) {
            Log.w(tag.toString(), message.toString())
        } else {
            current.d(tag, message)
        }
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        val current = logger
        if (current == null) {
            Log.e(tag.toString(), message.toString())
        } else {
            current.d(tag, message)
        }
    }
}
