/*
 * Response body built from a request's headers and a source that is either a ReadChannel (kind 0)
 * or an InputStream (kind 1). Both constructors read the first Content-Length header. Both fall
 * back to ReaderFlows.DEFAULT when no media type is given. openChannel returns the channel
 * directly, or starts a writer on the IO dispatcher that copies the stream into a new channel.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;
import java.util.List;

public final class ResponseBodyImpl extends ReadableContent {
    /**
     * 0 from the RequestHolder constructor and 1 from the HttpRequestData one; it decides how
     * openChannel casts source.
     */
    public final int kind;
    public final Long length;
    public final ReaderFlow mediaType;
    public final Object source;

    public ResponseBodyImpl(RequestHolder holder, ReaderFlow mediaType, Object source) {
        this.kind = 0;
        this.source = source;
        // holder.request must be an HttpRequestData, or the cast throws ClassCastException.
        HeaderStore headers = ((HttpRequestData) holder.request).headers;
        List unsafeHeaders = HopByHopHeaders.HEADERS;
        String str = headers.getFirst("Content-Length");
        // A missing header leaves length null. "1024" gives 1024L. Non-numeric text makes
        // Long.parseLong throw NumberFormatException while the object is being built.
        this.length = str != null ? Long.valueOf(Long.parseLong(str)) : null;
        this.mediaType = mediaType == null ? ReaderFlows.DEFAULT : mediaType;
    }

    public ResponseBodyImpl(HttpRequestData request, ReaderFlow mediaType, Object source) {
        this.kind = 1;
        this.source = source;
        List unsafeHeaders = HopByHopHeaders.HEADERS;
        String str = request.headers.getFirst("Content-Length");
        this.length = str != null ? Long.valueOf(Long.parseLong(str)) : null;
        this.mediaType = mediaType == null ? ReaderFlows.DEFAULT : mediaType;
    }

    @Override
    public final Long getLength() {
        return this.length;
    }

    @Override
    public final ReaderFlow getMediaType() {
        return this.mediaType;
    }

    @Override
    public final ReadChannel openChannel() {
        switch (this.kind) {
            case 0:
                return (ReadChannel) this.source;
            default:
                {
                    // Streams the input stream into a channel on the IO dispatcher
                    InputStream stream = (InputStream) this.source;
                    DispatcherContext context = DispatcherProvider.IO;
                    BufferPool pool = BufferPools.DEFAULT;
                    Intrinsics.checkNotNullParameter(stream, "<this>");
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(pool, "pool");
                    // Each call starts a new writer and a new channel over the same InputStream,
                    // using BufferPools.DEFAULT for buffers.
                    return KotlinSupport.startWriter(GlobalScopeRef.INSTANCE, context, true,
                            new InputStreamCopier(pool, stream, null)).channel;
                }
        }
    }
}
