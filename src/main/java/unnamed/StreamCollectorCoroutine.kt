/*
 * Runs a coroutine body that collects from the given source into the EmitterScope received at
 * creation, using a StreamEmitter that wraps the source. create stores that scope in collected,
 * and invoke builds the instance and runs it from step 0. Step 0 starts the collection; if
 * collectWith suspends, a later resume enters with label 1 and only rethrows any failure before
 * finishing.
 */
package unnamed

import tv.mirada.iris.android.utilities.Coroutines
import tv.mirada.iris.android.androidcomponents.common.Resumable

class StreamCollectorCoroutine(
    @JvmField val source: StreamSource,
    completion: Resumable?
) : SuspendBlock(2, completion), BinaryFunction {
    @JvmField
    var label = 0

    @JvmField
    var collected: Any? = null

    override fun create(value: Any?, completion: Resumable): Resumable {
        val coroutine = StreamCollectorCoroutine(source, completion)
        // The value passed in here is the scope that invokeSuspend later casts to EmitterScope.
        coroutine.collected = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as EmitterScope, p2 as Resumable) as StreamCollectorCoroutine).invokeSuspend(UnitResult.VALUE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val i: Int = this.label
        if (i == 0) {
            CoroutineUtils.throwOnFailure(result)
            val scope = this.collected as EmitterScope
            val emitter = StreamEmitter(source, null)
            this.label = 1
            // If collectWith completes without suspending, the body finishes in the same call and
            // returns the unit value.
            if (Coroutines.collectWith(scope, emitter, this) === suspended) {
                return suspended
            }
        } else if (i != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            CoroutineUtils.throwOnFailure(result)
        }
        return UnitResult.VALUE
    }
}
