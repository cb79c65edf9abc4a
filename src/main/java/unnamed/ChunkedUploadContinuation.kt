/*
 * Copies the input channel into the scope's channel through a pooled buffer, reporting the running
 * byte total after each write. It then closes the output with the input's close cause.
 */
package unnamed

private suspend fun UploadScope.chunkedUpload(
    totalSize: Long?,
    input: StateRepository,
    onProgress: PaddingFunction
) {

    val buffer = BufferPools.byteArrays.borrow()
    // When the total is unknown, progress reports -1 as the size.
    val size = totalSize ?: -1L
    var totalUploaded = 0L

    try {

        while (!(input as BufferedByteChannel).isClosedForRead()) {

            val read = (input as BufferedByteChannel).readAvailable(buffer, 0, buffer.size)

            (channel as BufferedByteChannel).writeFully(buffer, read)

            totalUploaded += read

            onProgress(totalUploaded, size)

        }

        val error = (input as BufferedByteChannel).closedCause()

        (channel as BufferedByteChannel).close(error)

        // An empty upload that finished without error still reports progress once, as (0, size).
        if (error == null && totalUploaded == 0L) {
            onProgress(totalUploaded, size)
        }

    } finally {
        // Returns the borrowed buffer to the pool even when a read or write throws.
        BufferPools.byteArrays.recycle(buffer)
    }
}
