/*
 * While the coroutine is active, waits one frame at a time and calls updatePosition only when the
 * anchor view's on-screen position has changed.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

internal class ScrollPositionWatcher(
    private val scrollView: ScrollHost
) {
    suspend fun CoroutineScope.watch() {
        while (isActive) {
            requireFramePolicy(currentCoroutineContext()[FramePolicy.Key])
            withNextFrame {}
            val lastCoords = scrollView.locationOnScreen
            val previousX = lastCoords[0]
            val previousY = lastCoords[1]
            // This overwrites the same array in place, so the previous coordinates are copied out
            // first.
            scrollView.anchorView.getLocationOnScreen(lastCoords)
            if (previousX == lastCoords[0] && previousY == lastCoords[1]) continue
            scrollView.updatePosition()
        }
    }
}
