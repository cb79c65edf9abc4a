package unnamed

/**
 * Upgrade response body; both fields are nullable strings defaulting to null.
 */
data class ResponseUpgradeDto(

    @i98("messages")
    val messages: String? = null,

    @i98("success")
    val success: String? = null,

) : ApiResponseBody()
