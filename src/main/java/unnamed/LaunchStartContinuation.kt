/*
 * Passes the host, gw4.STARTED and a new StartedBlock to z64.a0.
 */
package unnamed

internal class LaunchStartContinuation (private val scope: LifecycleHost){
    suspend operator fun invoke() {
        z64.a0(scope, gw4.STARTED, StartedBlock(scope, null))
    }
}
