/*
 * Lists three possible notification origins as a plain enum carrying no data.
 */
package tv.mirada.iris.android.androidinterface.comms.notifications

enum class NotificationOrigin {
    HINT, NC, OS
}
