package tv.mirada.iris.android.netflixtoken.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps fields by their serialized names; deeplink defaults to empty, all others to null when
 * absent.
 */
class NetflixTile: Serializable {

    @SerializedName("title")
    private var title: String? = null
    @SerializedName("deeplink")
    private var deepLink: String = ""
    @SerializedName("image")
    private var image: NetflixImage? = null
    @SerializedName("video")
    private var video: NetflixVideo? = null
    @SerializedName("isOriginal")
    private var isOriginal: Boolean? = null
    @SerializedName("parentalRating")
    private var parentalRating: Int? = null
    @SerializedName("genres")
    private var genres: Array<String>? = null
    /**
     * Kept nullable so tiles never viewed carry no timestamp.
     */
    @SerializedName("lastViewedTimestamp")
    private var lastViewedTimestamp: Long? = null

}
