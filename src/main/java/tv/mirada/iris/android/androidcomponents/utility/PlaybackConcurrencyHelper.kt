package tv.mirada.iris.android.androidcomponents.utility

import tv.mirada.iris.android.MiradaLifecycle
import tv.mirada.iris.android.androidinterface.SingleThreadExecutor
import tv.mirada.iris.android.androidinterface.comms.GeoblockingError
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.concurrency.EmptyReservation
import tv.mirada.iris.android.androidinterface.comms.concurrency.PlaybackConcurrencyError
import tv.mirada.iris.android.androidinterface.comms.concurrency.Reservation
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BackgroundTask
import tv.mirada.iris.android.androidinterface.service.PlaybackConcurrencyService
import tv.mirada.iris.android.androidinterface.service.UIPublisher
import tv.mirada.iris.android.player.utility.VideoStartTimerHelper
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.domain.PlaybackConcurrencyUseCase

/**
 * Playback concurrency helper class. This class holds all utility
 * methods to request/renew concurrency reservation from the backend
 * for a live/vod/catchup etc.
 */
class PlaybackConcurrencyHelper(
    private val listener: PlaybackConcurrencyListener,
    private val executor: SingleThreadExecutor,
    private val lifecycle: MiradaLifecycle,
    private val uiPublisher: UIPublisher,
    private val useCase: PlaybackConcurrencyUseCase,
    private val clock: Clock
) {
    private val updateTask: UpdateTask = UpdateTask()
    private var reserved: Boolean = false

    /**
     * Pending request flag.
     */
    var pending: Boolean = false
    var cancelled: Boolean = false

    /**
     * Enum for concurrency type.
     */
    enum class ConcurrencyType {
        LIVE,
        VOD,
        CATCHUP,
        START_OVER
    }

    /**
     * Inner task that is used to refresh a given reservation after
     * a delay. This task will automatically adjust the timeout for
     * itself if a new reservation is added.
     */
    inner class UpdateTask : BackgroundTask() {
        var interval: Int = 60
        var type: ConcurrencyType? = null
        var concurrencyParameter: String? = null
        var reservation: Reservation? = null

        override var delay: Int
            get() {
                return this.interval
            }
            set(delay) {
                this.interval = delay
            }

        override fun run() {
            val guard: PlaybackConcurrencyHelper = this@PlaybackConcurrencyHelper
            val cType: ConcurrencyType = this.type!!
            val cParameter: String = this.concurrencyParameter!!
            synchronized(guard) {
                if (guard.reserved) {
                    val result: Result<PlaybackConcurrencyError, Reservation> = guard.renewReservation(cType, cParameter)

                    guard.uiPublisher.post {
                        if (result.isSuccess) {
                            val reservation: Reservation = result.data!!
                            guard.storeReservation(
                                reservation.duration,
                                cType,
                                cParameter,
                                reservation
                            )
                        } else {
                            when (val error: PlaybackConcurrencyError? = result.error) {
                                is PlaybackConcurrencyError.GeoIpError -> {
                                    val geoblockingError: GeoblockingError =
                                        error.getGeoblockingError()

                                    // Stop renewal.
                                    synchronized(guard) {
                                        guard.reserved = false
                                        guard.updateTask.cancelFuture(true)
                                    }

                                    // Inform the listener.
                                    guard.listener.onGeoblocked(geoblockingError)
                                }
                                is PlaybackConcurrencyError.Forbidden -> {
                                    // Stop renewal.
                                    synchronized(guard) {
                                        guard.reserved = false
                                        guard.updateTask.cancelFuture(true)
                                    }

                                    // Inform the listener.
                                    guard.listener.onForbidden()
                                }
                                else -> {
                                    // Store an empty reservation.
                                    guard.storeReservation(
                                        guard.updateTask.interval,
                                        cType,
                                        cParameter,
                                        EmptyReservation.EMPTY
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    interface PlaybackConcurrencyListener {
        fun onGeoblocked(geoblockingError: GeoblockingError)
        fun onConcurrencyError(error: PlaybackConcurrencyError?)
        fun onForbidden()
        fun onConcurrencyAllowed()
    }

    /**
     * Requests a reservation from the backend.
     *
     * @param concurrencyType the concurrency type.
     * @param concurrencyParameter the concurrency parameter.
     * @return the result of the request.
     */
    // The data source creates a reservation for a service id (reserveSlot), a VOD programme id
    // (checkReservation) or an event id (reserve, cancelReservation), and renews one with the same
    // ids (confirmReservation, fetchStatus, extendReservation, refreshReservation).
    private fun requestReservation(
        concurrencyType: ConcurrencyType,
        concurrencyParameter: String
    ): Result<PlaybackConcurrencyError, Reservation> {
        val service: PlaybackConcurrencyService = useCase.playbackConcurrencyService
        return try {
            when (concurrencyType) {
                PlaybackConcurrencyHelper.ConcurrencyType.LIVE -> service.dataSource
                    .reserveSlot(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.VOD -> service.dataSource
                    .checkReservation(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.CATCHUP -> service.dataSource
                    .reserve(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.START_OVER -> service.dataSource
                    .cancelReservation(concurrencyParameter)
            }
        } catch (t: Throwable) {
            service.toErrorResult(t)
        }
    }

    /**
     * Renews a reservation from the backend.
     *
     * @param concurrencyType the concurrency type.
     * @param concurrencyParameter the concurrency parameter.
     * @return the result of the request.
     */
    private fun renewReservation(
        concurrencyType: ConcurrencyType,
        concurrencyParameter: String
    ): Result<PlaybackConcurrencyError, Reservation> {
        val service: PlaybackConcurrencyService = useCase.playbackConcurrencyService
        return try {
            when (concurrencyType) {
                PlaybackConcurrencyHelper.ConcurrencyType.LIVE -> service.dataSource
                    .confirmReservation(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.VOD -> service.dataSource
                    .fetchStatus(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.CATCHUP -> service.dataSource
                    .extendReservation(concurrencyParameter)
                PlaybackConcurrencyHelper.ConcurrencyType.START_OVER -> service.dataSource
                    .refreshReservation(concurrencyParameter)
            }
        } catch (e: Throwable) {
            service.toErrorResult(e)
        }
    }

    /**
     * Checks if there is an active reservation available.
     *
     * @param concurrencyType the concurrency type.
     * @param concurrencyParameter the concurrency parameter.
     * @return true if there is an active reservation, false otherwise.
     */
    fun hasActiveReservation(
        concurrencyType: ConcurrencyType,
        concurrencyParameter: String
    ): Boolean {
        val ctype: ConcurrencyType? = this.updateTask.type
        val cparam: String? = this.updateTask.concurrencyParameter
        val reservation: Reservation? = this.updateTask.reservation
        if (ctype == null || cparam == null || reservation == null) {
            return false
        }

        if (ctype != concurrencyType || cparam != concurrencyParameter) {
            return false
        }

        val seconds: Long = (clock.currentDate().time - reservation.lastModified.time) / 1000
        return seconds < reservation.duration // Reservation is still active
    }

    /**
     * Queues a new reservation to be requested as soon as possible.
     *
     * @param concurrencyType the concurrency type.
     * @param concurrencyParameter the concurrency parameter.
     */
    fun makeReservation(
        concurrencyType: ConcurrencyType,
        concurrencyParameter: String
    ) {
        this.cancelled = false
        this.pending = true
        this.executor.execute2 {
            var result: Result<PlaybackConcurrencyError, Reservation>
            synchronized(this) {
                if (hasActiveReservation(
                        concurrencyType,
                        concurrencyParameter
                    )
                ) {
                    result = Result(null, updateTask.reservation!!)
                } else {
                    if (reserved) {
                        releaseReservation()
                    }

                    VideoStartTimerHelper.getInstance().start("concurrencyTime", false)
                    result = requestReservation(concurrencyType, concurrencyParameter)
                    VideoStartTimerHelper.getInstance().stop("concurrencyTime")
                    if (result.isSuccess) {
                        reserved = true
                        val reservation: Reservation? = result.data
                        storeReservation(
                            reservation!!.duration,
                            concurrencyType,
                            concurrencyParameter,
                            reservation
                        )
                    }
                }
            }
            uiPublisher.post {
                run {
                    if (!cancelled) {
                        if (result.isSuccess) {
                            listener.onConcurrencyAllowed()
                        } else {
                            val error: PlaybackConcurrencyError = result.error!!
                            when (error) {
                                is PlaybackConcurrencyError.GeoIpError -> {
                                    listener.onGeoblocked(error.getGeoblockingError())
                                }
                                is PlaybackConcurrencyError.ConcurrencyError -> {
                                    listener.onConcurrencyError(error)
                                }
                                is PlaybackConcurrencyError.Forbidden -> {
                                    listener.onForbidden()
                                }
                                else -> {
                                    listener.onConcurrencyAllowed()
                                }
                            }
                        }
                    }
                    pending = false
                }
            }
        }
    }

    /**
     * Starts keeping a reservation for the content; the listener hears whether playback may go on.
     */
    fun startMonitoring(concurrencyType: ConcurrencyType, concurrencyParameter: String) =
        makeReservation(concurrencyType, concurrencyParameter)

    /**
     * Whether the reservation kept for the content is still active.
     */
    fun canPlay(concurrencyType: ConcurrencyType, concurrencyParameter: String): Boolean =
        hasActiveReservation(concurrencyType, concurrencyParameter)

    /**
     * Stops the renewals and drops any pending answer; the reservation is released on the
     * executor.
     */
    fun stopMonitoring() {
        this.cancelled = true
        this.executor.execute2 { releaseReservation() }
    }

    /**
     * Releases the reservation from the backend.
     */
    fun releaseReservation() {
        synchronized(this) {
            if (this.reserved) {
                synchronized(this) {
                    this.reserved = false
                    this.updateTask.cancelFuture(true)
                }

                // Delete the reservation.
                val useCase = AndroidIrisInterface.getPlaybackConcurrencyService()
                try {
                    // Send request to backend.
                    val nothing = useCase.dataSource.delete()
                } catch (t: Throwable) {
                    useCase.toErrorResult(t)
                }
            }
        }
    }

    /**
     * Private method to store a reservation.
     *
     * @param duration the duration of reservation in seconds.
     * @param concurrencyType the concurrency type.
     * @param concurrencyParameter the concurrency parameter.
     * @param reservation the concurrency reservation.
     */
    private fun storeReservation(
        duration: Int,
        concurrencyType: ConcurrencyType,
        concurrencyParameter: String,
        reservation: Reservation
    ) {
        // Save the reservation; a duration under one minute keeps the
        // current interval.
        updateTask.interval = if (duration < 60) updateTask.interval else duration
        updateTask.type = concurrencyType
        updateTask.concurrencyParameter = concurrencyParameter
        updateTask.reservation = reservation

        // Reschedule the update task.
        this.executor.executeUpdate(updateTask.interval, updateTask)
    }
}
