/*
 * Returns a channel's current event from the EPG cache and, in the given scope, launches a job
 * that waits until that event ends and then calls the caller's callback. On a cache miss the job
 * loads the EPG grid over the network, caches it and waits for the network event's end instead. A
 * long-lived monitor job, launched on the first call, cancels all pending waits when an event or
 * channel change is reported, so their callbacks don't fire.
 */
package tv.mirada.iris.uiframework

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventConverter
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.domain.GetEpgEventsUseCase
import tv.mirada.iris.presenters.EpgCache
import tv.mirada.iris.presenters.EpgCacheService
import tv.mirada.iris.presenters.EventsMonitorUseCase

class GetCurrentEventUseCase(scope: CoroutineScope, clock: SystemCurrentTime, epgCache: EpgCacheService , epgEventService: GetEpgEventsUseCase, eventsMonitorUseCase: EventsMonitorUseCase) {
    private val epgEventsUseCase = epgEventService
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The random retry pause is 0 to under 180000 ms.
     */
    private val retryDelaySeconds = 60 * 3

    private val epgCache: EpgCache = epgCache
    private val clock: Clock = clock
    private val scope = scope
    private var monitorJob: Job? = null
    private val eventsMonitorUseCase = eventsMonitorUseCase
    private val pendingJobs = arrayListOf<Job>()


    /**
     * Reads the grid with getEventsLocked and, on failure, retries once with loadEvents after a
     * random pause. It caches any grid it gets and converts the event whose start is at or before
     * time and whose end is after it.
     */
    private suspend fun getEventFromNetwork(channelCode: String, time: Date): Event? {
        val calendar = Calendar.getInstance().apply { timeInMillis = time.time }
        var eventsGrid = with(epgEventsUseCase.eventService.getEventsLocked(channelCode, calendar)) {
            if (isSuccess) {
                data as EPGEventsGrid?
            } else {
                // Wait random time after error try again get EPG event
                val randBreakTime = (Math.random() * (retryDelaySeconds * 1000L)).toLong()
                delay(randBreakTime)
                epgEventsUseCase.loadEvents(
                    channelCode,
                    calendar
                ).let { if (it.isSuccess) it.data as EPGEventsGrid? else null }
            }
        }

        eventsGrid?.let { epgCache.cacheGrid(it) }
        return eventsGrid?.events?.find { time >= it.startDate && time < it.endDate }
            ?.let { EPGEventConverter.convert(it) }
    }

    fun getCurrentEvent(channelId: String, onEnded: () -> Unit): Event? {


        // Only the first call launches the monitor, which then stays suspended in
        // awaitCancellation.
        if(monitorJob == null) {
            monitorJob = scope.launch {

                eventsMonitorUseCase.onEventChange = {
                    pendingJobs.forEach {
                        it.cancel()
                    }
                    pendingJobs.clear()
                }
                eventsMonitorUseCase.onChannelChange = {
                    pendingJobs.forEach {
                        it.cancel()
                    }
                    pendingJobs.clear()
                }
                eventsMonitorUseCase.getServiceRegistrations().forEach {
                    it.register(eventsMonitorUseCase)
                }

                awaitCancellation()

            }
            // When the monitor job ends, including through scope cancellation, the monitor is
            // unregistered from every registration.
            monitorJob?.invokeOnCompletion {
                eventsMonitorUseCase.getServiceRegistrations().forEach {
                    it.unregister(eventsMonitorUseCase)
                }
            }

        }


        val currentTime = clock.currentDate()
        val currrentEvent: Event? = epgCache.getCurrentEvent(channelId, currentTime)

        // No timer can run in a cancelled scope, so the cached value, possibly null, is returned
        // alone.
        if (!scope.isActive) {
            return currrentEvent
        }


        val job = scope.launch {
            currrentEvent?.let {
                // event is cached, only set timer to notify when finished
                val breakTime = currrentEvent.end.time - clock.currentTimeMillis()
                if(breakTime > 0) {
                    delay(breakTime)
                } else {
                    // Cancelling makes the completion handler receive an exception, so onEnded is
                    // skipped for an already ended cached event.
                    this.cancel(CancellationException("Wrong cache event timeToUpdate=$breakTime < 0"))
                }
            } ?: withContext(ioDispatcher) {
                // No cached events, try get from network
                val event = getEventFromNetwork(channelId, clock.currentDate())

                if (event == null) {
                    // nothing from the network, fall back to the cache
                    val epgEvent = epgCache.getEventAt(channelId, clock.currentDate())

                    val breakTime: Long =
                        epgEvent?.end?.time?.let { it - clock.currentTimeMillis() } ?: -1

                    if(breakTime > 0) {
                        delay(breakTime)
                    } else {

                        this.cancel(CancellationException("Wrong network event timeToUpdate=$breakTime < 0"))
                    }

                } else {
                    // event from the network, set timer to notify when finished
                    val breakTime = event.end.time - clock.currentTimeMillis()
                    // An already ended network event skips the delay, so the job completes
                    // normally and onEnded fires at once.
                    if (breakTime > 0) {
                        delay(breakTime)
                    }
                }

            }

        }
        job.invokeOnCompletion {
            // onEnded runs only if the wait finished without cancellation and the scope is still
            // active.
            if(scope.isActive && it == null ) {
                onEnded()
            }
        }
        // The job is tracked so that the change callbacks can cancel it; only those callbacks
        // remove entries.
        pendingJobs.add(job)


        // This is the cache result from before the job ran, so a cache miss returns null even if
        // the network later finds an event.
        return currrentEvent
    }

}
