/*
 * Suspending closure that loads the fragment's favourite channels, hides its progress bar and
 * refills its adapter with them.
 */
package tv.mirada.iris.screens.settings.fragments

import android.view.View

import kotlinx.coroutines.CoroutineScope

internal class SettingFragmentFavouriteChannelsOnCreateViewClosure3(
    private val fragment: SettingFragmentFavouriteChannels
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This call sits outside the try block, so if retrieval fails the exception is not caught
        // here and the progress bar stays visible.
        fragment.retrieveFavouriteChannelList()
        try {
            fragment.progressBar!!.visibility = View.GONE
            // When channels is null, the adapter keeps whatever it already held.
            fragment.channels?.apply {
                fragment.adapter!!.clear()
                for (channel in this) {
                    val adapter = fragment.adapter!!
                    // Each channel goes into both the adapter's channels list and its own item
                    // list.
                    adapter.channels.add(channel)
                    adapter.add(channel)
                }
                fragment.adapter!!.notifyDataSetChanged()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
