/*
 * Locates a deep link by URL, request method and parameters; only personalisation may be null.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

data class DeepLinkLocator(
        val url: String,
        val personalised: Boolean?,
        val requestMethod: HttpRequestMethod,
        val params: Map<*, *>
) : Serializable
