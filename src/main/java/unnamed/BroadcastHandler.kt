package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.mirada.iris.android.televisa.application.view.ApplicationActivity

/**
 * The main activity's receiver of the screen broadcasts: a back request ("ON_BACK_REQUEST_TAG",
 * extra "BACK_REPORT_TAG") is handled as a back press; opening any other screen closes the side
 * menu.
 */
class BroadcastHandler(private val activity: ApplicationActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ON_BACK_REQUEST_TAG") {
            activity.handleBackPress(intent.getBooleanExtra("BACK_REPORT_TAG", false))
        } else {
            activity.closeDrawer()
        }
    }
}
