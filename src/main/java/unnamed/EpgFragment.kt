/*
 * Hosts a scrollable programme grid whose geometry, tap and scroll callbacks, and drawing are all
 * set up from this fragment. onCreate builds the data loader, then the presenter that receives it,
 * then the map wrapper and painters that take the presenter. Each new view re-wires the grid, the
 * scroll helper and the painters' paints. onStart starts loading, onResume restores the saved grid
 * state, onPause saves it and clears the channel image cache, and onDestroyView stops pending work
 * before dropping the view references. Taps lead to focus, recording or tuning; scroll ends update
 * the focused event; jumps, new time periods and map refreshes recompute the selector buttons.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.model.TimePeriod
import tv.mirada.iris.domain.TimePeriodUseCase
import tv.mirada.iris.android.androidinterface.model.Event
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import unnamed.FragmentEpgBinding
import tv.mirada.iris.screens.tvepg.view.EPGViewImpl
import tv.mirada.iris.uiframework.utils.viewBindingNullable

class EpgFragment : Fragment(R.layout.fragment_epg), DialogCallback, GuideCallback {

    /**
     * Every use goes through a safe call, so a null binding turns each UI update into a no-op
     * instead of a crash.
     */
    private val binding by viewBindingNullable(FragmentEpgBinding::bind)
    /**
     * Bound to the main looper; onDestroyView removes every callback and message queued on it by
     * passing a null token.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read once when the fragment is constructed; it decides the wider channel column and whether
     * the left-arrow tip may appear.
     */
    private val useLargeLayout = ServiceLocator.featureConfig.supportsLargeLayout()


    /**
     * Set in onViewCreated and cleared in onDestroyView, so lifecycle calls made without a view
     * reach no grid.
     */
    private var epgView: EPGViewImpl? = null
    /**
     * Built in onCreate and kept across view recreations; most handlers below return early or do
     * nothing while it is null.
     */
    private var presenter: EpgPresenter? = null
    /**
     * Assigned in onCreate, so refreshEpgMap and onViewCreated must not run before it.
     */
    private lateinit var epgMapWrapper: EpgMapWrapper

    private var epgDataLoader: EpgDataLoader? = null

    /**
     * The painters are created once in onCreate, and initPaints sets their colours, sizes and
     * icons again on every new view.
     */
    private lateinit var channelPainter: ChannelPainter
    private lateinit var eventPainter: EventPainter
    private lateinit var timeAxisPainter: TimeAxisPainter
    private lateinit var nowBarPainter: NowBarPainter
    private lateinit var backgroundPainter: BackgroundPainter

    /**
     * Recreated for each view and stopped in both onPause and onDestroyView.
     */
    private var scrollHelper: ScrollHelper? = null
    /**
     * Non-null once the Guide screen-open event has been tracked; onPause clears it, so the event
     * is tracked again after the next resume.
     */
    private var screenOpenEvent: ScreenOpenEvent? = null
    /**
     * Grid state captured in onPause and handed back to the grid in onResume.
     */
    private var savedState: EpgSavedState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment passes itself as the time-period callback, so loaded periods come back
        // through showTimePeriods.
        epgDataLoader = EpgDataLoader(
            fragment = this,
            timePeriodCallback = this,
            executor = ServiceLocator.miradaExecutor,
            channelRepository = ServiceLocator.channelRepository,
            eventService = ChannelEventService(IrisRuntime.getChannelService()),
            contentFilter = ChannelRepository(IrisRuntime.getChannelService(), 0),
            timePeriodUseCase = TimePeriodUseCase(
                ServiceLocator.applicationContext.resources
            ),
            serviceFactory = ServiceLocator.miradaFactory
        )
        // Must be built after the loader, which it receives.
        presenter = EpgPresenter(
            this,
            this,
            ServiceLocator.miradaExecutor,
            RefreshCallback(this),
            epgDataLoader!!,
            EpgEventSource(
                IrisRuntime.getChannelService(),
                IrisRuntime.getRecordingService(),
                IrisRuntime.scheduleService as ScheduleSource,
                IrisRuntime.getReminderService()
            ),
            ServiceLocator.channelContent,
            ServiceLocator.channelRepository,
            TimePeriodUseCase(ServiceLocator.applicationContext.resources),
            ServiceLocator.featureConfig,
            ServiceLocator.broadcastFilter,
            PreferenceEditor(ServiceLocator.miradaFactory),
            ServiceLocator.networkMonitor
        )
        // Both image loaders and the wrapper take the presenter, so it has to exist first.
        epgMapWrapper = EpgMapWrapper(
            presenter!!,
            ChannelImageLoader(requireContext(), presenter!!),
            ProgramImageLoader(requireContext(), presenter!!)
        )

        channelPainter = ChannelPainter()
        eventPainter = EventPainter()
        // Only the time-axis and now-bar painters depend on the presenter; the other three take no
        // arguments.
        timeAxisPainter = TimeAxisPainter(presenter!!)
        nowBarPainter = NowBarPainter(presenter!!)
        backgroundPainter = BackgroundPainter()
    }

    /**
     * Queued work, scrolling and periodic refresh are stopped while the grid reference still
     * exists, before it is dropped.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        scrollHelper?.stop()
        presenter?.stopPeriodicRefresh()
        scrollHelper = null
        epgView = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Yields null when there is no grid; the saved state is passed back in onResume even when
        // it is null.
        savedState = epgView?.onSaveInstanceState() as EpgSavedState?
        scrollHelper?.stop()
        // Empties the shared channel image cache on every pause, so logos are loaded again after
        // resume.
        ChannelImageLoader.cache.clear()
        screenOpenEvent = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        epgView?.onRestoreInstanceState(savedState)
        presenter?.resume()
    }

    override fun onStart() {
        super.onStart()
        // Loading is started before the presenter starts.
        epgDataLoader?.startLoading()
        presenter?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        epgView = binding?.epgGrid
        epgView?.apply {
            // All sizes go through dpToPx. The channel column is 214 dp only when the large layout
            // and the catch-up arrow hint are both on; either layout without the hint gets 192 dp.
            setChannelHeight(dpToPx(74))
            setChannelWidth(
                dpToPx(
                    when {
                        useLargeLayout && CapabilityDecisions.current.showCatchupGuideArrowHint -> 214
                        useLargeLayout -> 192
                        else -> 192
                    }
                )
            )
            // At 3.65 dp per minute, one hour spans 219 dp. The period is 60 minutes on large
            // screens and 120 on others.
            setMinuteWidth(dpToPx(3.65f))

            setTimeBarHeight(dpToPx(17))
            setChannelsPerPage(1)
            setPeriodTime(if (ViewUtils2.isLargeScreen) 60 else 120)
            setSafeAreaLeft(0f)
            setScrollAnimDuration(ANIM_SCROLL)

            setSafeAreaRight(
                this@EpgFragment.resources.getDimension(R.dimen.safearea_margin_horizontal)
            )

            setOffsetRows(1)

            // Starts the grid at the presenter's minute offset for the current time, or at 0 when
            // there is no presenter.
            setStartPositionMinutes(presenter?.minutesOf(Date()) ?: 0)

            // Grid gestures are forwarded to the fragment: an event tap passes a coordinate array,
            // and a channel tap passes a row index.
            setOnEventTapped { coord -> this@EpgFragment.onEventTapped(coord) }
            setOnChannelTapped { idx -> this@EpgFragment.onChannelTapped(idx) }
            setOnScrollStart { this@EpgFragment.onScrollStarted() }
            setOnScrollEnd { this@EpgFragment.onScrollEnded() }

            // Inside apply, this is the grid view, so each painter receives the view it draws into
            // as its first argument.
            setDrawChannel { canvas, channel, top ->
                this@EpgFragment.channelPainter.draw(this, canvas, channel, top)
            }
            setDrawEvent { canvas, cell ->
                this@EpgFragment.eventPainter.draw(this, canvas, cell)
            }
            setDrawMinuteMarks { canvas, startMinute, endMinute, barY, barH ->
                this@EpgFragment.timeAxisPainter.draw(
                    this,
                    canvas,
                    startMinute,
                    endMinute,
                    barY,
                    barH
                )
            }
            setDrawNowBar { canvas, nowMinute, top, bottom, totalMinutes, cmWidth ->
                this@EpgFragment.nowBarPainter.draw(
                    this,
                    canvas,
                    nowMinute,
                    top,
                    bottom,
                    totalMinutes,
                    cmWidth
                )
            }

            setDrawBackground { canvas ->
                this@EpgFragment.backgroundPainter.draw(this, canvas)
            }

            // The map is attached last, after all callbacks and sizes are in place.
            setEpgMap(epgMapWrapper)
        }

        // The scroll helper wraps the same grid. Paints are set before the selector listeners are
        // wired.
        scrollHelper = ScrollHelper(requireContext(), binding?.epgGrid)
        initPaints(requireContext())
        setupUi()

    }

    /**
     * Copies colours, text sizes and icons from resources into the painters. It runs on every view
     * creation because the painters outlive the view.
     */
    private fun initPaints(ctx: Context) {
        eventPainter.apply {
            primaryPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)
            primaryFadedPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion_25)
            secondaryPaint.color = ContextCompat.getColor(ctx, R.color.secondary_20)
            secondaryFadedPaint.color = ContextCompat.getColor(ctx, R.color.secondary_25)
            leanbackPaint.color = ContextCompat.getColor(ctx, R.color.primary_leanback)

            // spToPx scales 20 sp by the user's font scale; the faded paint shares the same size
            // so both text styles line up.
            val fontSize = spToPx(20f, ctx.resources)
            primaryPaint.textSize = fontSize
            primaryFadedPaint.textSize = fontSize

            // Ascent is negative, so this is the full line height; for example, ascent -18 and
            // descent 5 give 23.
            textHeight = primaryPaint.fontMetrics.descent - primaryPaint.fontMetrics.ascent
            primaryPaint.isAntiAlias = true

            // newDrawable().mutate() gives this icon its own state, so the tint does not change
            // other drawables loaded from the same resource.
            catchupIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_catchup)
                ?.constantState?.newDrawable()?.mutate()?.apply {
                    setTint(ContextCompat.getColor(ctx, R.color.feature_60))
                }
            shortEventIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_short_event)
            conflictIcon =
                ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_conflict)
            doubleConflictIcon =
                ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_double_conflict)
            doubleFutureIcon =
                ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_double_future)
            doubleOngoingIcon =
                ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_double_ongoing)
            errorIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_error)
            futureIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_future)
            newIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_new)
            ongoingIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_recording_status_ongoing)
            protectIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_edit_mode_protect)

            (doubleOngoingIcon as? Animatable)?.start()
            (ongoingIcon as? Animatable)?.start()
        }

        channelPainter.apply {
            nameTextPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)
            nameTextPaint.textSize = spToPx(17f, ctx.resources)
            nameTextPaint.textAlign = Paint.Align.CENTER
            backgroundPaint.color = ContextCompat.getColor(ctx, R.color.secondary_20)
            selectedPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)

            // The same icon is loaded twice with SRC_IN filters, which replace its colours with
            // focus or secondary while keeping its alpha.
            favouriteFocusIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_favourite)?.apply {
                setColorFilter(ContextCompat.getColor(ctx, R.color.focus), PorterDuff.Mode.SRC_IN)
            }
            favouriteIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_favourite)?.apply {
                setColorFilter(ContextCompat.getColor(ctx, R.color.secondary), PorterDuff.Mode.SRC_IN)
            }
            leftArrowIcon = ContextCompat.getDrawable(ctx, R.drawable.icon_left_arrow)?.apply {
                setColorFilter(ContextCompat.getColor(ctx, R.color.secondary), PorterDuff.Mode.SRC_IN)
            }
        }

        // Hour labels use 10.5 sp; past hours differ from others only by colour.
        timeAxisPainter.apply {
            hourPaint.textSize = spToPx(10.5f, ctx.resources)
            pastHourPaint.textSize = spToPx(10.5f, ctx.resources)

            hourPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)
            pastHourPaint.color = ContextCompat.getColor(ctx, R.color.retrogrid_past_event_hour_color)
            barPaint.color = ContextCompat.getColor(ctx, R.color.bg_bar)
            minutePaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)
        }
        nowBarPainter.linePaint.color = ContextCompat.getColor(ctx, R.color.feature_60)
        backgroundPainter.apply {
            fillPaint.color = ContextCompat.getColor(ctx, R.color.secondary_25)
            barFillPaint.color = ContextCompat.getColor(ctx, R.color.bg_bar)
            accentPaint.color = ContextCompat.getColor(ctx, R.color.primary_companion)
        }
    }

    /**
     * Listeners are wired only when a presenter exists. The now button returns to the current
     * time, and the filter button jumps to prime time.
     */
    private fun setupUi() {
        presenter?.let {
            binding?.channelSelector?.optionListener = ChannelSelectorHandler(this)
            binding?.timeSelector?.optionListener = TimeSelectorHandler(this)
            binding?.nowButton?.setOnClickListener { backToNow() }
            binding?.filterButton?.setOnClickListener { scrollToPrimeTime() }
        }
    }

    /**
     * The two special list ids get localized labels; any other id shows the channel's own name.
     */
    internal fun buildChannelItem(channel: ChannelItem): ChannelListItem {
        val label = when (channel.id) {
            "all-channels" -> resources.getString(R.string.all)
            "favourites-channels" -> resources.getString(R.string.favourites)
            else -> channel.name
        }
        return ChannelListItem(label, channel)
    }

    /**
     * Tuning is allowed when the event is unlocked, or when ListUtils.isAllowed passes under the
     * catch-up-by-recordings capability. ProgramDelivery events are never tuned here, and playback
     * is posted rather than started inline.
     */
    internal fun tuneToChannel(delivery: Event) {
        val canTune =
            !delivery.isLocked || ListUtils.isAllowed(
                delivery,
                CapabilityDecisions.current.catchupBasedOnRecordings
            )
        if (canTune && delivery !is ProgramDelivery) {
            ViewUtils2.postAction(this) {
                AppNavigation.playChannel(
                    delivery,
                    usePlaybackBar = false,
                    incrementDur = false
                )
            }
        }
    }

    /**
     * coord[0] selects a channel row and coord[1] an event within that row; a missing row or an
     * out-of-range index ends the tap.
     */
    private fun onEventTapped(coord: IntArray) {
        val presenter = presenter ?: return
        val event = presenter.programs()?.getOrNull(coord[0])?.programs()
        if (event == null || coord[1] >= event.size) return

        // Converter mode 2 is used only for the first event of a row whose first time is 0L; every
        // other tap uses mode 1. A null conversion ends the tap.
        val clicked: Delivery =
            if (0 < event.size && event[0].time == 0L && coord[1] == 0) {
                Delivery2(ServiceLocator.applicationContext.resources, 2).convert(event[coord[1]])
            } else {
                Delivery2(ServiceLocator.applicationContext.resources, 1).convert(event[coord[1]])
            } ?: return

        // A non-null result from prepareUpcomingChannel is handed to dismiss together with the
        // secondary and history services.
        presenter.prepareUpcomingChannel(clicked)?.also {
            presenter.dismiss(
                it,
                presenter.secondaryServices(),
                presenter.historyServices()
            )
        }

        // True when either index is 0: [0,5] and [4,0] take the focus-and-record path, while [2,3]
        // goes to onChannelClicked.
        if (0 in coord) {
            presenter.eventService?.apply {
                onEventFocused(clicked, presenter.secondaryServices())
            }

            // The record button is clicked only while it is visible; onScrollStarted hides it.
            binding?.recordButton?.apply {
                if (visibility == View.VISIBLE) performClick()
            }
        } else {
            onChannelClicked(this, clicked)
        }
    }

    /**
     * Starts editing the row at the tapped index through the presenter's channelPainter and passes
     * any result to dismiss.
     */
    private fun onChannelTapped(index: Int) {
        val presenter = presenter ?: return
        presenter.channelPainter?.beginEdit(index)?.also {
            presenter.dismiss(
                it,
                presenter.secondaryServices(),
                presenter.historyServices()
            )
        }
    }

    /**
     * Returns (-1, -1) when there is no grid; updateSelectorState passes these values to timeAt.
     */
    internal fun getVisibleTimeRange(): Pair2 =
        epgView?.displayTime ?: Pair2(-1, -1)

    /**
     * A positive minute value scrolls straight there. Zero or a negative value scrolls to the
     * current minute on that channel and then calls scrollToNow.
     */
    internal fun scrollToTime(channel: Int, minutes: Int) {
        val p = presenter ?: return
        when {
            minutes > 0 -> epgView?.scrollToPosition(channel, minutes)
            else -> {
                epgView?.scrollToPosition(channel, p.minutesOf(Date()))
                epgView?.scrollToNow()
            }
        }
    }

    /**
     * Does nothing when ViewUtils2.isView reports true for the channel selector and the now tip.
     */
    override fun backToNow() {
        if (ViewUtils2.isView(binding?.channelSelector, binding?.tipNow)) return

        epgView?.scrollToNow()
        updateSelectorState()
    }

    /**
     * Converts the prime time from settings into minutes and scrolls row 0 to it.
     */
    internal fun scrollToPrimeTime() {
        val presenter = presenter ?: return
        val primeTime = IrisRuntime.settingsService.primetime
        epgView?.scrollToPosition(0, presenter.minutesOf(primeTime))
        updateSelectorState()
    }

    /**
     * Hides the action buttons and the arrow tip while the grid moves; onScrollEnded decides what
     * to show again.
     */
    internal fun onScrollStarted() {
        binding?.recordButton?.visibility = View.GONE
        binding?.playButton?.visibility = View.GONE
        binding?.tipLeftArrow?.visibility = View.GONE
    }

    /**
     * Saves the focused cell, works out the active event from the visible one and the channel
     * lock, tells the presenter, and then posts the UI update.
     */
    internal fun onScrollEnded() {
        val presenter = presenter ?: return
        presenter.saveFocusedCell(epgView?.getFocusedCell())
        val visibleEvent = epgView?.getVisibleEvent()
        val activeEvent: Delivery? = presenter.activeEvent(
            visibleEvent,
            presenter.currentChannel()?.isLocked ?: false,
            presenter.secondaryServices()
        )

        presenter.onEventFocused(activeEvent, presenter.secondaryServices())

        // The posted block runs later, so isAdded is checked to skip it once the fragment has been
        // detached.
        ViewUtils2.postAction(this) {
            if (isAdded) {
                activeEvent?.apply {
                    // Dividing by 60000 turns milliseconds into minutes; if timeAt(0) is
                    // 120,000,000 ms (2000 minutes), an event starting at minute 1999 is not
                    // shown.
                    if (startMinutes >= presenter.timeAt(0).time / 60000) {
                        showDelivery(this)

                        if (hasFutureCatchupEvents(presenter.currentChannel())) {
                            showLeftArrowTip()
                        }
                    }
                }
            }
        }
    }

    /**
     * The arrow tip is hidden first; the record button is set up only when there is a current
     * channel.
     */
    private fun showDelivery(event: Delivery) {
        binding?.tipLeftArrow?.visibility = View.GONE
        val presenter = presenter ?: return
        val channel = presenter.currentChannel()
        if (channel != null) {
            binding?.recordButton?.apply {
                initialize(
                    presenter, event, channel,
                    ServiceLocator.applicationContext.resources,
                    this@EpgFragment,
                    presenter.composeTimerService(),
                    presenter.composeRecordingService()
                )
            }
        }
    }

    /**
     * Only in the large layout with the hint enabled: a displayed start of 45 hides the tip and 90
     * shows it.
     */
    private fun showLeftArrowTip() {
        if (useLargeLayout && CapabilityDecisions.current.showCatchupGuideArrowHint) {
            val startMinutes = epgView?.displayTime?.start ?: 0
            binding?.tipLeftArrow?.isVisible = startMinutes > 60
        }
    }

    /**
     * True only when the channel is non-null and the current period holds an item with the NPVR id
     * prefix that starts in the future. A null anywhere in the chain gives false.
     */
    private fun hasFutureCatchupEvents(channel: ChannelItem?): Boolean {
        return channel?.let {
            presenter?.secondaryServices()
                ?.currentPeriod()
                ?.source
                ?.filter { it.id.startsWith(Event.NPVR_CHANNEL_PREFIX) }
                ?.any { it.startsMinutesFromNow > 0 } == true
        } ?: false
    }

    /**
     * Labels each period with the profile formatter, keeping the input order, then refreshes the
     * selectors.
     */
    override fun showTimePeriods(timePeriods: List<TimePeriod>) {
        val options = ArrayList<TimePeriodOption>()
        for (timePeriod in timePeriods) {
            val label = ServiceLocator.profileInfo.format(requireContext(), timePeriod)
            options.add(TimePeriodOption(timePeriod, label))
        }
        binding?.timeSelector?.setOptions(options.toTypedArray())
        updateSelectorState()
    }

    override fun hideHint() {
        binding?.tipView?.visibility = View.GONE
    }

    /**
     * Ignored when the fragment is not added. Otherwise it hides the grid and the loading view and
     * fills the empty group from the given resources.
     */
    internal fun showEmptyState(iconRes: Int, titleRes: Int, messageRes: Int) {
        if (!isAdded) return

        epgView?.visibility = View.GONE
        binding?.emptyGroup?.visibility = View.VISIBLE
        binding?.emptyIcon?.setImageResource(iconRes)
        binding?.emptyTitle?.setText(titleRes)
        binding?.emptyMessage?.setText(messageRes)
        binding?.loadingView?.setVisibility(false)

    }

    /**
     * Passes the selected list's channels, an empty list when that list is missing, or null when
     * there is no presenter.
     */
    internal fun setupChannelSearch() {
        val adapter = MultiModeListAdapter(activity)
        val filteredChannels = IrisRuntime.getChannelService()
            .filterChannels(presenter?.let { it.selectedChannelList?.channels ?: emptyList() })

        adapter.setChannels(filteredChannels)
        binding?.channelSearch?.setAdapter(adapter)
        binding?.channelSearch?.onItemClickListener =
            SearchItemClickHandler(this)
        binding?.channelSearch?.onFocusChangeListener = SearchFocusHandler(this)

        ViewUtils2.requestFocus(binding?.channelSearch)
    }

    /**
     * Selectors are updated immediately and again when the channel refresh calls back. The
     * screen-open event is tracked only once the grid's map has channels.
     */
    override fun refreshEpgMap() {
        epgMapWrapper.refreshChannels {
            updateSelectorState()
        }
        updateSelectorState()

        if (screenOpenEvent == null && !epgView?.epgMap?.channels().isNullOrEmpty()) {
            val event = ScreenOpenEvent("Guide", "Guide", null, null)
            AnalyticsHub.instance().track(event)
            screenOpenEvent = event
        }
    }

    /**
     * The now button is selected when the current time lies between the times at the visible start
     * and end. Without a presenter the end falls back to -1, so it stays unselected.
     */
    internal fun updateSelectorState() {
        binding?.nowButton?.apply {
            val now = epgDataLoader?.timePeriodUseCase?.currentTime?.time ?: 0L
            isSelected = if (now <= (presenter?.timeAt(getVisibleTimeRange().end)?.time ?: -1L)) {
                (epgDataLoader?.timePeriodUseCase?.currentTime?.time ?: -1L) >=
                        (presenter?.timeAt(getVisibleTimeRange().start)?.time ?: 0L)
            } else {
                false
            }
        }
        // Selected when the current time slot contains the time at the visible start; false
        // without a loader.
        binding?.filterButton?.apply {
            isSelected = epgDataLoader?.let {
                it.timePeriodUseCase.currentSlot().isWithin(
                    presenter?.timeAt(getVisibleTimeRange().start)
                )
            }
                ?: false
        }

        // Shows the presenter's selected slot as the selector text. The text is coloured as past
        // when the time at the current index is before now.
        presenter?.selectTimeSlot()?.also {
            binding?.timeSelector?.setOption(
                ServiceLocator.profileInfo.format(requireContext(), it)
            )
        }
        binding?.timeSelector?.setTextColor(
            if (presenter?.let { it.timeAt(it.currentIndex()).before(Date()) } == true) {
                requireContext().resources.getColor(R.color.retrogrid_past_event_filter_color)
            } else {
                requireContext().resources.getColor(R.color.primary_companion)
            }
        )
        // Uses the same rule as showLeftArrowTip, but also hides the tip when the rule fails.
        binding?.tipLeftArrow?.isVisible =
            useLargeLayout && CapabilityDecisions.current.showCatchupGuideArrowHint &&
                    (epgView?.displayTime?.start ?: 0) > 60
    }

    companion object {
        /**
         * Duration handed to the grid's scroll animation.
         */
        private const val ANIM_SCROLL = 400L

        /**
         * Tracks the channel event with code 7, then checks access. A disabled adult channel shows
         * a warning, a PIN requirement tunes only after the dialog succeeds, and anything else
         * tunes directly. tuneToChannel still applies its own lock check.
         */
        private fun onChannelClicked(fragment: EpgFragment, delivery: Event) {
            AnalyticsHub.instance().track(ChannelEventMessage(delivery, 7))
            val access = IrisRuntime.defaultConfig.accessFor(delivery)
            when {
                access == AccessResult.ADULT_DISABLED -> ServiceHolder2.showAdultWarning(
                    fragment.requireContext(),
                    fragment
                )

                access.needsPin -> ServiceHolder2.showPinDialog(
                    fragment.requireActivity(),
                    SuccessCallback {
                        fragment.tuneToChannel(delivery)
                    })

                else -> fragment.tuneToChannel(delivery)
            }
        }
    }
}
