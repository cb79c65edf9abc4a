package unnamed

import java.nio.charset.Charset

/**
 * A not thread safe [FlowCollector] that writes every emitted value, encoded with the given
 * charset, to the output, with a separator before each value but the first.
 */
class ChunkedWriter<T>(
  private val output: ByteWriteTarget,
  private val buffer: ArraySymbols,
  private val serializer: JsonConverter,
  private val schema: TrackItem,
  private val charset: Charset
) : FlowCollector<T> {

  private var chunkCount = 0

  override suspend fun emit(value: T) {
    // Counter is read then incremented; it turns negative only after Int overflow, which is
    // rejected instead of writing a wrong separator.
    val chunk = chunkCount++
    if (chunk < 0) {
      throw ArithmeticException("Index overflow has happened")
    }
    if (chunk > 0) {
      output.writeFully(buffer.separator)
    }
    val string = serializer.format.encodeToString(schema, value)
    // UTF-8 uses the direct String encoding; other charsets use a fresh encoder on each emit.
    when (charset) {
      Charsets.UTF_8 -> output.writeFully(string.encodeToByteArray())
      else -> output.writeFully(charset.newEncoder().encodeToBytes(string, string.length))
    }
    (output as BufferedByteChannel).afterWrite(1)
  }
}
