/*
 * Signs requests whose encoded path exactly matches an entry of hashedPaths with a hash header,
 * and learns a server time offset from the responses to those requests. intercept adds the header,
 * proceeds, then stores a new offset computed from the response's Date and Age headers. The next
 * hashed request passes that offset to the hash use case.
 */
package tv.mirada.iris.android.androidinterface.comms.interceptors

import java.util.Date
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.domain.secure.SecurityHashUseCase

class HashHeaderInterceptor(
    private val hashUseCase: SecurityHashUseCase,
    private val hashedPaths: List<ByteArray>
) : Interceptor {

    /**
     * Read without the lock by addHashHeader; written only inside synchronized(this), so each
     * update reads and replaces the value as one step.
     */
    @Volatile
    private var serverTimeOffset: Long = 0L

    private val clock: Clock = SystemCurrentTime(0L)

    private fun addHashHeader(request: Request): Request {
        val pre = clock.currentTimeMillis()
        // The use case hashes its own current time shifted by the last known server offset
        val headerValue =  hashUseCase.createHash(serverTimeOffset)
        // Only the time taken to compute the hash is logged, not its value.
        val hash = "Hash took ${clock.currentTimeMillis() - pre} ms"
        IrisLogger.writer.log(message = hash)
        return request.newBuilder()
            .header(hashHeaderName, headerValue)
            .build()
    }

    /**
     * Server time is Date plus Age seconds, minus local time; e.g. Date 12:00:00, Age 5 and local
     * 12:00:10 give -5000. Without a Date header the previous offset is kept.
     */
    private fun computeServerOffset(response: Response): Long {
        val serverDate = response.headers.getDate("Date")
        val serverAgeMs = serverDate?.let {
            val age = response.headers["Age"]?.toIntOrNull() ?: 0
            Date(it.time + age * 1000)
        }
        return serverAgeMs?.let {
            it.time - clock.currentTimeMillis()
        } ?: serverTimeOffset
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val path = originalRequest.url.encodedPath

        // Compared as bytes against the UTF-8 encoding of the encoded path, so matching is exact
        // and case-sensitive.
        val isHashed = hashedPaths.find {
            it.contentEquals(path.encodeToByteArray())
        } != null

        val firstRequest = if (isHashed) {
            addHashHeader(originalRequest)
        } else {
            originalRequest
        }

        val finalResponse = chain.proceed(firstRequest)

        if (isHashed) {
            val offset = synchronized(this) {
                val previousOffset = serverTimeOffset
                val offset = computeServerOffset(finalResponse)
                serverTimeOffset = offset
                Pair(previousOffset, offset)
            }

            val diff = abs(offset.second - offset.first)
            val message = "New offset: ${offset.second} ms, previous Offset: ${offset.first} ms, diff: ${diff} ms ${firstRequest.url}"
            IrisLogger.writer.log(message = message)

            // A 403 after the offset moved by at least 30 seconds is retried once with a hash
            // built from the corrected offset; the first response is closed before the retry.
            if (finalResponse.code == 403 && diff >= 30_000) {
                finalResponse.close()
                val secondTryRequest = addHashHeader(originalRequest)
                // The retry's response is returned as is; the offset is not recomputed from it.
                return chain.proceed(secondTryRequest)
            }
        }
        return finalResponse
    }
    companion object {
        /**
         * Header name decoded from these bytes as UTF-8.
         */
        val hashHeaderName = byteArrayOf('I'.code.toByte(), 'R'.code.toByte(), 'I'.code.toByte(), 'S'.code.toByte(), '-'.code.toByte(), 'R'.code.toByte(), 'E'.code.toByte(), 'Q'.code.toByte(), 'U'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte(), '-'.code.toByte(), 'I'.code.toByte(), 'D'.code.toByte()).toString(Charsets.UTF_8)
    }
}
