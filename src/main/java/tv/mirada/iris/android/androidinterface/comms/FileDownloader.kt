/*
 * Declares downloading a URL with extra headers into bytes, or null.
 */
package tv.mirada.iris.android.androidinterface.comms

interface FileDownloader {
    fun download(url: String, customHeaders: Map<String, String>): ByteArray?
}
