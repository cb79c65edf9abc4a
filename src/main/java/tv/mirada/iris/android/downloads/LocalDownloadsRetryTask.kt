/*
 * Background task that reruns the backend sync under the manager's lock; it is scheduled when
 * local downloads are not yet loaded.
 */
package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.service.BackgroundTask

internal class LocalDownloadsRetryTask(
    private val manager: DownloadsManager
): BackgroundTask() {

    override fun run() {
        synchronized(manager) {
            manager.runTask(SyncWithBackendAction(manager))
        }
    }
}
