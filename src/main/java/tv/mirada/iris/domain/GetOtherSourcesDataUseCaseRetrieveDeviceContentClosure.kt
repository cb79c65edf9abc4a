/*
 * Answers the device-content half of a request from the use case's caches, choosing the map by
 * source type and treating a missing entry as no results.
 */
package tv.mirada.iris.domain

import kotlinx.coroutines.CoroutineScope
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsError
import tv.mirada.iris.android.androidinterface.model.ElementsOtherSource

internal class GetOtherSourcesDataUseCaseRetrieveDeviceContentClosure(
    private val sourceType: GetOtherSourcesDataUseCase.OtherSourcesSourceType,
    private val sources: List<ElementsOtherSource>,
    private val imageType: String?,
    private val useCase: GetOtherSourcesDataUseCase
) : suspend (CoroutineScope) -> List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> {

    override suspend fun invoke(scope: CoroutineScope): List<Pair<ElementsOtherSource, Result<ElementsError, OtherSourcesComponentData>>> {
        val requestData = GetOtherSourcesDataUseCase.DeviceContentRequestData(sourceType, sources, imageType)
        return when (sourceType) {
            // OTHER yields an empty list whatever sources were passed.
            GetOtherSourcesDataUseCase.OtherSourcesSourceType.OTHER -> listOf()
            // A key built from a different sources order or a different imageType misses and falls
            // back to an empty list through orEmpty.
            GetOtherSourcesDataUseCase.OtherSourcesSourceType.CONTINUE_WATCHING -> useCase.continueWatchingContent[requestData].orEmpty()
            GetOtherSourcesDataUseCase.OtherSourcesSourceType.WATCHLIST -> useCase.watchListContent[requestData].orEmpty()
        }
    }
}
