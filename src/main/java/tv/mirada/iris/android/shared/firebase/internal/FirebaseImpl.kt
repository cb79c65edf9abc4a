/*
 * Forwards each call to the Firebase Crashlytics or Analytics instance, which it fetches again on
 * every call, so this class keeps no state of its own. Besides the interface methods it offers
 * collection switches, unsent-report upload and a user ID. Callers holding only the
 * FirebaseInterface from FirebaseManager cannot see these extra methods.
 */
package tv.mirada.iris.android.shared.firebase.internal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tv.mirada.iris.android.shared.firebase.FirebaseInterface

class FirebaseImpl : FirebaseInterface {
    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun sendUnsentReports() {
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }

    /**
     * Analytics needs a Context to obtain its instance, unlike Crashlytics; this method can only
     * turn collection on.
     */
    fun enableAnalytics(context: Context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }

    fun enableCrashlyticsCollection() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun setCurrentScreen(
        context: Context,
        activity: Activity,
        screenName: String?,
        screenClass: String?,
    ) {
        FirebaseAnalytics.getInstance(context).apply {
            val bundle = Bundle()
            // A missing screen name or class is left out of the bundle instead of being stored as
            // null, and the screen_view event is logged either way; activity is unused.
            screenName?.let { bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, it) }
            screenClass?.let { bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, it) }
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }
}
