/*
 * Lifecycle observer that reacts to the events of its owner and acts only when ON_PAUSE arrives.
 */
package tv.mirada.iris.android.androidcomponents.utility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class UIPopupHelperDismissDialogFragmentWhenLifecycleOwnerEntersOnPauseLifecycleObserverClosure : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event returns without effect, so the observer does nothing until the owner
        // pauses.
        if (event == Lifecycle.Event.ON_PAUSE) {
            // no dialog fragment is held here, so pausing fails
            throw NullPointerException()
        }
    }
}
