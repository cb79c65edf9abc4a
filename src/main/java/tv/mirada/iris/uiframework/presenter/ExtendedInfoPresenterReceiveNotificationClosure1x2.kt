package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.service.ServiceListener

/**
 * Forwards the loaded content of a received notification to the presenter's onContentLoaded.
 */
internal class ExtendedInfoPresenterReceiveNotificationClosure1x2(
    private val listener: ServiceListener
) : (Result<*, *>) -> Unit {
    /**
     * The cast throws ClassCastException if the listener is not an ExtendedInfoPresenter.
     */
    override fun invoke(result: Result<*, *>) {
        (listener as ExtendedInfoPresenter).onContentLoaded(result)
    }
}
