/*
 * Takes welcome-screen actions through handleAction and logs each one under the WelcomePresenter
 * tag before branching on its type. Both the state flow and the service registration are null, and
 * release has nothing to free.
 */
package tv.mirada.iris.presenters.welcome

import kotlinx.coroutines.flow.StateFlow
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.presenters.Presenter

/**
 *  Presenter for the  Welcome Screen
 */
class WelcomePresenter() : Presenter<WelcomeAction, WelcomeViewState> {

    override val state: StateFlow<WelcomeViewState>? = null

    override suspend fun handleAction(action: WelcomeAction) {
        IrisLogger.debug(TAG, "onNewAction: $action")
        // The when covers every WelcomeAction, so adding an action to the sealed interface needs a
        // new branch here before it compiles.
        when (action) {
            WelcomeAction.Start -> {
                throw NullPointerException()
            }
            WelcomeAction.Login -> {
                throw NullPointerException()
            }
            WelcomeAction.LoginWithQR -> {
                throw NullPointerException()
            }
            WelcomeAction.Register -> {
                throw NullPointerException()
            }
            WelcomeAction.ActionFinished -> {
                throw NullPointerException()
            }
        }
    }

    override fun release() {
        // No-op
    }

    override val serviceRegistration: Presenter.ServiceRegistration<WelcomeAction>? = null

    companion object {
        private const val TAG = "WelcomePresenter"
    }
}
