/*
 * Tracks the event airing now on each watched channel and tells listeners when that set changes.
 * updateLiveEvents reads each channel's current event from the in-memory EPG cache, drops events
 * whose time window no longer contains now, and schedules its own next run. Channels with no
 * cached event are queued in pendingChannelIds. A coroutine then loads their EPG grid from the use
 * case's cache or network, stores it in the cache and runs updateLiveEvents again. Per-channel
 * request times and backoff delays space out repeated failing requests, and stop() clears all of
 * this state so start() begins fresh.
 */
package tv.mirada.iris.presenters

import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.android.androidinterface.model.epg.EPGEventsGrid
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculator
import tv.mirada.iris.android.androidinterface.util.BackoffPolicyDelayCalculatorImpl
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.domain.GetEpgEventsUseCase

class CurrentEventsProviderImpl(
    private val epgCache: EpgCacheService,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val epgEventsUseCase: GetEpgEventsUseCase,
    private val clock: Clock
) : CurrentEventsProvider {

    /**
     * Listeners are held in a set, so adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<CurrentEventsProvider.Listener>()
    /**
     * Current event per channel id; it keeps insertion order and is the map returned by
     * getCurrentEvents.
     */
    private val liveEvents = linkedMapOf<String, Event>()
    private var channelIds = setOf<String>()
    /**
     * Channels whose grid still has to be fetched; filled by updateLiveEvents and drained by the
     * EPG job.
     */
    private val pendingChannelIds = linkedSetOf<String>()
    /**
     * Time of the last grid request per channel, used to keep at least five minutes between
     * requests.
     */
    private val lastRequestTimes = mutableMapOf<String, Date>()
    private var updateJob: Job? = null
    private var epgJob: Job? = null
    private var started = false

    /**
     * Only the EPG loading job takes this lock, so at most one batch of grid requests runs at a
     * time.
     */
    private val mutex = Mutex()

    /**
     * One backoff calculator per failing channel, created on its first failure and dropped once a
     * grid is cached for it.
     */
    private val backoffCalculators = mutableMapOf<String, BackoffPolicyDelayCalculator>()
    /**
     * Delay taken from a channel's calculator after its latest failure; a negative value is read
     * as retries used up.
     */
    private val lastBackoffDelays = mutableMapOf<String, Long>()

    private val retryDelays = longArrayOf(
        300_000L, // First delay: 5 minutes
        600_000L, // Second delay: 10 minutes
        1_500_000L, // Third delay: 25 minutes
        3_000_000L // Fourth delay: 50 minutes
    )

    override fun removeCurrentEventsListener(listener: CurrentEventsProvider.Listener) {
        listeners.remove(listener)
    }

    /**
     * Returns the live map itself rather than a copy, so callers see later updates and removals.
     */
    override fun getCurrentEvents(): LinkedHashMap<String, Event> {
        return liveEvents
    }

    override fun updateChannelIds(ids: Set<String>) {
        // Replaces the set only if it holds an id not already tracked; for tracked {a, b}, passing
        // {a} is ignored, while {a, c} replaces the set.
        if (ids != channelIds && !channelIds.containsAll(ids)) {
            IrisLogger.debug("CurrentEventsProvider", "Setting channel ids: $ids, started: $started")
            channelIds = ids
            if (started) {
                updateLiveEvents()
            }
        }
    }

    override fun addCurrentEventsListener(listener: CurrentEventsProvider.Listener) {
        listeners.add(listener)
    }

    fun updateLiveEvents() {
        IrisLogger.debug("CurrentEventsProvider", "updateLiveEvents")

        // One timestamp is used for the cache lookups, the expiry checks and the next-delay sum of
        // every channel in this pass.
        val now = clock.currentDate()

        // Re-check at least once a minute
        var nextUpdateDelay = 60_000L
        var needsNotification = false

        channelIds.forEach { cid ->
            IrisLogger.debug(
                "CurrentEventsProvider",
                "Getting event info for channelId: $cid, currentTime: $now"
            )

            val specs = epgCache.getCurrentEvent(cid, now)
            if (specs != null) {
                IrisLogger.debug("CurrentEventsProvider", "Event obtained from memory cache")
                val oldSpecs = liveEvents[cid]
                if (oldSpecs != specs) {
                    IrisLogger.debug("CurrentEventsProvider", "Updating event info for channelId: $cid, event: $specs")
                    liveEvents[cid] = specs
                    needsNotification = true
                }
                // A cache hit means no network fetch is needed, so any queued request for this
                // channel is withdrawn.
                pendingChannelIds.remove(cid)
            } else {
                val time = clock.currentTimeMillis()
                // A channel never requested counts from time 0, so its elapsed time is far past
                // any wait and it is queued at once.
                val lastRequestTime = lastRequestTimes[cid]?.time ?: 0L
                val elapsedSinceLastRequest = time - lastRequestTime

                val retryDelay = lastBackoffDelays[cid] ?: 0L

                // At least 5 minutes between requests for the same channel
                val waitingTime = maxOf(300_000L, retryDelay)

                // A negative retry delay means the calculator is exhausted, so the channel is not
                // queued again until stop() clears the backoff maps.
                if (retryDelay >= 0 && elapsedSinceLastRequest > waitingTime) {
                    pendingChannelIds.add(cid)
                } else if (retryDelay >= 0) {

                    IrisLogger.debug(
                        "CurrentEventsProvider",
                        "Request skipped for channel id $cid, time: $elapsedSinceLastRequest/$waitingTime ms"
                    )
                } else {
                    IrisLogger.debug(
                        "CurrentEventsProvider",
                        "Request skipped for channel id $cid. Maximum retries reached"
                    )
                }
            }

            val currentEvents = liveEvents[cid]

            // Drops an event if now falls outside its half-open window [start, end), whether it
            // has ended or has not yet begun.
            if (currentEvents != null &&
                (now.time < currentEvents.start.time || now.time >= currentEvents.end.time)) {
                IrisLogger.debug("CurrentEventsProvider", "Removing past event for channel: $cid")
                liveEvents.remove(cid)
                needsNotification = true
            }

            val refreshedEvents = liveEvents[cid]

            if (refreshedEvents != null) {
                // Wakes one second after the earliest event end: an event ending in 20000 ms sets
                // the delay to 21000, while one ending in 59500 ms leaves it at 60000.
                val diff = max(refreshedEvents.end.time - now.time, 0L)
                if (diff < nextUpdateDelay) {
                    nextUpdateDelay = min(nextUpdateDelay, diff + 1000)
                }
            }
        }

        if (needsNotification) {
            IrisLogger.debug("CurrentEventsProvider", "Notifying events updated")
            listeners.forEach { it.onCurrentEventsChanged() }
        }

        IrisLogger.debug(
            "CurrentEventsProvider",
            "Scheduling events update: ${nextUpdateDelay} ms"
        )

        val updateBlock = CurrentEventsProviderImplUpdateLiveEventsClosure2(this)
        // The previous timer is cancelled before the new one is launched, so repeated calls keep a
        // single scheduled job.
        updateJob?.cancel()
        updateJob = scope.launch(block = CurrentEventsProviderImplScheduleOneClosure(nextUpdateDelay, updateBlock))

        if (pendingChannelIds.isNotEmpty()) {
            // Any running fetch batch is cancelled, and the new job takes the whole pending set.
            epgJob?.cancel()
            epgJob = scope.launch {

                mutex.withLock {
                    // The loop walks a snapshot, and each id is checked against the live set
                    // because a cache hit elsewhere may already have removed it.
                    val pendingIds = pendingChannelIds.toList()

                    var callApi = true

                    pendingIds.forEach { pendingId ->

                        if (pendingChannelIds.contains(pendingId)) {

                            val requestDate = clock.currentTimeMillis()

                            val pendingCal = Calendar.getInstance()
                            pendingCal.timeInMillis = requestDate

                            // The request time is stored before the load, so a slow or failed
                            // request still counts toward the five-minute spacing.
                            lastRequestTimes[pendingId] = clock.currentDate()
                            var grid = withContext(ioDispatcher) {
                                IrisLogger.debug(
                                    "CurrentEventsProvider",
                                    "Loading EPG info for channelId: $pendingId, date: ${pendingCal.time} from cache"
                                )

                                epgEventsUseCase.getEpgGrid(
                                    pendingId,
                                    pendingCal,
                                )
                            }

                            // Only the first cache miss in a batch waits a random 1 to 59999 ms
                            // before the network call; later misses in the same batch go straight
                            // to the network.
                            if (grid == null && callApi) {
                                callApi = false

                                val randomDelay = Random.nextLong(1, 60 * 1000L)

                                IrisLogger.debug(
                                    "CurrentEventsProvider",
                                    "Waiting $randomDelay ms for network request..."
                                )

                                delay(randomDelay)
                            }

                            if (grid == null) {
                                grid = withContext(ioDispatcher) {
                                    IrisLogger.debug(
                                        "CurrentEventsProvider",
                                        "Loading EPG info for channelId: $pendingId, date: ${pendingCal.time} from network"
                                    )
                                    val response = epgEventsUseCase.loadEvents(
                                        pendingId,
                                        pendingCal,
                                    )

                                    if (response.isSuccess) {
                                        // A failed response gives null, which sends the channel
                                        // into the backoff branch below.
                                        response.data as EPGEventsGrid?
                                    } else {
                                        null
                                    }
                                }
                            }

                            if (grid != null) {
                                IrisLogger.debug(
                                    "CurrentEventsProvider",
                                    "Filling EPG info for channelId: $pendingId"
                                )
                                epgCache.cacheGrid(grid)

                                // Success resets backoff, so the channel's next failure starts
                                // again from the first delay.
                                backoffCalculators.remove(pendingId)
                                lastBackoffDelays.remove(pendingId)
                            } else {
                                IrisLogger.debug(
                                    "CurrentEventsProvider",
                                    "Error trying to obtain EPG for channelId: $pendingId"
                                )

                                if (!backoffCalculators.containsKey(pendingId)) {
                                    IrisLogger.debug(
                                        "CurrentEventsProvider",
                                        "Creating backoff for $pendingId"
                                    )

                                    // The calculator is built from the retry count 3 and the
                                    // delays listed above, and its first delay is stored right
                                    // away.
                                    val newCalculator =
                                        BackoffPolicyDelayCalculatorImpl(3, retryDelays)
                                    backoffCalculators[pendingId] = newCalculator
                                    lastBackoffDelays[pendingId] = newCalculator.nextDelay()
                                } else {
                                    IrisLogger.debug(
                                        "CurrentEventsProvider",
                                        "Getting next backoff for $pendingId"
                                    )
                                    val calculator = backoffCalculators[pendingId]!!
                                    lastBackoffDelays[pendingId] = calculator.nextDelay()
                                }
                            }


                            // The id leaves the queue whether the load worked or not; a failed
                            // channel is queued again only when a later pass finds its wait has
                            // passed.
                            pendingChannelIds.remove(pendingId)
                        }

                        // Stops the batch between channels once the job is cancelled, for example
                        // by a newer updateLiveEvents call or by stop().
                        ensureActive()
                    }

                    if (pendingIds.isNotEmpty()) {
                        // Runs a fresh pass so grids cached in this batch are read into liveEvents
                        // and the timer is rescheduled.
                        updateLiveEvents()
                    }
                }
            }
        }
    }

    override fun start() {
        if (!this.started) {
            IrisLogger.debug("CurrentEventsProvider", "Starting provider")
            if (channelIds.isNotEmpty()) {
                // This first pass runs before started is set; with no channel ids it is skipped,
                // and the first pass happens once updateChannelIds supplies ids.
                updateLiveEvents()
            }
            this.started = true
        }
    }

    override fun stop() {
        if (started) {
            IrisLogger.debug("CurrentEventsProvider", "Stopping provider")
            this.started = false
            updateJob?.cancel()
            epgJob?.cancel()
            // Listeners and channel ids are kept, so a later start() refetches everything for the
            // same channels.
            liveEvents.clear()
            pendingChannelIds.clear()
            lastRequestTimes.clear()
            backoffCalculators.clear()
            lastBackoffDelays.clear()
        }
    }

    companion object
}
