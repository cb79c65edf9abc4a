/*
 * Turns per-slot counters into activity transitions: a slot counts as active while its count is
 * above zero, and takeChanges compares that with what it recorded last time. The counts and dirty
 * are public and not written here.
 */
package unnamed;

public final class ChangeTracker {

    public final long[] counts;

    public final boolean[] active;

    public final int[] changes;
    public boolean dirty;

    public ChangeTracker(int size) {
        this.counts = new long[size];
        this.active = new boolean[size];
        this.changes = new int[size];
    }

    // Marks each slot 1 when it became active, 2 when it became inactive, 0 otherwise; null when nothing is pending.
    public final int[] takeChanges() {
        synchronized (this) {
            if (!this.dirty) {
                return null;
            }
            int i = 0;
            for (long count : this.counts) {
                boolean isActive = count > 0;
                // For example, count 3 on an inactive slot gives 1 and count 0 on an active slot
                // gives 2.
                if (isActive != this.active[i]) {
                    this.changes[i] = isActive ? 1 : 2;
                } else {
                    this.changes[i] = 0;
                }
                this.active[i] = isActive;
                i++;
            }
            this.dirty = false;
            // A copy is returned, so callers keep their array while changes is reused.
            return this.changes.clone();
        }
    }
}
