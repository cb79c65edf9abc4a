/*
 * Coroutine wrapper that, when run as a Runnable, passes its delegate to cancelOnTimeout and then
 * cancels itself with a TimeoutCancellationException naming its time limit. The limit is also
 * appended to its state string.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import kotlinx.coroutines.TimeoutCancellationException;

public final class TimeoutBlock extends ResumableCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutBlock(long timeMillis, CoroutineContinuation delegate) {
        super(delegate, delegate.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String stateString() {
        // For a 5000 ms limit, this gives the parent's state followed by (timeMillis=5000).
        return super.stateString() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContentMapper.cancelOnTimeout(this.delegate);
        long j = this.timeMillis;
        StringBuilder sb = new StringBuilder();
        sb.append("Timed out waiting for ");
        sb.append(j);
        sb.append(" ms");
        // The exception references this coroutine; for a limit of 5000, its message reads Timed
        // out waiting for 5000 ms.
        cancelWith(new TimeoutCancellationException(sb.toString(), this));
    }
}
