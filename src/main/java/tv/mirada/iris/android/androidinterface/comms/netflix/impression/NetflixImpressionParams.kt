/*
 * Serializable Gson mapping of a partner id and its deeplink strings. Both are lateinit, so
 * reading one missing from the JSON throws.
 */
package tv.mirada.iris.android.androidinterface.comms.netflix.impression

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixImpressionParams : Serializable {
    @SerializedName("partnerId")
    private lateinit var partnerId: String

    @SerializedName("deeplinks")
    private lateinit var deeplinks: Array<String>
}
