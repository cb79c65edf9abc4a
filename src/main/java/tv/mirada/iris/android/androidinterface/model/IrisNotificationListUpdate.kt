/*
 * Pairs a badge count with the notification ids it concerns; the wildcard suppression gives Java
 * callers a plain List<String>.
 */
package tv.mirada.iris.android.androidinterface.model

data class IrisNotificationListUpdate(
    val badgeCounter: Int,
    val irisNotificationIds: List<@JvmSuppressWildcards String>
)
