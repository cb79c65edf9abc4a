/*
 * Reports whether the screen is mirrored, meaning more than one display is attached, and tells a
 * listener when that state flips. start records the initial state and registers a display listener
 * on the given handler. That listener's added and removed callbacks update the flag and post a
 * task to the same handler, and the task hands the current flag to the listener. stop unregisters
 * and clears the state. start, stop and onDisplayAdded lock on the detector itself.
 */
package tv.mirada.iris.android.androidcomponents.utility

import android.hardware.display.DisplayManager
import android.os.Handler
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import tv.mirada.iris.android.androidcomponents.player.AntiMirroringGuard
import tv.mirada.iris.android.androidcomponents.player.MirroringDetector
import tv.mirada.iris.android.androidcomponents.player.MirroringDetectorListener

class MirroringDetectorImpl(private val displayManager: DisplayManager, private val handler: Handler): MirroringDetector {

    /**
     * A built-in screen plus one external display gives size 2, which is greater than 1, so the
     * result is true.
     */
    override fun isMirroring() = displayManager.displays.size > 1

    override fun start(listener: AntiMirroringGuard) {
        synchronized(this) {
            // A start call while already started is ignored, so the first listener is kept.
            if (displayListener == null) {
                this.listener = listener
                // Seeds the flag before registering, so the first callback compares against the
                // real starting state.
                mirroring = isMirroring()
                displayListener = DisplayListener(this).also {
                    displayManager.registerDisplayListener(it, handler)
                }
            }
        }
    }

    override fun stop() {
        synchronized(this) {
            displayListener?.let {
                displayManager.unregisterDisplayListener(it)
                mirroring = false
                // A task that was already posted still runs, but it finds the listener null and
                // reports nothing.
                listener = null
                displayListener = null
            }
        }
    }

    /**
     * Delegates.notNull throws if the flag is read before its first assignment. start makes that
     * assignment.
     */
    private val mirroringProperty: ReadWriteProperty<Any, Boolean> = Delegates.notNull()
    private var mirroring by mirroringProperty

    private var listener: MirroringDetectorListener? = null
    private var displayListener: DisplayListener? = null

    private class DisplayListener(private val detector: MirroringDetectorImpl): DisplayManager.DisplayListener {

        override fun onDisplayAdded(displayId: Int) {
            synchronized(detector) {
                // Only a change from false to true is reported. Further displays added while
                // already mirroring post nothing.
                if (!detector.mirroring && detector.isMirroring()) {
                    detector.mirroring = true
                    detector.handler.post(detector.MirroringChangeTask())
                }
            }
        }

        /**
         * Property changes to a display leave the display count alone, so nothing is checked here.
         */
        override fun onDisplayChanged(displayId: Int) {
        }

        override fun onDisplayRemoved(displayId: Int) {
            if (detector.mirroring && !detector.isMirroring()) {
                detector.mirroring = false
                // The same task runs on removal too, so the listener hears the change in both
                // directions.
                detector.handler.post(detector.MirroringChangeTask())
            }
        }
    }

    /**
     * Reads mirroring and listener when it runs, not when it is posted, so it delivers the latest
     * value.
     */
    private inner class MirroringChangeTask: Runnable {

        override fun run() {
            listener?.onMirroringChanged(mirroring)
        }
    }
}
