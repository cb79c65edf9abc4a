/*
 * Fixed-size segment of a semaphore's slot list, linked to its predecessor through SegmentBase.
 * Each segment holds SEGMENT_SIZE slots in an atomic array, and clearing a slot marks it TAKEN and
 * then calls cleanPrev.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConfig.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSize() {
        return SemaphoreConfig.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(final int i, final CoroutineContextHolder coroutineContextHolder) {
        // The slot is marked before cleanPrev runs, so any cleanup it triggers already sees the
        // slot as taken.
        this.slots.set(i, SemaphoreConfig.TAKEN);
        this.cleanPrev();
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SemaphoreSegment[id=");
        sb.append(this.id);
        sb.append(", hashCode=");
        sb.append(this.hashCode());
        sb.append(']');
        return sb.toString();
    }
}
