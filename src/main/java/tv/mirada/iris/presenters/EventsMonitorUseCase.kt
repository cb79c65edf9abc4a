/*
 * Turns service change notifications into two callbacks: one for channel-list changes and one for
 * event-related changes. At construction it builds one registration object for each of six service
 * names, and all of them share the same generic registration use case. The owner fetches these
 * registrations and registers this instance through each one. Incoming notifications are sorted by
 * type alone; serviceName plays no part, and an unmatched type does nothing.
 */
package tv.mirada.iris.presenters

import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase

class EventsMonitorUseCase(
    gslruc: GenericServiceListenerRegistrationUseCase
) : ServiceNotificationListener {

    /**
     * Filled once in init, in a fixed order; getServiceRegistrations returns this same list
     * instance rather than a copy.
     */
    private val serviceRegistrations = mutableListOf<SingleServiceListenerRegistrationUseCase>()
    init {
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("PersonalChannelListsService", gslruc))
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("ChannelService", gslruc))
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("SubscriptionsService", gslruc))
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("RecordingService", gslruc))
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("EventService", gslruc))
        serviceRegistrations.add(SingleServiceListenerRegistrationUseCase("ProfileService", gslruc))
    }

    /**
     * Both default to no-ops, so notifications that arrive before the owner assigns handlers are
     * dropped. The callbacks run synchronously on whichever thread calls onNotification.
     */
    var onEventChange: () -> Unit = {}
    var onChannelChange: () -> Unit = {}

    /**
     * The per-service registrations; the owner registers this listener through them.
     */
    fun getServiceRegistrations(): List<SingleServiceListenerRegistrationUseCase> = serviceRegistrations

    override fun onNotification(
        serviceName: String,
        type: String
    ) {
        // The first matching branch wins, so a type constant present in both groups would fire
        // only onChannelChange.
        when {
            type == NotificationTypes.Channels.personalChannelListsService ||
            type == NotificationTypes.Channels.channelService110 ||
            type == NotificationTypes.Channels.channelService120 ||
            type == NotificationTypes.Channels.channelService930 -> {
                onChannelChange()
            }
            type == NotificationTypes.Recordings.recordingService ||
            type == NotificationTypes.Subscriptions.subscriptionsService ||
            type == NotificationTypes.Profiles.profileService100 ||
            type == NotificationTypes.Events.eventService -> {
                onEventChange()
            }
        }
    }

}
