package tv.mirada.iris.android.shared.firebase

import tv.mirada.iris.android.shared.firebase.internal.FirebaseAnalyticsInterface
import tv.mirada.iris.android.shared.firebase.internal.FirebaseCrashlyticsInterface

/**
 * Combines the Crashlytics and analytics contracts so one object can serve both kinds of calls.
 */
interface FirebaseInterface :
    FirebaseCrashlyticsInterface,
    FirebaseAnalyticsInterface {
    /**
     * Records a value of the playback state under its key, kept with the crash reports.
     */
    fun appendEventData(key: String, value: String) = setCustomKey(key, value)
}
