/*
 * Renews a playback token by loading the playable for it through the repository, blocking the
 * calling thread until the load ends; a failed load gives null.
 */
package tv.mirada.iris.uiframework.player

import kotlinx.coroutines.runBlocking

import tv.mirada.iris.android.androidinterface.service.PlayableRepository
import tv.mirada.iris.android.androidinterface.service.PlayableService
import tv.mirada.iris.android.player.TokenRenewDelegate

class TokenRenewDelegateDefault(playableService: PlayableService) : TokenRenewDelegate {
    private val playableRepository: PlayableRepository = playableService

    // Holds no state of its own: nothing to set up or undo.
    override fun init() {}

    /**
     * Nothing is kept between calls, so a reset has nothing to clear.
     */
    override fun onReset() {}

    override fun renewToken(token: String): String? =
        runBlocking { fetchTokenSuspend(token) }.getOrNull()

    private suspend fun fetchTokenSuspend(token: String) = playableRepository.loadPlayable(token)
}
