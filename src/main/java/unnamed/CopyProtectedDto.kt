/*
 * Gson model of two private copy-protection flags, read from cgmsa and hdcp, both false when
 * missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CopyProtectedDto(
    @SerializedName(value = "cgmsa")
    private val cgsma: Boolean = false,
    @SerializedName(value = "hdcp")
    private val hdcp: Boolean = false,
)
