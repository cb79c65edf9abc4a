/*
 * Gson maps one reservation from the server JSON into this object. Callers read the device id and
 * duration through the getters. expires and info are private and feed only equals, hashCode and
 * toString.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * IRIS Reservation structure
 */
class ReservationDto {
    /**
     * Device Id reservation belongs to
     */
    @SerializedName(value = "deviceId")
    internal var deviceId: String? = null

    /**
     * How long reservation should last for
     */
    @SerializedName(value = "duration")
    internal var duration: Int = 0

    /**
     * When the reservation expires
     */
    @SerializedName(value = "expires")
    private var expires: String? = null

    /**
     * Reservation creator extra information
     */
    @SerializedName(value = "info")
    private var reservationInfoDto: ReservationInfoDto? = null

    /**
     * Reads the same field as getDeviceId, just as getDurationAlias reads the same field as
     * getDuration.
     */
    fun getDeviceIdAlias(): String? {
        return deviceId
    }

    fun getDurationAlias(): Int {
        return duration
    }

    /**
     * The internal property's JVM getter gets a module-mangled name, which lets this explicit
     * getter use the plain getDeviceId name without a clash.
     */
    fun getDeviceId(): String? {
        return deviceId
    }

    /**
     * Returns 0 when the JSON had no duration key, because the field keeps its initializer value.
     */
    fun getDuration(): Int {
        return duration
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationDto) return false

        if (deviceId != other.deviceId) return false
        if (expires != other.expires) return false
        if (duration != other.duration) return false
        if (reservationInfoDto != other.reservationInfoDto) return false

        return true
    }

    /**
     * duration is added as its raw Int value, and a null field adds 0. So an instance where every
     * field has its default value hashes to 0.
     */
    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + (expires?.hashCode() ?: 0)
        result = 31 * result + duration
        result = 31 * result + (reservationInfoDto?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReservationDto(deviceId=$deviceId, expires=$expires, duration=$duration, reservationInfoDto=$reservationInfoDto)"
    }


}
