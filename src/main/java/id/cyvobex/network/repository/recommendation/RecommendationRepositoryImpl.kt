/*
 * Fetches a user's recommendations through RecommendationService and turns the HTTP reply into a
 * TaskResult. The response is read once. An ApiResponseCodeMapper built from its HTTP code, body
 * code and message serves as the failure value for every unsuccessful server outcome. Success
 * comes only from a successful response whose mapped data holds at least one recommendation.
 * Network exceptions become NoInternet and other Exceptions become GeneralError, so they come back
 * as failures rather than propagating.
 */
package id.cyvobex.network.repository.recommendation

import id.cyvobex.network.datasource.remote.service.RecommendationService
import id.cyvobex.network.mapper.RecommendationMapper.toRecommendation
import id.cyvobex.network.models.recommendation.Recommendation
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

class RecommendationRepositoryImpl @Inject constructor(
    private val recService: RecommendationService
) : RecommendationRepository {

    override suspend fun getRecommendation(
        token: String,
        userID: String
    ): TaskResult<Recommendation> {
        try {
            val response = recService.getUserRecommendations(token, userID)

            val responseBody = response.body()

            // Built before the success check so every failure branch below shares it; a missing
            // body gives a null body code and an empty message.
            val getError = ApiResponseCodeMapper(
                response.code(),
                responseBody?.code,
                responseBody?.message ?: ""
            )

            if (response.isSuccessful) {
                return if (responseBody != null) {
                    val recData = responseBody.data
                    // A null data field or a null mapping result skips the let and lands in the
                    // run fallback; a mapped result with an empty recommendations list is also a
                    // Failure, not an empty Success.
                    recData?.toRecommendation()?.let {
                        if (it.recommendations.isEmpty()) TaskResult.Failure(
                            getError
                        )
                        else {
                            TaskResult.Success(it)
                        }
                    } ?: run {
                        TaskResult.Failure(
                            getError
                        )
                    }
                } else TaskResult.Failure(
                    getError
                )
            } else {
                return TaskResult.Failure(getError)
            }
        } catch (e: UnknownHostException) {
            // Unknown host, refused connection and timeout all map to NoInternet; these catches
            // must stay above the generic Exception one, which would otherwise take them.
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            return TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            return TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }

}
