/*
 * Gson-mapped video record holding one url, which starts empty.
 */
package tv.mirada.iris.android.netflixtoken.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetflixVideo: Serializable {
    @SerializedName("url")
    private var url: String = ""

}
