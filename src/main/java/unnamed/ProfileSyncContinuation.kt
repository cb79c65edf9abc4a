/*
 * Has forEachRefresh run refreshFlow with this scope, the caller's callbacks and one
 * RefreshController built from the same timeout.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.syncProfile(
  timeout: PaddingFunction,
  onResult: ResultCallback,
  onFirstCheck: Callback1,
  onLoading: Callback1,
  onError: Callback1,
) {
  val scope = this
  // One controller is shared by every refresh cycle
  val controller = RefreshController(timeout)
  forEachRefresh(timeout) {
    refreshFlow(scope, onResult, onFirstCheck, onLoading, onError, controller)
  }
}
