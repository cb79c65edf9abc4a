/*
 * Lists the kinds of failure a messaging operation can report.
 */
package tv.mirada.iris.android.androidinterface.model.messaging

enum class MessagingError {

    TIMEOUT,
    GENERIC,
    SERVICE_NOT_AVAILABLE
}
