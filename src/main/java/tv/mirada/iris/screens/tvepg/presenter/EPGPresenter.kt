/*
 * Presents the EPG grid and converts between grid minute offsets and dates, measured from a start
 * calendar rounded down to the hour. onStart and onStop pass EPGPresenterRunnable jobs with codes
 * 1 and 0 to the executor. updateChannelList swaps the shown channel list and then calls onStop.
 * onRefresh marks every holder item in the EPG map as not loaded, under a lock on the map, then
 * shows the empty state. Time-period selection either clears events for the now tab or scrolls the
 * grid to the period's base date.
 */
package tv.mirada.iris.screens.tvepg.presenter

import android.os.Handler
import android.os.Looper

import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executor

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.MiradaExecutor
import tv.mirada.iris.android.androidinterface.model.ChannelList
import tv.mirada.iris.android.androidinterface.model.TimePeriod
import tv.mirada.iris.domain.EPGMapUseCase
import tv.mirada.iris.domain.GetAllChannelsUseCase
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.domain.network.NetworkMonitor
import tv.mirada.iris.domain.profile.ActiveProfileUseCase
import tv.mirada.iris.domain.profile.ProfileStorage
import tv.mirada.iris.domain.time.TimePeriodUseCase
import tv.mirada.iris.screens.tvepg.EPGContract
import tv.mirada.iris.uiframework.GridConfigUseCase
import tv.mirada.iris.uiframework.utils.EpgLoaderHelper
import tv.mirada.iris.uiframework.utils.storage.ProfileStorageSharedPreferenceImpl

/**
 * Class responsible to present EPG data to the view
 */
class EPGPresenter(
        val view: EPGContract.View,
        val lifecycle: MiradaLifecycle,
        val miradaExecutor: MiradaExecutor,
        executor: Executor,
        val filtersPresenter: EPGFiltersPresenter,
        val signalsUseCase: EPGSignalsUseCase,
        val epgEventsUseCase: GetEpgEventsUseCase,
        val channelsUseCase: GetAllChannelsUseCase,
        val timePeriodUseCase: TimePeriodUseCase,
        // Grid configuration, e.g. retro EPG days
        gridConfigUseCase: GridConfigUseCase,
        activeProfileUseCase: ActiveProfileUseCase,
        profileStorage: ProfileStorageSharedPreferenceImpl,
        val networkMonitor: NetworkMonitor) : EPGContract.Presenter {

    val executor: Executor = executor

    val profileStorage: ProfileStorage = profileStorage

    /**
     * Stays null until assigned from outside; while null, onChannelSelected does nothing.
     */
    var epgLoaderHelper: EpgLoaderHelper? = null

    override fun onStart() {
        executor.execute(EPGPresenterRunnable(this, 1))
    }

    override fun getCurrentTime() = Date()

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val updateRunnable = EPGPresenterRunnable(this, 2)

    override fun onRefresh() {
        // Without an EPG map use case, only the empty state is shown.
        epgMapUseCase?.let { mapUseCase ->
            synchronized(mapUseCase.holderMap.map) {
                mapUseCase.holderMap.map.forEach { eventList ->
                    eventList.value.forEach { holderItem ->
                        holderItem.loaded = false
                    }
                }
            }
        }
        view.showEmptyState()
    }

    /**
     * Each minute is 60000 ms, multiplied as Long so large offsets cannot overflow Int. Example: a
     * start of 10:00 with minutes 90 gives 11:30.
     */
    override fun getTimeAt(minutes: Int) = Date(startCalendar.timeInMillis + minutes.toLong() * 60000)

    override fun getChannelById(id: String) = channelsUseCase.getAllChannels().findChannel(id)

    override fun getChannels() = channelList?.channelIDs ?: listOf()

    /**
     * This is the inverse of getTimeAt. Division truncates, so 11:30:59 gives 90 for a 10:00
     * start, and dates before the start give negative values.
     */
    override fun minutesFromStart(date: Date) = ((date.time - startCalendar.timeInMillis) / 60000).toInt()

    override fun onChannelSelected(clickPosition: Int, id: String) {
        epgLoaderHelper?.also {
            // The click position is taken as a minute offset and converted to epoch milliseconds.
            it.addPendingChannel(getTimeAt(clickPosition).time, id)
        }
    }

    override fun onStop() {
        executor.execute(EPGPresenterRunnable(this, 0))
    }

    /**
     * Seconds, minutes and milliseconds are zeroed, so the grid always starts on the hour.
     * Example: now 14:37 minus two hours is 12:37, which becomes 12:00. The default time zone
     * applies.
     */
    val startCalendar: Calendar = (if (gridConfigUseCase.getRetroEpgDays() > 0) timePeriodUseCase.firstPeriod.start
            else Date().also { it.time -= 120 * 60 * 1000L }).let {
        // With retro EPG days the grid starts at the first time period, otherwise two hours before now
        Calendar.getInstance().also { calendar ->
            calendar.time = it
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * The end date is rounded down to the hour in the same way as the start.
     */
    val endCalendar = timePeriodUseCase.computeEndDate().let {
        Calendar.getInstance().also { calendar ->
            calendar.time = it
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }
    }

    @JvmField
    var epgMapUseCase: EPGMapUseCase? = null

    override fun getEpgMapUseCase() = epgMapUseCase

    /**
     * Starts as the full channel list; updateChannelList compares ids against it.
     */
    var channelList: ChannelList? = channelsUseCase.getAllChannels().toChannelList()

    init {
        // Both values are read and discarded, so only effects of their getters matter here.
        timePeriodUseCase.timePeriods.periods
        timePeriodUseCase.nowPeriod
    }

    /**
     * Sets the channel list of the grid guide and reloads the grid when it changed.
     */
    fun updateChannelList(channelList: ChannelList?) {
        // only reset the epg view if the channel lists are different, i.e we hadn't selected that channel list before
        if (channelList?.id != this.channelList?.id) {
            // Only the ids are compared, so a different object with the same id does not reload. A
            // null list replacing a non-null one does reload.
            this.channelList = channelList
            onStop()
            // Jumps to the first channel row and keeps the current first scroll position.
            view.scrollTo(0, view.getScrollPosition().first)
        }
    }

    fun onTimePeriodChanged(timePeriod: TimePeriod?) {
        if (timePeriod != null) {
            // The now tab is recognised by name equality with the use case's now period.
            if (timePeriod.name == timePeriodUseCase.nowPeriod.name) {
                // selecting "now" tab
                view.clearEvents()
            } else {
                val channelIndex = view.getSelectedChannelIndex()
                val date = timePeriod.baseDate
                // Keeps the selected channel row and scrolls to the period's base date.
                view.scrollTo(channelIndex, minutesFromStart(date))
            }
        }
    }

    /**
     * Middle of the visible span. With first 10 and second 30, this gives 10 + 20 / 2 = 20.
     */
    fun getCenterPosition(): Int {
        // Integer division truncates, so a span of 21 moves the centre by 10.
        val spanCount = view.getScrollPosition().second - view.getScrollPosition().first
        return view.getScrollPosition().first + (spanCount / 2)
    }

}
