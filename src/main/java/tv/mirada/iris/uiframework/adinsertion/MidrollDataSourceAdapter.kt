/*
 * Adapts a MidrollApiClient, held as its MidrollDataSource, to the ad-break provider's data source
 * interface. fetchMidroll looks up a midroll by uuid and copies its ad tag URL and interval into
 * the provider's midroll type.
 */
package tv.mirada.iris.uiframework.adinsertion

import kotlin.Result
import tv.mirada.iris.android.androidinterface.comms.adinsertion.MidrollApiClient
import tv.mirada.iris.android.androidinterface.comms.adinsertion.MidrollDataSource
import tv.mirada.iris.android.player.adverts.ima.MNCAdBreakProvider

class MidrollDataSourceAdapter(apiClient: MidrollApiClient) : MNCAdBreakProvider.OlmrDataSourcce {
    val dataSource: MidrollDataSource = apiClient

    override suspend fun fetchMidroll(uuid: String): Result<MNCAdBreakProvider.OlmrMidroll> {
        val result = dataSource.getMidroll(uuid)
        val midroll = result.getOrNull()
        return if (midroll != null) {
            Result.success(MNCAdBreakProvider.OlmrMidroll(midroll.adTagUrl, midroll.interval))
        } else {
            // The source's own exception is passed on, or a plain Exception if the result carried
            // none.
            Result.failure(result.exceptionOrNull() ?: Exception())
        }
    }
}
