package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * Extra information objects helpful for client side checking
 */
class ReservationInfoDto {
    /**
     * Hardware id of the device the reservation was made from
     */
    @SerializedName(value = "hid")
    private var hardwareId: String? = null

    /**
     * Service reservation is associated with
     */
    @SerializedName(value = "sid")
    private var serviceId: String? = null

    /**
     * Both ids are nullable, and two missing values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationInfoDto) return false

        if (hardwareId != other.hardwareId) return false
        if (serviceId != other.serviceId) return false

        return true
    }

    /**
     * Built from the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = hardwareId?.hashCode() ?: 0
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationInfoDto(hardwareId=$hardwareId, serviceId=$serviceId)"
    }


}
