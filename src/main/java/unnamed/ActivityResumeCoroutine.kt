/*
 * Runs flow on the host's dispatcher or the default one, and does nothing when there is no current
 * target.
 */
package unnamed

internal suspend fun <T> ActivityHost.resumeOnDispatcher(flow: () -> T) {
    (get(DispatcherKey) ?: defaultDispatcher).runOn(currentTarget() ?: return, flow)
}
