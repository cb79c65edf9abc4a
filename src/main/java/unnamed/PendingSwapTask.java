/*
 * Runnable that acts on a shared PendingHolder: kind 0 copies pending into current, and any other
 * kind clears pending.
 */
package unnamed;

public final class PendingSwapTask implements Runnable {
    public final int kind;
    public final PendingHolder holder;

    public PendingSwapTask(PendingHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        PendingHolder holder = this.holder;
        switch (kind) {
            case 0:
                // Pending is left set, so afterwards both fields refer to the same object.
                holder.current = holder.pending;
                return;
            default:
                holder.pending = null;
                return;
        }
    }
}
