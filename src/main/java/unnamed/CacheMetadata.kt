/*
 * Holds a cache entry's expiry time, refresh time and groups under JSON names differing from its
 * fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CacheMetadata(
    @SerializedName("expireAt")
    private val expiresAt: Long,
    @SerializedName("refreshAfter")
    private val refreshAfterTime: Long,
    @SerializedName("groups")
    private val groups: List<Any>
) : Serializable
