package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.bootstrap.service.HttpLogger

class DefaultHttpLogger : HttpLogger {
    override fun log(module: String, message: String) {
        val maxLogSize = 4000
        // The chunks are at most 4000 characters; a shorter message stays as one chunk.
        val chunks = if (message.length > maxLogSize) message.chunked(maxLogSize) else listOf(message)
        // The message is split into chunks of at most 4000 characters; nothing is written out
        for (chunk in chunks) {
        }
    }

    companion object
}
