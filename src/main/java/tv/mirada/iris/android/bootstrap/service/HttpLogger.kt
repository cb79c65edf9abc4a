/*
 * Sink for HTTP log messages, each under a tag the caller chooses.
 */
package tv.mirada.iris.android.bootstrap.service

interface HttpLogger {
    fun log(tag : String, message : String)
}
