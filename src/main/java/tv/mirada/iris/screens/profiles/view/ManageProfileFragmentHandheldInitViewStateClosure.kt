/*
 * Runs a lifecycle-bound suspend block for the profile-management fragment by passing a
 * ManageProfileFragmentHandheldInitViewStateClosure1x1 to repeatOnLifecycle.
 */
package tv.mirada.iris.screens.profiles.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

internal class ManageProfileFragmentHandheldInitViewStateClosure(
    private val fragment: ManageProfileFragmentHandheld
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The block starts each time the lifecycle reaches STARTED and is cancelled when it drops
        // below it; the passed scope is unused.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ManageProfileFragmentHandheldInitViewStateClosure1x1(fragment)
        )
    }
}
