/*
 * Request parameters for continue watching, mapped to JSON keys through Gson; the nullable tile
 * limit and preferred size start as null, while the interaction and partner ids start empty.
 */
package tv.mirada.iris.android.netflixtoken.domain.continuewatching

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixContinueWatchingParams : Serializable {
    @SerializedName("interactionID")
    private var interactionID: String = ""

    @SerializedName("maxNumTiles")
    private var maxNumTiles: Int? = null

    @SerializedName("partnerId")
    private var partnerId: String = ""

    @SerializedName("preferredHeight")
    private var preferredHeight: Int? = null

    @SerializedName("preferredWidth")
    private var preferredWidth: Int? = null

}
