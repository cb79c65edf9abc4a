/*
 * A composite processor that forwards every call, unchanged and in list order, to each child
 * processor. It does no filtering, so each child decides whether an intent concerns it. An
 * exception from one child stops the calls to the children after it.
 */
package tv.mirada.iris.mnc.intent

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import tv.iris.logger.Logger
import tv.mirada.iris.uiframework.core.IntentProcessor

/**
 * The annotation makes Java see the parameter as List<IntentProcessor> instead of a wildcard list
 * type.
 */
class MncRootIntentProcessor(private val processors: List<@JvmSuppressWildcards IntentProcessor>) : IntentProcessor {
    companion object {
        private const val TAG = "MncRootIntentProcessor"
    }

    override fun handleIntent(intent: Intent) {
        Logger.i(TAG, "New intent received: $intent")
        processors.forEach { it.handleIntent(intent) }
    }

    override fun showFragment(fragment: Fragment) {
        Logger.i(TAG, "Running pending tasks...")
        processors.forEach { it.showFragment(fragment) }
        Logger.i(TAG, "Pending tasks launched")
    }

    override fun attachToActivity(activity: FragmentActivity) {
        Logger.i(TAG, "Initializing intent processors...")
        processors.forEach { it.attachToActivity(activity) }
    }
}
