package unnamed;

import android.view.Choreographer;

import java.util.List;

/**
 * Frame callback and runnable that run the callbacks queued in a {@link FrameQueue}.
 */
public final class FrameCallbackDispatcher implements Choreographer.FrameCallback, Runnable {

    /**
     * Drains pending work and, when no frame callbacks are queued, removes this frame callback.
     */
    @Override
    public final void run() {
        // The emptiness check and unregistering share the queue lock, so no callback can be queued
        // between them and then be missed.
        FrameQueue.drainPending(this.owner);
        FrameQueue queue = this.owner;
        synchronized (queue.lock) {
            if (queue.callbacks.isEmpty()) {
                this.owner.choreographer.removeFrameCallback(this);
                this.owner.scheduled = false;
            }
        }
    }

    public final FrameQueue owner;

    public FrameCallbackDispatcher(FrameQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Removes the posted runnable so this frame's work is not drained a second time through
        // the handler.
        this.owner.handler.removeCallbacks(this);
        FrameQueue.drainPending(this.owner);
        FrameQueue queue = this.owner;
        List tmp;
        synchronized (queue.lock) {
            // When nothing is scheduled any more, this frame runs no callbacks.
            if (!queue.scheduled) {
                return;
            }

            queue.scheduled = false;
            // Swap the two callback lists.
            tmp = queue.callbacks;
            // Swapping under the lock lets the callbacks run outside it; callbacks queued during
            // the loop land in the other list and run on the next frame.
            queue.callbacks = queue.nextCallbacks;
            queue.nextCallbacks = tmp;
        }

        List list = tmp;
        int i = 0;
        for (int size = list.size(); i < size; ++i) {
            ((Choreographer.FrameCallback) list.get(i)).doFrame(frameTimeNanos);
        }

        // Cleared so this list can serve again as nextCallbacks after the next swap.
        list.clear();
    }
}
