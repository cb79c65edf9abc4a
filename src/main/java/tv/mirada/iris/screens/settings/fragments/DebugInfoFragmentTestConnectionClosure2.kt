/*
 * Probes a URL with one blocking GET through a fresh OkHttp client and reports the host, whether a
 * response arrived, and its TLS details. A response with a handshake gives the TLS version and
 * cipher suite names. A response without one gives "N/A" for both. An IOException reports no
 * response and "N/A". Cancellation cancels the call and is rethrown.
 */
package tv.mirada.iris.screens.settings.fragments

import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request

internal class DebugInfoFragmentTestConnectionClosure2(private val url: URL) :
    suspend (CoroutineScope) -> DebugInfoFragment.ConnectionInfo {
    override suspend fun invoke(scope: CoroutineScope): DebugInfoFragment.ConnectionInfo {
        val host = url.host

        val headers = mapOf("User-Agent" to "Android-OkHttp")

        val call =
            OkHttpClient.Builder()
                .build()
                .newCall(
                    Request.Builder()
                        .get()
                        .url(url)
                        .headers(headers.toHeaders())
                        .build()
                )
        return try {
            // use closes the response once the ConnectionInfo is built.
            call.execute().use {
                // handshake is null for a cleartext http response, so that case falls to the "N/A"
                // branch.
                it.handshake?.let { handshake ->
                    DebugInfoFragment.ConnectionInfo(
                        host,
                        true,
                        true,
                        handshake.tlsVersion.javaName,
                        handshake.cipherSuite.javaName,
                    )
                }
                    ?: DebugInfoFragment.ConnectionInfo(
                        host,
                        true,
                        false,
                        "N/A",
                        "N/A",
                    )
            }
        } catch (e: CancellationException) {
            // Aborts the in-flight request before the cancellation propagates to the caller.
            call.cancel()
            throw e
        } catch (e: IOException) {
            DebugInfoFragment.ConnectionInfo(
                host,
                false,
                false,
                "N/A",
                "N/A",
            )
        }
    }
}
