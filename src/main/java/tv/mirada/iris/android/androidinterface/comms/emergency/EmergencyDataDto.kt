/*
 * Gson shape of the emergency popup block; snake_case keys such as button_text map onto camelCase
 * properties.
 */
package tv.mirada.iris.android.androidinterface.comms.emergency

import com.google.gson.annotations.SerializedName

data class EmergencyDataDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("button_url")
    val buttonUrl: String,
)
