package tv.mirada.iris.screens.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.televisa.databinding.GuideEventItemBinding

/**
 * The events of one channel row of the linear guide, one page per event; a tap hands the event to
 * the row's listener.
 */
class EventAdapter(private val listener: GuideListener) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

    interface GuideListener {
        fun onEventClicked(event: Event)
    }

    class EventViewHolder(val binding: GuideEventItemBinding) : RecyclerView.ViewHolder(binding.root)

    val events: MutableList<Event> = ArrayList()

    /** The time the row is shown at; the event running then is marked selected. */
    var selectedDate: Date = Date()

    /** Margin kept before the first and after the last event of the covered time window. */
    val timePadding = 60 * 60 * 1000L

    /** Start and end of the time window the loaded events cover, padded by timePadding. */
    val startCalendar: Calendar = Calendar.getInstance()
    val endCalendar: Calendar = Calendar.getInstance()

    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        if (this.events.isNotEmpty()) {
            startCalendar.timeInMillis = this.events[0].start.time - timePadding
            endCalendar.timeInMillis = this.events.last().end.time + timePadding
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    override fun getItemId(position: Int) = events[position].start.time

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventViewHolder(GuideEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]
        with(holder.binding) {
            titleView.text = event.content?.title
            resolutionView.visibility = if (event.isHd) android.view.View.VISIBLE else android.view.View.GONE
            container.isSelected = !selectedDate.before(event.start) && selectedDate.before(event.end)
            container.setOnClickListener { listener.onEventClicked(event) }
        }
    }
}
