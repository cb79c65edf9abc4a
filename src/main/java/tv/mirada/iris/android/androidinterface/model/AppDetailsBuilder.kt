package tv.mirada.iris.android.androidinterface.model

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto

/**
 * Builds AppDetails from the app details the elements API sends with a node, plus the node's
 * reference, app name and asset id.
 */
class AppDetailsBuilder {
    var dto: AppDetailsDto? = null
    var analyticsRef: String? = null
    var name: String? = null
    var assetId: String? = null
    /** Link used when the app details carry no URL of their own. */
    var fallbackUrl: String? = null

    fun build(): AppDetails {
        val details = dto
        return AppDetails(
            deepLinkLocator = details?.load?.let { load ->
                load.url?.let { url ->
                    DeepLinkLocator(
                        url = url,
                        personalised = load.personalised,
                        requestMethod = load.method?.let { method ->
                            HttpRequestMethod.values().firstOrNull { it.name.equals(method, ignoreCase = true) }
                        } ?: HttpRequestMethod.GET,
                        params = load.params ?: emptyMap<String, String>()
                    )
                }
            },
            deepLinkData = details?.let {
                DeepLinkData(
                    params = it.params,
                    appReference = analyticsRef,
                    appFriendlyName = name,
                    url = it.url ?: fallbackUrl,
                    packageId = it.packageId,
                    assetId = assetId
                )
            },
            assetId = assetId
        )
    }
}
