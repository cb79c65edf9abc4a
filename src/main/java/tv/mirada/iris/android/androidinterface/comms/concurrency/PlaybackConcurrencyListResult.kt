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
    ):super(code = (code).toShort(), httpStatus = (httpStatus).toInt(), error = null, data = list) {

    }

    /**
     * Will have an error result.
     *
     * @param code
     * @param httpStatus
     * @param error
     */
    constructor(code: Int, httpStatus: Short, error: PlaybackConcurrencyError):super(
        code = (code).toShort(),
        httpStatus = (httpStatus).toInt(),
        error = error, data = arrayListOf()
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
        data = arrayListOf(),
        throwable = e
    )
}
