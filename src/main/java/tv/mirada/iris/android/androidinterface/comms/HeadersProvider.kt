/*
 * Declares a source of HTTP header name-to-value pairs as a HashMap.
 */
package tv.mirada.iris.android.androidinterface.comms

import java.util.HashMap

interface HeadersProvider {
    fun getHeaders(): HashMap<String, String>
}
