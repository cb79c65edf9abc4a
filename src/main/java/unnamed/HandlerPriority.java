/*
 * Orders handlers by ascending non-negative priority, breaking ties with the handler's own
 * compareWith. equals uses the same comparison, so two entries are equal when priorities match and
 * compareWith returns 0.
 */
package unnamed;

public final class HandlerPriority implements Comparable {
    public final int priority;
    public final HandlerType handler;

    public HandlerPriority(HandlerType handler, int priority) {
        // Negative priorities are rejected at construction, though the message names the handler.
        if (priority < 0) {
            throw new IllegalArgumentException("handler < 0");
        }
        this.priority = priority;
        this.handler = handler;
    }

    public final int compareHandlers(HandlerPriority other) {
        if (this.priority < other.priority) {
            return -1;
        }
        if (this.priority > other.priority) {
            return 1;
        }
        // Equal priorities fall back to the handler ordering: priorities 2 and 2 compare by
        // handler, while 1 and 2 give -1 without it.
        return this.handler.compareWith(other.handler);
    }

    @Override
    public final int compareTo(Object obj) {
        return compareHandlers((HandlerPriority) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof HandlerPriority) && compareHandlers((HandlerPriority)obj) == 0;
    }

    @Override
    public final int hashCode() {
        // Hash combines handler hash with priority times 31, so equal priority and handler give
        // equal hashes.
        return this.handler.hashCode() + (this.priority * 31);
    }
}
