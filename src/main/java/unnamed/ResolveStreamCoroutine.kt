/*
 * Resolves lookupKey through the repository's data source and stores the returned ratio in
 * ConnectivityPreferences, falling back to 0.5 when it is missing or the call fails. A failure
 * with code "500" is reported as well, and refresh and cleanUp then run whatever the outcome.
 */
package unnamed

import android.content.Context

class ResolveStreamCoroutine(
    private val repository: AuthRepository2,
    private val lookupKey: String,
    private val context: Context,
) {
    suspend fun run() {
        when (val response = repository.dataSource.resolve(lookupKey)) {
            is LoginSuccess -> ConnectivityPreferences.saveRatio(context, (response.data as ConfigDto).ratio ?: 0.5)
            is LoginFailure -> {
                ConnectivityPreferences.saveRatio(context, 0.5)
                if ((response.error as ErrorResponse).code == "500") {
                    io.sentry.j2.e(ErrorHandler(15))
                }
            }
        }
        repository.dataSource.refresh()
        repository.dataSource.cleanUp()
    }
}
