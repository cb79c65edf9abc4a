/*
 * Listens to service notifications and forwards them to the attached presenter; nothing happens
 * while presenter is null. String notifications of the two channel types call onStop. For
 * ServiceNotification: EventService calls onRefresh; ChannelService types 110 or 120 and
 * SubscriptionsService type 910 call onStop; RecordingService type 100 calls onStart. Registration
 * use cases for "PersonalChannelListsService" and "ChannelService" are created at construction.
 */
package tv.mirada.iris.screens.tvepg.presenter

import tv.mirada.iris.android.androidinterface.service.ChannelService
import tv.mirada.iris.android.androidinterface.service.EventService
import tv.mirada.iris.android.androidinterface.service.RecordingRepository
import tv.mirada.iris.android.androidinterface.service.RecordingService
import tv.mirada.iris.android.androidinterface.service.Service
import tv.mirada.iris.android.androidinterface.service.ServiceListener
import tv.mirada.iris.android.androidinterface.service.ServiceNotification
import tv.mirada.iris.android.androidinterface.service.SubscriptionsRepository
import tv.mirada.iris.android.androidinterface.service.SubscriptionsService
import tv.mirada.iris.assembler.Assemblers
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.screens.tvepg.EPGContract

class EPGSignalsUseCase(
    val channelService: ChannelService,
    subscriptionsService: SubscriptionsService,
    val recordingRepository: RecordingRepository,
    val eventService: EventService
) : ServiceListener, ServiceNotificationListener {

    override fun onNotification(serviceName: String, type: String) {
        if (type == NotificationTypes.Channels.personalChannelListsService || type == NotificationTypes.Channels.channelService930) {
            presenter?.onStop()
        }
    }

    /**
     * The subscriptions service is exposed again, under the repository type.
     */
    val subscriptionsRepository: SubscriptionsRepository = subscriptionsService

    val channelListsRegistration =
        Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase("PersonalChannelListsService")

    val channelRegistration =
        Assemblers.useCaseAssembler.createSingleServiceListenerRegistrationUseCase("ChannelService")

    /**
     * Must be assigned before notifications have any effect; every call through it is null-safe.
     */
    var presenter: EPGContract.Presenter? = null

    override fun onServiceNotification(notification: ServiceNotification) {
        val service: Service? = notification.service
        // Event service notifications are checked first and return at once, so they never reach
        // the type checks below.
        if (service is EventService) {
            presenter?.onRefresh()
            return
        }

        val type = notification.type
        if(service is ChannelService) {
            // Only types 110 and 120 call onStop; other channel service types are ignored.
            val retry = when(type) {
                110 ->true
                120 ->true
                else -> false
            }
            if(retry)
                presenter?.onStop()
        } else if (service is SubscriptionsService) {
            if(type == 910) {
                presenter?.onStop()
            }
        } else if (service is RecordingService) {
            if(type == 100) {
                presenter?.onStart()
            }
        }
    }
}
