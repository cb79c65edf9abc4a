/*
 * Presents an ArrayList through the i3 list base, mapping each index through u21 helpers before
 * touching the backing list. Iteration is done with WrappedListIterator in its list mode. Writes
 * go straight to the list given to the constructor, which is stored without a copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class BackedList extends i3 {
   public final List backingList;

   public BackedList(ArrayList var1) {
      this.backingList = var1;
   }

   /**
    * Insertion maps its index with z0, while get, set and e map theirs with y0.
    */
   public final void add(int var1, Object var2) {
      this.backingList.add(u21.z0(var1, this), var2);
   }

   public final void clear() {
      this.backingList.clear();
   }

   public final int d() {
      return this.backingList.size();
   }

   public final Object e(int var1) {
      return this.backingList.remove(u21.y0(var1, this));
   }

   public final Object get(int var1) {
      return this.backingList.get(u21.y0(var1, this));
   }

   /**
    * The plain iterator and listIterator() both start the wrapped iterator at index 0.
    */
   public final Iterator iterator() {
      return new WrappedListIterator(this, 0);
   }

   public final ListIterator listIterator() {
      return new WrappedListIterator(this, 0);
   }

   public final ListIterator listIterator(int var1) {
      return new WrappedListIterator(this, var1);
   }

   public final Object set(int var1, Object var2) {
      return this.backingList.set(u21.y0(var1, this), var2);
   }
}
