/*
 * Suspending loop that keeps running PollingAttempt for repository and target through
 * ViewUtils2.awaitFrame. A DelayHolder starting at 1.0 is shared between attempts. Whenever the
 * holder reads 0.0 before an attempt, the loop first collects a flow built from ChannelLoop with a
 * PollingStep collector, then polls again. scope and delayHolder carry the TaskScope and the
 * holder across suspensions, and label records which call to resume after.
 */
package unnamed

class PollingLoop(
    @JvmField val repository: StateHolder2,
    @JvmField val target: ServiceLocatorTarget,
    completion: TaskContinuation?
) : TaskLambda(2, completion), Lambda2 {

    lateinit var delayHolder: DelayHolder

    @JvmField
    var label: Int = 0

    @JvmField
    var scope: Any? = null

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val o = PollingLoop(
            repository, target,
            completion
        )
        o.scope = value
        return o
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as TaskScope, p2 as TaskContinuation) as PollingLoop).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val cancelChecker: TaskScope
        val holder: DelayHolder
        val suspended = TaskState.COROUTINE_SUSPENDED
        val state = label
        when (state) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                cancelChecker = scope as TaskScope
                holder = DelayHolder()
                holder.value = 1.0f
            }

            1 -> {
                holder = delayHolder
                cancelChecker = scope as TaskScope
                CoroutineUtils.throwOnFailure(result)
            }

            2 -> {
                holder = delayHolder
                cancelChecker = scope as TaskScope
                CoroutineUtils.throwOnFailure(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Label 1 resumes after a frame wait and goes straight to the loop check. Labels 0 and 2
        // run one attempt first, so a resume after a flow collection is always followed by a new
        // attempt.
        if (state != 1) {
            val poling = PollingAttempt(
                repository, target,
                1, holder, cancelChecker
            )
            scope = cancelChecker
            delayHolder = holder
            label = 1
            ContextChecks.require(context.get(ClockKeys.frameClock))
            if (ViewUtils2.awaitFrame(poling, this) === suspended) {
                return suspended
            }
        }
        // The loop ends only by suspending; the final return hands back COROUTINE_SUSPENDED, and
        // no branch completes with Unit.
        do {
            if (holder.value == 0.0f) {
                val flow = RuntimeUtils.flowFrom(ChannelLoop(cancelChecker, 0))
                val collector = PollingStep(null)
                scope = cancelChecker
                delayHolder = holder
                label = 2
                if (CoroutineUtils.collect(flow, collector, this) === suspended) {
                    return suspended
                }
            }
            val poling = PollingAttempt(
                repository, target,
                1, holder, cancelChecker
            )
            scope = cancelChecker
            delayHolder = holder
            label = 1
            ContextChecks.require(context.get(ClockKeys.frameClock))
        } while (ViewUtils2.awaitFrame(poling, this) !== suspended)
        return suspended
    }
}
