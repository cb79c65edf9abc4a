package unnamed

/**
 * Three parallel lists under keys "bid", "bsi" and "vid".
 */
internal data class ResponseActiveDto(
    @i98("bid")
    val bid: List<String>,
    @i98("bsi")
    val bsi: List<String>,
    @i98("vid")
    val vid: List<String>,
) : ApiResponseBody()
