/*
 * Declares the hook that builds the asynchronous push notification data source from the
 * application and a system notifications builder.
 */
package tv.mirada.iris.uiframework

import android.app.Application
import tv.mirada.iris.android.SystemNotificationsBuilder
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository

/**
 * Iris push notification initializer.
 */
interface PushNotificationsInitializer {
    fun createDataSource(app: Application, builder: SystemNotificationsBuilder): IrisNotificationsRepository.AsyncDataSource
}
