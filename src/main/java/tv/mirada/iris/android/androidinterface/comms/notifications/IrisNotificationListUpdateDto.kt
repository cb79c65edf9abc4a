/*
 * Badge count and notification ids. Gson does not enforce Kotlin nullability, so a missing "not"
 * key can leave ids null.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

import com.google.gson.annotations.SerializedName

data class IrisNotificationListUpdateDto(
    @SerializedName("bdg")
    val badgeCounter: Int,

    @SerializedName("not")
    val ids: List<String>
)
