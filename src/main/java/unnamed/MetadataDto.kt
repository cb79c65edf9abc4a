/*
 * Gson-mapped metadata with optional lists of channel preferences and blocked apps, both null when
 * absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.model.AppDetails

data class MetadataDto(
    @SerializedName("channelPreferences")
    val channelPreferences: List<ChannelPreferencesDto>? = null,
    @SerializedName("blockedApps")
    val blockedApps: List<AppDetails>? = null
)
