/*
 * Handles the watch-on-TV result for the phone fragment LiveTVFragment_Phone. If the activity
 * still exists and is not in picture-in-picture mode, it unwinds the shared navigation stack to
 * the nearest ROOT event. It then broadcasts a back request that does not report back, followed by
 * a full remote screen request that restores navigation. Cancel has no effect.
 */
package tv.mirada.iris.android.televisa.live

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import tv.mirada.iris.android.androidcomponents.navigation.NavigationAttribute
import tv.mirada.iris.android.androidcomponents.navigation.NavigationStack
import tv.mirada.iris.android.androidcomponents.watchontv.WatchOnTvUseCase

class LiveTVFragmentPhoneClosure(
    private val fragment: LiveTVFragment_Phone
) : WatchOnTvUseCase.WatchOnTvHelperCompletionListener {

    override fun onSuccess() {
        fragment.activity?.let { activity ->
            if (activity.isInPictureInPictureMode) return@let

            val navStack = NavigationStack.getInstance()
            // Pop the navigation stack back to the root event
            while (true) {
                val navEvent = navStack.getTopEvent()
                // Pops every top event whose ROOT attribute is false or missing, and ends when the
                // top is a ROOT event or the stack is empty.
                if (navEvent != null && navEvent.getAttribute(NavigationAttribute.ROOT) != true) {
                    navStack.pop()
                } else {
                    break
                }
            }
            navStack.stack.toString()

            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("ON_BACK_REQUEST_TAG").putExtra("BACK_REPORT_TAG", false))
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(
                    Intent("FULL_REMOTE_SCREEN_TAG")
                        .putExtra("FULL_REMOTE_RESTORE_NAV", true)
                )
        }
    }

    override fun onCancel() {}
}
