/*
 * Declares the two sides of the guide screen. The presenter supplies channels, times and the event
 * map, and the view shows channels, events, the now bar and the loading, empty and error states.
 */
package tv.mirada.iris.screens.tvepg

import java.util.Date

import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.domain.EPGMapUseCase
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder

/**
 * Presenter and view for the guide grid; getTimeAt and minutesFromStart convert between a
 * horizontal position and a time, so each should undo the other.
 */
interface EPGContract {

    interface Presenter {
        fun onStart()
        fun onStop()
        /**
         * Event holders compare their event's start and end with this time to set their live and
         * past flags.
         */
        fun getCurrentTime(): Date
        fun getTimeAt(pos: Int): Date
        fun minutesFromStart(time: Date): Int
        fun onRefresh()
        /**
         * The event holder calls this with a slot's start offset when that slot's events are not
         * loaded yet.
         */
        fun onChannelSelected(position: Int, channelId: String)
        /**
         * Channel holders look up their channel here when they are bound.
         */
        fun getChannelById(channelId: String): Channel
        fun getEpgMapUseCase(): EPGMapUseCase?
        fun getChannels(): List<String>
    }

    interface View {
        fun refreshView()
        fun showChannels(channels: List<EPGChannelViewHolder>)
        fun showEvents(channelLists: ArrayList<ChannelList>, selected: ChannelList?)
        fun hideLoading()
        fun showLoading()
        fun showEmptyState()
        fun hideEmptyState()
        fun showError()
        fun showNowBar()
        fun getSelectedChannelIndex(): Int
        fun getScrollPosition(): Pair<Int, Int>
        fun scrollTo(x: Int, y: Int)
        fun clearEvents()

    }

    companion object
}
