/*
 * Suspending block that runs the fragment's TLS test against a fixed HTTPS URL, stores the result
 * in connectionInfo, then rebuilds the report to show it.
 */
package tv.mirada.iris.screens.settings.fragments

import java.net.URL
import kotlinx.coroutines.CoroutineScope

internal class DebugInfoFragmentInitViewStateClosure1x1(
    private val fragment: DebugInfoFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val testUrlString = "https://tls.support/"
        val url = URL(testUrlString)
        fragment.connectionInfo = fragment.testConnection(url)
        fragment.refreshDebugInfo()
    }
}
