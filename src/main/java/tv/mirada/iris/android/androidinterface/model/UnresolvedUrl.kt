/*
 * Serializable holder of a URL and its untyped parameter list.
 */
package tv.mirada.iris.android.androidinterface.model

import java.io.Serializable

data class UnresolvedUrl(
        val url: String,
        val params: List<*>
) : Serializable
