/*
 * Copies the source into the sink until the stream closes, the coroutine stops or a write returns
 * a negative count, holding parent.acquire(1) around each write.
 */
package unnamed

import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

suspend fun UploadScope.uploadWhileOpen(stream: UploadSource, coroutineContext: CoroutineContext, outSink: OutputSink) {
    stream.use { inputStream ->
        var bytesRead = 0
        while(inputStream.isOpen && coroutineContext.isActive && bytesRead >= 0) {
            parent.acquire(1) {
                bytesRead = outSink.writeUpload(inputStream)
            }
            parent.release(1)
        }
    }
}
