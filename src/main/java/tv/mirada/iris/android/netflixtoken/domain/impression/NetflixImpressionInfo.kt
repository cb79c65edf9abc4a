/*
 * Impression response read by Gson; it holds only a status string, empty by default.
 */
package tv.mirada.iris.android.netflixtoken.domain.impression

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixImpressionInfo : Serializable {
    @SerializedName("status")
    private var status: String = ""
}
