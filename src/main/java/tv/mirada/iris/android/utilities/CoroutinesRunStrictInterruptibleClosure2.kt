package tv.mirada.iris.android.utilities

import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

/**
 * Runs a block on a dedicated thread and waits for it; if the waiting thread is interrupted,
 * the worker thread is interrupted as well. A failed block yields null.
 */
internal class CoroutinesRunStrictInterruptibleClosure2 : () -> Any? {
    override fun invoke(): Any? {
        // No block is supplied here, so the worker always ends with a null result.
        val block: (() -> Any?)? = null
        // Carries the worker's result back to the caller after join.
        val reference = AtomicReference<Any?>()
        val thread = thread(name = "runStrictInterruptible") {
            // runCatching turns any throw into a null result instead of crashing the worker.
            reference.set(scope.runCatching { block!!.invoke() }.getOrNull())
        }
        try {
            thread.join()
        } catch (e: InterruptedException) {
            thread.interrupt()
            throw e
        }
        return reference.get()
    }
}
