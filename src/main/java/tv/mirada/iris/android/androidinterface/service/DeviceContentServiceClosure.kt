/*
 * Suspend lambda object capturing a DeviceContentService and an event name, run with a
 * CoroutineScope as its argument.
 */
package tv.mirada.iris.android.androidinterface.service

import kotlinx.coroutines.CoroutineScope

internal class DeviceContentServiceClosure(
    private val service: DeviceContentService,
    private val eventName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        throw NullPointerException();
    }

}
