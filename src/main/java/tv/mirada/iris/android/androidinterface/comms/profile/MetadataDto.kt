/*
 * Carries profile metadata: channel preferences and blocked apps, mapped to and from JSON by Gson.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.annotations.SerializedName

import tv.mirada.iris.android.androidinterface.comms.commons.AppDetailsDto

/**
 * Both lists are nullable, so Gson leaves a property null when its key is absent.
 */
data class MetadataDto (
        @SerializedName("channelPreferences")
        var channelPreferences: MutableList<ChannelPreferencesDto>?,
        @SerializedName("blockedApps")
        val blockedApps: MutableList<AppDetailsDto>?
)
