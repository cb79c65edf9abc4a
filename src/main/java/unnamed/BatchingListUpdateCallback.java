/*
 * Merges a stream of list-update notifications into fewer, wider ranges before passing them to the
 * wrapped callback. One pending event is held at a time, tagged by state (0 none, 1 insert, 2
 * remove, 3 change). Each new call either widens that range or first flushes it through
 * dispatchLastEvent and then becomes the pending event. Moves are never merged: they flush and
 * pass straight through. The caller must call dispatchLastEvent after the last update, or the
 * final batch never reaches the delegate.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback delegate;
    public int rangeCount;
    public int rangeStart;
    /**
     * Held only while a change batch is pending. Merges compare it by reference, so equal but
     * distinct payload objects start a new batch.
     */
    public Object payload = null;
    public int state = 0;

    public BatchingListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        this.delegate = listUpdateCallback;
        this.rangeCount = -1;
        this.rangeStart = -1;
    }

    /**
     * Forwards the pending range by its kind, then returns to state 0. rangeStart and rangeCount
     * keep their old values, because every new batch overwrites them.
     */
    public final void dispatchLastEvent() {
        int currentState = this.state;
        if (currentState == 0) {
            return;
        }
        ListUpdateCallback listUpdateCallback = this.delegate;
        if (currentState != 1) {
            if (currentState != 2) {
                if (currentState == 3) {
                    listUpdateCallback.onChanged(this.rangeStart, this.rangeCount, this.payload);
                }
            } else {
                listUpdateCallback.onRemoved(this.rangeStart, this.rangeCount);
            }
        } else {
            listUpdateCallback.onInserted(this.rangeStart, this.rangeCount);
        }
        this.payload = null;
        this.state = 0;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onChanged(int position, int count, Object payload) {
        if (this.state == 3) {
            int start = this.rangeStart;
            int currentCount = this.rangeCount;
            if (position <= start + currentCount) {
                int end = position + count;
                if (end >= start && this.payload == payload) {
                    int previousStart = this.rangeStart;
                    this.rangeStart = Math.min(position, previousStart);
                    // Takes the union of both ranges: pending start 5 count 3 (ending at 8) and a
                    // change at 7 with count 4 (ending at 11) give start 5, count max(8, 11) - 5 =
                    // 6.
                    this.rangeCount = Math.max(currentCount + previousStart, end) - this.rangeStart;
                    return;
                }
            }
        }
        dispatchLastEvent();
        this.rangeStart = position;
        this.rangeCount = count;
        this.payload = payload;
        this.state = 3;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onInserted(int position, int count) {
        int start;
        if (this.state == 1 && position >= (start = this.rangeStart)) {
            int currentCount = this.rangeCount;
            // Merges when the insert lands inside or just after the pending block: start 5 count 3
            // plus an insert of 2 at 8 gives count 5, while an insert at 4 flushes instead.
            if (position <= start + currentCount) {
                this.rangeCount = currentCount + count;
                this.rangeStart = Math.min(position, start);
                return;
            }
        }
        dispatchLastEvent();
        this.rangeStart = position;
        this.rangeCount = count;
        this.state = 1;
    }

    @Override // unnamed.ListUpdateCallback
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        this.delegate.onMoved(fromPosition, toPosition);
    }

    @Override // unnamed.ListUpdateCallback
    public final void onRemoved(int position, int count) {
        int start;
        // Merges when the pending start lies within [position, position + count]: start 5 count 3
        // plus removing 2 at 3 gives start 3 count 5, so repeated removals at one index keep
        // adding up.
        if (this.state == 2 && (start = this.rangeStart) >= position && start <= position + count) {
            this.rangeCount += count;
            this.rangeStart = position;
            return;
        }
        dispatchLastEvent();
        this.rangeStart = position;
        this.rangeCount = count;
        this.state = 2;
    }
}
