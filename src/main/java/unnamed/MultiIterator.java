/*
 * Iterator over one of four sources, chosen by the constructor: a map's key set, the values of a
 * ListSource or SetSource, or the leaves of a binary tree from left to right. For the first three,
 * cursor is the source's own iterator and each element is cast to String. For trees, cursor is a
 * stack of pending branch nodes and source holds the next leaf to return. remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class MultiIterator implements Iterator {
    public Iterable source;
    // 0: map keys, 1: list, 2: tree leaves, 3: set
    public int mode;
    /**
     * A java.util.Iterator in modes 0, 1 and 3, or a Stack of BranchNode in mode 2.
     */
    public final Object cursor;

    public MultiIterator(ListSource listSource) {
        this.mode = 1;
        this.source = listSource;
        this.cursor = listSource.values.iterator();
    }

    public MultiIterator(MapHolder mapHolder) {
        this.mode = 0;
        this.source = mapHolder;
        this.cursor = mapHolder.map.keySet().iterator();
    }

    public MultiIterator(SetSource setSource) {
        this.mode = 3;
        this.source = setSource;
        this.cursor = setSource.values.iterator();
    }

    /**
     * The int argument is ignored; the result is the same as with the one-argument tree
     * constructor.
     */
    public MultiIterator(TreeNode treeNode, int n) {
        this(treeNode);
        this.mode = 2;
    }

    public MultiIterator(TreeNode treeNode) {
        this.cursor = new Stack<BranchNode>();
        // Descends to the leftmost leaf right away, so hasNext can answer before the first next; a
        // null result means there is nothing to iterate.
        this.source = this.pushLeft(treeNode);
        this.mode = 2;
    }

    /**
     * Follows left children and pushes each branch so that its right subtree can be visited later.
     * It returns the leaf reached, or null if the walk ends on null.
     */
    public final LeafNode pushLeft(TreeNode treeNode) {
        while (treeNode instanceof BranchNode) {
            BranchNode branchNode = (BranchNode) treeNode;
            ((Stack) this.cursor).push(branchNode);
            treeNode = branchNode.left;
        }
        return (LeafNode) treeNode;
    }

    /**
     * Returns the leaf held in source and moves source to the next leaf. To do that it pops
     * branches, descends their right subtrees, and skips leaves whose size is 0. Example: for
     * branch(A, branch(empty, B)), the first call returns A and moves past the empty leaf to B;
     * the next call returns B and sets source to null.
     */
    public final LeafNode nextNode() {
        LeafNode leafNode = (LeafNode) this.source;
        if (leafNode == null) {
            throw new NoSuchElementException();
        }
        LeafNode nextLeaf;
        do {
            Stack stack = (Stack) this.cursor;
            if (stack.isEmpty()) {
                nextLeaf = null;
                break;
            }
            nextLeaf = this.pushLeft(((BranchNode) stack.pop()).right);
        } while (nextLeaf.size() == 0);
        this.source = nextLeaf;
        return leafNode;
    }

    /**
     * Mode 1 and every other mode read the same way: the cursor iterator's next element, cast to
     * String.
     */
    public final String nextString() {
        int n = this.mode;
        Object object = this.cursor;
        switch (n) {
            case 1: {
                String string = (String)((Iterator)object).next();
                String string2 = string;
                return string2;
            }
        }
        Object object2 = ((Iterator)object).next();
        return (String)object2;
    }

    @Override
    public final boolean hasNext() {
        int n = this.mode;
        Object object = this.cursor;
        boolean bl = false;
        switch (n) {
            case 2: {
                // Tree mode has more only while a next leaf is held in source.
                if ((LeafNode)this.source == null) return bl;
                return true;
            }
            case 1: {
                boolean bl2 = ((Iterator)object).hasNext();
                return bl2;
            }
            case 0: {
                boolean bl3 = ((Iterator)object).hasNext();
                return bl3;
            }
        }
        boolean bl4 = ((Iterator)object).hasNext();
        return bl4;
    }

    @Override
    public final Object next() {
        Object object;
        int n = this.mode;
        switch (n) {
            case 1: {
                return this.nextString();
            }
            case 2: {
                return this.nextNode();
            }
            default: {
                object = ((Iterator)this.cursor).next();
                String string = (String)object;
                return string;
            }
        }
    }

    @Override
    public final void remove() {
        int n = this.mode;
        switch (n) {
            case 0: {
                // Map-key mode throws with a message; every other mode throws without one.
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Remove not supported");
                throw unsupportedOperationException;
            }
            default: {
                UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException();
                throw unsupportedOperationException;
            }
        }
    }
}
