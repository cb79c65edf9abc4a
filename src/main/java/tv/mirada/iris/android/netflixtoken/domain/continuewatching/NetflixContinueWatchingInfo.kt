/*
 * Holds a continue-watching response read by Gson: expiry and refresh times plus the tiles to
 * show, each keeping its default of zero or an empty list when its key is absent.
 */
package tv.mirada.iris.android.netflixtoken.domain.continuewatching

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import tv.mirada.iris.android.netflixtoken.domain.NetflixTile

class NetflixContinueWatchingInfo : Serializable {
    @SerializedName("expireAt")
    private var expireAt: Long = 0

    @SerializedName("refreshAfter")
    private var refreshAfter: Long = 0

    @SerializedName("tiles")
    private var tiles: List<NetflixTile> = emptyList()
}
