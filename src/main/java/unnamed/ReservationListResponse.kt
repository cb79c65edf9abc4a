package unnamed

import com.google.gson.annotations.SerializedName

/** Network reservations result dto.  */
class ReservationListResponse {
    /** List of reservations.  */
    /**
     * Provides the list of reservations result.
     *
     * @return the list of reservations
     */
    @get:JvmName("getReservations")
    @SerializedName("reservations")
    var reservations: List<Reservation>? = null
        /**
         * Reservations stay null when the response omits the field.
         */
        private set

    /** Error code.  */
    /**
     * Provides the error code.
     *
     * @return the error code
     */
    @get:JvmName("getError")
    @SerializedName("err")
    var error = 0.toShort()
        /**
         * Read from the short key "err"; defaults to 0 when absent.
         */
        private set

    /** Error messages.  */
    @SerializedName("mes")
    private var message: String? = null

    /** {@inheritDoc}  */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReservationListResponse) {
            return false
        }
        // Equality compares error, message and reservations, the same fields hashed below.
        if (error != other.error) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (reservations != other.reservations) {
            return false
        }
        return true
    }

    /** {@inheritDoc}  */
    public override fun hashCode(): Int {
        // Starts from the error code and folds in message and reservations, with 0 for each null
        // field.
        var result = error.toInt()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (reservations?.hashCode() ?: 0)
        return result
    }

    /** {@inheritDoc}  */
    override fun toString(): String {
        val sb = StringBuilder()
        // The printed name carries a Dto suffix that the class name lacks.
        sb.append("ReservationListResponseDto(error=").append(error).append(", message=").append(message).append(", reservations=")
        sb.append(reservations)
        sb.append(')')
        return sb.toString()
    }
}
