/*
 * A namespace class with no members of its own, holding only the Presenter interface for the old
 * remote.
 */
package tv.mirada.iris.android.televisa.remoteControl.oldRemote.contract

import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ContentDelivery

class RemoteContract {

    /**
     * What the remote asks of the container that hosts it.
     */
    interface Presenter {
        fun showDevicePicker()
        fun showKeyboard()
        fun refreshPollInterval()
        /**
         * reloadId is passed through to the implementer unchanged.
         */
        fun requestContentPlayback(content: Content, delivery: ContentDelivery, reloadId: Boolean)
        fun closeRemote()
    }
}
