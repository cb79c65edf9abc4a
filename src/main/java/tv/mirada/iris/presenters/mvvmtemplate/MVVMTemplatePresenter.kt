/*
 * Receives template actions, logs each one, then branches on its type; service events are only
 * logged. The service registration names one polling service and turns its callbacks into
 * ServiceEvent actions. No state flow is exposed, and release frees nothing.
 */
package tv.mirada.iris.presenters.mvvmtemplate

import kotlinx.coroutines.flow.StateFlow
import tv.mirada.iris.android.androidinterface.util.IrisLogger
import tv.mirada.iris.presenters.Presenter

class MVVMTemplatePresenter : Presenter<MVVMTemplateAction, MVVMTemplateViewState> {

    override val state: StateFlow<MVVMTemplateViewState>? = null

    override suspend fun handleAction(action: MVVMTemplateAction) {
        // Every action is logged here before the branch, so actions that end by throwing are still
        // recorded.
        IrisLogger.debug(TAG, "onNewAction: $action")
        when (action) {
            is MVVMTemplateAction.Start -> {
                throw NullPointerException()
            }
            is MVVMTemplateAction.WelcomeSelected -> {
                throw NullPointerException()
            }
            is MVVMTemplateAction.ActionFinished -> {
                throw NullPointerException()
            }

            is MVVMTemplateAction.ServiceEvent -> {
                IrisLogger.debug(TAG, "serviceEvent: ${action.serviceName}, ${action.type}")
            }
        }
    }

    /**
     * A new registration is built on each read of this property; its factory wraps each service
     * name and type pair into a ServiceEvent.
     */
    override val serviceRegistration: Presenter.ServiceRegistration<MVVMTemplateAction>
        get() {
        return Presenter.ServiceRegistration(
            listOf(
                "UnifiedPollingService"
            ),
            fun(serviceName: String, type: String) =
                MVVMTemplateAction.ServiceEvent(serviceName, type)
        )
    }

    override fun release() {
        // no-op
    }

    companion object {
        private const val TAG = "MVVMTemplatePresenter"
    }

}
