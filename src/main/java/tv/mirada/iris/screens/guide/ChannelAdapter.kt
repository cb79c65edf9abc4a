/*
 * Turns a list of channels into a vertical TV guide. Position 0 is a search row and every later
 * position is a channel row that holds a horizontal list of that channel's events. All binding
 * happens in the payload-aware onBindViewHolder. A full bind builds a new EventAdapter and either
 * shows the events or retries the provider after 200 ms through an "UPDATE" payload. Partial binds
 * with "UPDATE", "ADD" or "ADD_B" payloads replace, append or prepend events. The shared
 * anchorTime, focusedPosition and focusedTime decide which time each row scrolls to and which rows
 * are dimmed.
 */
package tv.mirada.iris.screens.guide

import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.talletia.iptvclient.android.idmnc.R
import java.util.Calendar
import java.util.Date
import tv.mirada.iris.android.androidcomponents.common.ChannelSearchAdapter
import tv.mirada.iris.android.androidcomponents.common.IrisAutoCompleteTextView
import tv.mirada.iris.android.androidcomponents.utility.FavoritesHelper
import tv.mirada.iris.android.androidinterface.model.Channel
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.televisa.databinding.GuideChannelItemBinding
import tv.mirada.iris.android.televisa.databinding.GuideFilterItemBinding
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.time.TimePeriodUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.core.image.ImageDownloader
import tv.mirada.iris.uiframework.utils.hideKeyboard
import tv.mirada.iris.uiframework.utils.inflate
import tv.mirada.iris.uiframework.utils.setVisible
import unnamed.AddButtonClickListener
import unnamed.DialogItemClickListener
import unnamed.FocusChangeListener
import unnamed.GuideRowClickListener

/**
 * The adapter treats a null result from eventsProvider as "still loading" and an empty list as "no
 * events".
 */
class ChannelAdapter(
    val clickListener: GuideClickListener,
    private val eventsProvider: (Channel, Calendar) -> List<Event>?,
    val nextEventProvider: (Channel, Calendar) -> Any?,
    val nextPageProvider: (Channel, Calendar) -> Any?,
    val prevPageProvider: (Channel, Calendar) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EventAdapter.GuideListener {

    companion object {

        /**
         * Gives false when the favourites helper has no channel list or no id list, so a missing
         * list counts as not favourite.
         */
        fun isFavorite(channel: Channel): Boolean {
            val channels = FavoritesHelper.getInstance().getChannelList()
            return channels?.channelIds?.contains(channel.id) == true
        }
    }

    /**
     * Callbacks to the hosting screen. onEventSelected receives the parental status computed in
     * onEventClicked, and closeSearch reports onFocusChanged(false, null) with no holder.
     */
    interface GuideClickListener {

        fun onEventSelected(event: Event, status: BlockingStatus)

        fun onChannelClicked(channel: Channel?)

        fun onPositionSelected(position: Int)

        fun onFocusChanged(hasFocus: Boolean, holder: GuideViewHolder?)
    }

    /**
     * Set on every bind of the search row and read by closeSearch and resetFocus. While the search
     * row has never been bound it stays null and those calls skip the view work.
     */
    var searchHolder: SearchViewHolder? = null
    /**
     * Its first period's start is the guide start for the catch-up arrow check. When this is null,
     * that start is taken as 0.
     */
    var timePeriodUseCase: TimePeriodUseCase? = null
    /**
     * Adapter position is list index plus one because of the search row, so channels[0] appears at
     * position 1.
     */
    var channels: List<Channel> = emptyList()
    /**
     * Epoch milliseconds, defaulting to construction time. Unfocused rows show events around this
     * time, and scrollToTime uses it as the event adapter's selected date.
     */
    var anchorTime = Date().time

    private val userFeatures = UseCaseAssembler.createUserFeaturesUseCase()

    /**
     * Adapter position of the focused channel row, not a list index; -1 means no row is focused.
     * While it is set, every other channel row is dimmed.
     */
    var focusedPosition = -1

    open class BaseViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Per-holder main-thread handler for the delayed event retry. onViewRecycled clears its
         * queue.
         */
        val handler = Handler(Looper.getMainLooper())
    }

    inner class SearchViewHolder(view: View) : BaseViewHolder(view) {

        val binding: GuideFilterItemBinding

        val searchView: IrisAutoCompleteTextView

        /**
         * Both required views are looked up before the binding is built, so a layout missing
         * either id fails at creation with a NullPointerException naming it. The root must be a
         * FrameLayout or the cast throws.
         */
        init {
            with(view) {
                val disabledSearchLayer = findRequiredView(R.id.disabledSearchLayer)
                val searchTextView = findRequiredView(R.id.searchTextView) as IrisAutoCompleteTextView
                this as FrameLayout
                binding = GuideFilterItemBinding(this, disabledSearchLayer, searchTextView)
                searchView = searchTextView
            }
            // The listeners take the adapter, this holder and the integer codes exactly as written
            // here.
            searchView.setOnItemClickListener(DialogItemClickListener(this@ChannelAdapter, this, 1))
            searchView.setOnFocusChangeListener(FocusChangeListener(this@ChannelAdapter, 4))
            binding.disabledSearchLayer
                .setOnClickListener(AddButtonClickListener(this@ChannelAdapter, 14))
        }
    }

    inner class GuideViewHolder(view: View) : BaseViewHolder(view) {

        val binding: GuideChannelItemBinding
        /**
         * Assigned on each bind. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var channel: Channel
        /**
         * Adapter position from the last bind, not a channels index; -1 before any bind.
         */
        var channelPosition = -1

        /**
         * Some lookups keep no result and only make creation fail when the layout lacks those ids.
         * The root must be a ConstraintLayout.
         */
        init {
            with(view) {
                findRequiredView(R.id.bottomSeparator)
                val channelCatchupArrow = findRequiredView(R.id.channelCatchupArrow) as Group
                findRequiredView(R.id.channelCatchupArrowImage) as ImageView
                findRequiredView(R.id.channelCatchupArrowSpace)
                val channelLogoImageView = findRequiredView(R.id.channelLogoImageView) as ImageView
                val channelNumberTextView = findRequiredView(R.id.channelNumberTextView) as TextView
                val disabledRowLayer = findRequiredView(R.id.disabledRowLayer)
                val emptyEvent = findRequiredView(R.id.emptyEvent) as LinearLayout
                val emptyEventDisabled = findRequiredView(R.id.emptyEventDisabled) as LinearLayout
                val eventsRecyclerView = findRequiredView(R.id.eventsRecyclerView) as RecyclerView
                val favoriteImageView = findRequiredView(R.id.favoriteImageView) as ImageView
                val loadingTextView = findRequiredView(R.id.loadingTextView) as TextView
                findRequiredView(R.id.startSeparator)
                this as ConstraintLayout
                binding = GuideChannelItemBinding(this, channelCatchupArrow, channelLogoImageView, channelNumberTextView, disabledRowLayer, emptyEvent, emptyEventDisabled, eventsRecyclerView, favoriteImageView, loadingTextView)
            }
            // Snaps the horizontal event list so that scrolling settles on a single event item.
            PagerSnapHelper().attachToRecyclerView(binding.eventsRecyclerView)
            binding.disabledRowLayer
                .setOnClickListener(GuideRowClickListener(this@ChannelAdapter, this, 0))
            binding.eventsRecyclerView.setHasFixedSize(true)
            binding.eventsRecyclerView.addOnScrollListener(GuideScrollListener(this@ChannelAdapter, this))
            // Checked once when the holder is created. In hospitality mode the favourite star is
            // hidden and gets no click listener.
            if (!UseCaseAssembler.createUserFeaturesUseCase().isHospitalityEnabled()) {
                binding.favoriteImageView
                    .setOnClickListener(GuideRowClickListener(this@ChannelAdapter, this, 1))
            } else {
                binding.favoriteImageView.visibility = View.INVISIBLE
            }
        }

        /**
         * Finds the first event whose half-open range start <= time < end holds the time. With
         * events 10:00–11:00 and 11:00–12:00, 11:00 picks index 1. When nothing matches, the list
         * does not move.
         */
        fun scrollToTime(timeInMillis: Long, smooth: Boolean) = with(binding) {
            val eventAdapter = eventsRecyclerView.adapter as EventAdapter
            // The selected date comes from anchorTime, not from timeInMillis, even when a focused
            // time is being scrolled to.
            eventAdapter.selectedDate = Date(anchorTime)
            val foundIndex = eventAdapter.events.indexOfFirst { event ->
                timeInMillis >= event.start.time && timeInMillis < event.end.time
            }
            if (foundIndex >= 0) {
                if (smooth) {
                    eventsRecyclerView.smoothScrollToPosition(foundIndex)
                } else {
                    eventsRecyclerView.scrollToPosition(foundIndex)
                }
            }
        }
    }

    /**
     * RecyclerView delegates to the payload overload, which does all the binding, so this stays
     * empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as BaseViewHolder
        // 1. Search row: hand the channel list to the search adapter
        if (viewHolder is SearchViewHolder) {
            searchHolder = viewHolder
            val channelSearchAdapter = ChannelSearchAdapter(viewHolder.itemView.context)
            channelSearchAdapter.updateChannels(channels)
            viewHolder.searchView.setAdapter(channelSearchAdapter)
            // 2. Channel row
        } else if (viewHolder is GuideViewHolder) {
            // Shifted by one for the search row, so position 1 binds channels[0]. Just below, the
            // number is cut to its first three characters, so 1234 shows as "123".
            val channel = channels[position - 1]
            viewHolder.channel = channel
            viewHolder.channelPosition = position
            val channelLogoImageView = viewHolder.binding.channelLogoImageView
            val channelNumberTextView = viewHolder.binding.channelNumberTextView
            val disabledRowLayer = viewHolder.binding.disabledRowLayer
            val emptyEvent = viewHolder.binding.emptyEvent
            val emptyEventDisabled = viewHolder.binding.emptyEventDisabled
            val eventsRecyclerView = viewHolder.binding.eventsRecyclerView
            val loadingTextView = viewHolder.binding.loadingTextView
            // 2.a channel number
            channelNumberTextView.text = channel.number.toString().take(3)
            // 2.b channel logo
            val requestManager = ImageDownloader
                .createRequestManager(viewHolder.itemView.context)
            // The generic channel icon is shown when the logo locator gives no image.
            requestManager.fallbackResId = R.drawable.icon_generic_channel
            requestManager.locator = channel.imageLinkByType.logo
            requestManager.display(channelLogoImageView)
            // 2.c catchup arrow enabled/disabled
            val catchupEvents = channel.catchupPlayables
            if (!userFeatures.isHospitalityEnabled()) {
                val isHospitalityEnabled = userFeatures.isHospitalityEnabled()
                with(viewHolder.binding.favoriteImageView) {
                    if (isHospitalityEnabled) {
                        visibility = View.INVISIBLE
                    } else {
                        // Favourites get the focus colour and other channels the secondary colour.
                        // Both use the same icon and end visible.
                        val isFavorite = isFavorite(channel)
                        if (isFavorite) {
                            setImageResource(R.drawable.icon_favourite)
                            setColorFilter(ContextCompat.getColor(context, R.color.focus), PorterDuff.Mode.SRC_IN)
                        } else if (!isFavorite) {
                            setImageResource(R.drawable.icon_favourite)
                            setColorFilter(ContextCompat.getColor(context, R.color.secondary), PorterDuff.Mode.SRC_IN)
                        }
                        visibility = View.VISIBLE
                    }
                }
            }
            // GONE removes the arrow when catch-up or the capability hint is off. INVISIBLE keeps
            // its space when there are no catch-up playables or not enough guide history. Example:
            // anchor 20:00 with the first period starting 12:00 gives 13:00 > 12:00, so the arrow
            // is visible. A first period starting at 14:00 hides it.
            val catchupVisibility = if (catchupEnabled) {
                if (CapabilityDecisions.getDefault().showCatchupGuideArrowHint) {
                    if (catchupEvents.isNullOrEmpty()) {
                        View.INVISIBLE
                    } else {
                        // Show the handle only while seven hours before the anchor time is still after the guide start
                        val catchupStart = anchorTime.minus(25200000)
                        val firstPeriod = timePeriodUseCase?.getFirstPeriod()
                        val epgStartTime = firstPeriod?.start?.time ?: 0
                        if (catchupStart > epgStartTime) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            viewHolder.binding.channelCatchupArrow.visibility = catchupVisibility
            // 3. Events display
            val displayTime = if (position == focusedPosition && focusedTime != -1L) {
                // Only the focused row shows focusedTime, and only once it is set; every other row
                // uses anchorTime.
                focusedTime
            } else {
                anchorTime
            }
            val displayCalendar = Calendar.getInstance().apply {
                timeInMillis = displayTime
            }
            // Asked on every bind, full or partial. Only the full bind uses this result.
            val events = eventsProvider(channel, displayCalendar)
            if (payloads.isEmpty()) {
                // Each full bind replaces the row's event adapter, which drops any events appended
                // or prepended by earlier payloads.
                val eventAdapter = EventAdapter(this)
                eventAdapter.setHasStableIds(true)
                eventsRecyclerView.setAdapter(eventAdapter)
                if (events == null) {
                    loadingTextView.setVisible(true)
                    emptyEvent.setVisible(false)
                    emptyEventDisabled.setVisible(false)
                    // One retry after 200 ms. The row position is found again through indexOf
                    // because the holder may have moved. An empty list replaces a null result, so
                    // the retry always ends the loading text.
                    viewHolder.handler.postDelayed({
                        eventsProvider(channel, displayCalendar)
                        notifyItemChanged(channels.indexOf(channel) + 1, hashMapOf("UPDATE" to (eventsProvider(channel, displayCalendar)
                            ?: listOf())))
                    }, 200)
                } else {
                    if (events.isEmpty()) {
                        loadingTextView.setVisible(false)
                        // The dimmed placeholder appears when the anchor is over a minute in the
                        // past and the channel cannot be replayed. Example: anchor 5 minutes ago
                        // with catch-up off shows emptyEventDisabled.
                        if (anchorTime < Date().time - 60000 && (!catchupEnabled || catchupEvents.isNullOrEmpty())) {
                            emptyEventDisabled.setVisible(true)
                        } else {
                            emptyEvent.setVisible(true)
                        }
                    } else {
                        loadingTextView.setVisible(false)
                        emptyEvent.setVisible(false)
                        emptyEventDisabled.setVisible(false)
                        (eventsRecyclerView.adapter as EventAdapter).setEvents(events)
                        // Runs after setEvents so the scroll searches the new list.
                        viewHolder.scrollToTime(displayTime, false)
                    }
                }
            } else {
                (payloads.first() as HashMap<String, List<Any>>).also { payloadsHM ->
                    if (payloadsHM.containsKey("UPDATE")) {
                        // Only the first payload is read. Elements that are not Events are
                        // dropped.
                        val events = (payloadsHM["UPDATE"] as List<*>).filterIsInstance<Event>()
                        (eventsRecyclerView.adapter as EventAdapter).setEvents(events)
                        TimePeriodUseCase(viewHolder.rootView.resources)
                        loadingTextView.setVisible(false)
                        viewHolder.scrollToTime(displayTime, false)
                        // Same dimming rule as the full bind, so a refreshed empty row matches a
                        // freshly bound one.
                        val dimmed = anchorTime < Date().time - 60000 && (!catchupEnabled || catchupEvents.isNullOrEmpty())
                        emptyEvent.setVisible(events.isEmpty() && !dimmed)
                        emptyEventDisabled.setVisible(events.isEmpty() && dimmed)
                    } else if (payloadsHM.containsKey("ADD")) {
                        // Appends only events the adapter does not already hold, compared with
                        // equals. Example: holding 3 and receiving 2 new plus 1 duplicate gives
                        // oldSize 3, size 5 and an insert of 2 at index 3.
                        val events = (payloadsHM["ADD"] as List<*>).filterIsInstance<Event>()
                        val eventAdapter = eventsRecyclerView.adapter as EventAdapter
                        val oldSize = eventAdapter.events.size
                        for (event in events) {
                            // The adapter's event list must be an ArrayList or this cast throws.
                            if (!eventAdapter.events.contains(event)) {
                                (eventAdapter.events as ArrayList<Event>).add(event)
                            }
                        }
                        // The time window is rebuilt from the first and last events, widened by
                        // timePadding on both sides.
                        if (eventAdapter.events.isNotEmpty()) {
                            eventAdapter.notifyItemRangeInserted(oldSize, eventAdapter.events.size - oldSize)
                            val padding = eventAdapter.timePadding
                            eventAdapter.startCalendar.timeInMillis = eventAdapter.events[0].start.time - padding
                            eventAdapter.endCalendar.timeInMillis = eventAdapter.events.last().end.time + padding
                        }
                        TimePeriodUseCase(viewHolder.rootView.resources)
                        loadingTextView.setVisible(false)
                        emptyEvent.setVisible(events.isEmpty())
                        emptyEventDisabled.setVisible(events.isEmpty())
                    } else if (payloadsHM.containsKey("ADD_B")) {
                        // Each new event is inserted at its own index in the incoming list.
                        // Prepending [a, b] to [c, d] gives [a, b, c, d]. A skipped duplicate
                        // still uses up its index.
                        val events = (payloadsHM["ADD_B"] as List<*>).filterIsInstance<Event>()
                        val eventAdapter = eventsRecyclerView.adapter as EventAdapter
                        val oldSize = eventAdapter.events.size
                        // Earlier events go to the front, keeping their order
                        events.forEachIndexed { index, event ->
                            if (!eventAdapter.events.contains(event)) {
                                (eventAdapter.events as ArrayList<Event>).add(index, event)
                            }
                        }
                        if (eventAdapter.events.isNotEmpty()) {
                            // Reports the net growth as inserted at the front, matching the
                            // prepend above.
                            eventAdapter.notifyItemRangeInserted(0, eventAdapter.events.size - oldSize)
                            val padding = eventAdapter.timePadding
                            eventAdapter.startCalendar.timeInMillis = eventAdapter.events[0].start.time - padding
                            eventAdapter.endCalendar.timeInMillis = eventAdapter.events.last().end.time + padding
                        }
                        TimePeriodUseCase(viewHolder.rootView.resources)
                        loadingTextView.setVisible(false)
                        emptyEvent.setVisible(events.isEmpty())
                        emptyEventDisabled.setVisible(events.isEmpty())
                    } else {
                        // A payload map without a known key just shows the empty placeholder.
                        emptyEvent.setVisible(true)
                    }
                    // An empty payload map gets the same result.
                    if (payloadsHM.isEmpty()) emptyEvent.setVisible(true)
                }
            }
            // Any events in the row hide both placeholders and override the choices above. The
            // `!!` relies on a full bind having set the adapter before any partial bind.
            if (eventsRecyclerView.adapter?.itemCount!! > 0) {
                emptyEvent.setVisible(false)
                emptyEventDisabled.setVisible(false)
            }
            // 4. Dim every row except the focused one
            if (focusedPosition != -1) {
                // The dim layer is a separate view above the row. It is hidden on the focused row
                // and when nothing is focused.
                if (position == focusedPosition) {
                    disabledRowLayer.visibility = View.INVISIBLE
                } else {
                    disabledRowLayer.visibility = View.VISIBLE
                }
            } else {
                disabledRowLayer.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * One extra item for the search row at position 0.
     */
    override fun getItemCount() = channels.size + 1

    override fun getItemViewType(position: Int): Int {
        val isSearch = position == 0
        // The layout ids double as view types, and onCreateViewHolder inflates whichever layout
        // matches.
        return if (isSearch) R.layout.guide_filter_item else R.layout.guide_channel_item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = if (viewType == R.layout.guide_filter_item) {
        SearchViewHolder(parent.inflate(R.layout.guide_filter_item, attachToRoot = false))
    } else {
        GuideViewHolder(parent.inflate(R.layout.guide_channel_item, attachToRoot = false))
    }

    /**
     * Drops a pending retry so it cannot notify a row on behalf of a holder that now shows another
     * channel.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as BaseViewHolder
        viewHolder.handler.removeCallbacksAndMessages(null)
    }

    /** A tap on an event of a row: the guide gets it with its parental blocking status. */
    override fun onEventClicked(event: Event) {
        clickListener.onEventSelected(event, AndroidIrisInterface.getParentalControl().checkAsset(event))
    }

    /** Leaves the channel search: it loses the focus and the keyboard closes. */
    fun closeSearch() {
        // The focus loss is reported even when the search row was never bound.
        searchHolder?.searchView?.let {
            it.clearFocus()
            hideKeyboard(it)
        }
        clickListener.onFocusChanged(false, null)
    }

    /**
     * @return `true` if the focus was reset
     */
    fun resetFocus(): Boolean {
        // Only clears state and the search disabling layer. The dim layers of the channel rows
        // change only when they are bound again.
        if (focusedPosition == -1) return false
        focusedPosition = -1
        focusedTime = -1
        // Skipped while the search row has never been bound.
        searchHolder?.binding?.disabledSearchLayer?.visibility = View.INVISIBLE // hide the search disabling layer
        return true
    }

    /**
     * Epoch milliseconds shown by the focused row; -1 means none. resetFocus clears it together
     * with focusedPosition.
     */
    var focusedTime = -1L

    /** Whether the catch-up feature is enabled. */
    val catchupEnabled = UseCaseAssembler.createUserFeaturesUseCase().isCatchupAvailable()
}

/** Finds a child view of a view binding's root, failing like generated bindings do when it is missing. */
private fun View.findRequiredView(id: Int): View =
    ViewBindings.findChildViewById<View>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
