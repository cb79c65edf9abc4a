/*
 * Holds RuleData, a value pairing a path string with a URL.
 */
package tv.mirada.iris.android.androidinterface.util

import java.net.URL

class RequestRulesGenerator {
  data class RuleData(val path: String, val url: URL)
}
