/*
 * Gson maps the reply of the single-device reservation calls into this object: error code,
 * message, the reservation and any limits. getError, getReservation and getLimits expose the
 * fields callers read. The message is reached only through toString and equality.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * Reservation Response Object - transferred from IRIS after a concurrency API call
 */
class ReservationResponseDto {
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
     * reservation demand associated with call
     */
    @SerializedName(value = "reservation")
    private var reservationDto: ReservationDto? = null

    /**
     * Related limits to reservation
     */
    @SerializedName(value = "limits")
    private var limitsDto: List<LimitsDto>? = null

    /**
     * Stays 0 when the reply has no err key, because the field keeps its initializer value.
     */
    fun getError(): Short {
        return error
    }

    /**
     * Returns the whole list, or null when the reply had no limits key.
     * PlaybackConcurrencyError.fromResponse takes a single LimitsDto, so a caller has to pick one
     * entry or pass null.
     */
    fun getLimits(): List<LimitsDto>? {
        return limitsDto
    }

    fun getReservation(): ReservationDto? {
        return reservationDto
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationResponseDto) return false

        if (error != other.error) return false
        if (message != other.message) return false
        if (reservationDto != other.reservationDto) return false
        if (limitsDto != other.limitsDto) return false

        return true
    }

    /**
     * Null fields add 0 and error adds its Int value. For example, a reply holding only err = 3
     * hashes to 3 times 31 cubed, which is 89373.
     */
    override fun hashCode(): Int {
        var result = error.toInt()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (reservationDto?.hashCode() ?: 0)
        result = 31 * result + (limitsDto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationResponseDto(error=$error, message=$message, reservationDto=$reservationDto, limitsDto=$limitsDto)"
    }


}
