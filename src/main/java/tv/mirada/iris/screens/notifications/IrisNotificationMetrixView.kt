/*
 * Reports each notification in the list to the Metrix service wrapper, building an info object
 * from its id and group id, but only when the dynamic configuration flag METRIX_ENABLED is true.
 * If the configuration service is null or the flag is false, nothing is reported.
 */
package tv.mirada.iris.screens.notifications

import tv.mirada.iris.android.androidinterface.model.IrisDynamicConfigurationKey
import tv.mirada.iris.android.androidinterface.model.IrisNotification
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.shared.brireria.wrapper.MetrixServiceWrapper
import tv.mirada.iris.presenters.IrisNotificationMetrixContract

class IrisNotificationMetrixView : IrisNotificationMetrixContract.View {
    override fun showNotifications(notifications: List<IrisNotification>) {
        if (AndroidIrisInterface.dynamicConfigurationService?.getBoolean(IrisDynamicConfigurationKey.METRIX_ENABLED) == true) {
            for (item in notifications) {
                with(MetrixServiceWrapper) {
                    val info = instance.buildNotificationInfo(
                        item.id,
                        item.groupId,
                        null)
                    instance.onNotificationReceived(info)
                }
            }
        }
    }
}
