/*
 * Drives the TV programme grid screen. onCreate builds an EPGFiltersPresenter and an EPGPresenter,
 * then an EPGMapWrapper and five painters that share that presenter. onViewCreated sizes the grid
 * view, registers its tap, scroll and draw callbacks, styles the painters and wires the filter
 * controls back to the presenter. The presenters answer through the EPGContract.View methods,
 * which fill the selectors, switch between the grid and an error panel, rebuild the map and
 * scroll. After each change, updateFilterState re-derives the selected buttons, the period label,
 * its colour and the arrow hint from the grid's scroll position.
 */
package tv.mirada.iris.screens.tvepg.view

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talletia.iptvclient.android.idmnc.R
import java.util.Date
import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidcomponents.common.ChannelSearchAdapter
import tv.mirada.iris.android.androidcomponents.utility.ParentalControlUIHelper
import tv.mirada.iris.android.androidcomponents.utility.ParentalPopupListener
import tv.mirada.iris.android.androidinterface.comms.EventUtil
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.FakeEvent
import tv.mirada.iris.android.androidinterface.model.TimePeriod
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.televisa.databinding.FragmentEpgBinding
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.assembler.UseCaseAssembler
import tv.mirada.iris.domain.BelongsToBouquetListUseCase
import tv.mirada.iris.domain.GetOTTChannelListUseCase
import tv.mirada.iris.domain.parental.BlockingStatus
import tv.mirada.iris.domain.time.TimePeriodUseCase
import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.screens.tvepg.filters.EPGFilterChannelListItem
import tv.mirada.iris.screens.tvepg.filters.EPGFilterTimePeriodItem
import tv.mirada.iris.screens.tvepg.model.EPGChannelViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGEventViewHolder
import tv.mirada.iris.screens.tvepg.model.EPGMapWrapper
import tv.mirada.iris.screens.tvepg.painter.EPGBackgroundPainter
import tv.mirada.iris.screens.tvepg.painter.EPGChannelPainter
import tv.mirada.iris.screens.tvepg.painter.EPGEventPainter
import tv.mirada.iris.screens.tvepg.painter.EPGNowBarPainter
import tv.mirada.iris.screens.tvepg.painter.EPGTimeAxisPainter
import tv.mirada.iris.screens.tvepg.presenter.EPGFiltersPresenter
import tv.mirada.iris.screens.tvepg.presenter.EPGPresenter
import tv.mirada.iris.screens.tvepg.presenter.EPGSignalsUseCase
import tv.mirada.iris.uiframework.core.CapabilityDecisions
import tv.mirada.iris.uiframework.utils.dp
import tv.mirada.iris.uiframework.utils.isTablet
import tv.mirada.iris.uiframework.utils.runDelayedRetry
import tv.mirada.iris.uiframework.utils.setVisible
import tv.mirada.iris.uiframework.utils.showKeyboard
import tv.mirada.iris.uiframework.utils.sp
import tv.mirada.iris.uiframework.utils.hideKeyboard
import tv.mirada.iris.uiframework.presenter.ExtendedInfoContract
import android.widget.AdapterView
import tv.mirada.iris.uiframework.utils.viewBindingNullable
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl
import unnamed.SelectorOptionListener

class EPGFragment : Fragment(R.layout.fragment_epg), MiradaLifecycle, EPGContract.View {
    /**
     * Set from the binding in onViewCreated and cleared in onDestroyView, so every use goes
     * through ?. and does nothing while no view exists.
     */
    var epgView: EPGViewImpl? = null
    var presenter: EPGPresenter? = null
    lateinit var epgMapWrapper: EPGMapWrapper
    var filtersPresenter: EPGFiltersPresenter? = null

    /**
     * Bound to the main looper; onDestroyView drops all of its pending callbacks and messages
     * before the view goes away.
     */
    private val handler = Handler(Looper.getMainLooper())
    var shortTitlePopup: EPGShortTitlePopup? = null
    /**
     * Grid state captured in onPause and handed back to the grid in onResume; it is null when no
     * grid existed at pause time.
     */
    var savedState: EPGViewImpl.EPGViewSavedState? = null

    /**
     * The painters are created in onCreate from the presenter but get their paints and icons only
     * in onViewCreated, so drawing depends on that order.
     */
    lateinit var channelPainter: EPGChannelPainter
    lateinit var eventPainter: EPGEventPainter
    lateinit var timeAxisPainter: EPGTimeAxisPainter
    lateinit var nowBarPainter: EPGNowBarPainter
    lateinit var backgroundPainter: EPGBackgroundPainter
    /**
     * Nullable binding: after the view is destroyed every binding?.x access yields null, and
     * callbacks arriving late become no-ops instead of throwing.
     */
    private val binding by viewBindingNullable(FragmentEpgBinding::bind)
    /**
     * Read once when the fragment is constructed. It decides both the wider channel column in
     * onViewCreated and whether updateFilterState may show the arrow hint.
     */
    val gridCapable = UseCaseAssembler.createGridConfigUseCase().isRetroEpgEnabled()

    /**
     * Opens the tapped event, asking for parental confirmation first when the event is blocked.
     */
    internal fun handleEventTap(event: Event) {
        val blockingStatus = AndroidIrisInterface.getParentalControl().checkAsset(event)
        // ADULT_DISABLED is tested before isBlocked, so this status always gets the unavailable
        // popup whatever its isBlocked value is.
        if (blockingStatus == BlockingStatus.ADULT_DISABLED) {
            ParentalControlUIHelper.showAdultContentUnavailablePopup(
                context = requireContext(),
                lifeCycleOwner = this,
            )
        } else if (blockingStatus.isBlocked) {
            // Blocked: the event opens only once the parental popup is confirmed
            ParentalControlUIHelper.showParentalControlPopup(
                activity = requireActivity(),
                onParentalPopupListener = ParentalPopupListener(EPGFragmentEventSelectedClosure(this, event), null, null),
            )
        } else {
            // Any other case - open the event
            openEvent(event)
        }
    }

    override fun showLoading() {
        // The grid and the error panel swap visibility here; showErrorState does the reverse, and
        // both skip the work when the fragment is not attached.
        if (isAdded) {
            binding?.h?.visibility = View.GONE
            epgView?.visibility = View.VISIBLE
        }
    }

    /**
     * Each period gets a label from the date utility, and the labels fill the time-period selector
     * in the same order as the list.
     */
    fun showTimePeriods(periods: List<TimePeriod>) {
        val items = ArrayList<EPGFilterTimePeriodItem>()
        for (period in periods) {
            val label = Assemblers.getDateUtil().formatTimePeriod(requireContext(), period)
            val model = EPGFilterTimePeriodItem(period, label)
            items.add(model)
        }
        binding?.k?.setOptions(items.toTypedArray())
        // Re-run after the options are replaced so the selected buttons and period label match the
        // current scroll position.
        updateFilterState()
    }

    override fun hideLoading() {
        showErrorState(
            iconRes = R.drawable.icon_generic_channel,
            messageRes = R.string.iris_warning_grid_no_channel_list,
            errorCodeRes = R.string.iris_warning_grid_no_channel_list_code,
        )
    }

    /**
     * Returns the grid's displayTime pair, or (-1, -1) when there is no grid view;
     * updateFilterState reads .first and .second from it.
     */
    override fun getScrollPosition(): Pair<Int, Int> =
        epgView?.displayTime ?: Pair(-1, -1)

    /**
     * Falls back to row 0 when no grid view exists.
     */
    override fun getSelectedChannelIndex(): Int =
        epgView?.displayChannel ?: 0

    override fun clearEvents() {
        epgView?.clearEvents()
    }

    override fun showError() {
        showErrorState(
            iconRes = R.drawable.icon_connection_error,
            messageRes = R.string.iris_error_control_authority_no_connection,
            errorCodeRes = R.string.iris_error_control_authority_no_sys_connection_code,
        )
    }

    /**
     * Rebuilds the channel rows of the EPG map and redraws the grid.
     */
    override fun showEmptyState() {
        val refreshEpgMap: () -> Unit = EPGFragmentRefreshEPGClosure(this)

        val presenter = epgMapWrapper.presenter
        val map = presenter.getEpgMapUseCase()
        // With no map from the use case the grid gets an empty list; otherwise the presenter's
        // channels are copied into a mutable list and paired with the map's holders.
        epgMapWrapper.epgItems = if (map != null) {
            epgMapWrapper.ListWrapperEPGChannel(
                presenter.getChannels().toMutableList(),
                map.holderMap.map,
            )
        } else {
            listOf()
        }

        // Redraws the grid from the new epgItems first, then updates the filters so they reflect
        // the rebuilt content.
        refreshEpgMap()
        updateFilterState()
    }

    override fun hideEmptyState() {
        showErrorState(
            iconRes = R.drawable.icon_favourite,
            messageRes = R.string.iris_warning_tv_no_channels,
            errorCodeRes = R.string.iris_warning_tv_no_channels_code,
        )
    }

    /**
     * Converts every channel list into a selector item, using the localized labels from
     * toChannelListItem.
     */
    override fun showEvents(channelListResult: ArrayList<ChannelList>, selected: ChannelList?) {
        val items = ArrayList<EPGFilterChannelListItem>()
        for (channelList in channelListResult) {
            items.add(channelList.toChannelListItem())
        }

        binding?.c?.setOptions(items.toTypedArray())
        // A null selection passes null to setOption.
        binding?.c?.setOption(selected?.toChannelListItem())

        // The presenter is told about the selected list even when it is null, so it decides what
        // to load for that case.
        presenter?.updateChannelList(selected)
        // Runs on every call, so each new set of channel lists replaces the search adapter and
        // opens the keyboard again.
        setupChannelSearch()
    }

    /** The grid draws its rows from the map wrapper, so new channel holders only need a redraw. */
    override fun showChannels(channels: List<EPGChannelViewHolder>) {
        EPGFragmentRefreshEPGClosure(this)()
    }

    override fun showNowBar() {
        showErrorState(
            iconRes = R.drawable.icon_generic_channel,
            messageRes = R.string.iris_warning_tv_no_channels,
            errorCodeRes = R.string.iris_warning_tv_no_channels_code,
        )
    }

    /**
     * Does nothing when there is no presenter, because the "now" position is computed by it.
     */
    override fun scrollTo(channelIndex: Int, timeMinutes: Int) {
        presenter?.let {
            // Only a positive minute offset is used as given. Zero or a negative value means "jump
            // to now".
            if (timeMinutes > 0) {
                epgView?.scrollToPosition(
                    channel = channelIndex,
                    startSecondArg = timeMinutes,
                )
            } else {
                // Example: scrollTo(3, 0) puts row 3 at the presenter's minutesFromStart(now),
                // then clears the grid's events.
                epgView?.scrollToPosition(
                    channel = channelIndex,
                    startSecondArg = it.minutesFromStart(Date()),
                )
                epgView?.clearEvents()
            }
        }
    }

    /**
     * The two reserved list ids get localized labels. Any other list shows its own name. The item
     * keeps the list itself so the selector listener can pass it back.
     */
    private fun ChannelList.toChannelListItem() =
        EPGFilterChannelListItem(
            label = when (id) {
                "all-channels" -> resources.getString(R.string.all)
                "favourites-channels" -> resources.getString(R.string.favourites)
                else -> name
            },
            channelList = this,
        )

    override fun refreshView() {
        // Only hides the loading spinner; it does not touch the grid or the error panel.
        binding?.i?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filters presenter must exist first because EPGPresenter takes it as a constructor
        // argument. Each getXService() call here is force-unwrapped, so a missing service throws
        // during onCreate.
        filtersPresenter = EPGFiltersPresenter(
            view = this,
            lifecycle = this,
            executor = Assemblers.getExecutor(),
            getAllChannelsUseCase = UseCaseAssembler.createGetAllChannelsUseCase(),
            getOTTChannelListUseCase = GetOTTChannelListUseCase(AndroidIrisInterface.getChannelService()!!),
            belongsToBouquetListUseCase = BelongsToBouquetListUseCase(AndroidIrisInterface.getChannelService()!!),
            timePeriodUseCase = TimePeriodUseCase(Assemblers.getContext().resources),
            preferencesManager = Assemblers.getPreferencesManager(),
        )

        // The recording service is cast to RecordingRepository, so any other implementation makes
        // this cast fail with an exception.
        presenter = EPGPresenter(
            view = this,
            lifecycle = this,
            miradaExecutor = Assemblers.getExecutor(),
            executor = Assemblers.getExecutor(),
            filtersPresenter = filtersPresenter!!,
            signalsUseCase = EPGSignalsUseCase(
                channelService = AndroidIrisInterface.getChannelService()!!,
                subscriptionsService = AndroidIrisInterface.getSubscriptionsService()!!,
                recordingRepository = AndroidIrisInterface.getRecordingService() as RecordingRepository,
                eventService = AndroidIrisInterface.getEventService()!!,
            ),
            epgEventsUseCase = UseCaseAssembler.createGetEpgEventsUseCase(),
            channelsUseCase = UseCaseAssembler.createGetAllChannelsUseCase(),
            timePeriodUseCase = TimePeriodUseCase(Assemblers.getContext().resources),
            gridConfigUseCase = UseCaseAssembler.createGridConfigUseCase(),
            activeProfileUseCase = UseCaseAssembler.createActiveProfileUseCase(),
            profileStorage = ProfileStorageSharedPreferenceImpl(Assemblers.getPreferencesManager()),
            networkMonitor = Assemblers.getNetworkMonitor(),
        )

        // The channel and event view holders receive the same presenter as the wrapper, so all
        // three read one source of channels and events.
        epgMapWrapper = EPGMapWrapper(
            presenter = presenter!!,
            channelViewHolder = EPGChannelViewHolder(requireContext(), presenter!!),
            eventViewHolder = EPGEventViewHolder(requireContext(), presenter!!),
        )

        // These lateinit painters are read in onViewCreated; if onCreate had not set them, that
        // access would throw.
        channelPainter = EPGChannelPainter()
        eventPainter = EPGEventPainter()
        timeAxisPainter = EPGTimeAxisPainter(presenter!!)
        nowBarPainter = EPGNowBarPainter(presenter!!)
        backgroundPainter = EPGBackgroundPainter()
    }

    override fun onDestroyView() {
        // Order matters: pending callbacks are removed and the popup is dismissed while the grid
        // still exists, and only then are the references dropped.
        handler.removeCallbacksAndMessages(null)
        shortTitlePopup?.dismissPopup()
        presenter?.onStop()
        shortTitlePopup = null
        // Clearing the reference stops later presenter callbacks from reaching a detached view.
        epgView = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The cast accepts null, so pausing without a grid stores null and onResume restores
        // nothing.
        savedState = epgView?.onSaveInstanceState() as EPGViewImpl.EPGViewSavedState?
        shortTitlePopup?.dismissPopup()
        // Empties the shared static holder collection of EPGChannelViewHolder at each pause.
        EPGChannelViewHolder.holders.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The saved state is restored before the presenter refreshes, so a refresh starts from the
        // restored position.
        epgView?.onRestoreInstanceState(savedState)
        presenter?.onRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Passing null asks for the channel lists without a preselected one; the answer arrives
        // through showEvents.
        filtersPresenter?.getChannelLists(null)
        presenter?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All grid settings below are applied before setEpgMap so the map is laid out with the
        // final sizes.
        epgView = binding?.d
        epgView?.apply {
            val cellHeight = dp(74)
            // The channel column is 214 dp only when both the retro-grid config and the arrow-hint
            // capability are on; every other case uses 192 dp.
            val channelWidth = if (gridCapable) {
                val arrowHint = CapabilityDecisions.getDefault().showCatchupGuideArrowHint
                if (arrowHint) dp(214) else dp(192)
            } else {
                dp(192) // default
            }
            // At 3.65 dp per minute, one hour spans 219 dp and the phone's 120-minute period spans
            // 438 dp.
            val minuteWidth = dp(3.65f)
            val timeBarHeight = dp(17)
            val safeAreaLeft = .0f
            // Despite its name, this holds the horizontal safe-area margin in pixels from
            // resources and is used as the right safe area.
            val offsetMinutes = this@EPGFragment.resources.getDimension(R.dimen.safearea_margin_horizontal)
            // Tablets get a 60-minute period and other devices 120 minutes.
            val periodMinutes = if (isTablet()) 60 else 120

            setChannelHeight(cellHeight)
            setChannelWidth(channelWidth)
            setMinuteWidth(minuteWidth)
            setTimeBarHeight(timeBarHeight)
            setChannelsPerPage(1)
            setPeriodTime(periodMinutes)
            setSafeAreaLeft(safeAreaLeft)
            setScrollAnimDuration(400)
            setSafeAreaRight(offsetMinutes)

            setOffsetRows(1)
            // Opens at the presenter's offset for the current time, or at minute 0 when there is
            // no presenter.
            setStartPositionMinutes(presenter?.minutesFromStart(Date()) ?: 0)

            // Tap and scroll callbacks hold a reference to the fragment, so they act on whichever
            // presenter and views it has at call time.
            setOnEventTapped(EPGFragmentConfigureEpgClosure(this@EPGFragment))
            setOnChannelTapped(EPGFragmentConfigureEpgClosure2(this@EPGFragment))
            setOnScrollStart(EPGFragmentConfigureEpgClosure3(this@EPGFragment))
            setOnScrollEnd(EPGFragmentConfigureEpgClosure4(this@EPGFragment))

            // Only the channel draw callback also receives the grid view itself; the other draw
            // callbacks get just the fragment.
            setDrawChannel(EPGFragmentConfigureEpgClosure5(this@EPGFragment, this))
            setDrawEvent(EPGFragmentConfigureEpgClosure6(this@EPGFragment))
            setDrawMinuteMarks(EPGFragmentConfigureEpgClosure7(this@EPGFragment))
            setDrawNowBar(EPGFragmentConfigureEpgClosure8(this@EPGFragment))
            setDrawBackground(EPGFragmentConfigureEpgClosure9(this@EPGFragment))

            setEpgMap(epgMapWrapper)
        }

        // Force-unwraps the grid view, so the layout must contain it by this point.
        shortTitlePopup = EPGShortTitlePopup(
            context = requireContext(),
            view = epgView!!,
        )

        eventPainter.apply {
            val context = requireContext()

            // The drawable is copied and mutated before tinting, so the tint does not spill into
            // other drawables sharing the same constant state.
            reminderIcon = ContextCompat.getDrawable(context, R.drawable.icon_catchup)
                ?.constantState?.newDrawable()?.mutate()
                ?.apply { setTint(ContextCompat.getColor(context, R.color.feature_60)) }

            recordIcon = ContextCompat.getDrawable(context, R.drawable.icon_short_event)

            hdIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_conflict)
            ratingIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_double_conflict)

            newIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_double_future)
            repeatIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_double_ongoing)
            subtitleIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_error)
            audioIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_future)
            lockIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_new)
            favouriteIcon = ContextCompat.getDrawable(context, R.drawable.icon_recording_status_ongoing)

            playIcon = ContextCompat.getDrawable(context, R.drawable.icon_edit_mode_protect)

            (repeatIcon as? Animatable)?.start()
            (favouriteIcon as? Animatable)?.start()

            backgroundPaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion)
                textSize = sp(20f, context.resources)
                isAntiAlias = true
            }

            titlePaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion_25)
                textSize = sp(20f, context.resources)
            }

            timePaint.apply {
                color = ContextCompat.getColor(context, R.color.secondary_20)
            }

            progressPaint.apply {
                color = ContextCompat.getColor(context, R.color.secondary_25)
            }

            borderPaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_leanback)
            }

            // The progress width equals the text height of the 20 sp background paint (descent
            // minus ascent), so it scales with the font size.
            progressWidth = backgroundPaint.fontMetrics.run { descent - ascent }
        }

        channelPainter.apply {
            val context = requireContext()
            iconPaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion)
                textSize = sp(17f, context.resources)
                textAlign = Paint.Align.CENTER
            }
            textPaint.apply {
                color = ContextCompat.getColor(context, R.color.secondary_20)
            }
            linePaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion)
            }
            // Both drawables are tinted with a SRC_IN colour filter, which keeps the icon's shape
            // and replaces its colour.
            logoDrawable = ContextCompat.getDrawable(context, R.drawable.icon_favourite)?.apply {
                setColorFilter(ContextCompat.getColor(context, R.color.focus), PorterDuff.Mode.SRC_IN)
            }
            selectedDrawable = ContextCompat.getDrawable(context, R.drawable.icon_favourite)?.apply {
                setColorFilter(ContextCompat.getColor(context, R.color.secondary), PorterDuff.Mode.SRC_IN)
            }
            focusDrawable = ContextCompat.getDrawable(context, R.drawable.icon_left_arrow)?.apply {
                setColorFilter(ContextCompat.getColor(context, R.color.secondary), PorterDuff.Mode.SRC_IN)
            }
        }

        timeAxisPainter.apply {
            val context = requireContext()
            linePaint.apply {
                textSize = sp(10.5f, context.resources)
                color = ContextCompat.getColor(context, R.color.primary_companion)
            }
            textPaint.apply {
                textSize = sp(10.5f, context.resources)
                color = ContextCompat.getColor(context, R.color.retrogrid_past_event_hour_color)
            }
            majorTickPaint.apply {
                color = ContextCompat.getColor(context, R.color.bg_bar)
            }
            minorTickPaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion)
            }
        }

        nowBarPainter.apply {
            paint.apply {
                color = ContextCompat.getColor(requireContext(), R.color.feature_60)
            }
        }

        backgroundPainter.apply {
            val context = requireContext()
            backgroundPaint.apply {
                color = ContextCompat.getColor(context, R.color.secondary_25)
            }
            linePaint.apply {
                color = ContextCompat.getColor(context, R.color.bg_bar)
            }
            textPaint.apply {
                color = ContextCompat.getColor(context, R.color.primary_companion)
            }
        }

        // Listeners are attached only when the presenter exists. Each listener still re-reads
        // presenter, so it stays a no-op if the presenter is later gone.
        if (presenter != null) {
            // The selector's options are EPGFilterChannelListItem values, so the cast recovers the
            // list that showEvents stored.
            binding?.c?.optionListener = SelectorOptionListener { _, option -> presenter?.updateChannelList((option as EPGFilterChannelListItem).channelList) }
            binding?.k?.optionListener = SelectorOptionListener { _, option -> presenter?.onTimePeriodChanged((option as EPGFilterTimePeriodItem).timePeriod) }
            // The now button jumps to the use case's nowPeriod; the tonight button recomputes
            // tonight's period at click time.
            binding?.j?.setOnClickListener { presenter?.let { it.onTimePeriodChanged(it.timePeriodUseCase.nowPeriod) } }
            binding?.l?.setOnClickListener { presenter?.let { it.onTimePeriodChanged(it.timePeriodUseCase.refreshTonight()) } }
        }
    }

    fun updateFilterState() {
        // Selected when the current time lies between the times at the first and second scroll
        // coordinates. The fallbacks make the check false when the presenter or the current date
        // is missing.
        binding?.j?.let { earlierTodayFilter ->
            val isEarlierToday = (filtersPresenter?.timePeriodUseCase?.currentDate?.apply {
                time = System.currentTimeMillis()
            }?.time ?: 0L) <= (presenter?.getTimeAt(getScrollPosition().second)?.time ?: -1L) && (
                filtersPresenter?.timePeriodUseCase?.currentDate?.apply {
                    time = System.currentTimeMillis()
                }?.time ?: -1L
                ) >= (presenter?.getTimeAt(getScrollPosition().first)?.time ?: 0L)

            earlierTodayFilter.isSelected = isEarlierToday
        }

        // Selected when the time at the first scroll coordinate falls in tonight's period; with no
        // filters presenter it is false.
        binding?.l?.let { tonightFilter ->
            val isTonight =
                filtersPresenter?.timePeriodUseCase?.refreshTonight()
                    ?.contains(presenter?.getTimeAt(getScrollPosition().first)) ?: false

            tonightFilter.isSelected = isTonight
        }

        // hour filter
        presenter?.let { presenter ->
            val time = presenter.getTimeAt(presenter.getCenterPosition())
            presenter.timePeriodUseCase.apply {
                // The first matching branch wins. Both the now period and tonight map to today's
                // period, and a time in none of them is looked up in the refreshed list of
                // periods.
                val timePeriod = when {
                    refreshEarlierToday().contains(time) -> {
                        refreshEarlierToday()
                    }

                    nowPeriod.contains(time) -> {
                        refreshToday()
                    }

                    refreshTonight().contains(time) -> {
                        refreshToday()
                    }

                    else -> {
                        // The periods list is refreshed and narrowed to TimePeriod entries before
                        // searching; if none contains the time, today's period is used.
                        val timePeriods = timePeriods
                        timePeriods.refresh()
                        val periods = timePeriods.periods.filterIsInstance<TimePeriod>()
                        periods.firstOrNull { it.contains(time) } ?: refreshToday()
                    }
                }
                // The selector is set by the formatted label, which must match the label that
                // showTimePeriods used.
                binding?.k?.setOption(
                    Assemblers.getDateUtil()
                        .formatTimePeriod(requireContext(), timePeriod),
                )
            }
        }

        binding?.k?.let { filter ->
            val currentPeriodDate = presenter?.let { it.getTimeAt(it.getCenterPosition()) }
            // The label turns the past-event colour only when the time at the grid's centre is
            // earlier than now; a missing time keeps the normal colour.
            val colorPastEventFilter = if (currentPeriodDate != null && currentPeriodDate.before(Date())) {
                requireContext().resources.getColor(R.color.retrogrid_past_event_filter_color)
            } else {
                requireContext().resources.getColor(R.color.primary_companion)
            }
            filter.setTextColor(colorPastEventFilter)
        }

        binding?.a?.let { arrow ->
            var isArrowHintVisible = false
            // The arrow shows only when the grid config, the capability flag and a first display
            // coordinate above 60 all hold. For example, 45 hides it and 90 shows it; without a
            // grid view the value falls back to 0, which hides it.
            if (gridCapable) {
                val caps = CapabilityDecisions.getDefault()
                val showGuideArrowHint = caps.showCatchupGuideArrowHint
                if (showGuideArrowHint) {
                    val position = epgView?.displayTime
                    val verticalPos = position?.first ?: 0
                    isArrowHintVisible = verticalPos > 60
                }
            }
            arrow.setVisible(isArrowHintVisible)
        }
    }

    private fun setupChannelSearch() {
        // A fresh adapter is built on each call and filled with the channel objects for the
        // presenter's channel ids.
        val searchAdapter = ChannelSearchAdapter(activity)
        // Force-unwraps the channel service, so this throws if no channel service is available.
        val channels = AndroidIrisInterface.getChannelService()!!.getChannelsById(presenter?.getChannels())
        searchAdapter.updateChannels(channels)
        binding?.b?.setAdapter(searchAdapter)
        // Picking a result scrolls the grid through scrollToSearchedChannel.
        binding?.b?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, _, position, _ -> scrollToSearchedChannel(parent.getItemAtPosition(position)) })
        binding?.b?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (!hasFocus) hideKeyboard(v) }
        // Opens the keyboard on the search field as soon as the field is wired up.
        binding?.b?.showKeyboard()
    }

    fun openEvent(event: Event) {
        // An ended event opens only if catch-up is available for it, judged with the capability's
        // recordings-based catch-up flag; otherwise the call returns silently.
        if (event.hasEnded()) {
            if (!EventUtil.isCatchupAvailable(event, CapabilityDecisions.getDefault().catchupBasedOnRecordings)) {
                return
            }
        }
        // FakeEvent entries never open; every other event goes to showEventDetails through
        // runDelayedRetry.
        if (event !is FakeEvent) {
            runDelayedRetry { showEventDetails(event) }
        }
    }

    /** Opens the extended info of the event's programme. */
    fun showEventDetails(event: Event) {
        // When the event has no content, the content id and title in the bundle are null; the
        // delivery id is always passed and the scope is always BROADCAST.
        Assemblers.getNavigationManager().openExtendedInfo(
            ExtendedInfoContract.createExtendedInfoBundle(event.content?.contentId, event.deliveryId, event.content?.title, ExtendedInfoContract.Scope.BROADCAST),
        )
    }

    /** Moves the grid to the row of the channel picked in the channel search, keeping its time. */
    private fun scrollToSearchedChannel(item: Any?) {
        // Anything that is not a search result, including null, returns without scrolling.
        val channel = (item as? ChannelSearchAdapter.SearchChannelsResult)?.channel ?: return
        // The presenter's channel list holds ids, so the row is the index of the picked channel's
        // id; no presenter or an unknown id gives -1.
        val row = presenter?.getChannels()?.indexOf(channel.id) ?: -1
        // Keeps the first display coordinate while changing the row. For example, a channel found
        // at index 5 scrolls to row 5.
        if (row >= 0) epgView?.scrollToPosition(row, epgView?.displayTime?.first ?: 0)
    }

    private fun showErrorState(
        iconRes: Int,
        messageRes: Int,
        errorCodeRes: Int,
    ) {
        // Skipped while the fragment is not attached, so late presenter callbacks cannot update
        // views.
        if (isAdded) {
            epgView?.visibility = View.GONE
            binding?.h?.visibility = View.VISIBLE
            binding?.f?.setImageResource(iconRes)
            binding?.g?.setText(messageRes)
            binding?.e?.setText(errorCodeRes)
            // The arrow hint is hidden along with the grid; it comes back only through a later
            // call to updateFilterState.
            binding?.a?.setVisible(false)
        }
    }

    /** The views of fragment_epg as the minified build named the binding's fields. */
    private val FragmentEpgBinding.a get() = channelCatchupArrow
    private val FragmentEpgBinding.b get() = channelSearch
    private val FragmentEpgBinding.c get() = channelSelector
    private val FragmentEpgBinding.d get() = epgView
    private val FragmentEpgBinding.e get() = errorCodeTextView
    private val FragmentEpgBinding.f get() = errorMessageImageView
    private val FragmentEpgBinding.g get() = errorMessageTextView
    private val FragmentEpgBinding.h get() = errorView
    private val FragmentEpgBinding.i get() = loadingMainLayoutSpinner
    private val FragmentEpgBinding.j get() = nowButton
    private val FragmentEpgBinding.k get() = timePeriodSelector
    private val FragmentEpgBinding.l get() = tonightButton

    companion object
}
