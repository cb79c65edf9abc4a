/*
 * Makes one onPostFling call on the timer's nested scroll coroutine, swapping the order of the
 * delay and the initial constant when reversed.
 */
package unnamed

internal class ProgressDelayJob(
    private val reversed: Boolean,
    private val timer: ProgressTimer,
    private val delay: Long
) {

    suspend fun run() {
        if (!reversed) {
            timer.nestedScrollCoroutine.onPostFling(NestedScrollConstants.initial, delay)
        } else {
            timer.nestedScrollCoroutine.onPostFling(delay, NestedScrollConstants.initial)
        }
    }
}
