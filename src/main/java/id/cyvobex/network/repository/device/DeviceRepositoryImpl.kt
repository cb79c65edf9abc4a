/*
 * Implements device session calls over two remote services: token refresh goes through the device
 * management service, and sign-out goes through the legacy service. Refresh turns the HTTP
 * response and its body into a TaskResult. It maps thrown network exceptions to NoInternet and any
 * other exception to GeneralError. Sign-out reports only a Boolean.
 */
package id.cyvobex.network.repository.device

import id.cyvobex.network.datasource.remote.service.DeviceManagementService
import id.cyvobex.network.datasource.remote.service.LegacyService
import id.cyvobex.network.utils.ApiResponseCodeMapper
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class DeviceRepositoryImpl @Inject constructor(
    private val deviceService: DeviceManagementService,
    private val legacyService: LegacyService
) : DeviceRepository {
    override suspend fun signOut(token: String): Boolean {
        return try {
            val response = legacyService.signOut(token)
            response.isSuccessful
        } catch (e: Exception) {
            // Any thrown exception, network or otherwise, is reported as false, the same as a
            // rejected request.
            return false
        }
    }

    override suspend fun refreshToken(
        token: String,
        deviceID: String,
        deviceModel: String,
        deviceName: String
    ): TaskResult<String?> {
        return try {
            val response =
                deviceService.refreshToken(token, deviceID, deviceModel, deviceName)
            val result = response.body()
            // Mapped before the status check so a failure can return it; on success it is not
            // used.
            val error = ApiResponseCodeMapper.invoke(
                response.code() ,
                result?.code,
                result?.message ?: ""
            )

            if (!response.isSuccessful)
                return TaskResult.Failure(error)

            // Success can hold null when the body, its msisdn or its token is absent.
            TaskResult.Success(result?.msisdn?.token)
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
