/*
 * Collects the stream built by xv4.h0 from capturedValue and passes each item to sink in its own
 * launched coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.collectRepositoryStream(capturedValue: gp8, sink: lk) {
    xv4.h0 { capturedValue.value }.collect {
        // Collection does not wait for onResult to finish.
        launch {
            sink.onResult(it)
        }
    }
}
