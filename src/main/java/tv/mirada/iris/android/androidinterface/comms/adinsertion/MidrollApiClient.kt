/*
 * Fetches midroll settings from a URL through a Retrofit service and wraps them in a Kotlin
 * Result.
 */
package tv.mirada.iris.android.androidinterface.comms.adinsertion

import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.minutes
import retrofit2.Response
import tv.mirada.iris.android.androidinterface.service.RetrofitServiceFactory

class MidrollApiClient(retrofitServiceFactory: RetrofitServiceFactory) : MidrollDataSource {
    private val service: OlmrRetrofitService =
        retrofitServiceFactory.createLocalhostService<OlmrRetrofitService>()

    override suspend fun getMidroll(url: String) = try {
        val response: Response<MidrollDto> = service.getMidroll(url)
        val midrollDto = if (response.isSuccessful) response.body() else null
        // Both url and interval must be present. If either is missing, the run block yields null,
        // which becomes a failure. An interval_in_min of 5 becomes 5 minutes.
        val midroll = midrollDto?.data?.run {
            Midroll(
                adTagUrl = this.url ?: return@run null,
                interval = interval?.minutes ?: return@run null
            )
        }
        if (midroll != null) Result.success(midroll) else Result.failure(Exception())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
