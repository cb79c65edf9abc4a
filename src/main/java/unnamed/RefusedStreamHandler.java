package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refuses every stream it is given with {@link Http2ErrorCode#REFUSED_STREAM}.
 */
public final class RefusedStreamHandler extends ConnectionListener {
    @Override
    public final void onData(HttpStream httpStream) {
        Intrinsics.checkNotNullParameter(httpStream, "stream");
        // Every stream is reset with REFUSED_STREAM and a null second argument.
        httpStream.reset(Http2ErrorCode.REFUSED_STREAM, null);
    }
}
