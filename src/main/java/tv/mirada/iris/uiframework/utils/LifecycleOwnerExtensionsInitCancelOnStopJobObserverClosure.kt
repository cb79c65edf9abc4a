package tv.mirada.iris.uiframework.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reacts only to onStop and passes the owner, but no job, to cancelAndRemoveObserver.
 */
class LifecycleOwnerExtensionsInitCancelOnStopJobObserverClosure : DefaultLifecycleObserver{
    override fun onStop(owner: LifecycleOwner) {
        cancelAndRemoveObserver(owner, this, null)
    }
}
