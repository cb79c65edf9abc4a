/*
 * Reloads the channel list. It first calls retrievePersonalBlockedChannelList, then hides the
 * progress bar and refills the adapter from allChannels.
 */
package tv.mirada.iris.screens.settings.fragments

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class SettingFragmentLoggedParentalBlockedByChannelOnCreateViewClosure3(
    private val fragment: SettingFragmentLoggedParentalBlockedByChannel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            SettingFragmentLoggedParentalBlockedByChannel.retrievePersonalBlockedChannelList(fragment)
            // Any exception in the UI update is caught and only printed, including a null
            // progressBar or adapter hitting a !!.
            try {
                progressBar!!.visibility = View.GONE
                // When allChannels is null, the old rows stay as they were, though the progress
                // bar is already hidden.
                if (allChannels != null) {
                    channelListAdapter!!.clear()
                    for (channel in allChannels!!) {
                        val adapter = channelListAdapter!!
                        // Each channel is put both into the adapter's channels list and into the
                        // adapter itself.
                        adapter.channels.add(channel)
                        adapter.add(channel)
                    }
                    channelListAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
