/*
 * Declares the listener that receives transport actions translated from media-session callbacks.
 */
package tv.mirada.iris.android.player

interface IAssistantMediaConnector {
    interface Listener {
        fun onNext()
        fun onSeekForward()
        fun onPrevious()
        fun onRestart()
        fun onStopped()

        fun onPause()
        fun onResume()
    }

}
