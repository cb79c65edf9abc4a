/*
 * Loads one page of episodes from the content data source and wraps the outcome as a typed Result.
 * The season number decides both which id is sent and the lookup mode.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams
import tv.mirada.iris.android.androidinterface.model.PagedContentList
import tv.mirada.iris.android.androidinterface.service.ContentService
import tv.mirada.iris.android.androidinterface.service.UserService

class GetSeriesEpisodesUseCase(
    private val contentService: ContentService,
    private val userService: UserService
) {
    fun loadEpisodes(
        seriesId: String,
        seasonId: String,
        from: Int,
        to: Int,
        deliveryLimitParams: DeliveryLimitParams,
        seasonNumber: String?
    ): Result<*, PagedContentList> {
        // A null or empty seasonNumber gives true and the seasonId is used; any other value, such
        // as "2", selects seriesId instead.
        val searchByNumber = seasonNumber?.isEmpty() ?: true
        val id = if (searchByNumber) seasonId else seriesId
        return try {
            val result: Result<*, *> = contentService.contentsDataSource.getContentPage(
                id,
                deliveryLimitParams,
                userService.getUser()?.country,
                from,
                to,
                searchByNumber
            )
            Result(result.error, result.data as PagedContentList?)
        } catch (e: Throwable) {
            // Any throwable, including a failed cast of the data above, comes back as an error
            // Result with no data.
            Result(e, null)
        }
    }
}
