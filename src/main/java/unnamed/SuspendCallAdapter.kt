/*
 * Adapts a raw call into a suspend invocation. The wrapped factory turns the call into an ApiCall,
 * and the caller's continuation is taken from the last argument.
 */
package unnamed

import tv.mirada.iris.android.utilities.Coroutines
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted

internal class SuspendCallAdapter<ItemType>(
	retrofit: Retrofit,
	context: RequestFactory,
	returnType: ResponseType,
	private val adapter: CallAdapterFactory,
	private val isUnit: Boolean
) : SuspendAdapter<ItemType>(retrofit, context, returnType) {

	@Suppress("UNCHECKED_CAST")
	override fun adapt(call: Call, method: Array<Any?>): Any? {
		val call = adapter.adapt(call) as ApiCall<Any>
		val continuation = method[method.lastIndex] as Continuation<Any?>

		return try {
			// For Unit results, the call is enqueued against a cancellable continuation.
			// Cancelling that continuation hands the call to CancelHandler, and the continuation's
			// current result is returned.
			if (isUnit) {
				val cancellable = CancellableContinuationImpl(1, continuation.intercepted())
				cancellable.initCancellability()
				cancellable.invokeOnCancellation(CancelHandler(call, 1))
				call.enqueue(ResponseCallback(1, cancellable))

				cancellable.getResult()
			} else {
				Coroutines.awaitResponse(call, continuation)
			}
		} catch (e: Throwable) {
			// Fatal JVM errors are rethrown. Any other failure is delivered to the continuation,
			// and the method returns the suspended marker.
			if (e is VirtualMachineError || e is ThreadDeath || e is LinkageError) {
				throw e
			}
			Coroutines.resumeWithException(e, continuation)
			COROUTINE_SUSPENDED
		}
	}
}
