package id.cyvobex.network.api.response

import com.google.gson.annotations.SerializedName

/**
 * Version status of the app build: the server's verdict (see ConstantsResponse) and the message
 * for the user.
 */
data class ResponseCheckVersion(
    @SerializedName("message_server")
    val messageServer: String? = null,
    @SerializedName("message_client")
    val messageClient: String? = null
)
