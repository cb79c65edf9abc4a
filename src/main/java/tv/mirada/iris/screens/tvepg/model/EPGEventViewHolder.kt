package tv.mirada.iris.screens.tvepg.model

import android.content.Context

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.androidinterface.model.epg.EPGHolderItem
import tv.mirada.iris.screens.tvepg.EPGContract

class EPGEventViewHolder(
    val context: Context,
    val presenter: EPGContract.Presenter
) {
    var event: Event? = null
    var isSelected: Boolean = false
    var isLive: Boolean = false
    var isPast: Boolean = false
    var startPosition: Int = 0
    var width: Int = 0
    /**
     * Fixed limit of 15 kept beside the title.
     */
    private val maxTitleLength = 15
    var title = ""

    /**
     * Points this shared holder at one slot of a channel row: the slot's minute offsets give its
     * place, and the presenter's current time tells whether it is live or past. An empty filler
     * slot has no event and no title.
     */
    fun bind(holderItem: EPGHolderItem, channelId: String) {
        event = holderItem.event?.let { EPGEventConverter.convert(it) }
        startPosition = holderItem.start.toInt()
        width = (holderItem.end - holderItem.start).toInt()
        title = event?.content?.title ?: ""
        val now = presenter.getCurrentTime()
        isPast = event?.end?.let { !it.after(now) } ?: false
        isLive = event?.let { !it.start.after(now) && it.end.after(now) } ?: false
        // A slot whose events have not been fetched yet asks the presenter to load its channel at
        // that time; the presenter's loader fetches the pending channels on its next update.
        if (!holderItem.loaded) presenter.onChannelSelected(startPosition, channelId)
    }

}
