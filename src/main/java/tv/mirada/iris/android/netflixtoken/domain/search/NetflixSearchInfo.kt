/*
 * Search response read by Gson, with expiry and refresh times and result tiles; absent keys leave
 * zero or an empty list.
 */
package tv.mirada.iris.android.netflixtoken.domain.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import tv.mirada.iris.android.netflixtoken.domain.NetflixTile

class NetflixSearchInfo : Serializable {
    @SerializedName("expireAt")
    private var expireAt: Long = 0

    @SerializedName("refreshAfter")
    private var refreshAfter: Long = 0

    @SerializedName("tiles")
    private var tiles: List<NetflixTile> = emptyList()
}
