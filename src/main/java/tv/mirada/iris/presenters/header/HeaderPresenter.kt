package tv.mirada.iris.presenters.header

import tv.mirada.iris.domain.ServiceNotificationListener

/**
 * Notifications, pause and resume are all accepted and ignored.
 */
class HeaderPresenter : HeaderContract.Presenter, ServiceNotificationListener {

    override fun onNotification(serviceName: String, type: String) {}

    override fun pause() {}

    override fun resume() {}
}
