/*
 * Downloads a URL synchronously with OkHttp and returns the body bytes. It returns null on a
 * non-success status, a missing body or any thrown error. The client is built once, in init, from
 * the caller's builder, with header-level network logging added.
 */
package tv.mirada.iris.android.androidinterface.comms

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import tv.iris.logger.Logger

class FileDownloaderImpl(builder: OkHttpClient.Builder) : FileDownloader {

    private val client: OkHttpClient

    init {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.HEADERS

        client = builder.addNetworkInterceptor(logging).build()
    }

    override fun download(url: String, headers: Map<String, String>): ByteArray? {
        try {
            // The caller's headers come second in the map sum, so a caller-supplied User-Agent
            // replaces the default one.
            val headersMap: Map<String, String> = DEFAULT_HEADERS + headers

            val request = Request.Builder()
                .get()
                .url(url)
                .headers(headersMap.toHeaders())
                .build()
            val response: okhttp3.Response = client.newCall(request).execute()

            if (!response.isSuccessful) {
                Logger.f("FileDownloader", "Error response: $response downloading $url")
            }

            val data: ByteArray? = response.body?.bytes()

            // A failed response still has its body read above, but those bytes are dropped here
            // and null is returned.
            return if (data != null && response.isSuccessful) {
                data

            } else {
                null
            }
        } catch (ex: Throwable) {
            Logger.f("FileDownloader", "Exception: $ex downloading $url")

            ex.printStackTrace()
            return null
        }
    }

    companion object {
        private val DEFAULT_HEADERS = mapOf(
            "User-Agent" to "Android-OkHttp"
        )
    }
}
