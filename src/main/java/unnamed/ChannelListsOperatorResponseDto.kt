/*
 * Gson response body whose "chl" key holds a list of UserResponseData entries.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class ChannelListsOperatorResponseDto(
    @SerializedName("chl")
    val channelLists: List<UserResponseData>
) : ApiResponseBody()
