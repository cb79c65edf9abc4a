package tv.mirada.iris.android.televisa.utility

import android.view.KeyEvent

/**
 * Implemented by screens that take key events passed down from the activity; returns whether the
 * event was handled.
 */
interface InspireKeyEvent {
    fun onKeyEvent(event: KeyEvent?): Boolean
}
