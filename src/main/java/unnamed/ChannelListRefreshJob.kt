/*
 * Suspends while the owner screen loads its channels, then hides the loading view and rebuilds the
 * adapter from owner.channels, skipping the rebuild when channels is null.
 */
package unnamed

import android.view.View

/**
 * Loads the channels of the owner screen and refreshes its channel list.
 */
class ChannelListRefreshJob(private val owner: ChannelsScreen) {

    suspend fun run() {
        owner.loadChannels()

        try {
            owner.loadingView!!.visibility = View.GONE
            if (owner.channels != null) {
                owner.adapter!!.clear()
                for (channel in owner.channels!!) {
                    owner.adapter!!.addChannel(channel)
                }
                owner.adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any exception from the adapter calls or null assertions is printed and swallowed.
            e.printStackTrace()
        }
    }
}
