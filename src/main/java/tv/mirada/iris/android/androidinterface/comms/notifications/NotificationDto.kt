/*
 * Gson model for one notification, used both when reading server responses and when sending
 * updates. Its JSON keys differ from the property names (nid, pubDate, valExp, msgExp), and its
 * dates stay strings until the mapper parses them.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.elements.ElementsNodeDto

data class NotificationDto(
    @SerializedName("nid")
    val id: String,
    @SerializedName("groupId")
    val groupId: String? = null,
    @SerializedName("globalShown")
    val globalShown: Boolean? = null,
    @SerializedName("shown")
    val shown: Boolean? = null,
    @SerializedName("interacted")
    val interacted: Boolean? = null,

    @SerializedName("node")
    val node: ElementsNodeDto? = null,
    @SerializedName("pubDate")
    val publicationDate: String? = null,
    @SerializedName("valExp")
    val validityExpiryDate: String? = null,
    @SerializedName("msgExp")
    val messageExpiryDate: String? = null
)
