/*
 * Declares how an implementation attaches to a FragmentActivity, handles incoming Intents and
 * shows Fragments.
 */
package tv.mirada.iris.uiframework.core

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface IntentProcessor {
    fun handleIntent(intent: Intent)
    fun showFragment(fragment: Fragment)
    fun attachToActivity(activity: FragmentActivity)

    companion object
}
