/*
 * Coroutine body that saves the fragment's blocked channels through updateBlockedChannelList and
 * returns whether the save succeeded.
 */
package tv.mirada.iris.screens.settings.fragments

import kotlinx.coroutines.CoroutineScope

internal class SettingFragmentLoggedParentalBlockedByChannelOnCreateViewSuccessClosure2x1x1(
        private val profileFragment: SettingFragmentLoggedParentalBlockedByChannel
) : suspend (CoroutineScope) -> Boolean {
    /**
     * A thrown error also yields false.
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean =
            SettingFragmentLoggedParentalBlockedByChannel.updateBlockedChannelList(profileFragment)
}
