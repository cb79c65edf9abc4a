/*
 * Builds a RefreshRequest from the config's interval and hands it, with the source, to the
 * repository in one suspending call.
 */
package unnamed

class ChannelRefreshCoroutine(
    private val repository: PaddingFunction,
    private val source: DensityProxy,
    private val config: ButtonItem
) {
    suspend fun refresh() {
        val interval = config.interval
        val request = RefreshRequest(interval)
        repository.invoke(source, request)
    }
}
