/*
 * Empty class holding only a marker interface and an empty companion.
 */
package tv.mirada.iris.domain

class SubscribeToTimeZoneNotificationsUseCase {
    interface TimeZoneReceiver

    companion object
}
