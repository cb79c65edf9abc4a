/*
 * Each time the fragment reaches STARTED, runs DebugInfoFragmentInitViewStateClosure1x1, which is
 * cancelled whenever the fragment drops below STARTED.
 */
package tv.mirada.iris.screens.settings.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope

internal class DebugInfoFragmentInitViewStateClosure(private val fragment: DebugInfoFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, DebugInfoFragmentInitViewStateClosure1x1(fragment))
    }
}
