/*
 * Fetches the Fab configuration from FabService, converts the body's data with FabMapper and emits
 * it as one TaskResult, running on the IO dispatcher. Unknown-host, connect and timeout exceptions
 * become NoInternet failures, and any other Exception becomes a GeneralError, so collectors
 * receive these failures as values.
 */
package id.cyvobex.network.repository.fab

import id.cyvobex.network.datasource.remote.service.FabService
import id.cyvobex.network.mapper.FabMapper
import id.cyvobex.network.models.fab.Fab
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

class FabRepositoryImpl @Inject constructor(
    private val service: FabService
) : FabRepository {

    override suspend fun getFabConfig(): Flow<TaskResult<Fab>> {
        return flow {
            val result = try {
                val response = service.getFabConfig()
                val responseBody = response.body()

                // Built before the success check so both failure branches share it; a missing body
                // gives a null code and an empty message.
                val errorCode = ApiResponseCodeMapper(
                    response.code(),
                    responseBody?.code,
                    responseBody?.message ?: ""
                )
                val fabResponse = responseBody?.data

                when {
                    // An HTTP error takes precedence even if a body with data was parsed, and a
                    // successful response without data fails with the same errorCode.
                    !response.isSuccessful -> TaskResult.Failure(errorCode)
                    fabResponse != null -> TaskResult.Success(with(FabMapper) { fabResponse.toFab() })
                    else -> TaskResult.Failure(errorCode)
                }
            } catch (e: UnknownHostException) {
                TaskResult.Failure(NoInternet(e.message.orEmpty()))
            } catch (e: ConnectException) {
                TaskResult.Failure(NoInternet(e.message.orEmpty()))
            } catch (e: SocketTimeoutException) {
                TaskResult.Failure(NoInternet(e.message.orEmpty()))
            } catch (e: Exception) {
                TaskResult.Failure(GeneralError(e, e.message.orEmpty()))
            }

            // The flow is cold, so each collection repeats the request and emits exactly one
            // value.
            if (result is TaskResult.Success) {
                emit(TaskResult.Success(result.data))
            } else if (result is TaskResult.Failure) {
                emit(TaskResult.Failure(result.error))
            }
        }.flowOn(Dispatchers.IO)
    }
}
