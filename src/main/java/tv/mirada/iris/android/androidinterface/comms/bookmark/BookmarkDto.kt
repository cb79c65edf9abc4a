/*
 * Gson shape of one bookmark from the server, mapping short JSON keys to readable names. Every
 * field is nullable because any key may be absent, and dtoToBookmark supplies defaults such as
 * false for disabledCW.
 */
package tv.mirada.iris.android.androidinterface.comms.bookmark

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.mirada.iris.android.androidinterface.comms.commons.DeliveryDto

@Keep
data class BookmarkDto (@SerializedName("bid") val bookmarkId: Int?,
                        @SerializedName("cid") val contentId: String?,
                        @SerializedName("oid") val vodId: String?,
                        @SerializedName("vod") val vod: DeliveryDto?,
                        @SerializedName("rid") val recordingId: String?,
                        @SerializedName("rec") val recording: String?,
                        @SerializedName("eid") val eventId: String?,
                        @SerializedName("eve") val event: DeliveryDto?,
                        @SerializedName("ufd") val arbitraryUserIdentifier: String?,
                        @SerializedName("tim") val time: String?,
                        @SerializedName("settings") val settings: BookmarkSettingsDto?,
                        @SerializedName("new") val isNew: Boolean?,
                        @SerializedName("disabledCW") val isDisabledForContinueWatching: Boolean?,
                        @SerializedName("scope") val scope: String?)
