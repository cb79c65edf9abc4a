/*
 * Routes actions to a presenter through a shared flow. Calls to dispatch before the collector
 * subscribes are held in pendingEvents, and later calls are emitted directly. initialize stores
 * the presenter, swaps the service registration and starts a collector whose onSubscription
 * flushes the queue and sets ready, then feeds each action to presenter.handleAction. Service
 * notifications are turned into actions by the registration and dispatched the same way. getState
 * and onCleared read the lateinit presenter, so they throw if initialize has not run.
 */
package tv.mirada.iris.uiframework

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import tv.iris.logger.Logger
import tv.mirada.iris.domain.GenericServiceListenerRegistrationUseCase
import tv.mirada.iris.domain.ServiceNotificationListener
import tv.mirada.iris.presenters.Presenter

class IrisViewModel<Action, ViewState : Any> : ViewModel(), ServiceNotificationListener {
    private var registration: Presenter.ServiceRegistration<Action>? = null
    private val serviceRegistrationUseCase: GenericServiceListenerRegistrationUseCase? = null
    /**
     * With replay 0, an action emitted while nobody collects is lost, which is why dispatch queues
     * until ready. The 64 extra slots let tryEmit succeed without suspending while a slow
     * collector catches up.
     */
    private val eventFlow = MutableSharedFlow<Action>(
        replay = 0,
        extraBufferCapacity = 64
    )

    private lateinit var presenter: Presenter<Action, ViewState>
    private var collectJob: Job? = null

    /**
     * Read without the lock on dispatch's fast path, so Volatile makes the write from
     * onSubscription visible to other threads.
     */
    @Volatile
    private var ready = false
    private val pendingEvents = LinkedList<Action>()

    override fun onNotification(serviceName: String, type: String) {
        // When map returns null for this service name and type, the notification is ignored.
        registration?.map(serviceName, type)?.also { action ->
            dispatch(action)
        }
    }

    override fun onCleared() {
        unregisterServiceListeners()
        // Ensure that the presenter is closed on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            presenter.release()
        }
    }

    private fun unregisterServiceListeners() {
        registration?.also {
            it.serviceNames.forEach { serviceName ->
                serviceRegistrationUseCase?.removeListener(serviceName, this)
            }
        }
    }

    /**
     * tryEmit never suspends. It returns false only when the extra buffer is full, and the action
     * is then dropped after logging.
     */
    private fun emitEvent(event: Action) {
        val emitted = eventFlow.tryEmit(event)

        if (!emitted) {
            Logger.e("IrisViewModel", "Buffer overflow detected emitting $event")
        }
    }

    fun getState() = presenter.state

    fun initialize(presenter: Presenter<Action, ViewState>) {
        this.presenter = presenter

        // unregister from previous presenter's listeners before we register any new ones
        unregisterServiceListeners()

        presenter.serviceRegistration?.also { serviceRegistration ->
            registration = serviceRegistration
            registration?.serviceNames?.forEach { serviceName ->
                serviceRegistrationUseCase?.addListener(serviceName, this)
            }
        }

        // The flush and the ready flag are set inside onSubscription, under the same lock dispatch
        // uses, so queued actions are emitted before any later ones, once the collector listens.
        collectJob?.cancel()
        // Clearing ready under the lock sends later dispatches to the queue until the new
        // collector has subscribed and flushed.
        synchronized(pendingEvents) {
            ready = false
        }
        collectJob = viewModelScope.launch {
            eventFlow
                .onSubscription {
                    // flush events queued before the collector was ready
                    synchronized(pendingEvents) {
                        // Emitting while the lock is held keeps dispatch from emitting a newer
                        // action ahead of the queued ones.
                        pendingEvents.forEach(::emitEvent)
                        pendingEvents.clear()
                        ready = true
                    }
                }
                .collect(presenter::handleAction)
        }
    }

    /**
     * The unlocked check is a fast path. The check is repeated under the lock because
     * onSubscription may set ready in between, and an action queued after the flush would never be
     * emitted.
     */
    fun dispatch(action: Action) {
        if (ready) {
            emitEvent(action)
        }
        else {
            synchronized(pendingEvents) {
                if (ready) {
                    emitEvent(action)
                }
                else {
                    // The queue keeps at most 64 actions, and poll drops the oldest. For example,
                    // the 65th queued action evicts the first.
                    if (pendingEvents.size >= 64) {
                        pendingEvents.poll()
                    }
                    pendingEvents.add(action)
                }
            }
        }
    }
}
