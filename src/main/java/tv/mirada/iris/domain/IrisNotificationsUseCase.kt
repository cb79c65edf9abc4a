package tv.mirada.iris.domain

import tv.mirada.iris.android.androidinterface.model.ElementsSelectAction
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.utilities.Clock
import tv.mirada.iris.android.utilities.SystemCurrentTime

/**
 * Filters notifications against user features and looks them up by id in the repository.
 */
class IrisNotificationsUseCase(
        irisNotificationsService: IrisNotificationsRepository,
        private val userFeaturesUseCase: UserFeaturesUseCase,
        clock: SystemCurrentTime
) {
    val notificationsRepository: IrisNotificationsRepository = irisNotificationsService
    private val clock: Clock = clock

    /**
     * Returns the input list itself when nothing is filtered out.
     */
    fun filterNotifications(events: List<IrisNotification>): List<IrisNotification> {
        var filteredEvents = events

        if (!userFeaturesUseCase.isImpulseSubscriptionEnabled()) {
            // A cell with no select action is always kept; only impulsive subscription actions are
            // removed.
            filteredEvents = filteredEvents.filter { it.cell.select?.type != ElementsSelectAction.Type.IMPULSIVE_SUBSCRIPTION }
        }

        return filteredEvents
    }

    /**
     * Returns null if no item has the id; with duplicate ids the first one wins.
     */
    /** Marks the notification read in the repository. */
    fun markAsRead(notificationId: String) = notificationsRepository.markRead(notificationId)

    /** Marks every stored notification shown, which clears the badge counter. */
    fun markNotificationsShown() = notificationsRepository.clear()

    /** Loads the notifications from the backend and returns them merged with the local ones. */
    fun fetchNotificationsData() = notificationsRepository.getResult()

    fun findNotificationById(notificationId: String) = notificationsRepository.getData().irisNotifications.firstOrNull { it.id == notificationId }
}
