/*
 * Holds ChildNode entries and fans each dispatch out to them in order, combining their boolean
 * answers. Dispatch calls visit every child even after one returns true. The final event pass then
 * prunes children whose owner is detached, and cleanUp separately drops and cancels children whose
 * node is no longer attached.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

/**
 * Manages a list of [ChildNode] objects, handling their lifecycle and updates.
 */
public class ChildNodeList {
    /**
     * Backing store starts with room for 16 children; size, not the array length, bounds every
     * loop.
     */
    public final NodeVector children = new NodeVector(new ChildNode[16]);


    public boolean dispatchChanges(Map changes, LayoutPosition parentCoordinates, MultiModeHandler handler, boolean z) {
        Intrinsics.checkNotNullParameter(changes, "changes");
        Intrinsics.checkNotNullParameter(parentCoordinates, "parentCoordinates");
        NodeVector vector = this.children;
        int n = vector.size;
        boolean z2 = false;
        if (n > 0) {
            Object[] arr = vector.items;
            int i = 0;
            do {
                // The child call sits left of ||, so it runs for every child even once z2 is true;
                // the result is true if any child reported true.
                if (((ChildNode) arr[i]).dispatchChanges(changes, parentCoordinates, handler, z) || z2) {
                    z2 = true;
                }
                i++;
            } while (i < n);
        }

        return z2;
    }

    public void removeDetached(MultiModeHandler handler) {
        NodeVector vector = this.children;
        // Walks from the end so removeAt only shifts entries already visited.
        for (int i = vector.size - 1; -1 < i; i--) {
            if (((ChildNode) vector.items[i]).owner.isDetached()) {
                vector.removeAt(i);
            }
        }
    }

    public void cancelAll() {
        NodeVector vector = this.children;
        int n = vector.size;
        if (n > 0) {
            Object[] arr = vector.items;
            int i = 0;
            do {
                ((ChildNode) arr[i]).cancel();
                i++;
            } while (i < n);
        }
    }

    public boolean dispatchFinalEvent(MultiModeHandler handler) {
            NodeVector vector = this.children;
            int n = vector.size;
            boolean z = false;
            if (n > 0) {
                Object[] arr = vector.items;
                int i = 0;
                do {
                    if (((ChildNode) arr[i]).dispatchFinalEvent(handler) || z) {
                        z = true;
                    }
                    i++;
                } while (i < n);
            }

            // Pruning runs after the dispatch, so detached children still receive the final event.
            removeDetached(handler);
            return z;

    }

    public boolean dispatchMainEvent(Map changes, LayoutPosition parentCoordinates, MultiModeHandler handler, boolean z) {
        Intrinsics.checkNotNullParameter(changes, "changes");
        Intrinsics.checkNotNullParameter(parentCoordinates, "parentCoordinates");

            NodeVector vector = this.children;
            int n = vector.size;
            boolean z2 = false;
            if (n > 0) {
                Object[] arr = vector.items;
                int i = 0;
                do {
                    if (((ChildNode) arr[i]).dispatchMainEvent(changes, parentCoordinates, handler, z) || z2) {
                        z2 = true;
                    }
                    i++;
                } while (i < n);
            }

            return z2;

    }

    /**
     * Cancels and removes children whose node is not attached, and calls cleanUp on the attached
     * ones.
     */
    public final void cleanUp() {

            int i = 0;
            while (true) {
                NodeVector vector = this.children;
                if (i >= vector.size) {
                    break;
                }

                ChildNode child = (ChildNode) vector.items[i];
                if (child.node.attached) {
                    child.cleanUp();
                    // The index advances only for kept children, because removeAt shifts the next
                    // child into slot i. Example: with children [A detached, B attached], A is
                    // removed and cancelled, then B moves to 0 and is cleaned up.
                    i++;
                } else {
                    vector.removeAt(i);
                    child.cancel();
                }
            }

    }

}
