/*
 * Fetches homepage clusters from ContentService, maps each entry through ClusterMapper and emits
 * exactly one TaskResult per collection. Host lookup, connect and timeout errors become
 * NoInternet, and any other Exception becomes GeneralError, so failures reach collectors as
 * values.
 */
package id.cyvobex.network.repository.cluster

import id.cyvobex.network.datasource.remote.service.ContentService
import id.cyvobex.network.mapper.ClusterMapper
import id.cyvobex.network.models.cluster.ClusterCategory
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

class ClusterRepositoryImpl @Inject constructor(
    private val service: ContentService
) : ClusterRepository {
    override suspend fun getHomepageCluster(token: String): Flow<TaskResult<List<ClusterCategory?>>> {
        // The request is cold: it runs only when collected, and again on each new collection.
        return flow {
            val result: TaskResult<List<ClusterCategory?>> = try {
                val response = service.getHomepageCluster(token).data
                val data = response?.map { with(ClusterMapper) { it.toClusterCategory() }}
                // A null data field yields an empty Success rather than a Failure.
                TaskResult.Success(data ?: emptyList())
            } catch (t: UnknownHostException) {
                TaskResult.Failure(NoInternet(t.message ?: ""))
            } catch (t: ConnectException) {
                TaskResult.Failure(NoInternet(t.message ?: ""))
            } catch (t: SocketTimeoutException) {
                TaskResult.Failure(NoInternet(t.message ?: ""))
            } catch (t: Exception) {
                TaskResult.Failure(GeneralError(t, t.message ?: ""))
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
