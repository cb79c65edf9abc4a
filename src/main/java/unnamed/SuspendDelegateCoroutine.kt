/*
 * Wraps a call to source with this scope as a suspendable coroutine block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal fun CacheScope.runSourceDelegate(): suspend CoroutineScope.() -> Unit = {
    source(this@runSourceDelegate)
}
