/*
 * A context element key defined by the ThreadLocal it wraps. Two keys are equal exactly when their
 * ThreadLocal fields are equal, and the hash and the string form come from that same field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalKey implements ContextElementKey {

    public final ThreadLocal<?> threadLocal;

    public ThreadLocalKey(ThreadLocal<?> threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object p1) {
        if (this == p1) return true;
        if (!(p1 instanceof ThreadLocalKey)) return false;
        ThreadLocalKey other = (ThreadLocalKey) p1;
        // ThreadLocal does not override equals, so keys match only when they wrap the same
        // ThreadLocal instance.
        if (!Intrinsics.areEqual(this.threadLocal, other.threadLocal)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.threadLocal.hashCode();
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
