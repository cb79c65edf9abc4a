package tv.mirada.iris.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether any activity of the application is started, i.e. whether the app is in the
 * foreground. Registered on the Application by Assemblers.init; read as Assemblers.appLifecycle.
 */
class AppForegroundLifecycle : Application.ActivityLifecycleCallbacks {

    @Volatile
    private var startedActivities = 0

    val isAppInForeground: Boolean
        get() = startedActivities > 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
