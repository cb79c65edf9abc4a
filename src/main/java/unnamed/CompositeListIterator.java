/*
 * One ListIterator class with three behaviours fixed by kind at construction. Kind 0 walks a
 * ReadOnlyList's delegate backwards: each forward call maps to the opposite delegate call, and
 * indices are mirrored through ct.N. Kinds 1 and 2 wrap an iterator over a ChannelMap's keys or a
 * ChannelSet's items. They hold the owner's lock for each call and return entry objects built from
 * the current element. Every mutating method throws UnsupportedOperationException, so all three
 * views are read-only.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.ListIterator;

public final class CompositeListIterator implements ListIterator, RangeSequence {
    public final int kind;
    public final Object owner;
    public final ListIterator iterator;

    /**
     * Kind 1: the wrapped iterator yields String keys of ChannelMap.channels, and each step pairs
     * the key with its list looked up in that map.
     */
    public CompositeListIterator(ChannelMap owner, ListIterator channelsIterator) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(channelsIterator, "channelsIterator");
        this.owner = owner;
        this.iterator = channelsIterator;
    }

    /**
     * Kind 2: the wrapped iterator yields EpgHolderItem values, and each step wraps one together
     * with the set's source.
     */
    public CompositeListIterator(ChannelSet owner, ListIterator channelsIterator) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(channelsIterator, "channelsIterator");
        this.owner = owner;
        this.iterator = channelsIterator;
    }

    // kind 0 walks the wrapped list backwards
    public CompositeListIterator(ReadOnlyList owner, int index) {
        this.kind = 0;
        this.owner = owner;
        // The requested index in the reversed view is turned into a start position in the delegate
        // by ListIndexUtils.reversePosition.
        this.iterator = ((List) owner.delegate).listIterator(ListIndexUtils.reversePosition(index, owner));
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // All three kinds reject add with the same exception.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // The view is reversed, so having a next element means the delegate has a previous
                // one.
                return this.iterator.hasPrevious();
            case 1: {
                boolean hasNext;
                // The lock is the channels map itself, the same object next() locks while reading
                // the map.
                synchronized (((ChannelMap) this.owner).channels) {
                    hasNext = this.iterator.hasNext();
                }
                return hasNext;
            }
            default: {
                boolean hasNext;
                synchronized (((ChannelSet) this.owner).lock) {
                    hasNext = this.iterator.hasNext();
                }
                return hasNext;
            }
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            case 1: {
                boolean hasPrevious;
                synchronized (((ChannelMap) this.owner).channels) {
                    hasPrevious = this.iterator.hasPrevious();
                }
                return hasPrevious;
            }
            default: {
                boolean hasPrevious;
                synchronized (((ChannelSet) this.owner).lock) {
                    hasPrevious = this.iterator.hasPrevious();
                }
                return hasPrevious;
            }
        }
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                return this.iterator.previous();
            case 1: {
                ChannelMap channelMap = (ChannelMap) this.owner;
                ChannelEntry channelEntry;
                synchronized (channelMap.channels) {
                    // The key is read and its list is looked up inside one synchronized block, so
                    // the entry pairs a key with that key's current value.
                    String key = (String) this.iterator.next();
                    channelEntry = new ChannelEntry(channelMap, key, (List) channelMap.channels.get(key));
                }
                return channelEntry;
            }
            default: {
                ChannelSet channelSet = (ChannelSet) this.owner;
                ChannelSetEntry channelSetEntry;
                synchronized (channelSet.lock) {
                    // Each step makes a new entry object; iterating twice over the same item gives
                    // two distinct entries.
                    channelSetEntry = new ChannelSetEntry(channelSet, (EpgHolderItem) this.iterator.next(), channelSet.source);
                }
                return channelSetEntry;
            }
        }
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        switch (this.kind) {
            case 0: {
                ReadOnlyList readOnlyList = (ReadOnlyList) this.owner;
                int previousIndex = this.iterator.previousIndex();
                // The next index of the reversed view is ct.N(owner) minus the delegate's previous
                // index; previousIndex mirrors this with the delegate's next index.
                return ct.N(readOnlyList) - previousIndex;
            }
            case 1: {
                int nextIndex;
                synchronized (((ChannelMap) this.owner).channels) {
                    nextIndex = this.iterator.nextIndex();
                }
                return nextIndex;
            }
            default: {
                int nextIndex;
                synchronized (((ChannelSet) this.owner).lock) {
                    nextIndex = this.iterator.nextIndex();
                }
                return nextIndex;
            }
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.kind) {
            case 0:
                // Moving backwards in the reversed view moves forwards in the delegate.
                return this.iterator.next();
            case 1: {
                ChannelMap channelMap = (ChannelMap) this.owner;
                ChannelEntry channelEntry;
                synchronized (channelMap.channels) {
                    String key = (String) this.iterator.previous();
                    channelEntry = new ChannelEntry(channelMap, key, (List) channelMap.channels.get(key));
                }
                return channelEntry;
            }
            default: {
                ChannelSet channelSet = (ChannelSet) this.owner;
                ChannelSetEntry channelSetEntry;
                synchronized (channelSet.lock) {
                    channelSetEntry = new ChannelSetEntry(channelSet, (EpgHolderItem) this.iterator.previous(), channelSet.source);
                }
                return channelSetEntry;
            }
        }
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        switch (this.kind) {
            case 0: {
                ReadOnlyList readOnlyList = (ReadOnlyList) this.owner;
                int nextIndex = this.iterator.nextIndex();
                return ct.N(readOnlyList) - nextIndex;
            }
            case 1: {
                int previousIndex;
                synchronized (((ChannelMap) this.owner).channels) {
                    previousIndex = this.iterator.previousIndex();
                }
                return previousIndex;
            }
            default: {
                int previousIndex;
                synchronized (((ChannelSet) this.owner).lock) {
                    previousIndex = this.iterator.previousIndex();
                }
                return previousIndex;
            }
        }
    }

    @Override // java.util.ListIterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
