/*
 * Runs one ProfilePoller poll as a suspending call, returning when it returns.
 */
package unnamed

class PollingCoroutine(private val poller: ProfilePoller) {

    suspend fun run() {
        poller.poll()
    }
}
