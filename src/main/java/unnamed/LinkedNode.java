/*
 * One node type serves both as an entry in a circular doubly linked list and as a tree node with
 * parent, left, right and height. The one-argument constructor makes a header whose prev and next
 * point to itself. The five-argument constructor splices a new node between two existing
 * neighbours. Equality and hashing follow the Map.Entry rules and accept null keys and values.
 */
package unnamed;

import java.util.Map;

/* Linked node */
public final class LinkedNode implements Map.Entry {
    public final Object key;
    public Object value;
    public final boolean allowNulls;
    public LinkedNode prev;
    public LinkedNode next;
    public LinkedNode parent;
    public LinkedNode left;
    public LinkedNode right;
    public int height;

    /* Create the header entry */
    public LinkedNode(boolean allowNulls) {
        this.key = null;
        this.allowNulls = allowNulls;
        // Pointing prev and next at the header itself makes an empty circular list, so the list
        // needs no null checks at either end.
        this.prev = this;
        this.next = this;
    }

    /* Create a regular entry */
    public LinkedNode(boolean allowNulls, LinkedNode parent, Object key, LinkedNode prev, LinkedNode next) {
        this.parent = parent;
        this.key = key;
        this.allowNulls = allowNulls;
        // A new node is a leaf, so its height starts at 1.
        this.height = 1;
        this.prev = prev;
        // Both neighbours are relinked here, so prev and next must already be adjacent in the
        // list; a null neighbour throws at this point.
        this.prev.next = this;
        this.next = next;
        this.next.prev = this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry<Object, Object> other = (Map.Entry<Object, Object>) obj;
            boolean bol = this.key == null ? other.getKey() == null : this.key.equals(other.getKey());
            return bol && (this.value == null ? other.getValue() == null : this.value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object value) {
        // A null value is accepted only when allowNulls was set; otherwise NullPointerException is
        // thrown and the old value is kept.
        if (value != null || this.allowNulls) {
            Object old = this.value;
            this.value = value;
            return old;
        }
        throw new NullPointerException("value == null");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
