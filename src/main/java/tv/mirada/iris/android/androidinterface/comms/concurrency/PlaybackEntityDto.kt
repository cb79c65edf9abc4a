/*
 * Holds the ids sent as the JSON body of the reservation create and update calls, each under a
 * short Gson key. Outside the module, ids are set through the setters, and recordingId can only be
 * cleared. Equality, hashing and toString cover all four fields, so two entities match only when
 * every id matches, with null counted as a value.
 */
package tv.mirada.iris.android.androidinterface.comms.concurrency

import com.google.gson.annotations.SerializedName

/**
 * PlaybackEntity container
 */
class PlaybackEntityDto {
    /**
     * IRIS vod programme reference.
     */
    @SerializedName(value = "oid")
    internal var vodProgrammeId: String? = null

    /**
     * IRIS service reference.
     */
    @SerializedName(value = "sid")
    internal var serviceId: String? = null

    /**
     * IRIS event reference.
     */
    @SerializedName(value = "eid")
    internal var eventId: String? = null

    /**
     * IRIS recording reference.
     */
    @SerializedName(value = "rid")
    private var recordingId: String? = null

    /**
     * The properties are internal, so Kotlin gives their JVM setters module-mangled names. That is
     * why these explicit setters do not clash; making a property public would make them clash.
     */
    fun setEventId(eventId: String?) {
        this.eventId = eventId
    }

    /**
     * This class has no setter for recordingId, so in code it can only be emptied; a value can
     * still arrive through Gson deserialization.
     */
    fun clearRecordingId() {
        recordingId = null
    }

    fun setServiceId(serviceId: String?) {
        this.serviceId = serviceId
    }

    fun setVodProgrammeId(vodProgrammeId: String?) {
        this.vodProgrammeId = vodProgrammeId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackEntityDto) return false

        if (vodProgrammeId != other.vodProgrammeId) return false
        if (serviceId != other.serviceId) return false
        if (eventId != other.eventId) return false
        if (recordingId != other.recordingId) return false

        return true
    }

    /**
     * Combines the four hashes with the factor 31, with a null counting as 0. For example, with
     * only serviceId set, the result is its hash times 31 times 31.
     */
    override fun hashCode(): Int {
        var result = vodProgrammeId?.hashCode() ?: 0
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + (eventId?.hashCode() ?: 0)
        result = 31 * result + (recordingId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaybackEntityDto(vodProgrammeId=$vodProgrammeId, serviceId=$serviceId, eventId=$eventId, recordingId=$recordingId)"
    }


}
