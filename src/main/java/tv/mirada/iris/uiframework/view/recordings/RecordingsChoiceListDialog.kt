/*
 * Shows events as a clickable list, with each row holding a channel logo, a recording status icon,
 * a start date and a channel name. onViewCreated hands the "events" argument to EventsAdapter. A
 * row click goes through the adapter callback to eventSelectedListener, and then the dialog
 * dismisses itself. Each list element must be a Pair of Event and a nullable RecordingEntity,
 * because binding casts it that way.
 */
package tv.mirada.iris.uiframework.view.recordings

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.talletia.iptvclient.android.idmnc.R
import java.text.SimpleDateFormat
import java.util.Locale
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.RecordingEntity
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.android.televisa.databinding.DialogRecordingsChoiceItemBinding
import tv.mirada.iris.uiframework.databinding.DialogRecordingsChoiceListBinding

class RecordingsChoiceListDialog : DialogFragment() {

    /**
     * The caller sets this before any click; it receives the row's event and its recording, which
     * is null when the row has none, and if it is unset a click only dismisses.
     */
    var eventSelectedListener: ((Event, RecordingEntity?) -> Unit)? = null

    private var binding: DialogRecordingsChoiceListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRecordingsChoiceListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or non-List argument gives an empty list, so no rows are shown.
        val events = arguments?.getSerializable("events") as? List<*> ?: emptyList<Any?>()

        val eventsAdapter = EventsAdapter(events) { event, recording ->
            eventSelectedListener?.invoke(event, recording)
            dismiss()
        }
        binding?.recordingsRecyclerView?.adapter = eventsAdapter
    }

    companion object

    class EventsAdapter(
        private val events: List<*>,
        private val onEventClick: (Event, RecordingEntity?) -> Unit
    ) : RecyclerView.Adapter<EventsAdapter.ViewHolder>() {

        /**
         * Formats the start as day, short month and 24-hour time in the device locale, for example
         * "05 Mar 14:30" in English.
         */
        private val dateFormat = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_recordings_choice_item, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A non-Pair element throws ClassCastException here when its row is bound.
            val pair = events[position] as Pair<Event, RecordingEntity?>
            val event = pair.first
            val recording = pair.second

            holder.binding.apply {
                // The locator is null when the event has no channel or no image links.
                val requestManager = ImageDownloader.createRequestManager(root.context)
                requestManager.locator = event.channel?.imageLinkByType?.logo
                requestManager.display(channelImageView)

                // This is null without a recording; the checks run in order, so a recording that
                // will be deleted soon shows the ongoing icon even if it is also completed or
                // rejected.
                val recordingStatusImageResource = recording?.let {
                    when {
                        it.isDeletedSoon -> R.drawable.icon_recording_status_ongoing
                        it.isCompleted || it.isRejected -> R.drawable.icon_recording_status_error
                        else -> R.drawable.icon_recording_status_future
                    }
                }

                recordingStatusImageView.apply {
                    if(recordingStatusImageResource != null) {
                        // Animatable drawables are started so that animated status icons play.
                        setImageResource(recordingStatusImageResource)
                        (drawable as? Animatable)?.start()
                    } else {
                        // The icon is cleared because recycled holders would otherwise keep the
                        // previous row's icon.
                        setImageDrawable(null)
                    }
                }

                dateTextView.text = dateFormat.format(event.start)
                channelTextView.text = event.channel?.name

                // The listener is set again on each bind, so a recycled row reports its current
                // event.
                root.setOnClickListener {
                    onEventClick(event, recording)
                }
            }
        }

        override fun getItemCount(): Int = events.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Binds the item layout once per holder, and each bind reuses it.
             */
            val binding = DialogRecordingsChoiceItemBinding.bind(view)
        }
    }
}
