package tv.mirada.iris.uiframework.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reacts only to onStop and passes neither an owner nor a job to cancelAndRemoveObserver.
 */
class LifecycleOwnerExtensionsInitCancelOnStopJobObserverClosure : DefaultLifecycleObserver{
    override fun onStop(owner: LifecycleOwner) {
        cancelAndRemoveObserver(null, this, null)
    }
}
