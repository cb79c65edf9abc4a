/*
 * Holds one language's localized texts and image for an item, as deserialized by Gson. Every
 * property is a nullable var that defaults to null, so a no-argument constructor exists and any
 * JSON key that is omitted stays null.
 */
package tv.mirada.iris.android.androidinterface.comms.commons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LocalizedDataDto(
        @SerializedName("adv")
        var adv: List<String>? = null,
        @SerializedName("awa")
        var awa: String? = null,
        @SerializedName("cti")
        var chapterTitle: String? = null,
        @SerializedName("img")
        var image: ImageDto? = null,
        @SerializedName("lan")
        var lan: String? = null,
        @SerializedName("nam")
        var name: String? = null,
        @SerializedName("syn")
        var synopsys: String? = null,
        @SerializedName("tit")
        var title: String? = null
)
