/*
 * Sink decorator that passes every write, flush, timeout and close call to a wrapped delegate.
 * Subclasses may override write, flush and close to add behavior, while timeout and toString stay
 * final.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.delegate.write(source, byteCount);
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    /**
     * For example, a subclass named CountingSink prints CountingSink( followed by the delegate's
     * own toString and a closing parenthesis.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("(");
        sb.append(this.delegate);
        sb.append(")");
        return sb.toString();
    }
}
