package tv.mirada.iris.presenters.header

import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.presenters.model.HeaderModel

/**
 * Notifications, start, pause, resume and release are all accepted and ignored.
 */
class HeaderPresenter : HeaderContract.Presenter, ServiceNotificationListener {

    override fun onNotification(serviceName: String, type: String) {}

    override fun start(model: HeaderModel?) {}

    override fun release() {}

    override fun pause() {}

    override fun resume() {}
}
