/*
 * Turns media-session transport callbacks into calls on its own listener interface. The callback
 * object maps play to onResume, pause to onPause, stop to onStopped, skip next and previous to
 * onNext and onPrevious, and a seek to onRestart or onSeekForward, notifying every registered
 * listener in turn. The remaining callbacks fall through to the platform defaults. A media-button
 * intent reaches the default handling only when its key event comes from a device that does not
 * report itself as external, which is checked through a reflective extension on InputDevice.
 */
package tv.mirada.iris.android.player

import android.content.Context
import android.content.Intent
import android.media.Rating
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.view.InputDevice
import android.view.KeyEvent

class AssistantMediaConnector(mContext: Context) : IAssistantMediaConnector {

    /**
     * A set, so a listener registered twice is notified only once per callback.
     */
    private val listeners = mutableSetOf<IAssistantMediaConnector.Listener>()
    private val mSessionCallbacks = object : MediaSession.Callback() {
        override fun onCommand(command: String, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
        }

        override fun onCustomAction(action: String, extras: Bundle?) {
            super.onCustomAction(action, extras)
        }

        override fun onFastForward() {
            super.onFastForward()
        }

        // Returns false for a missing key event or one from an external device, so only keys not
        // from an external device reach the default handling.
        override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
            mediaButtonIntent.toString()
            // The safe cast turns a missing extra, or one that is not a KeyEvent, into null, which
            // then falls through to the final return false.
            val keyEvent = mediaButtonIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as? KeyEvent
            keyEvent?.device.toString()
            if (keyEvent != null) {
                keyEvent.device?.isExternalDevice()
                // Only key events from non-external devices are passed on
                if (keyEvent.device?.isExternalDevice() != true && super.onMediaButtonEvent(mediaButtonIntent)) {
                    return true
                }
            }
            return false
        }

        // Forwards to every listener without calling the base implementation.
        override fun onPause() {

            listeners.forEach {
                it.onPause()
            }
        }

        // Play is reported to listeners as onResume, because the listener interface has no
        // separate play event.
        override fun onPlay() {

            listeners.forEach {
                it.onResume()
            }
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            super.onPlayFromSearch(query, extras)
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            uri.toString()
            super.onPlayFromUri(uri, extras)
        }

        override fun onPrepare() {
            super.onPrepare()
        }

        override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPrepareFromMediaId(mediaId, extras)
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            super.onPrepareFromSearch(query, extras)
        }

        override fun onPrepareFromUri(uri: Uri?, extras: Bundle?) {
            uri.toString()
            super.onPrepareFromUri(uri, extras)
        }

        override fun onRewind() {
            super.onRewind()
        }

        // The position itself is not forwarded: zero gives onRestart, and any other value, such as
        // 30000, gives onSeekForward whatever the current position is.
        override fun onSeekTo(pos: Long) {
            if (pos == 0L)
                listeners.forEach {
                    it.onRestart()
                }
            else
                listeners.forEach {
                    it.onSeekForward()
                }

        }

        override fun onSetPlaybackSpeed(speed: Float) {
            super.onSetPlaybackSpeed(speed)
        }

        override fun onSetRating(rating: Rating) {
            rating.toString()
            super.onSetRating(rating)
        }

        override fun onSkipToNext() {
            listeners.forEach {
                it.onNext()
            }
        }

        override fun onSkipToPrevious() {
            listeners.forEach {
                it.onPrevious()
            }
        }

        override fun onSkipToQueueItem(id: Long) {
            super.onSkipToQueueItem(id)
        }

        override fun onStop() {
            listeners.forEach {
                it.onStopped()
            }
        }
    }

    private val playbackState = PlaybackState.Builder()

    companion object {
        // Calls isExternal through reflection; getMethod throws NoSuchMethodException if the
        // InputDevice class has no public isExternal, and that exception propagates out of
        // onMediaButtonEvent.
        fun InputDevice.isExternalDevice(): Boolean {
            val isExternalMethod = javaClass.getMethod("isExternal")
            return isExternalMethod.invoke(this) as Boolean
        }
    }

}
