/*
 * Promotion response read by Gson: expiry and refresh times plus tiles, each keeping its default
 * of zero or an empty list when its key is absent.
 */
package tv.mirada.iris.android.netflixtoken.domain.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import tv.mirada.iris.android.netflixtoken.domain.NetflixTile

class NetflixPromotionInfo : Serializable {
    @SerializedName("expireAt")
    private var expireAt: Long = 0

    @SerializedName("refreshAfter")
    private var refreshAfter: Long = 0

    @SerializedName("tiles")
    private var tiles: List<NetflixTile> = emptyList()
}
