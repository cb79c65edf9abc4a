/*
 * Computes the badge count text and pushes it to the view. The count comes from the notifications
 * repository data, but only while the PUSH_ENABLED flag is on; otherwise it is zero. The presenter
 * listens through two registration use cases and recomputes the count when a matching notification
 * arrives. Each registerListeners call should be paired with unregisterListeners.
 */
package tv.mirada.iris.presenters.hintnotification

import tv.mirada.iris.android.androidinterface.model.IrisConfiguration
import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.service.DynamicConfigurationService
import tv.mirada.iris.domain.IrisNotificationsUseCase
import tv.mirada.iris.domain.NotificationTypes
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.domain.SingleServiceListenerRegistrationUseCase

class BadgeCounterPresenter(
    val view: BadgeCounterContract.View,
    val notificationsUseCase: IrisNotificationsUseCase,
    val primaryListenerRegistration: SingleServiceListenerRegistrationUseCase,
    val secondaryListenerRegistration: SingleServiceListenerRegistrationUseCase,
    dynamicConfigurationService: DynamicConfigurationService
) : BadgeCounterContract.Presenter, ServiceNotificationListener {

    /**
     * The dynamic configuration service is read through its IrisConfiguration interface for the
     * push flag.
     */
    val configuration: IrisConfiguration<IrisDynamicConfigurationKey> = dynamicConfigurationService

    override fun onNotification(serviceName: String, type: String) {
        if(
            type == NotificationTypes.IrisNotifications.irisNotificationsService200 ||
            type == NotificationTypes.IrisNotifications.irisNotificationsService300 ||
            type == NotificationTypes.DynamicConfiguration.dynamicConfigurationService
        ) {
            updateBadgeCount()
        }
    }

    /**
     * Refreshing first shows the current count before any notification arrives.
     */
    fun registerListeners() {
        updateBadgeCount()
        primaryListenerRegistration.register(this)
        secondaryListenerRegistration.register(this)
    }

    fun unregisterListeners() {
        primaryListenerRegistration.unregister(this)
        secondaryListenerRegistration.unregister(this)
    }

    fun updateBadgeCount() {
        val newMessages = if (configuration.getBoolean(IrisDynamicConfigurationKey.PUSH_ENABLED)) {
            notificationsUseCase.notificationsRepository.getData().badgeCounter
        } else 0

        // Zero maps to null, anything above 99 is capped at "99+", and other values are shown as
        // the number: 0 → null, 42 → "42", 99 → "99", 150 → "99+".
        val badgeCount = when {
            newMessages == 0 -> null
            newMessages > 99 -> "99+"
            else -> newMessages.toString()
        }

        view.showBadgeCount(badgeCount)
    }
}
