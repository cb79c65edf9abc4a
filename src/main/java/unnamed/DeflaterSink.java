/*
 * A sink with two modes chosen by kind, with the untyped deflater and sink fields cast to match
 * the mode. Kind 0 wraps an Http1Writer: writes and flushes go to the writer's sink, and close
 * swaps its DelegatingTimeout to NONE and sets the writer's state to 3. Any other kind compresses
 * data. write feeds each source segment to a java.util.zip Deflater, and deflate moves the output
 * into the buffered sink's segments. flush does a sync flush, and close finishes the stream, ends
 * the Deflater and closes the sink. The constructor shown builds only kind 0.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.zip.Deflater;

public final class DeflaterSink implements ByteSink {
    /**
     * In kind 0, deflater is the Http1Writer and sink is its DelegatingTimeout; in any other kind
     * they are a Deflater and a BufferedByteSink.
     */
    public final int kind;
    public final Object deflater;
    public final Object sink;
    public boolean closed;

    public DeflaterSink(Http1Writer writer) {
        this.kind = 0;
        this.deflater = writer;
        this.sink = new DelegatingTimeout(writer.sink.timeout());
    }

    @Override
    public final IoTimeout timeout() {
        int kind = this.kind;
        Object obj = this.sink;
        switch (kind) {
            case 0:
                return (DelegatingTimeout) obj;
            default:
                return ((BufferedByteSink) obj).timeout();
        }
    }

    public final void deflate(boolean syncFlush) {
        try {
            Object obj = this.sink;
            Buffer2 buffer = ((BufferedByteSink) obj).buffer();

            while (true) {
                // Requests a segment with at least one free byte; the Deflater fills the space
                // from limit up to the 8192-byte end of the segment.
                BufferSegment segment = buffer.writableSegment(1);
                Object target = this.deflater;
                int deflate;
                byte[] data = segment.data;
                try {
                    if (syncFlush) {
                        Deflater deflater = (Deflater) target;
                        int i = segment.limit;
                        // Flush mode 2 is Deflater.SYNC_FLUSH, which pushes out all pending output
                        // so a reader can decode everything written so far.
                        deflate = deflater.deflate(data, i, 8192 - i, 2);
                    } else {
                        Deflater deflater = (Deflater) target;
                        int i = segment.limit;
                        deflate = deflater.deflate(data, i, 8192 - i);
                    }

                } catch (NullPointerException e) {
                    // A Deflater that has already been ended throws NullPointerException, so that
                    // case is reported as an IOException instead.
                    throw new IOException("Deflater already closed", e);
                }

                // The segment limit and the buffer size grow by the same count, so size keeps
                // matching the readable bytes, and full segments are then emitted downstream.
                if (deflate > 0) {
                    int i = segment.limit;
                    segment.limit = i + deflate;
                    buffer.size += (long) deflate;
                    ((BufferedByteSink) obj).emitCompleteSegments();

                } else if (((Deflater) target).needsInput()) {
                    // Once the Deflater needs input and produces nothing, the pass ends; an empty
                    // segment fetched for it is unlinked and recycled so the buffer keeps no empty
                    // segment.
                    if (segment.pos == segment.limit) {
                        buffer.head = segment.pop();
                        SegmentRecycler.recycle(segment);
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // The method declares no throws clause, so checked exceptions such as the IOException
            // above escape through the unchecked rethrow helper.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void close() {
        try {
            Throwable th = null;
            if (!closed) {
                switch (kind) {
                    case 0: {
                        closed = true;
                        Http1Writer writer = (Http1Writer) deflater;
                        DelegatingTimeout forwardingTimeout = (DelegatingTimeout) sink;
                        writer.getClass();
                        // The delegate is swapped to NONE before the old timeout is cleared, so
                        // later timeout calls on this sink no longer reach the writer's sink
                        // timeout.
                        IoTimeout previous = forwardingTimeout.delegate;
                        forwardingTimeout.delegate = IoTimeout.NONE;
                        previous.clearDeadline();
                        previous.clearTimeout();
                        writer.state = 3;
                        break;
                    }
                    default: {
                        // Finish, end and close each run even when an earlier step throws. Only
                        // the first Throwable is kept, and it is rethrown after closed is set, so
                        // a second close does nothing.
                        try {
                            ((Deflater) deflater).finish();
                            deflate(false);
                        } catch (Throwable th2) {
                            th = th2;
                        }
                        try {
                            ((Deflater) deflater).end();
                        } catch (Throwable th3) {
                            if (th == null) {
                                th = th3;
                            }
                        }
                        try {
                            ((BufferedByteSink) sink).close();
                        } catch (Throwable th4) {
                            if (th == null) {
                                th = th4;
                            }
                        }
                        closed = true;
                        if (th != null) {
                            throw th;
                        }
                        break;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void flush() {
        int kind = this.kind;
        Object target = this.deflater;
        switch (kind) {
            case 0: {
                // After close, flush in kind 0 does nothing instead of reaching the writer's sink.
                if (!this.closed) {
                    ((Http1Writer) target).sink.flush();
                    return;
                }
                break;
            }
            default: {
                deflate(true);
                ((BufferedByteSink) sink).flush();
                break;
            }
        }
    }

    @Override
    public final void write(Buffer2 source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        int kind = this.kind;
        Object target = this.deflater;
        switch (kind) {
            case 0: {
                if (!this.closed) {
                    long j2 = source.size;
                    byte[] bArr = ByteArrays.EMPTY;
                    // Requires 0 ≤ j ≤ source.size: with a size of 10, j from 0 to 10 passes and j
                    // = 11 throws ArrayIndexOutOfBoundsException.
                    if ((j | 0) >= 0 && 0 <= j2 && j2 - 0 >= j) {
                        ((Http1Writer) target).sink.write(source, j);
                        return;
                    }
                    throw new ArrayIndexOutOfBoundsException();
                }
                throw new IllegalStateException("closed".toString());
            }
            default: {
                ListUtils.checkOffsetAndCount(source.size, 0, j);
                while (j > 0) {
                    BufferSegment head = source.head;
                    Intrinsics.checkNotNull(head);
                    // Compresses at most one segment per pass: if 10000 bytes are requested and
                    // the head holds 8192, the first pass takes 8192 and the next takes 1808.
                    int min = (int) Math.min(j, (long) (head.limit - head.pos));
                    ((Deflater) target).setInput(head.data, head.pos, min);
                    deflate(false);
                    long j3 = source.size;
                    source.size = j3 - ((long) min);
                    int i = head.pos + min;
                    head.pos = i;
                    // A fully read head segment is unlinked and recycled, which moves source.head
                    // on to the next segment.
                    if (i == head.limit) {
                        source.head = head.pop();
                        SegmentRecycler.recycle(head);
                    }
                    j -= (long) min;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1: {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DeflaterSink(");
                stringBuilder.append(((BufferedByteSink) sink));
                stringBuilder.append(")");
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
