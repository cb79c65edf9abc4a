package tv.mirada.iris.presenters

import kotlinx.coroutines.flow.StateFlow

interface Presenter<Action, ViewState> {

    /**
     * Current view state, exposed to observers as a StateFlow.
     */
    val state: StateFlow<ViewState>?

    val serviceRegistration: ServiceRegistration<Action>?

    fun release()

    suspend fun handleAction(action: Action)

    /**
     * Service names to listen to, and a mapper that turns a service name and notification type into an
     * action, or null.
     */
    data class ServiceRegistration<Action>(
        val serviceNames: List<String>,
        val map: (String, String) -> Action?
    )

}
