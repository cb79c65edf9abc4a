/*
 * Gson shape of a profile list reply, where either field may be null if absent.
 */
package tv.mirada.iris.android.androidinterface.comms.profile

import com.google.gson.annotations.SerializedName

data class ProfileListResponseDto(
    @SerializedName("profiles") var profiles: List<ProfileDto>? = null,
    @SerializedName("maxProfiles") var maxProfiles: Int? = null
)
