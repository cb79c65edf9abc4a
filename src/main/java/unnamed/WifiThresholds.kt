package unnamed

/**
 * signalStrength is 0 unless a value is supplied.
 */
data class WifiThresholds(

    @JsonField("signalStrength")
    val signalStrength: Int = 0,
)
