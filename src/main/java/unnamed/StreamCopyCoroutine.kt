/*
 * Copies an input stream into the upload's StateRepository through a pooled buffer. Any error is
 * passed to the repository's close, and the buffer is always recycled and the stream closed.
 */
package unnamed

import java.io.InputStream

@Suppress("unused")
suspend fun UploadScope.copyStream(pool: BufferPool, inputStream: InputStream) {
    val buffer: ByteArray = pool.borrow() as ByteArray
    try {
        while (true) {
            val len = inputStream.read(buffer, 0, buffer.size)
            // A negative length marks end of stream and ends the loop; zero-length reads write
            // nothing.
            if (len >= 0) {
                if (len != 0) (stateOwner as StateRepository).write(
                    buffer,
                    len
                )
            } else break
        }
    } catch (err: Throwable) {
        (stateOwner as StateRepository).close(err)
    } finally {
        pool.recycle(buffer)
        inputStream.close()
    }
}
