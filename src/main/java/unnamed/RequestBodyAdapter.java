/*
 * Request body in three forms chosen by constructor and recorded in kind. Form 0 streams a channel
 * produced by a thunk, with an optional length and no content type; form 1 writes fixed
 * ByteContent with its content type; form 2 wraps another body and replaces its content type.
 * Every method switches on kind and casts source and secondary to match the constructor used. Only
 * form 0 is one-shot, and its write wraps non-IO failures in StreamAdapterIOException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import io.ktor.client.engine.okhttp.StreamAdapterIOException;

import java.io.IOException;

public final class RequestBodyAdapter extends HttpRequestBody {
    /**
     * 0 for the thunk stream, 1 for fixed bytes, 2 for a wrapped body.
     */
    public final int kind;
    public final Object source;
    public final Object secondary;

    public RequestBodyAdapter(Long contentLength, Thunk writer) {
        super();
        this.kind = 0;
        this.source = contentLength;
        this.secondary = writer;
    }

    public RequestBodyAdapter(ContentMediaType contentType, ByteContent content) {
        super();
        this.kind = 1;
        this.source = contentType;
        this.secondary = content;
    }

    public RequestBodyAdapter(HttpRequestBody delegate, ContentMediaType contentType) {
        super();
        this.kind = 2;
        this.source = delegate;
        this.secondary = contentType;
    }

    @Override
    public final long getContentLength() {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Long contentLength = (Long)source;
                // A null length gives -1, an unknown length.
                return contentLength != null ? contentLength.longValue() : -1L;
            }
            case 1: {
                return ((ByteContent)this.secondary).getSize();
            }
            default: {
                // The wrapped body's length is passed through unchanged.
                return ((HttpRequestBody)source).getContentLength();
            }
        }
    }

    @Override
    public final ContentMediaType getContentType() {
        switch (this.kind) {
            case 0: {
                return null;
            }
            case 1: {
                return (ContentMediaType)source;
            }
            default: {
                return (ContentMediaType)this.secondary;
            }
        }
    }

    @Override
    public final boolean isOneShot() {
        switch (this.kind) {
            case 0: {
                // Only the streaming form reports itself one-shot.
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void writeTo(DataSink sink) {
        try {
            int kind = this.kind;
            Object secondary = this.secondary;
            switch (kind) {
                case 0: {
                    Thunk block = (Thunk)secondary;
                    try {
                        // The channel is obtained only when writing, by invoking the thunk.
                        ReadChannel channel = (ReadChannel) block.invoke();
                        TaskDispatcher dispatcher = DispatcherHolder.io;
                        Throwable failure = null;
                        DataSource source = AppDetailsMapperKt.asSource(new ChannelInputStream(channel, null));
                        Long contentLength = null;
                        try {
                            // If writing fails, the source is still closed, and any close error is
                            // added as suppressed to the write error.
                            contentLength = sink.writeAll(source);
                        } catch (Throwable e3) {
                            try {
                                source.close();
                            } catch (Throwable e4) {
                                ThrowableUtils.addSuppressed(e3, e4);
                            }
                            failure = e3;
                        }
                        // After a successful write the source is closed as well; a failure to
                        // close becomes the thrown error.
                        if (failure == null) {
                            try {
                                source.close();
                            } catch (Throwable e3) {
                                failure = e3;
                            }
                        }
                        if (failure != null) {
                            throw failure;
                        }
                        // The write must have produced a non-null length.
                        Intrinsics.checkNotNull(contentLength);
                        return;
                    } catch (IOException e5) {
                        throw e5;
                    } catch (Throwable e6) {
                        throw new StreamAdapterIOException(e6);
                    }
                }
                case 1: {
                    ByteContent content = (ByteContent)secondary;
                    sink.write(content);
                    break;
                }
                default: {
                    ((HttpRequestBody)this.source).writeTo(sink);
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the failure unchanged, including checked exceptions, without declaring
            // them.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
