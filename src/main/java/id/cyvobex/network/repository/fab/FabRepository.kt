/*
 * Defines a single suspend call that yields a flow of Fab results.
 */
package id.cyvobex.network.repository.fab

import id.cyvobex.network.models.fab.Fab
import id.cyvobex.network.utils.TaskResult

import kotlinx.coroutines.flow.Flow

interface FabRepository {
    suspend fun getFabConfig(): Flow<TaskResult<Fab>>
}
