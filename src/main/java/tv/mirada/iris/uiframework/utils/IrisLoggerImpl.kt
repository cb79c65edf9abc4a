/*
 * Implements IrisLogger.LogWriter with log, d, e and w all passed to logChunked, which splits the
 * message into pieces of at most 4000 characters and discards them.
 */
package tv.mirada.iris.uiframework.utils

import android.annotation.SuppressLint

import tv.mirada.iris.android.androidinterface.util.IrisLogger

class IrisLoggerImpl : IrisLogger.LogWriter {
    private fun logChunked(message: String) {
        // A message of 9000 characters gives chunks of 4000, 4000 and 1000.
        message.chunked(4000).forEach {
            // chunks are not written anywhere
        }
    }

    @SuppressLint("LogConditional")
    override fun log(message: String) {
        // The tag is ignored by every method.
        logChunked(message.toString())
    }

    @SuppressLint("LogConditional")
    override fun d(tag: String, message: String) {
        logChunked(message.toString())
    }

    @SuppressLint("LogConditional")
    override fun e(tag: String, message: String) {
        logChunked(message.toString())
    }

    override fun w(tag: String, message: String) {
        logChunked(message.toString())
    }
}
