/*
 * Takes the holder's current value as a TimedTask and executes it with the given delay; any other
 * value type makes the cast throw.
 */
package unnamed

class TimedInvokeCoroutine(private val stateHolder: StateHolder, private val delayMillis: Long) {

    suspend fun run() {
        val timeoutValue = stateHolder.value as TimedTask
        timeoutValue.execute(delayMillis)
    }
}
