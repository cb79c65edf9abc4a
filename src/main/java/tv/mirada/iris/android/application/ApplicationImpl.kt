/*
 * Tracks whether the application is in the foreground and tells each registered listener when that
 * state changes.
 */
package tv.mirada.iris.android.application

import android.os.Handler
import android.os.Looper
import tv.mirada.iris.presenters.application.Application

class ApplicationImpl : Application {
    private var foreground = false
    private var started = false
    val listeners: MutableSet<Application.Listener> = LinkedHashSet()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setForeground(foreground: Boolean) {
        // Only a real change notifies, so repeated calls with the same value send nothing; since
        // the flag starts false, a first call with false is silent.
        if (this.foreground != foreground) {
            this.foreground = foreground
            // The LinkedHashSet delivers callbacks in the order listeners were added.
            for (listener in listeners) {
                if (this.foreground) {
                    listener.onEnterForeground()
                } else {
                    listener.onEnterBackground()
                }
            }
        }
    }
}
