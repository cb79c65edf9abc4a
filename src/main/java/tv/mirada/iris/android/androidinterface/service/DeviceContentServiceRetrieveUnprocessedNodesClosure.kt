/*
 * Suspend lambda holding a DeviceContentService that runs a repeating loop in a CoroutineScope.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DeviceContentServiceRetrieveUnprocessedNodesClosure(
    private val service: DeviceContentService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // Waits one second before each pass; delay is cancellable, so cancelling the coroutine
            // ends the loop here.
            delay(1000)
            throw NullPointerException();
        }
    }

}
