/*
 * Starts a coroutine in the owner's lifecycleScope and registers an observer whose onPause cancels
 * that job and unregisters itself. The job's completion handler runs the same cleanup, so the
 * observer is removed whether the job finishes, fails or is cancelled by the pause.
 */
package tv.mirada.iris.uiframework.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] in the receiver's lifecycle scope and cancels it when the receiver
 * [LifecycleOwner] gets paused. The pause observer is removed once the job completes.
 */
fun LifecycleOwner.launchAndCancelOnPause(
    block: suspend CoroutineScope.() -> Unit
) {
    val onCompletion: (Throwable?) -> Unit = {}
    val job: Job = lifecycleScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
    val observer = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            cancelAndRemoveObserver(this@launchAndCancelOnPause, this, job)
        }
    }

    lifecycle.addObserver(observer)

    job.invokeOnCompletion {
        cancelAndRemoveObserver(this@launchAndCancelOnPause, observer, job)
        onCompletion(it)
    }
}


/**
 * Cancels the job only while it is still active and swallows any exception from cancel, then
 * removes the observer; a null owner makes the call throw.
 */
fun cancelAndRemoveObserver(owner: LifecycleOwner?, observer: LifecycleObserver, job: Job?) {
    runCatching {
        if (job?.isActive == true) job.cancel()
    }

    owner!!.lifecycle.removeObserver(observer)
}
