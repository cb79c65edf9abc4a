/*
 * Serves external apps without any fetching, storage or caching: every call returns an empty list
 * with no error.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsError
import tv.mirada.iris.android.androidinterface.model.ExternalApp

class ExternalAppsServiceStub : Service("ExternalAppsService", 0), ExternalAppsProvider {

    override suspend fun getExternalApps():
        Result<ExternalAppsError, List<ExternalApp>> = Result(
            error = null,
            data = emptyList())
}
