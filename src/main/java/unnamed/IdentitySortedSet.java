/*
 * Set of non-null objects matched by reference, held in a growable array ordered by identity hash
 * code so lookups can use binary search. Objects that share a hash sit next to each other, and
 * findIndex scans that run to tell them apart. add, remove and clear change the array in place,
 * and mergeFrom unions another such set with a backward merge; addAll, removeAll and retainAll
 * throw UnsupportedOperationException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Set compared by identity, kept sorted by identity hash code. */
public final class IdentitySortedSet implements Set, RangeSequence {
   /**
    * Number of live entries; every slot from size to the end of the array holds null.
    */
   public int size;
   /**
    * Backing array, which starts with 16 slots and doubles when add finds it full.
    */
   public Object[] elements;

   public IdentitySortedSet() {
      super();
      this.elements = new Object[16];
   }

   /** Returns the index of the value, or -(insertion point + 1) when absent. */
   public final int findIndex(Object value) {
      int high = this.size - 1;
      int hash = System.identityHashCode(value);
      Object[] elements = this.elements;
      int low = 0;
      while (low <= high) {
         // The sum is taken before the unsigned shift, so (low + high) >>> 1 stays non-negative
         // even if the sum overflows int.
         int mid = low + high >>> 1;
         Object midValue = elements[mid];
         int midHash = System.identityHashCode(midValue);
         if (midHash < hash) {
            low = mid + 1;
            continue;
         }
         if (midHash > hash) {
            high = mid - 1;
            continue;
         }
         if (midValue == value) {
            return mid;
         }
         // equal hashes: scan both directions for the same instance
         Object[] current = this.elements;
         int size = this.size;
         int result;
         // The left scan stops at the first differing hash, because entries with equal hashes are
         // contiguous.
         for (result = mid - 1; -1 < result; result--) {
            Object other = current[result];
            if (other == value) {
               return result;
            }
            if (System.identityHashCode(other) != hash) {
               break;
            }
         }
         // The right scan returns the instance's index if it finds it. Otherwise the insertion
         // point is the end of the run, encoded as -(point + 1).
         while (true) {
            if (++mid >= size) {
               size++;
               result = -size;
               break;
            }
            Object other = current[mid];
            if (other == value) {
               result = mid;
               break;
            }
            if (System.identityHashCode(other) != hash) {
               mid++;
               result = -mid;
               break;
            }
         }
         return result;
      }
      // No equal hash was met, so low is the insertion point. For hashes 5, 9 and 12 and a search
      // hash of 10, the loop ends with low 2 and returns -3.
      low++;
      return -low;
   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final boolean add(Object value) {
      // A null value is rejected here with an exception, whereas contains and remove simply answer
      // false for null.
      Intrinsics.checkNotNullParameter(value, "value");
      int size = this.size;
      Object[] elements = this.elements;
      int index;
      if (size > 0) {
         index = this.findIndex(value);
         if (index >= 0) {
            return false;
         }
      } else {
         // An empty set skips the search; -1 decodes to insertion point 0.
         index = -1;
      }

      // Decodes the negative search result; for example, -3 becomes slot 2.
      int insertAt = -(index + 1);
      // When the array is full, a new array of twice the length receives the prefix before
      // insertAt and the tail shifted right by one, leaving insertAt free. Otherwise the tail is
      // shifted inside the current array.
      if (size == elements.length) {
         Object[] grown = new Object[elements.length * 2];
         ArrayUtils.copyInto(insertAt + 1, insertAt, elements, size, grown);
         ArrayUtils.copyIntoDefaults(elements, grown, 0, insertAt, 6);
         this.elements = grown;
      } else {
         ArrayUtils.copyInto(insertAt + 1, insertAt, elements, size, elements);
      }

      this.elements[insertAt] = value;
      ++this.size;
      return true;
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final void clear() {
      ArrayUtils.fill(this.elements, null);
      this.size = 0;
   }

   @Override
   public final boolean contains(Object value) {
      boolean found = false;
      if (value == null) {
         return false;
      } else {
         if (this.findIndex(value) >= 0) {
            found = true;
         }

         return found;
      }
   }

   @Override
   public final boolean containsAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      Iterable iterable = (Iterable)elements;
      boolean result;
      // An empty argument is always contained. Otherwise the loop stops at the first element that
      // is not in the set.
      if (((Collection)iterable).isEmpty()) {
         result = true;
      } else {
         Iterator iterator = iterable.iterator();

         do {
            result = false;
            if (!iterator.hasNext()) {
               result = true;
               break;
            }
         } while(this.contains(iterator.next()));
      }

      return result;
   }

   public final void mergeFrom(Collection collection) {
      Intrinsics.checkNotNullParameter(collection, "collection");
      if (collection.isEmpty()) {
         return;
      }
      // Other collection types are added one at a time through add, so each item must be non-null.
      if (!(collection instanceof IdentitySortedSet)) {
         for (Object item : collection) {
            this.add(item);
         }
         return;
      }

      Object[] elements = this.elements;
      IdentitySortedSet other = (IdentitySortedSet)collection;
      Object[] otherElements = other.elements;
      int size = this.size;
      int otherSize = other.size;
      int total = size + otherSize;
      boolean grow = elements.length < total;
      // True when this set is empty or its largest hash is strictly below the other set's
      // smallest, which means plain appending keeps the order.
      boolean ordered = !(size != 0 && System.identityHashCode(elements[size - 1]) >= System.identityHashCode(otherElements[0]));
      // Appending needs both enough room and that ordering; otherwise the two arrays are merged.
      if (grow || !ordered) {
         Object[] target;
         if (grow) {
            // Twice the larger size is always at least the sum of both sizes; for example, sizes
            // 10 and 12 give 24 slots for a total of 22.
            target = new Object[size > otherSize ? size * 2 : otherSize * 2];
         } else {
            target = elements;
         }

         // merge both sorted arrays from the end, skipping duplicate instances
         int thisIndex = size - 1;
         int otherIndex = otherSize - 1;
         int targetIndex = total - 1;
         // Writing from index total - 1 downward never overtakes the unread part of this array, so
         // the merge can run in place. With this = [a, b] and other = [b, c], where the hashes
         // rise a < b < c, the loop writes c at 3, the shared b once at 2 and a at 1, leaving
         // targetIndex at 0.
         while (thisIndex >= 0 || otherIndex >= 0) {
            int nextOther;
            Object value;
            if (thisIndex < 0) {
               nextOther = otherIndex - 1;
               value = otherElements[otherIndex];
            } else if (otherIndex < 0) {
               value = elements[thisIndex];
               nextOther = otherIndex;
               thisIndex--;
            } else {
               value = elements[thisIndex];
               Object otherValue = otherElements[otherIndex];
               int hash = System.identityHashCode(value);
               int otherHash = System.identityHashCode(otherValue);
               if (hash <= otherHash) {
                  if (hash >= otherHash) {
                     // The same instance at both cursors is written once and consumed from both
                     // arrays.
                     if (value == otherValue) {
                        thisIndex--;
                        otherIndex--;
                        nextOther = otherIndex;
                     } else {
                        // The hashes are equal but the instances differ, so earlier entries of
                        // this set with that hash are searched. If the instance is already there,
                        // the other set's copy is skipped.
                        int scan = thisIndex - 1;
                        boolean found;
                        while (true) {
                           if (scan >= 0) {
                              int nextScan = scan - 1;
                              Object candidate = elements[scan];
                              if (System.identityHashCode(candidate) == otherHash) {
                                 if (otherValue == candidate) {
                                    found = true;
                                    break;
                                 }
                                 scan = nextScan;
                                 continue;
                              }
                           }
                           found = false;
                           break;
                        }
                        if (found) {
                           otherIndex--;
                           continue;
                        }
                        otherIndex--;
                        nextOther = otherIndex;
                        value = otherValue;
                     }
                  } else {
                     otherIndex--;
                     nextOther = otherIndex;
                     value = otherValue;
                  }
               } else {
                  thisIndex--;
                  nextOther = otherIndex;
               }
            }
            int nextTarget = targetIndex - 1;
            target[targetIndex] = value;
            otherIndex = nextOther;
            targetIndex = nextTarget;
         }

         // Skipped duplicates leave a gap at the front, so the merged block is shifted down to
         // index 0.
         if (targetIndex >= 0) {
            ArrayUtils.copyInto(0, targetIndex + 1, target, total, target);
         }

         // In the example, newSize is 4 - 1 = 3, and slot 3 is then cleared so no stale reference
         // stays past size.
         int newSize = total - (targetIndex + 1);
         ArrayUtils.fillNulls(newSize, total, target);
         this.elements = target;
         this.size = newSize;
         return;
      }

      ArrayUtils.copyInto(size, 0, otherElements, otherSize, elements);
      this.size += otherSize;
   }

   public final boolean nonEmpty() {
      return this.size > 0;
   }

   @Override
   public final boolean isEmpty() {
      return this.size == 0;
   }

   @Override
   public final Iterator iterator() {
      return new SetIterator(this, 1);
   }

   @Override
   public final boolean remove(Object element) {
      if (element == null) {
         return false;
      }
      int index = this.findIndex(element);
      Object[] elements = this.elements;
      int size = this.size;
      if (index >= 0) {
         // Later entries are shifted left by one and the freed last slot is set to null, which
         // keeps both the order and the null tail.
         int last = size - 1;
         if (index < last) {
            ArrayUtils.copyInto(index, index + 1, elements, size, elements);
         }

         elements[last] = null;
         --this.size;
         return true;
      }
      return false;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final Object[] toArray() {
      return SharedUtils.toArray(this);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return SharedUtils.toArray(this, array);
   }

   @Override
   public final String toString() {
      return ListUtils2.joinToString(this, null, "[", "]", 0, null, ElementFormatter.DEFAULT, 25);
   }
}
