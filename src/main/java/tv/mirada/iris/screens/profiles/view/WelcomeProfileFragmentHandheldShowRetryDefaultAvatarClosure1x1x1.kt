package tv.mirada.iris.screens.profiles.view

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that sets presenter view states in the same order as onShowCreateProfileDialog.
 */
internal class WelcomeProfileFragmentHandheldShowRetryDefaultAvatarClosure1x1x1(
    val handheld: WelcomeProfileFragmentHandheld,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads presenter, so it must run after onCreate.
        val profileView = handheld.presenter.view
        profileView.showContent()
        profileView.showLoading()
        profileView.hideLoading()
    }
}
