/*
 * Runs block between database calls c and l, calling p only when block returns normally. A counter
 * on the context's ad9.d element tracks nesting and errors if it drops below zero.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class TransactionCoroutine<T>(
    private val database: vv7,
    private val block: suspend () -> T,
) {
    suspend fun run(): T {
        // Throws NullPointerException when the coroutine context lacks the ad9.d element.
        val transactionElement = coroutineContext[ad9.d]!!
        transactionElement.c.incrementAndGet()
        return try {
            database.c()
            try {
                val result = block()
                database.p()
                result
            } finally {
                database.l()
            }
        } finally {
            if (transactionElement.c.decrementAndGet() < 0) {
                error("Transaction was never started or was already released.")
            }
        }
    }
}
