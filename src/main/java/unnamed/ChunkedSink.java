/*
 * Writes a body in HTTP/1.1 chunked encoding onto the codec's sink, with each write becoming one
 * chunk. Close appends the terminating zero-length chunk, detaches the timeout and advances the
 * codec's state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkedSink implements ByteSink {
    public final HttpConnectionCodec connection;
    public boolean closed;
    public final DelegatingTimeout timeout;

    public ChunkedSink(HttpConnectionCodec codec) {
        this.connection = codec;
        this.timeout = new DelegatingTimeout(codec.sink.timeout());
    }

    @Override
    public IoTimeout timeout() {
        return this.timeout;
    }

    @Override
    public synchronized void close() {
        // Repeated close calls return here, so the terminating chunk is written once; a later
        // flush is ignored, and a later write throws IllegalStateException.
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.connection.sink.writeUtf8("0\r\n\r\n");
        DelegatingTimeout forwardingTimeout = this.timeout;
        // detach the timeout from the underlying sink
        IoTimeout delegate = forwardingTimeout.delegate;
        forwardingTimeout.delegate = IoTimeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        this.connection.state = 3;
    }

    @Override
    public synchronized void flush() {
        if (this.closed) {
            return;
        }
        this.connection.sink.flush();
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (!!this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // Skipped because an empty chunk would be read as the end of the body.
        if (byteCount == 0) {
            return;
        }
        HttpConnectionCodec codec = this.connection;
        // The chunk header is the size in hex, so a 26-byte write produces the header 1a plus
        // CRLF, then the 26 bytes, then CRLF.
        codec.sink.writeHexadecimalUnsignedLong(byteCount);
        codec.sink.writeUtf8("\r\n");
        codec.sink.write(source, byteCount);
        codec.sink.writeUtf8("\r\n");
    }
}
