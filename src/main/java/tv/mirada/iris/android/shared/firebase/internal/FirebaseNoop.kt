/*
 * Implements FirebaseInterface with empty bodies, so callers make the same calls while nothing is
 * recorded, logged or sent. This also covers appendEventData, which forwards to setCustomKey.
 */
package tv.mirada.iris.android.shared.firebase.internal

import android.app.Activity
import android.content.Context
import tv.mirada.iris.android.shared.firebase.FirebaseInterface

// No-operation implementation
class FirebaseNoop : FirebaseInterface {
    override fun recordException(throwable: Throwable) {
        // No-op
    }

    override fun setCustomKey(key: String, value: String) {
        // No-op
    }

    override fun log(message: String) {
        // No-op
    }

    /**
     * Context and activity are accepted but never touched.
     */
    override fun setCurrentScreen(
        context: Context,
        activity: Activity,
        screenName: String?,
        screenClass: String?,
    ) {
        // No-op
    }
}
