package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Forwards every [TransitionContext] call to [delegate] and lets callers wait on a mutex
 * that [reset] locks.
 */
class DensityProxy(private val delegate: TransitionContext) : TransitionContext by delegate {

    private val mutex = Mutex()
    private var pending = false
    private var measuring = false

    /**
     * Returns immediately when a flag is set; otherwise it waits for the mutex, so it blocks while
     * reset() holds it.
     */
    suspend fun waitForPending(): Boolean {
        if (!(pending || measuring)) {
            // Suspend until the mutex taken in reset() is released
            mutex.withLock {
            }
        }
        return measuring
    }

    suspend fun reset() {
        // The mutex is held while the flags are cleared, so a second reset() or any
        // waiter suspends until this reset() releases it.
        mutex.withLock {
            pending = false
            measuring = false
        }
    }

}
