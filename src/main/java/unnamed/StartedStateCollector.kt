/*
 * Runs a CollectAction each time the host fragment reaches at least STARTED and cancels it when
 * the host drops below that state. The call suspends until the host's lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StartedStateCollector(private val host: ProfileDetailFragment) {

    suspend fun collect() {
        host.repeatOnLifecycle(Lifecycle.State.STARTED, CollectAction(host, null))
    }
}
