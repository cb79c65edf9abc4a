/*
 * Snapshot of notification state: version, language, badge count, notifications, token fields and
 * topic lists. Every property has a default, so IrisNotificationsData() yields nulls, a zero badge
 * counter and empty lists. The list element annotations let Java see plain List types.
 */
package tv.mirada.iris.android.androidinterface.model

data class IrisNotificationsData(
    val version: String? = null,
    val badgeCounter: Int = 0,
    val language: String? = null,
    val irisNotifications: List<@JvmSuppressWildcards IrisNotification> = listOf(),
    val hardwareNotificationId: String? = null,
    val externalToken: String? = null,
    val topics: List<@JvmSuppressWildcards String> = listOf(),
    val topicsToUnsubscribe: List<@JvmSuppressWildcards String> = listOf(),
    val subscribedTopics: List<@JvmSuppressWildcards String> = listOf()
)
