/*
 * Gson-mapped body of notification service replies, also sent by update, carrying error details, a
 * badge count, a sync marker, notifications and topic lists. Every field is nullable with a null
 * default, so a key missing from the JSON leaves its field null.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsDataDto(
    @SerializedName("err")
    private val errorCode: Int? = null,
    @SerializedName("mes")
    private val errorMessage: String? = null,
    @SerializedName("requestId")
    private val requestId: String? = null,
    @SerializedName("bdg")
    val badgeCounter: Int? = null,
    @SerializedName("lastSync")
    val version: String? = null,
    @SerializedName("tot")
    private val totalNumberOfNotificationsForCustomer: Int? = null,
    @SerializedName("not")
    val notifications: List<NotificationDto>? = null,
    @SerializedName("topics")
    val topics: List<String>? = null,
    @SerializedName("topicsToUnsubscribe")
    val topicsToUnsubscribe: List<String>? = null,
    @SerializedName("hwNotificationId")
    val hwNotificationId: String? = null
)
