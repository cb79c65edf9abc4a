/*
 * Promotion request parameters serialized through Gson under the annotated keys; the tile limit
 * and preferred size are nullable and start null, and the interaction and partner ids start empty.
 */
package tv.mirada.iris.android.netflixtoken.domain.promotion

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixPromotionParams : Serializable {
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
