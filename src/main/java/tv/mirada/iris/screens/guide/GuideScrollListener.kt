package tv.mirada.iris.screens.guide

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar

/**
 * Scrolling of one row's events. Dragging a row focuses it (the other rows and the channel search
 * are dimmed); when it settles, the row keeps the time of the event shown, and at either end of
 * its events the next or previous EPG range is asked for.
 */
class GuideScrollListener(
    private val adapter: ChannelAdapter,
    private val holder: ChannelAdapter.GuideViewHolder
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (adapter.focusedPosition != holder.channelPosition) {
                    adapter.clickListener.onFocusChanged(true, holder)
                    adapter.searchHolder?.binding?.disabledSearchLayer?.visibility = android.view.View.VISIBLE
                    // Redraw the other rows dimmed
                    adapter.notifyItemRangeChanged(1, holder.channelPosition - 1)
                    adapter.notifyItemRangeChanged(holder.channelPosition + 1, adapter.itemCount - holder.channelPosition - 1)
                }
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                val eventAdapter = recyclerView.adapter as? EventAdapter ?: return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = manager.findFirstVisibleItemPosition()
                if (position < 0 || position >= eventAdapter.events.size) return
                val event = eventAdapter.events[position]
                if (adapter.focusedPosition == holder.channelPosition) {
                    adapter.focusedTime = event.start.time
                }
                if (position == eventAdapter.events.size - 1) {
                    adapter.nextPageProvider(holder.channel, calendarAt(event.start.time))
                } else if (position == 0) {
                    adapter.prevPageProvider(holder.channel, calendarAt(event.start.time))
                }
            }
        }
    }

    private fun calendarAt(time: Long) = Calendar.getInstance().apply { timeInMillis = time }
}
