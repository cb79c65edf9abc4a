/*
 * Request parameters for app discovery, serialized through Gson under the annotated keys; beside
 * the tile limit and preferred size it carries a group limit, and all these nullable limits and
 * sizes start as null.
 */
package tv.mirada.iris.android.netflixtoken.domain.discovery

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixAppDiscoveryParams : Serializable {
    @SerializedName("interactionID")
    private var interactionID: String = ""

    @SerializedName("maxNumGroups")
    private var maxNumGroups: Int? = null

    @SerializedName("maxNumTiles")
    private var maxNumTiles: Int? = null

    @SerializedName("partnerId")
    private var partnerId: String = ""

    @SerializedName("preferredHeight")
    private var preferredHeight: Int? = null

    @SerializedName("preferredWidth")
    private var preferredWidth: Int? = null

  }
