/*
 * Gson model that reads key extRef into id, which may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ContainerDto(
    @SerializedName(value = "extRef") val id: String?
)
