/*
 * Defines a BackgroundTask subclass whose run always throws NullPointerException.
 */
package tv.mirada.iris.uiframework.utils

import tv.mirada.iris.android.androidinterface.service.BackgroundTask

class EpgPrefetchTask : BackgroundTask() {
    override fun run() {
        throw NullPointerException()
    }

    companion object {

    }
}
