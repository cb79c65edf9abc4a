/*
 * Pairs a frame callback with the continuation that receives results; only onFrame is checked for
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FrameHandler {
	public final Callback1 onFrame;
	public final Continuation sink;

	public FrameHandler(Callback1 onFrame, PendingContinuation continuation) {
		Intrinsics.checkNotNullParameter(onFrame, "onFrame");

		this.onFrame = onFrame;
		this.sink = continuation;
	}
}
