/*
 * A deep link repository service that resolves no locator: every call answers with a generic
 * error.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.deeplink.DeepLinkError
import tv.mirada.iris.android.androidinterface.model.DeepLinkData
import tv.mirada.iris.android.androidinterface.model.DeepLinkLocator

class DummyDeepLinkRepository : Service("DummyDeepLinkRepository", 0),
    DeepLinkRepository {
    override fun resolveDeepLink(locator: DeepLinkLocator): Result<Any?, DeepLinkData> {
        // The result holds the error and null data, so callers get nothing back for any locator.
        return Result(DeepLinkError.GENERIC_ERROR, null)
    }
}
