/*
 * Wraps one of several deferred actions in a single Function0 object: an integer type plus four
 * untyped argument slots, filled by a constructor and cast back to concrete types when the task
 * runs. invoke dispatches on type. Some types go to perform, which does side-effecting work and
 * yields Unit, such as restarting an animation, replaying composer changes, launching sign-in or
 * handling a concurrency result. Others go to load, which returns the info presenter's Result. The
 * slots are only assigned in the constructors, so an instance always runs the same branch.
 */
package unnamed

import tv.mirada.iris.android.androidinterface.comms.Result

import com.talletia.iptvclient.android.auth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deferred action whose behaviour is chosen by [type]; the four stored arguments are
 * interpreted according to that type.
 */
class DeferredTask : TaskBase, Function0<Any> {
    /**
     * Selects the branch. invoke sends types 0–7 and 9 to perform and 8 or any other value to
     * load. For example, type 9 matches none of perform's numbered cases and lands in its final
     * branch, which shows an item.
     */
    private var type: Int = 0
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    private  var thirdArg: Any? = null
    private var fourthArg: Any? = null

    /**
     * Fixes type 0 and puts the end value in secondArg and the state in thirdArg, the slots that
     * perform's branch 0 reads them from.
     */
    constructor (startValue: Number?, state: AnimationState?, endValue: Number?, spec: TransitionSpec?) : super(0) {
        this.type = 0
        this.firstArg = startValue
        this.thirdArg = state
        this.secondArg = endValue
        this.fourthArg = spec
    }

    /**
     * Type comes third here. The slot values must match the casts of the chosen branch, or invoke
     * throws ClassCastException.
     */
    constructor (firstArg: Any?, secondArg: Any?, type: Int, thirdArg: Any?, fourthArg: Any?) : super(0) {
        this.type = type
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Type 8 calls the presenter's own load with a context, a string and options. Every other type
     * goes to the static loadDetails, which takes two strings.
     */
    private fun load(): Result {
        return when (this.type) {
            8 -> (this.firstArg as ExtendedInfoPresenter).load(this.secondArg as RequestContext, this.thirdArg as String, this.fourthArg as RequestOptions)
            else -> ExtendedInfoPresenter.loadDetails(this.firstArg as ExtendedInfoPresenter, this.secondArg as String, this.thirdArg as String, this.fourthArg as RequestOptions)
        }
    }

    private fun perform() {
        when (this.type) {
            0 -> {
                val state = this.thirdArg as AnimationState
                // The animation is rebuilt only when start or end differs from the values the
                // state holds. Repeating a task with the same values leaves the running animation
                // and its flags untouched.
                if (this.firstArg != state.startValue || this.secondArg != state.endValue) {
                    val start = this.firstArg
                    val end = this.secondArg
                    val spec = this.fourthArg as TransitionSpec
                    state.startValue = start
                    state.endValue = end
                    state.animation = TargetAnimation(spec, state.converter, start, end)
                    state.parent.needsUpdate.value = true
                    state.finished = false
                    state.restartPending = true
                }
            }
            1 -> {
                val composer = this.firstArg as ComposerImpl
                val list = this.secondArg as List<*>
                val composition = this.thirdArg as Composition
                this.fourthArg as ContentBlock
                // Saves the change list, current composition and group counts, then swaps in the
                // task's list and composition with counts cleared while drainChanges runs. The
                // nested finally blocks restore all three in reverse order even if the drain
                // throws.
                val previousList = composer.changeList
                try {
                    composer.changeList = list
                    val previousComposition = composer.currentComposition
                    val previousCounts = composer.groupCounts
                    composer.groupCounts = null
                    try {
                        composer.currentComposition = composition
                        ComposerImpl.drainChanges(composer, null, null)
                    } finally {
                        composer.currentComposition = previousComposition
                        composer.groupCounts = previousCounts
                    }
                } finally {
                    composer.changeList = previousList
                }
            }
            2 -> {
                (this.firstArg as ActionHost).runAction(this.secondArg as () -> Unit, this.thirdArg as ActionSpec, this.fourthArg as ActionScope)
            }
            3 -> {
                val state = this.firstArg as StateHolder
                // LOADING is set synchronously before the launch, so observers see it before
                // signIn starts in the coroutine.
                state.value = AuthState.LOADING
                val scope = this.secondArg as CoroutineScope
                val activity = this.thirdArg as AuthActivity
                val input = this.fourthArg as LoginInput
                scope.launch {
                    activity.signIn(state, input)
                }
            }
            4 -> {
                val manager = this.firstArg as ConcurrencyManager
                val result = this.secondArg as Result
                val request = this.thirdArg as PlaybackRequest
                val id = this.fourthArg as String
                if (result.isSuccess()) {
                    val grant = result.value!! as ConcurrencyGrant
                    manager.startSession(grant.token, request, id, grant)
                } else {
                    val error = result.error
                    val listener = manager.listener
                    // Region-blocked and limit-reached errors both deactivate the manager and stop
                    // its heartbeat while holding the manager's lock. The listener is notified
                    // after the lock is released.
                    if (error is RegionError) {
                        val code = (error as GeoIpError).code
                        synchronized(manager) {
                            manager.active = false
                            manager.heartbeat.stop(true)
                        }
                        listener.onRegionBlocked(code)
                    } else if (error is LimitReachedError) {
                        synchronized(manager) {
                            manager.active = false
                            manager.heartbeat.stop(true)
                        }
                        val current = listener.concurrencyManager
                        // stopPending is set only while the listener's manager is running. The
                        // task is then posted to the network executor either way, and playback is
                        // reported as stopped.
                        if (current.running) {
                            current.stopPending = true
                        }
                        val task = ManagerTask(current, 8)
                        (current.executors as AppExecutors).network.execute(task)
                        listener.onPlaybackStopped(null)
                    } else {
                        // Any other error restarts the session with the heartbeat's existing token
                        // and NoGrant.DEFAULT instead of a grant.
                        manager.startSession(manager.heartbeat.token, request, id, NoGrant.DEFAULT)
                    }
                }
            }
            5 -> {
                val callback = this.firstArg as (Boolean) -> Unit
                // The callback first receives false here, then is handed to check, which can call
                // it again.
                callback.invoke(false)
                (this.secondArg as AccessChecker).check(this.thirdArg as RequestContext, this.fourthArg as PendingAction, callback)
            }
            6 -> {
                val gate = this.firstArg as AccessGate
                val action = this.secondArg as PendingAction
                gate.open(this.thirdArg as RequestContext, this.fourthArg as ActionOrigin, action)
            }
            7 -> {
                (this.firstArg as ItemBinder).bind(this.secondArg as ItemModel, this.thirdArg as ItemView, (this.fourthArg as ItemState).position)
            }
            else -> {
                // Wraps the spec and target in a DisplayCallback bound to the same presenter that
                // shows the item.
                val presenter = this.firstArg as ExtendedInfoPresenter
                ExtendedInfoPresenter.showItem(
                        presenter,
                        this.secondArg as DisplayItem,
                        DisplayCallback(presenter, this.thirdArg as DisplaySpec, this.fourthArg as DisplayTarget)
                )
            }
        }
    }

    /**
     * Returns Unit for perform-backed types and load's Result for the rest.
     */
    override operator fun invoke(): Any {
        return when (this.type) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                perform()
                Unit
            }
            8 -> {
                load()
            }
            9 -> {
                perform()
                Unit
            }
            else -> {
                load()
            }
        }
    }
}
