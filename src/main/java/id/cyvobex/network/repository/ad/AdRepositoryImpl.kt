/*
 * Fetches carousel ads from the content service and turns the outcome into one TaskResult emitted
 * on a cold flow. The request, the response unpacking and the DTO mapping share one try block
 * whose value is either Success or Failure. Unknown-host, connect and timeout exceptions become
 * NoInternet, and any other exception becomes GeneralError. flowOn runs this work on the IO
 * dispatcher.
 */
package id.cyvobex.network.repository.ad

import id.cyvobex.network.datasource.remote.service.ContentToolService
import id.cyvobex.network.mapper.AdMapper
import id.cyvobex.network.mapper.MetaMapper
import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AdRepositoryImpl @Inject constructor(
    private val service: ContentToolService
) : AdRepository {
    override suspend fun getCarouselAds(token: String): Flow<TaskResult<CarouselAd>> = flow {
        val result = try {
            val response = service.getCarouselAd(token = token)
            val body = response.body()
            val statusCode = response.code()
            // Built from the status code before the success check, so both failure branches below
            // share it; a successful response with no ads yields a Failure carrying this same
            // mapped code.
            val error =
                ApiResponseCodeMapper(statusCode, null, "")
            if (response.isSuccessful && body != null) {
                // A null data list stays null rather than becoming empty; isNullOrEmpty below
                // treats both alike.
                val carouselAds = body.data?.map { dto ->
                    with(AdMapper) { dto.toCarouselAd() }
                }
                if (!carouselAds.isNullOrEmpty()) {
                    // Meta is optional: when it is absent, Success still goes out with a null
                    // metaAd.
                    val meta = body.meta?.let {
                        with(MetaMapper) { it.toMetaAd() }
                    }
                    TaskResult.Success(
                        data = CarouselAd(
                            metaAd = meta,
                            adItems = carouselAds
                        )
                    )
                } else {
                    TaskResult.Failure(error = error)
                }
            } else {
                TaskResult.Failure(
                    error = error
                )
            }
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(throwable = e, message = e.message.orEmpty()))
        }
        // Each collection emits exactly one value, re-wrapped from result, and then completes.
        when (result) {
            is TaskResult.Success -> {
                emit(
                    TaskResult.Success(
                        data = result.data
                    )
                )
            }

            is TaskResult.Failure -> {
                emit(TaskResult.Failure(result.error))
            }
        }
    }.flowOn(Dispatchers.IO)
}
