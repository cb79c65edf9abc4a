/*
 * Exposes a channel as a blocking InputStream. Both read overloads go through the ChannelAdapter's
 * readInto, available asks the channel directly, and close shuts down the channel, the
 * ChannelReader and the adapter's pending work. The reads and close are synchronized on the
 * stream, so only one caller at a time uses the shared one-byte buffer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

public final class ChannelInputStream extends InputStream {
    public final ChannelReader reader;

    public final Attributes channel;

    public byte[] singleByteBuffer;

    public final ChannelAdapter adapter;

    @Override // java.io.InputStream

    public final synchronized int read() {
        // The one-byte buffer is allocated on the first single-byte read and reused after that.
        byte[] buffer = singleByteBuffer;
        if (buffer == null) {

            byte[] newBuffer = new byte[1];
            singleByteBuffer = newBuffer;
            buffer = newBuffer;
        }

        ActionRunner adapter = this.adapter;
        int count = adapter.readInto(0, 1, buffer);

        if (count == -1) {
            return -1;
        }

        if (count != 1) {
            throw new IllegalStateException(("Expected a single byte or EOF. Got " + count + " bytes.").toString());
        }

        // Masking maps the signed byte into the 0 to 255 range that InputStream requires, e.g.
        // byte -1 returns 255 rather than the -1 that means end of stream.
        return buffer[0] & 255;
    }

    @Override // java.io.InputStream

    public final synchronized int read(byte[] buffer, int offset, int length) {
        ActionRunner adapter = this.adapter;
        Intrinsics.checkNotNull(buffer);


        return adapter.readInto(offset, length, buffer);
    }

    @Override // java.io.InputStream
    public final int available() {
        return ((ReadableChannel) channel).availableBytes();
    }

    @Override // java.io.InputStream
    public final synchronized void close() throws IOException {
        super.close();
        ListUtils.closeQuietly(channel);
        // The reader is cancelled only while it is still open for reading.
        if (!reader.isClosedForRead()) {
            reader.cancel(null);
        }
        ActionRunner adapter = this.adapter;
        CoroutineJob2 coroutineJob2 = adapter.job;
        if (coroutineJob2 != null) {

            coroutineJob2.cancel();
        }
        adapter.continuation.resumeWith(ns.D(new CancellationException("Stream closed")));
    }

    public ChannelInputStream(Attributes attributes, CancellableJob cancellableJob) {
        super();
        Intrinsics.checkNotNullParameter(attributes, "channel");
        channel = attributes;

        // The reader and the adapter share the same CancellableJob, and the adapter also receives
        // this stream.
        reader = new ChannelReader(cancellableJob);
        adapter = new ChannelAdapter(cancellableJob, this);
    }
}
