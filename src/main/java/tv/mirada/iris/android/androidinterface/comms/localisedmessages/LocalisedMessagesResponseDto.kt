/*
 * Gson mapping of the message-list JSON: a list of message codes, each with a list of per-language
 * texts.
 */
package tv.mirada.iris.android.androidinterface.comms.localisedmessages

import com.google.gson.annotations.SerializedName

class LocalisedMessagesResponseDto {
    @SerializedName("err")
    private val error: Int? = null

    @SerializedName("ver")
    private val version: Int? = null

    @SerializedName("msg")
    private val message: String? = null

    /**
     * Gson leaves any field missing from the JSON at its null initialiser, so readers must handle
     * null lists and strings.
     */
    @SerializedName("messageList")
    val messages: List<MessageList>? = null

    class MessageList {
        @SerializedName("msgCode")
        val errorKey: String? = null

        @SerializedName("target")
        private val target: String? = null

        /**
         * Holds one entry per language for this message code.
         */
        @SerializedName("loc")
        val locList: List<MessageLoc>? = null

        class MessageLoc {
            @SerializedName("lang")
            val language: String? = null

            @SerializedName("mes")
            val message: String? = null
        }
    }
}
