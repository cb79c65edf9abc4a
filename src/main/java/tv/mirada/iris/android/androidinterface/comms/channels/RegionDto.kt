/*
 * Gson model pairing a region name with its copy-protection flags, both private.
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

data class RegionDto(
    @SerializedName("cpy")
    private val copyProtected: CopyProtectedDto,
    @SerializedName("nam")
    private val name: String
)
