/*
 * No-op push-notification setup that acts as its own data source. It reports itself as neither
 * running nor enabled, ignores profile, user, topic and registration calls, and answers every
 * topic fetch by reporting success at once.
 */
package tv.mirada.iris.uiframework.firebase

import android.app.Application
import tv.mirada.iris.android.SystemNotificationsBuilder
import tv.mirada.iris.android.androidinterface.model.User
import tv.mirada.iris.android.androidinterface.model.profiles.Profile
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsRepository
import tv.mirada.iris.android.androidinterface.service.IrisNotificationsService
import tv.mirada.iris.uiframework.PushNotificationsInitializer

internal class FakePushNotificationsInitializer : PushNotificationsInitializer, IrisNotificationsRepository.AsyncDataSource {
    /**
     * Returns this same instance and ignores the context and builder, so no notification machinery
     * is created.
     */
    override fun createDataSource(context: Application, builder: SystemNotificationsBuilder): IrisNotificationsRepository.AsyncDataSource {
        return this
    }

    override fun onProfileChanged(profile: Profile?) {
    }

    override fun isRunning() = false

    override fun isEnabled() = false

    override fun setItems(topics: MutableList<String>) {
    }

    override fun setEnabled(unused: Boolean) {
    }

    override fun register(service: IrisNotificationsService) {
    }

    /**
     * The callback runs synchronously on the caller's thread with true.
     */
    override fun fetchByType(topic: String, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun fetchByUser(topic: String, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun onUserLogin(user: User?) {
    }

    override fun onUserSessionRemoved() {
    }
}
