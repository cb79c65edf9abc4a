package unnamed

/**
 * A missing "dnp" key leaves dnp null rather than an empty list.
 */
data class DownloadListResponseDto(
    @field:JsonKey("dnp")
    val dnp: List<ContentResponse>? = null
) : ApiResponseBody()
