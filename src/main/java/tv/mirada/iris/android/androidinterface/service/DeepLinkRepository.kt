package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator

/**
 * Resolves deep links
 */
interface DeepLinkRepository {
    /**
     * Resolves the specified link.
     * @param locator Link data to resolve
     */
    fun resolveDeepLink(locator: DeepLinkLocator): Result<Any?, DeepLinkData>
}
