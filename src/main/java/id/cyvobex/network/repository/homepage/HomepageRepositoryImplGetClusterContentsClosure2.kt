/*
 * Acts as a flow body that receives a FlowCollector and asks the repository for each cluster's
 * content in list order, one call after another. It emits a single TaskResult, either the clusters
 * that have content paired with that content or a failure.
 */
package id.cyvobex.network.repository.homepage

import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.utils.GeneralError
import id.cyvobex.network.utils.NoInternet
import id.cyvobex.network.utils.TaskResult

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.flow.FlowCollector

internal class HomepageRepositoryImplGetClusterContentsClosure2(
    private val clusters: List<HomepageCluster>,
    private val repository: HomepageRepositoryImpl,
    private val token: String
) : suspend (FlowCollector<TaskResult<List<HomepageContent>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TaskResult<List<HomepageContent>>>) {
        val result = try {
            val clusterWithContent = arrayListOf<HomepageContent>()

            // map is used only for its side effects, and one thrown exception aborts the whole
            // loop, so no partial list is ever emitted.
            clusters.map {
                val content = repository.getContent(token, it.id)
                // Clusters with empty content are skipped, so if one of two clusters returns
                // nothing, the result holds one element.
                if (content.isNotEmpty()) clusterWithContent.add(HomepageContent(it, content))
            }

            TaskResult.Success(clusterWithContent as List<HomepageContent>)
        } catch (e: UnknownHostException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: ConnectException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: SocketTimeoutException) {
            TaskResult.Failure(NoInternet(e.message.orEmpty()))
        } catch (e: Exception) {
            TaskResult.Failure(GeneralError(e, e.message.orEmpty()))
        }
        // Emits exactly once per invocation, and an empty clusters list produces a Success with an
        // empty list.
        if (result is TaskResult.Success) {
            collector.emit(TaskResult.Success(result.data))
        } else if (result is TaskResult.Failure) {
            collector.emit(TaskResult.Failure(result.error))
        }
    }
}
