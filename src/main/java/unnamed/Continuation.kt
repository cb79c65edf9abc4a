/*
 * Defines a callback contract that delivers a success-or-failure Result and exposes its coroutine
 * context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    public fun resumeWith(result: Result<T>)
    val context: CoroutineContext
}
