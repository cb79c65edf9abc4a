/*
 * Binds a program guide list whose first row is a filter header and whose other rows each show one
 * channel with a horizontal list of its events. Each row's events come from loadEvents at a
 * reference time: currentTime, or selectedTime for the selected row. A null result shows a loading
 * view and schedules a delayed rebind on the row holder's handler. Partial rebinds carry a map
 * payload that replaces, appends or prepends events in the row's existing EventAdapter.
 * selectedPosition drives the dimming overlay on every channel row.
 */
package unnamed

import tv.mirada.iris.domain.TimePeriodUseCase
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar
import java.util.Date

/**
 * loadEvents is called on every channel bind and again by the delayed loading retry.
 */
class GuideAdapter(val listener: GuideItemListener, val loadEvents: (Channel, Calendar) -> List<Event>?, val onChannelSelected: (Any?, Any?) -> Unit, val onChannelTimeSelected: (Any?, Any?) -> Unit, val onTimeSelected: (Any?, Any?) -> Unit) : RecyclerView.Adapter<MainThreadViewHolder>() {
    /**
     * Set whenever row 0 is bound, so clearSelection can hide its overlay; it stays null until
     * then.
     */
    var filterHolder: FilterViewHolder? = null
    var timeline: TimePeriodUseCase? = null
    var items: List<Channel> = listOf()
    /**
     * Reference time in epoch milliseconds, captured at construction, for unselected rows and for
     * the stale-time check on empty days.
     */
    var currentTime = Date().time
    val settings = ServiceHolder2.createUserSettingsService()
    /**
     * -1 means no row is selected; otherwise this is an adapter position, where 1 is the first
     * channel.
     */
    var selectedPosition = -1
    /**
     * -1 makes the selected row fall back to currentTime.
     */
    var selectedTime: Long = -1
    /**
     * Returns false without changes if nothing was selected; it notifies no rows, so callers must
     * rebind them for channel overlays to clear.
     */
    fun clearSelection(): Boolean {
        if (selectedPosition == -1) return false

        selectedPosition = -1
        selectedTime = -1
        filterHolder?.binding?.overlay?.visibility = View.INVISIBLE
        return true
    }
    /**
     * Read once at construction; it gates the catch-up indicator and the choice of empty view.
     */
    val restricted: Boolean = ServiceHolder2.createDynamicConfigService().isRestricted()
    companion object {
        // False while the favourites manager has no favourites object, otherwise whether its
        // channel ids include this channel.
        fun isFavourite(channel: Channel): Boolean {
            if (FavouritesManager.getInstance().getFavourites() != null) {
                return FavouritesManager.getInstance().getFavourites().channelIds.contains(channel.id)
            }
            return false
        }
    }

    override fun getItemCount(): Int {

        return items.size + 1 // extra row for the filter header

    }
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> { R.layout.guide_filter_item }
            else -> {
                R.layout.guide_channel_item
            }
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MainThreadViewHolder {

        return when (viewType) {
            R.layout.guide_filter_item -> { FilterViewHolder(this, parent.inflate(R.layout.guide_filter_item, false)) }
            else -> ContentCard(this, parent.inflate(R.layout.guide_channel_item, false))
        }

    }
    override fun onBindViewHolder(holder: MainThreadViewHolder, position: Int) {

    }
    override fun onBindViewHolder(holder: MainThreadViewHolder, position: Int, payloads: MutableList<Any>) {

        when (holder) {
            is FilterViewHolder -> {
                filterHolder = holder
                val adapter = MultiModeListAdapter(holder.itemView.context)
                adapter.setChannels(items)
                holder.recyclerView.adapter = adapter
            }
            is ContentCard -> {
                // Position 1 maps to items[0] because row 0 is the header.
                val channel = items[position - 1]
                holder.channel = channel
                holder.itemIndex = position

                holder.binding.channelNumberTextView.text = channel.number.toString().g1(3)
                val request = ImageLoading.with(holder.itemView.context)
                request.placeholderRes = R.drawable.icon_generic_channel
                request.source = channel.logo.url
                request.into(holder.binding.channelLogoImageView)

                // A null catchUpWindows list and an empty one both count as no catch-up.
                val hasCatchUp = !channel.catchUpWindows.isNullOrEmpty()
                // With restriction and capabilities enabled, a catch-up channel shows the
                // indicator only when the timeline's current period starts more than 25200000 ms
                // before currentTime. For example, with currentTime 30000000 and a period at
                // 4000000 it is visible. A missing timeline yields 0, so the indicator is visible.
                // Every other case hides it, using GONE where it should take no space.
                holder.binding.statusIndicator.visibility = if (restricted) {
                    if (CapabilityDecisions.getDefaultCapabilityDecisions().isEnabled()) {
                        if (hasCatchUp) {
                            // seven hours back from the current time
                            if (currentTime - 25200000 > (timeline?.currentPeriod()?.date?.time ?: 0L)) View.VISIBLE else View.INVISIBLE
                        } else View.INVISIBLE
                    } else View.GONE
                } else View.GONE

                // Tints the favourite icon with the focus color for favourites and the secondary
                // color otherwise; with favourites disabled the view is left as is.
                if (!settings.areFavouritesDisabled()) {
                    holder.binding.favouriteImageView.apply {
                        if (!settings.areFavouritesDisabled()) {
                            isFavourite(channel).also {
                                if (it) {
                                    setImageResource(R.drawable.icon_favourite)
                                    setColorFilter(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.focus
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                }
                                else {

                                    setImageResource(R.drawable.icon_favourite)
                                    setColorFilter(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.secondary
                                        ), PorterDuff.Mode.SRC_IN
                                    )
                                }
                            }
                            visibility = View.VISIBLE
                        }
                        else visibility = View.INVISIBLE
                    }
                }

                // The selected row shows selectedTime, or currentTime if no time was chosen; every
                // other row uses currentTime.
                val time = if (position == selectedPosition) {
                    if (selectedTime == -1L) {
                        currentTime
                    } else {
                        selectedTime
                    }}
                else currentTime

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = time
                }

                // A null result is treated as still loading, and an empty list as a day without
                // events.
                val progs = loadEvents(channel, calendar)

                // A full bind installs a new EventAdapter, while the partial binds below reuse the
                // one already on the row.
                if (payloads.isEmpty()) {

                    val temp = EventAdapter(this)
                    temp.setHasStableIds(true)
                    holder.binding.eventsRecyclerView.adapter = temp
                    if (progs == null) {
                        holder.binding.loadingTextView.vis(true)
                        holder.binding.emptyEvent.vis(false)
                        holder.binding.emptyEventDisabled.vis(false)
                        // checks again shortly whether the events of the day have arrived
                        holder.handler.postDelayed({
                            // Rebinds the row only once loadEvents returns data; the +1 turns the
                            // items index back into an adapter position.
                            if (loadEvents(channel, calendar) != null) notifyItemChanged(items.indexOf(channel) + 1)
                        }, 200)

                    }
                    else if (progs.isEmpty()) {
                        holder.binding.loadingTextView.vis(false)
                        // The disabled empty view is chosen when currentTime is more than 60000 ms
                        // in the past and the row offers no catch-up, meaning it is unrestricted
                        // or the channel has no catch-up windows.
                        if (currentTime < (Date().time - 60 * 1000) && (!restricted || !hasCatchUp))
                            holder.binding.emptyEventDisabled.vis(true)
                        else holder.binding.emptyEvent.vis(true)
                    } else {
                        holder.binding.loadingTextView.vis(false)
                        holder.binding.emptyEvent.vis(false)
                        holder.binding.emptyEventDisabled.vis(false)
                        (holder.binding.eventsRecyclerView.adapter as EventAdapter).setEvents(progs)
                        holder.scrollToTime(time, false)
                    }
                }
                else {
                    // Only the first payload is read, and it must be a HashMap whose key selects
                    // replace, append or prepend.
                    val payload = payloads.first() as HashMap<*, *>
                    if (payload.containsKey("UPDATE")) {

                        val update = (payload["UPDATE"] as List<*>).filterIsInstance<Event>()
                        (holder.binding.eventsRecyclerView.adapter as EventAdapter).setEvents(update)
                        TimePeriodUseCase(holder.rootView.resources)
                        holder.binding.loadingTextView.vis(false)

                        holder.scrollToTime(time, false)
                        holder.binding.emptyEvent.vis(update.isEmpty())
                        holder.binding.emptyEventDisabled.vis(update.isEmpty())
                    }
                    else if (payload.containsKey("ADD")) {
                        val update = (payload["ADD"] as List<*>).filterIsInstance<Event>()
                        (holder.binding.eventsRecyclerView.adapter as EventAdapter).run {
                            // Appends only events not already present, which requires the
                            // adapter's list to be a java.util.ArrayList. With 5 events and an
                            // update of 3, one of them already present, 2 are added and positions
                            // 5 and 6 are announced.
                            val currSize = events.size
                            update.forEach { e -> if (events.contains(e).not()) (events as java.util.ArrayList<Event>).add(e) }
                            if (events.isNotEmpty()) {
                                notifyItemRangeInserted(currSize, events.size - currSize)
                                // The row's time window spans from the first event's start to the
                                // last event's end, widened by timeMargin on both sides.
                                startCalendar.timeInMillis = events[0].startTime.time - timeMargin
                                endCalendar.timeInMillis = events.last().endTime.time + timeMargin
                            }
                        }
                        TimePeriodUseCase(holder.rootView.resources)
                        holder.binding.loadingTextView.vis(false)
                        holder.binding.emptyEvent.vis(update.isEmpty())
                        holder.binding.emptyEventDisabled.vis(update.isEmpty())
                    }
                    else if (payload.containsKey("ADD_B")) {
                        val update = (payload["ADD_B"] as List<*>).filterIsInstance<Event>()
                        (holder.binding.eventsRecyclerView.adapter as EventAdapter).run {
                            val currSize = events.size

                            // Each new event is inserted at its index within update, so the new
                            // events keep their update order near the front of the list.
                            update.forEachIndexed { index, e -> if (this.events.contains(e).not()) (this.events as java.util.ArrayList<Event>).add(index, e) }
                            // Announces the growth as an insertion at position 0, sized by how
                            // much the list grew.
                            notifyItemRangeInserted(0, events.size - currSize)
                            if (events.isNotEmpty()) {
                                startCalendar.timeInMillis = events[0].startTime.time - timeMargin

                                endCalendar.timeInMillis = events.last().endTime.time + timeMargin
                            }
                        }
                        TimePeriodUseCase(holder.rootView.resources)
                        holder.binding.loadingTextView.vis(false)
                        holder.binding.emptyEvent.vis(update.isEmpty())
                        holder.binding.emptyEventDisabled.vis(update.isEmpty())
                    }
                    else {
                        // A payload map with none of the known keys shows the empty view.
                        holder.binding.emptyEvent.vis(true)
                    }
                    if ((payloads.first() as HashMap<*, *>).isEmpty()) {
                        holder.binding.emptyEvent.vis(true)
                    }
                }
                // Any events in the row's adapter override the empty views set above.
                if (holder.binding.eventsRecyclerView.adapter?.itemCount!! > 0) {
                    holder.binding.emptyEvent.vis(false)
                    holder.binding.emptyEventDisabled.vis(false)
                }


                (selectedPosition != -1).apply {

                    // While a row is selected, every other channel row is dimmed by its overlay;
                    // with no selection, all overlays are hidden.
                    if (this) holder.binding.overlay.visibility = if (position == selectedPosition) View.INVISIBLE else View.VISIBLE else
                        holder.binding.overlay.visibility = View.INVISIBLE

                }
            }
        }

    }

    override fun onViewRecycled(holder: MainThreadViewHolder) {
        // Drops pending loading retries posted on this holder's handler so they do not run after
        // the view is reused.
        holder.handler.removeCallbacksAndMessages(null)
    }
}
