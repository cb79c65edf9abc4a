package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine block that runs the holder for the given page count.
internal fun pageBlock(holder: PageHolder, count: Int): suspend CoroutineScope.() -> Unit = {
    holder(count)
}
