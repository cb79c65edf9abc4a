/*
 * Gson-mapped image record; url defaults to an empty string and height and width to 0 until values
 * are set.
 */
package tv.mirada.iris.android.netflixtoken.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixImage: Serializable {
    @SerializedName("url")
    private var url: String = ""
    @SerializedName("height")
    private var height: Int = 0
    @SerializedName("width")
    private var width: Int = 0

}
