package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.deeplink.DeepLinkApiClient
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator

/**
 * Service implementation that resolves deep links through its data source
 */
internal class DeepLinkService constructor(dataSource: DeepLinkApiClient) :
    Service("DeepLinkService", 0),
    DeepLinkRepository,
    RetrofitService by dataSource,
    UserSessionBasedService by dataSource {

    /**
     * The same client object also provides the RetrofitService and UserSessionBasedService members
     * through delegation.
     */
    private val dataSource: DeepLinkDataSource = dataSource

    /**
     * Resolves the specified link through the data source.
     * @param locator Link data to resolve
     */
    override fun resolveDeepLink(locator: DeepLinkLocator): Result<Any?, DeepLinkData> {
        // The result comes straight from the data source, with no caching or retry.
        return dataSource.resolveLink(locator)
    }

    /**
     * Interface defining the behaviour required to fetch data related to deep links
     */
    interface DeepLinkDataSource : RetrofitService, UserSessionBasedService {
        fun resolveLink(deepLinkLocator: DeepLinkLocator): Result<Any?, DeepLinkData>
    }
}
