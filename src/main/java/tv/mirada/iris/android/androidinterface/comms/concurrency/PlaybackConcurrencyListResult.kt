package tv.mirada.iris.android.androidinterface.comms.concurrency

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Result for the reservation list call; error results always carry an empty list, never null.
 */
class PlaybackConcurrencyListResult : Result<PlaybackConcurrencyError, List<Reservation>> {
    /**
     * Will have a positive result.
     *
     * @param code
     * @param httpStatus
     * @param list
     */
    constructor(
        code: Int,
        httpStatus: Short,
        list: ArrayList<Reservation>,
    ):super(code = code, httpStatus = httpStatus, error = null, result = list) {

    }

    /**
     * Will have an error result.
     *
     * @param code
     * @param httpStatus
     * @param error
     */
    constructor(code: Int, httpStatus: Short, error: PlaybackConcurrencyError):super(
        code = code,
        httpStatus = httpStatus,
        error = error, result = arrayListOf()
    )

    /**
     * Will have an error result caused by an exception.
     *
     * @param e
     */
    constructor(e: Throwable): super(
        code = -1,
        httpStatus = -1,
        error = PlaybackConcurrencyError.GenericError.instance,
        result = arrayListOf(),
        exception = e
    )
}
