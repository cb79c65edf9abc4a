package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a management command. Its fields are nullable strings defaulting to null, and only
 * cmd and msgExp are public.
 */
data class ManagementCommandDto(
    @SerializedName(value = "id") private val id: String? = null,
    @SerializedName(value = "cmd") val command: String? = null,
    @SerializedName(value = "pubDate") private val publicationDate: String? = null,
    @SerializedName(value = "msgExp") val messageExpiryDate: String? = null,
)
