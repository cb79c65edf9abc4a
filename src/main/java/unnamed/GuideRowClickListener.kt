package unnamed

import android.view.View
import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper
import tv.mirada.iris.screens.guide.ChannelAdapter

/**
 * A click on a channel row of the linear guide: on the layer that dims the rows while another row
 * is focused (id 0) it ends that focus; on the favourite icon (id 1) it adds the row's channel to
 * the favourites or takes it out, and tells the guide.
 */
class GuideRowClickListener(
    private val adapter: ChannelAdapter,
    private val holder: ChannelAdapter.GuideViewHolder,
    @JvmField val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            0 -> adapter.clickListener.onFocusChanged(false, holder)
            1 -> {
                val channel = holder.channel
                FavoritesHelper.getInstance().setFavourite(channel, !ChannelAdapter.isFavorite(channel))
                adapter.notifyItemChanged(holder.channelPosition)
                adapter.clickListener.onChannelClicked(channel)
            }
        }
    }
}
