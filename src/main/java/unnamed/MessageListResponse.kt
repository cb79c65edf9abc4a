/*
 * Gson model of a message list response with err, msg and ver fields. Each Message has a target, a
 * msgCode and Localization entries that pair a lang with its mes text. Keys absent from the JSON
 * leave their fields null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class MessageListResponse {
    @SerializedName("messageList")
    var messageList: List<Message>? = null

    @SerializedName("err")
    var err: Int? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("ver")
    var ver: Int? = null
    class Message {
        @SerializedName("target")
        var target: String? = null

        @SerializedName("msgCode")
        var msgCode: String? = null

        @SerializedName("loc")
        var loc: List<Localization>? = null
        class Localization {
            @SerializedName("lang")
            var lang: String? = null

            @SerializedName("mes")
            var mes: String? = null
        }
    }
}
