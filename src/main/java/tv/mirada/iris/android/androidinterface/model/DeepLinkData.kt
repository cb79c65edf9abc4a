/*
 * Describes a deep-link target by app reference and name, URL, parameters, package id and asset
 * id, all optional and Serializable.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

// Property order drives equals/hashCode/toString; the public constructor takes params first.
data class DeepLinkData private constructor(
        val appReference: String?,
        val appFriendlyName: String?,
        val url: String?,
        val params: Map<*, *>?,
        val packageId: String?,
        val assetId: String?
) : Serializable {

    /**
     * Every argument defaults to null, so callers name only what they have; for example
     * DeepLinkData(url = u) leaves the other five properties null.
     */
    constructor(
            params: Map<*, *>? = null,
            appReference: String? = null,
            appFriendlyName: String? = null,
            url: String? = null,
            packageId: String? = null,
            assetId: String? = null
    ) : this(appReference, appFriendlyName, url, params, packageId, assetId)
}
