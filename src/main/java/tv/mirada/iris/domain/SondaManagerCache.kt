package tv.mirada.iris.domain

import com.google.gson.annotations.SerializedName

/**
 * SondaManagerCache is for persistent storage about analytics status.
 * These parameters will be the same when device power off and power on.
 */
internal class SondaManagerCache {
    /**
     * The JSON key names are what is persisted, so renaming one makes existing files unreadable.
     */
    @SerializedName("active")
    var isActive: Boolean = false

    @SerializedName("endTime")
    var endTime: Long = 0

    @SerializedName("nextSentTime")
    var nextSentTime: Long = 0
}
