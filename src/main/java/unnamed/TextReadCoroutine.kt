/*
 * Reads a response body as text and writes it, trimmed, to the ResponseWriter stored in the
 * request's attributes. Nothing is written when the reader's mode is NONE or when the request
 * carries the skip attribute.
 */
package unnamed


class TextReadCoroutine(private val reader: ReaderOwner) {

    suspend fun read(payload: AbstractHttpResponse) {
        when (reader.mode) {
            ReadMode.NONE -> return
            else -> {
            }
        }

        if (!payload.getRequest().attributes().contains(AttributeKeys.skipKey)) {
            // The writer attribute must hold a ResponseWriter, or this cast throws before anything
            // is read.
            val writer = payload.getRequest().attributes().get(AttributeKeys.writerKey) as ResponseWriter

            val builder = StringBuilder()
            try {
                Checks.readInto(builder, payload.toReader(), payload.getEntity())
            } catch (e: Throwable) {
                // A failed read is ignored; whatever was read so far is still written out
            } finally {
                // Because this runs in finally, the writer always gets the trimmed text read so
                // far and is always closed, even after a failed read.
                writer.write(builder.toString().trim().toString())
                writer.close()
            }
        }
    }
}
