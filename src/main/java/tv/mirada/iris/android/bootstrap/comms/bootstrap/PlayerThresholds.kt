/*
 * Gson model of integer player thresholds for bufferUnderrun and droppedFrames, keyed by the same
 * names.
 */
package tv.mirada.iris.android.bootstrap.comms.bootstrap

import com.google.gson.annotations.SerializedName

data class PlayerThresholds(
    @SerializedName("bufferUnderrun") private val bufferUnderrun: Int,
    @SerializedName("droppedFrames") private val droppedFrames: Int
)
