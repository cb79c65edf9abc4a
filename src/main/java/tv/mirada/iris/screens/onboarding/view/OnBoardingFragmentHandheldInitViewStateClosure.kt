/*
 * Collects the fragment's view state under repeatOnLifecycle(STARTED), so collection restarts
 * whenever the fragment reaches STARTED and is cancelled when it drops below. Each emitted state
 * goes to OnBoardingFragmentHandheldInitViewStateClosure1x1x1.
 */
package tv.mirada.iris.screens.onboarding.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

// Collects the view state while the fragment is at least started.
internal class OnBoardingFragmentHandheldInitViewStateClosure(
    private val onBoardingFragmentHandheld: OnBoardingFragmentHandheld,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onBoardingFragmentHandheld.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // getState() may return null, and then nothing is collected during that started
            // period.
            onBoardingFragmentHandheld.irisViewModel.getState()?.collect(
                OnBoardingFragmentHandheldInitViewStateClosure1x1x1(onBoardingFragmentHandheld)
            )
        }
    }
}
