package unnamed

/**
 * Times default to 0 when absent from the JSON.
 */
class ScheduledSendState {

    @JsonName(value = "active")
    var active : Boolean = false

    @JsonName(value = "endTime")
    var endTime : Long = 0

    @JsonName(value = "nextSentTime")
    var nextSentTime : Long = 0
}
