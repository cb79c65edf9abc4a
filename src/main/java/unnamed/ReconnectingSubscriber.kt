/*
 * Suspending lambda that launches a ReconnectingWorker in the given scope, waits for
 * owner.awaitRelease, then settles how holder.pendingSource is reported through emitter. If the
 * worker is no longer active, a pending source is emitted as a DeliveryEvent when the await
 * yielded true, or as a DeliveryEventFallback otherwise. If the worker is still active, it is
 * cancelled and joined, and a true result emits a new ReconnectingSource followed by a
 * DeliveryEvent for it. Every path that returns Unit clears holder.pendingSource.
 */
package unnamed

class ReconnectingSubscriber(
    @JvmField val owner: DensityProxy,
    @JvmField val timeoutMillis: Long,
    @JvmField val emitter: EventEmitter,
    @JvmField val holder: ButtonItem,
    @JvmField val onResult: Lambda0,
    completion: TaskContinuation?
) : TaskLambda(2, completion), Lambda2 {

    /**
     * Keeps the awaited boolean across the join at label 2, since locals do not survive
     * suspension.
     */
    @JvmField
    var isLoggedIn: Boolean = false

    @JvmField
    var label: Int = 0

    /**
     * Holds a different value per label: the TaskScope before start, the job at label 1, the
     * DeliveryEvent at label 3, and null otherwise.
     */
    @JvmField
    var pendingResult: Any? = null

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val o = ReconnectingSubscriber(
            owner, timeoutMillis, emitter,
            holder, onResult, completion
        )
        o.pendingResult = value
        return o
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as TaskScope, p2 as TaskContinuation) as ReconnectingSubscriber).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = TaskState.COROUTINE_SUSPENDED
        val state = label
        val unit = UnitValue.INSTANCE
        val h = holder
        val g = emitter
        lateinit var job: TaskJob
        var awaited: Any? = null
        var loggedIn = false
        lateinit var release: DeliveryEvent

        when (state) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                job = CoroutineBuilders.launch(
                    pendingResult as TaskScope,
                    null, 0, ReconnectingWorker(
                        onResult,
                        timeoutMillis,
                        emitter,
                        holder,
                        null
                    ),
                    3
                )
                pendingResult = job
                label = 1
                awaited = owner.awaitRelease(this)
                if (awaited === suspended) return suspended
            }

            1 -> {
                job = pendingResult as TaskJob
                CoroutineUtils.throwOnFailure(result)
                awaited = result
            }

            2 -> {
                loggedIn = isLoggedIn
                CoroutineUtils.throwOnFailure(result)
            }

            3 -> {
                release = pendingResult as DeliveryEvent
                CoroutineUtils.throwOnFailure(result)
            }

            4, 5 -> {
                CoroutineUtils.throwOnFailure(result)
                // Labels 4 and 5 follow the final emit, so only the cleanup is left.
                h.pendingSource = null
                return unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (state <= 1) {
            loggedIn = awaited as Boolean
            // The worker already finished: only the outcome is left to emit
            if (!job.isActive) {
                val source = h.pendingSource
                if (source != null) {
                    val event: EmittedEvent = if (loggedIn) DeliveryEvent(source) else DeliveryEventFallback(source)
                    pendingResult = null
                    label = 5
                    if (g.emit(event, this) === suspended) return suspended
                }
                h.pendingSource = null
                return unit
            }

            // The worker is still running, so it is cancelled and joined before anything is
            // emitted.
            pendingResult = null
            isLoggedIn = loggedIn
            label = 2
            job.cancel(null)
            val joined = job.join(this)
            if ((if (joined !== suspended) unit else joined) === suspended) return suspended
        }

        // Reached directly from a resume at label 2, with loggedIn restored from isLoggedIn; a
        // false value ends without emitting.
        if (state <= 2) {
            if (!loggedIn) {
                h.pendingSource = null
                return unit
            }
            val source = ReconnectingSource(timeoutMillis)
            release = DeliveryEvent(source)
            pendingResult = release
            label = 3
            if (g.emit(source, this) === suspended) return suspended
        }

        // Reached from label 3 with release restored, or straight after the source emit when that
        // emit did not suspend.
        pendingResult = null
        label = 4
        if (g.emit(release, this) === suspended) return suspended
        h.pendingSource = null
        return unit
    }

}
