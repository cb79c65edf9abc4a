/*
 * Source of external apps, fetched in a suspending call that returns an ExternalAppsError or the
 * app list.
 */
package tv.mirada.iris.android.androidinterface.service

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.externalapps.ExternalAppsError
import tv.mirada.iris.android.androidinterface.model.ExternalApp

interface ExternalAppsProvider {
    suspend fun getExternalApps(): Result<ExternalAppsError, List<ExternalApp>>
}
