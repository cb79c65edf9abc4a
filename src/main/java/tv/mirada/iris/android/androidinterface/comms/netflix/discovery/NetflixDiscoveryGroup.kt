/*
 * Serializable Gson mapping of a titled group of Netflix tiles. If the JSON lacks either lateinit
 * field, reading it throws UninitializedPropertyAccessException.
 */
package tv.mirada.iris.android.androidinterface.comms.netflix.discovery

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import tv.mirada.iris.android.netflixtoken.domain.NetflixTile

class NetflixDiscoveryGroup : Serializable {
    @SerializedName("title")
    private lateinit var title: String

    @SerializedName("tiles")
    private lateinit var tiles: List<NetflixTile>
}
