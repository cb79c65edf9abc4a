package unnamed

/**
 * Wire key is "chl"; the property name differs, so renaming it does not change parsing.
 */
internal data class ChannelListsOperatorResponseDto(
    @i98("chl")
    val channelLists: List<UserResponseData>
) : ApiResponseBody()
