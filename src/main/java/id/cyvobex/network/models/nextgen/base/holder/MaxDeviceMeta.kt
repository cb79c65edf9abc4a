/*
 * Holds the max_device value from JSON as a nullable Int.
 */
package id.cyvobex.network.models.nextgen.base.holder

import com.google.gson.annotations.SerializedName

data class  MaxDeviceMeta(
    @SerializedName("max_device")
    var maxDevice: Int?
)
