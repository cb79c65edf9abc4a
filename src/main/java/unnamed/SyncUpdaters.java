/*
 * Gives compare-and-set updates by locking on the list object. k, g and i each replace one list
 * field only while it still holds the expected reference, and they return whether the swap
 * happened. B and z write node fields directly, with no locking.
 */
package unnamed;

/** Updates the node and list fields while holding the list's lock. */
public final class SyncUpdaters extends h41 {
    public SyncUpdaters() {
        super(null);
    }

    @Override
    public final void B(n1 node, Thread thread) {
        node.a = thread;
    }

    @Override
    public final void z(n1 node, n1 next) {
        node.b = next;
    }

    @Override
    public final boolean k(p1 list, n1 expect, n1 update) {
        synchronized (list) {
            // The == check compares references, so an equal but distinct object does not match.
            if (list.d == expect) {
                list.d = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean g(p1 list, c1 expect, c1 update) {
        synchronized (list) {
            if (list.c == expect) {
                list.c = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean i(p1 list, Object expect, Object update) {
        synchronized (list) {
            if (list.a == expect) {
                list.a = update;
                return true;
            }
            return false;
        }
    }
}
