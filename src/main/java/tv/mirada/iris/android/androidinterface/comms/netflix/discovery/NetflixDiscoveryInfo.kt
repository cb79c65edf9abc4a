/*
 * Serializable Gson mapping of discovery data: Long expireAt and refreshAfter values that stay 0
 * when absent, plus the groups list.
 */
package tv.mirada.iris.android.androidinterface.comms.netflix.discovery

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixDiscoveryInfo : Serializable {
    @SerializedName("expireAt")
    private var expireAt: Long = 0

    @SerializedName("refreshAfter")
    private var refreshAfter: Long = 0

    @SerializedName("groups")
    private lateinit var groupList: List<NetflixDiscoveryGroup>
}
