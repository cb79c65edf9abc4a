/*
 * Declares the contract for loading carousel ads as a flow of TaskResult.
 */
package id.cyvobex.network.repository.ad

import id.cyvobex.network.models.ad.CarouselAd
import id.cyvobex.network.utils.TaskResult
import kotlinx.coroutines.flow.Flow

interface AdRepository {
    suspend fun getCarouselAds(token: String): Flow<TaskResult<CarouselAd>>
}
