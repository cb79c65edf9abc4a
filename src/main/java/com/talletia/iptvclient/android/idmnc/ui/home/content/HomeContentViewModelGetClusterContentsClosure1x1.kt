/*
 * Handles the result of loading contents for a batch of homepage clusters. A success posts the
 * contents to the view model and advances its paging index, while a failure posts Empty.
 */
package com.talletia.iptvclient.android.idmnc.ui.home.content

import com.talletia.iptvclient.android.idmnc.ui.home.uistate.HomeContentEvents
import id.cyvobex.network.models.homepage.HomepageCluster
import id.cyvobex.network.models.homepage.HomepageContent
import id.cyvobex.network.utils.TaskResult

internal class HomeContentViewModelGetClusterContentsClosure1x1(
    private val model: HomeContentViewModel,
    private val clusters: List<HomepageCluster>,
) : suspend (TaskResult<List<HomepageContent>>) -> Unit {
    override suspend fun invoke(result: TaskResult<List<HomepageContent>>) {
        when (result) {
            is TaskResult.Success -> {
                val data = result.data
                model._clusterContents.postValue(HomeContentEvents.Success(data))
                // The sum always equals clusters.size, so the index moves past every requested
                // cluster even when fewer contents come back: with 5 clusters and 3 contents it
                // grows by 3 + 2 = 5.
                model.pagingIndex += data.size + (clusters.size - data.size)
            }

            is TaskResult.Failure -> {
                // Failures leave the current contents and paging index untouched; Empty clears
                // the loading state so a later scroll asks again.
                model._clusterContents.postValue(HomeContentEvents.Empty)
            }
        }
    }
}
