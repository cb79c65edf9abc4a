/*
 * Suspending two-argument lambda that reads timeSource.time once, wraps it in a Timestamp and
 * passes it with owner to invoker, then completes with Unit. invoke builds a fresh copy through
 * create and starts it. Label 0 makes the call and returns COROUTINE_SUSPENDED if invoker
 * suspends, and the resume at label 1 only rethrows a failed result.
 */
package unnamed

class InvokeWithTimestamp(
    @JvmField val invoker: PaddingFunction,
    @JvmField val owner: DensityProxy,
    @JvmField val timeSource: TimedInput,
    completion: TaskContinuation?
) : TaskLambda(2, completion), Lambda2 {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        val o = InvokeWithTimestamp(
            invoker, owner, timeSource,
            completion
        )
        return o
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as TaskScope, p2 as TaskContinuation) as InvokeWithTimestamp).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = TaskState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                val time = timeSource.time
                val stamp = Timestamp(time)
                label = 1
                if (invoker.invoke(owner, stamp, this) === suspended) {
                    return suspended
                }
            }

            1 -> CoroutineUtils.throwOnFailure(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return UnitValue.INSTANCE
    }
}
