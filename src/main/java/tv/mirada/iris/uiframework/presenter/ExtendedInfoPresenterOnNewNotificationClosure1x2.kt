package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.domain.ServiceNotificationListener

/**
 * Forwards the loaded content of a new notification to the presenter's onContentLoaded.
 */
internal class ExtendedInfoPresenterOnNewNotificationClosure1x2(
        private val listener: ServiceNotificationListener
) : (Result<*, *>) -> Unit {

    /**
     * The cast throws ClassCastException if the listener is not an ExtendedInfoPresenter. Any
     * other ServiceNotificationListener must not be passed here.
     */
    override fun invoke(result: Result<*, *>) {
        (listener as ExtendedInfoPresenter).onContentLoaded(result)
    }
}
