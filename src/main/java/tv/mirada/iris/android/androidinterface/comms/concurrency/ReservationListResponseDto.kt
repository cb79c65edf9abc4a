/*
 * Gson maps the reservation list reply into this object: a server error code, a message and the
 * reservations. Outside equals, hashCode and toString, only the code and the list can be read,
 * through getError and getReservations.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * List response Object
 */
class ReservationListResponseDto {
    /**
     * Error code returned by the server
     */
    @SerializedName(value = "err")
    internal var error: Short = 0

    /**
     * Error message
     */
    @SerializedName(value = "mes")
    private var message: String? = null

    /**
     * Current Reservation list
     */
    @SerializedName(value = "reservations")
    internal var reservations: List<ReservationDto>? = null

    /**
     * Stays 0 when the reply has no err key, because the field keeps its initializer value.
     */
    fun getError(): Short {
        return error
    }

    /**
     * Returns null, not an empty list, when the reply has no reservations key, so callers must
     * handle both cases.
     */
    fun getReservations(): List<ReservationDto>? {
        return reservations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationListResponseDto) return false

        if (error != other.error) return false
        if (message != other.message) return false
        if (reservations != other.reservations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.toInt()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (reservations?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationListResponseDto(error=$error, message=$message, reservations=$reservations)"
    }


}
