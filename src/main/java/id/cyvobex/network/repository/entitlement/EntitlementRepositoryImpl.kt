/*
 * Fetches player data from the entitlement service through two endpoints and wraps it in a
 * TaskResult. Each call first turns an unsuccessful HTTP status into a Failure by parsing the JSON
 * error body. It then rejects a successful response whose player data is incomplete, and otherwise
 * returns the player. Network exceptions become NoInternet, and every other exception, including
 * JSON and number parsing errors raised inside the try, becomes GeneralError.
 */
package id.cyvobex.network.repository.entitlement

import id.cyvobex.network.datasource.remote.service.EntitlementService
import id.cyvobex.network.models.legacy.player.Player
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import org.json.JSONObject

class EntitlementRepositoryImpl @Inject constructor(
    private val service: EntitlementService
) : EntitlementRepository {
    override suspend fun getPlayerContentID(
        token: String,
        id: String,
        isChecking: Int,
        isContent: String
    ): TaskResult<Player?> {
        return try {
            val response =
                service.getPlayerContentID(token, id, isChecking, isContent)
            val result = response.body()

            if (!response.isSuccessful) {
                    // An absent or non-JSON error body makes these lines throw, which ends in the
                    // GeneralError branch rather than a mapped code.
                    val errBody = response.errorBody()?.string()
                    // The code field is read as a string and converted, so both "code": 403 and
                    // "code": "403" give 403, while a missing or non-numeric code throws.
                    val jsonObject = JSONObject(errBody)
                    // The whole error body is passed on as the message
                    val error = ApiResponseCodeMapper.invoke(
                        response.code(),
                        jsonObject.getString("code").toInt(),
                        jsonObject.toString()
                    )
                    return TaskResult.Failure(error)
                }
            // This endpoint also requires player.config; a successful status with no config still
            // fails, mapped from the body's own code and message.
            if (result?.player?.config == null) {
                val error = ApiResponseCodeMapper.invoke(
                    response.code(),
                    result?.code,
                    result?.message ?: ""
                )
                return TaskResult.Failure(error)
            }

            // result is known non-null here because the check above returned otherwise.
            return TaskResult.Success(result.player)
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }

    }

    override suspend fun getPlayerContentCore(
        token: String,
        id: String,
        isChecking: Int
    ): TaskResult<Player?> {
        return try {
            val response =
                service.getPlayerContentCore(token, id, isChecking)
            val result = response.body()

            if (!response.isSuccessful) {
                val errBody = response.errorBody()?.string()
                // Unlike getPlayerContentID, only the message field of the error body is passed
                // on, and a missing message field throws.
                val jsonObject = JSONObject(errBody)
                val error = ApiResponseCodeMapper.invoke(
                    response.code(),
                    jsonObject.getString("code").toInt(),
                    jsonObject.getString("message") ?: ""
                )
                return TaskResult.Failure(error)
            }
            // Only the player object is required here, so a player without config is returned as
            // Success.
            if (result?.player == null) {
                val error = ApiResponseCodeMapper.invoke(
                    response.code(),
                    result?.code,
                    result?.message ?: ""
                )
                return TaskResult.Failure(error)
            }

            return TaskResult.Success(result.player)
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message ?: ""))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message ?: ""))
        }
    }
}
