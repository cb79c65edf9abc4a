/*
 * Holds an ExternalAppsProvider as a public property for domain callers.
 */
package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.service.ExternalAppsProvider

class GetExternalAppsUseCase(val externalAppsProvider: ExternalAppsProvider) {}
