/*
 * Byte sink that discards all input: write skips byteCount bytes of the source buffer, flush and
 * close do nothing, and timeout is IoTimeout.NONE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NullSink implements ByteSink {
    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }
}
