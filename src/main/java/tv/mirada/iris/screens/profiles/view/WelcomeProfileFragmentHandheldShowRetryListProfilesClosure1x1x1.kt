/*
 * A suspendable callback that ignores its coroutine scope and asks the handheld fragment's
 * presenter to navigate to the welcome screen.
 */
package tv.mirada.iris.screens.profiles.view

import kotlinx.coroutines.CoroutineScope

internal class WelcomeProfileFragmentHandheldShowRetryListProfilesClosure1x1x1(
    private val handheld: WelcomeProfileFragmentHandheld
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handheld.presenter.onNavigateToWelcomeScreen()
    }
}
