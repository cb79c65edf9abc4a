/*
 * Gson maps the JSON field load here, leaving null when absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class OtherSourcesDto(
    @field:SerializedName("load")
    val load: LoadSource? = null,
)
