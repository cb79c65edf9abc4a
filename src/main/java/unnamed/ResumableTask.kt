/*
 * Base for scheduler tasks that resume a queued continuation with a state supplied by the
 * subclass. run installs the continuation's thread context, then takes the state. It resumes with
 * the job's cancellation, the state's exception or the state's result, then restores the context.
 * taskContext.afterTask is always called, and any throwable from this sequence goes to
 * handleFatalException instead of propagating. Subclasses provide takeState, onCancelled and
 * delegate, while getException and getResult decide how a state is read.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Only modes 1 and 2 make run check the job's cancellation before resuming; other values skip that
 * check.
 */
abstract class ResumableTask<T>(
    @JvmField public var mode: Int
) : SchedulerTask(0L, TaskContexts.nonBlocking) {

    public abstract fun takeState(): Any?
    public abstract fun onCancelled(takenState: Any?, cause: CancellationException)
    /**
     * Only an ExceptionalState counts as a failure; any other state yields null and is resumed as
     * a success.
     */
    public open fun getException(state: Any?): Throwable? = (state as? ExceptionalState)?.cause
    @Suppress("UNCHECKED_CAST")
    public open fun getResult(state: Any?): T  = state as T
    public abstract val delegate: Continuation<T>

    /**
     * Nothing is reported when both are null. When both are present, the finally exception is
     * attached as suppressed to the first, and the first becomes the reported cause.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = InternalCoroutineError("Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!)
        reportFatalException(delegate.context, reason)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        var fatalException: Throwable? = null
        try {
            // A delegate that is not a QueuedContinuation throws ClassCastException, which the
            // outer catch reports as fatal.
            val delegate = delegate as QueuedContinuation<T>
            val continuation = delegate.continuation
            val threadState = delegate.threadState
            val outerContext = continuation.context
            val previousState = ThreadContextSupport.update(outerContext, threadState)
            // A completion is looked up only when update actually changed the thread state.
            val completion = if (previousState !== ThreadContextSupport.NO_STATE)
                UndispatchedSupport.updateCompletion(continuation, outerContext, previousState) else null
            try {
                val context = continuation.context
                val state = takeState() // NOTE: Must take state in any case, even if cancelled
                val exception = getException(state)
                // The job is consulted only when the state holds no exception, so an exceptional
                // state resumes with its own exception even if the job was cancelled.
                val job = if (exception == null && (mode == 1 || mode == 2))
                    context[JobKey] as ActiveJob? else null
                // When the job is cancelled, onCancelled receives the already-taken state, and the
                // continuation fails with the job's cancellation cause.
                if (job != null && !job.isActive) {
                    val cause = job.cancellationCause()
                    onCancelled(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getResult(state)))
                    }
                }
            } finally {
                // The previous context is restored when there is no completion, or when clearState
                // on the completion returns true.
                if (completion == null || completion.clearState()) {
                    ThreadContextSupport.restore(outerContext, previousState)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even after a failure, and runCatching keeps its exception so it can
            // be merged with any earlier one.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
