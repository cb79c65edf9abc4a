/*
 * Gson-mapped state: an active flag plus endTime and nextSentTime longs, defaulting to false and
 * zero.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ScheduledSendState {

    @SerializedName(value = "active")
    var active : Boolean = false

    @SerializedName(value = "endTime")
    var endTime : Long = 0

    @SerializedName(value = "nextSentTime")
    var nextSentTime : Long = 0
}
