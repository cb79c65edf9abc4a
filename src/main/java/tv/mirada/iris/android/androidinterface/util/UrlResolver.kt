/*
 * Declares a contract that turns an UnresolvedUrl into a string or null.
 */
package tv.mirada.iris.android.androidinterface.util

import tv.mirada.iris.android.androidinterface.model.UnresolvedUrl

interface UrlResolver {

    fun resolve(unresolvedUrl: UnresolvedUrl): String?
}
