package unnamed

import android.view.View

/**
 * Redraws the EPG grid once a minute, so the now bar and the live event follow the clock. The view
 * posts it first when it is attached; it then reposts itself through the view until the view
 * removes it on detach. The code is the job number the view gives it.
 */
class ClockTicker(private val view: View, private val code: Int) : Runnable {
    override fun run() {
        view.invalidate()
        view.postDelayed(this, 60 * 1000L)
    }
}
