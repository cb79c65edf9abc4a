/*
 * Declares the token-based homepage cluster fetch, delivered as a Flow of TaskResult over a list
 * of nullable categories.
 */
package id.cyvobex.network.repository.cluster

import id.cyvobex.network.models.cluster.ClusterCategory
import id.cyvobex.network.utils.TaskResult
import kotlinx.coroutines.flow.Flow

interface ClusterRepository {
    suspend fun getHomepageCluster(
        token: String
    ): Flow<TaskResult<List<ClusterCategory?>>>
}
