/*
 * Binary min-heap of HeapNode objects in a growable array, ordered by compareTo. Each node stores
 * its own array index and its container, and insert, removeAt and swap keep both current, so a
 * node can be removed from the middle by index. The element count lives in a volatile field
 * accessed through an AtomicIntegerFieldUpdater.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThreadSafeHeap {

    private volatile int _size;

    public static final AtomicIntegerFieldUpdater sizeUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap.class, "_size");

    /**
     * Slots 0 to size-1 hold nodes. Node i has children 2i+1 and 2i+2 and parent (i-1)/2.
     */
    public HeapNode[] heap;

    public final int size() {
        return sizeUpdater.get(this);
    }

    public final void insert(HeapNode op) {
        // The cast requires the runtime object to be a HeapContainer; otherwise insert throws
        // ClassCastException before changing anything.
        op.setContainer((HeapContainer) this);
        HeapNode[] heap = this.heap;
        if (heap == null) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16.
            heap = new HeapNode[4];
            this.heap = heap;
        }
        else if (size() >= heap.length) {
            Object[] copy = Arrays.copyOf(heap, size() * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            heap = (HeapNode[]) copy;
            this.heap = heap;
        }
        int size = size();
        // The new node goes into the first free slot and then rises while it is smaller than its
        // parent.
        sizeUpdater.set(this, size + 1);
        heap[size] = op;
        op.heapIndex = size;
        siftUpFrom(size);
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] heap = this.heap;
        Intrinsics.checkNotNull(heap);
        // After the decrement, size() indexes the last occupied slot. Swapping the removed node
        // there and refilling slot i keeps the array without gaps; if i already equals that slot,
        // no swap happens. Example: with size 3, removeAt(0) sets size to 2, swaps slots 0 and 2,
        // then sifts down from 0 within slots 0..1.
        sizeUpdater.set(this, size() - 1);
        siftDown:
        {
            if (i < size()) {
                swap(i, size());
                int parent = (i - 1) / 2;
                // The node moved into slot i came from the end, so it may be smaller than its
                // parent (sift up) or larger than a child (sift down); only one of the two
                // applies.
                if (i > 0) {
                    HeapNode node = heap[i];
                    Intrinsics.checkNotNull(node);
                    HeapNode parentNode = heap[parent];
                    Intrinsics.checkNotNull(parentNode);
                    if (node.compareTo(parentNode) < 0) {
                        swap(i, parent);
                        siftUpFrom(parent);
                        break siftDown;
                    }
                }
                while (true) {
                    int child = (2 * i) + 1;
                    if (child >= size()) {
                        break;
                    }
                    HeapNode[] current = this.heap;
                    Intrinsics.checkNotNull(current);
                    int right = child + 1;
                    if (right < size()) {
                        HeapNode rightNode = current[right];
                        Intrinsics.checkNotNull(rightNode);
                        HeapNode leftNode = current[child];
                        Intrinsics.checkNotNull(leftNode);
                        // Picks the smaller child, so the larger child stays valid under its new
                        // parent.
                        if (rightNode.compareTo(leftNode) < 0) {
                            child = right;
                        }
                    }
                    HeapNode node = current[i];
                    Intrinsics.checkNotNull(node);
                    HeapNode childNode = current[child];
                    Intrinsics.checkNotNull(childNode);
                    if (node.compareTo(childNode) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }
        }
        // The removed node now sits just past the live range. Clearing its container, its index
        // and its slot detaches it from this heap.
        HeapNode op = heap[size()];
        Intrinsics.checkNotNull(op);
        op.setContainer(null);
        op.heapIndex = -1;
        heap[size()] = null;
        return op;
    }

    public final void siftUpFrom(int i) {
        while (i > 0) {
            HeapNode[] objArr = this.heap;
            Intrinsics.checkNotNull(objArr);
            int parent = (i - 1) / 2;
            HeapNode parentNode = objArr[parent];
            Intrinsics.checkNotNull(parentNode);
            HeapNode node = objArr[i];
            Intrinsics.checkNotNull(node);
            // Also stops on ties, so equal nodes are never swapped.
            if (parentNode.compareTo(node) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] objArr = this.heap;
        Intrinsics.checkNotNull(objArr);
        HeapNode op = objArr[j];
        Intrinsics.checkNotNull(op);
        HeapNode other = objArr[i];
        Intrinsics.checkNotNull(other);
        objArr[i] = op;
        objArr[j] = other;
        // Both moved nodes get their new indices, so removeAt by index stays correct.
        op.heapIndex = i;
        other.heapIndex = j;
    }
}
