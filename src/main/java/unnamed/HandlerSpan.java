/*
 * HandlerSpan is an ordered range from start to end paired with a handler list. The constructor
 * rejects a negative start, an end not above start and a list flagged mutable. Spans sort by
 * start, then end, then compareHandlers on the lists. equals reuses that ordering, so it always
 * agrees with compareTo.
 */
package unnamed;

public final class HandlerSpan implements Comparable {
    public final int end;
    public final HandlerList handlers;
    public final int start;

    public HandlerSpan(int start, int end, HandlerList handlers) {
        // Checks run in order, so a span with start -1 and end -5 reports "start < 0" and never
        // reaches the end check.
        if (start < 0) {
            throw new IllegalArgumentException("start < 0");
        } else if (end <= start) {
            throw new IllegalArgumentException("end <= start");
        } else if (handlers.mutable) {
            throw new IllegalArgumentException("handlers.isMutable()");
        } else {
            this.start = start;
            this.end = end;
            this.handlers = handlers;
        }
    }

    /**
     * Example: (2,5) against (2,7) ties on start, and 5 < 7 gives -1. Only spans with equal start
     * and end fall through to the handler lists.
     */
    public final int compare(HandlerSpan handlerSpan) {
        int otherStart = handlerSpan.start;
        int ownStart = this.start;
        if (ownStart < otherStart) {
            return -1;
        }
        if (ownStart > otherStart) {
            return 1;
        }
        int ownEnd = this.end;
        int otherEnd = handlerSpan.end;
        if (ownEnd < otherEnd) {
            return -1;
        }
        if (ownEnd > otherEnd) {
            return 1;
        }
        return this.handlers.compareHandlers(handlerSpan.handlers);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for any argument that is not a HandlerSpan.
        return compare((HandlerSpan) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof HandlerSpan) && compare((HandlerSpan) obj) == 0;
    }

    @Override
    public final int hashCode() {
        // The trailing +0 adds nothing. For start 1 and end 4 the range part is (1*31+4)*31 =
        // 1085, which is added to the handlers' hash.
        return this.handlers.hashCode() + ((((this.start * 31) + this.end) * 31) + 0);
    }
}
