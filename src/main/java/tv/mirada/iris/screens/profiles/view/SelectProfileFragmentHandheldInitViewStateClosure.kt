/*
 * Collects the view model's state into a new InitViewStateCollector while the fragment is at least
 * STARTED. Collection is cancelled on stop and restarted on each start, and nothing is collected
 * if getState returns null.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class SelectProfileFragmentHandheldInitViewStateClosure(
    private val fragment: SelectProfileFragmentHandheld
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.irisViewModel.getState()?.collect(
                InitViewStateCollector(fragment)
            )
        }
    }
}
