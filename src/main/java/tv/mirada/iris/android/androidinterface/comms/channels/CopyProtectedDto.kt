/*
 * Gson model of copy-protection flags; the property cgsma reads the JSON key "cgmsa".
 */
package tv.mirada.iris.android.androidinterface.comms.channels

import com.google.gson.annotations.SerializedName

data class CopyProtectedDto(
    @SerializedName("cgmsa")
    private val cgsma: Boolean,
    @SerializedName("hdcp")
    private val hdcp: Boolean
)
