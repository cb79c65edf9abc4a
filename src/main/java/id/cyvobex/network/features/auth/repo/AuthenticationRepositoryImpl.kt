/*
 * Fetches a visitor access token through ApiService, stores it in AuthPreference, and wraps the
 * outcome in a TaskResult instead of throwing. HTTP errors, empty tokens and exceptions each
 * become a distinct Failure.
 */
package id.cyvobex.network.features.auth.repo

import id.cyvobex.network.api.service.legacy.ApiService
import id.cyvobex.network.features.auth.repo.local.AuthPreference
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import id.cyvobex.network.utils.TokenInvalid

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthenticationRepositoryImpl(
    private val authPreference: AuthPreference,
    private val apiService: ApiService
) : AuthenticationRepository {

    override suspend fun getVisitorToken(): TaskResult<String> {
        try {
            val response = apiService.getVisitorToken()

            // A non-2xx status is mapped from its code alone, and the body is not read in that
            // case.
            if (!response.isSuccessful) {
                val error = ApiResponseCodeMapper(response.code(), null, "")
                return TaskResult.Failure(error)
            }

            val responseBody = response.body()
            // A null at any step along body, msisdn or token yields an empty string, which falls
            // through to the TokenInvalid failure.
            val accessToken = responseBody?.msisdn?.token.orEmpty()

            // A token made only of whitespace, such as "  ", counts as blank, so it is neither
            // saved nor returned.
            if (accessToken.isNotBlank()) {
                authPreference.saveVisitorToken(accessToken)
                return TaskResult.Success(accessToken)
            }

            val error = TokenInvalid("visitor token is empty")
            return TaskResult.Failure(error)

        } catch (ex: UnknownHostException) {
            // An unreachable host, a refused connection and a timeout all map to NoInternet. These
            // catches sit ahead of the Exception catch, which would otherwise report them as
            // GeneralError.
            val error = NoInternet(ex.message ?: "")
            return TaskResult.Failure(error)
        } catch (ex: ConnectException) {
            val error = NoInternet(ex.message ?: "")
            return TaskResult.Failure(error)
        } catch (ex: SocketTimeoutException) {
            val error = NoInternet(ex.message ?: "")
            return TaskResult.Failure(error)
        } catch (ex: Exception) {
            val error = GeneralError(ex, ex.message ?: "")
            return TaskResult.Failure(error)
        }
    }
}
