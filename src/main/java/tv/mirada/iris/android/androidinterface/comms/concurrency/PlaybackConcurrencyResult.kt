package tv.mirada.iris.android.androidinterface.comms.concurrency

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Result for a single reservation call; result is never null, and EmptyReservation.EMPTY fills it
 * when there is no reservation.
 */
class PlaybackConcurrencyResult : Result<PlaybackConcurrencyError, Reservation> {
    /**
     * Will have a positive result.
     *
     * @param code
     * @param httpStatus
     * @param reservation
     */
    constructor(code: Int, httpStatus: Short, reservation: Reservation):super(
        code = (code).toShort(),
        httpStatus = (httpStatus).toInt(), error = null, data = reservation
    ) {

    }

    /**
     * has a positive result with an empty reservation.
     */
    constructor():super(code = (200).toShort(), httpStatus = (0).toInt(), error = null, data = EmptyReservation.EMPTY) {}

    /**
     * Will have an error result.
     *
     * @param code
     * @param httpStatus
     * @param error
     */
    constructor(code: Int, httpStatus: Short, error: PlaybackConcurrencyError):super(
        code = (code).toShort(),
        httpStatus = (httpStatus).toInt(), error = error, data = EmptyReservation.EMPTY
    )

    /**
     * Will have an error result caused by an exception.
     *
     * @param e
     */
    constructor(e: Throwable): super(
        code = (-1).toShort(),
        httpStatus = (-1).toInt(),
        error = PlaybackConcurrencyError.GenericError.instance,
        data = EmptyReservation.EMPTY,
        throwable = e
    )
}
