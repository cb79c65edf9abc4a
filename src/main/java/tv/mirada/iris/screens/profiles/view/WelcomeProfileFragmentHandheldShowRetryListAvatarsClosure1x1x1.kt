package tv.mirada.iris.screens.profiles.view

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that forwards the avatar choice to the presenter; it needs the presenter to be
 * set already.
 */
internal class WelcomeProfileFragmentHandheldShowRetryListAvatarsClosure1x1x1(
    val handheld: WelcomeProfileFragmentHandheld,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handheld.presenter.onChooseAvatar()
    }
}
