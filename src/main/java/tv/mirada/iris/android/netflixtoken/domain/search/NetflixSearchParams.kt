/*
 * Search request parameters for Gson, with the same fields as the promotion request plus the query
 * text; the nullable limit and size start null, and the strings start empty.
 */
package tv.mirada.iris.android.netflixtoken.domain.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixSearchParams : Serializable {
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

    @SerializedName("query")
    private var query: String = ""
}
