/*
 * ListIterator with two modes. Mode 0 walks a tt8 list through the index held in a vh7 and rejects
 * add, remove and set with IllegalStateException. Mode 1 wraps an iterator over a BackedList's
 * backing list and runs it in reverse: next maps to previous and hasNext to hasPrevious. Indices
 * are mirrored through ct.N. Changes in mode 1 go through to the backing list.
 */
package unnamed;

import java.util.ListIterator;

public final class WrappedListIterator implements ListIterator, wi4 {
   /**
    * 0 for the vh7/tt8 constructor, 1 for the BackedList one; every method branches on it.
    */
   public final int mode;
   public final Object cursor;
   public final Object source;

   public WrappedListIterator(vh7 var1, tt8 var2) {
      super();
      this.mode = 0;
      this.cursor = var1;
      this.source = var2;
   }

   /**
    * Starts the backing iterator at the index z0 maps var2 to; forward steps here then move
    * backward through the backing list.
    */
   public WrappedListIterator(BackedList var1, int var2) {
      super();
      this.mode = 1;
      this.source = var1;
      this.cursor = var1.backingList.listIterator(u21.z0(var2, var1));
   }

   /**
    * After adding through the backing iterator, previous() steps back over the new element. In
    * this reversed view, a following previous() call then returns the new element and next() is
    * unaffected, as ListIterator.add requires.
    */
   public final void add(Object var1) {
      switch(this.mode) {
      case 0:
         Object var6 = sk8.a;
         throw new IllegalStateException("Cannot modify a state list through an iterator".toString());
      default:
         ListIterator var2 = (ListIterator)this.cursor;
         var2.add(var1);
         var2.previous();
      }
   }

   public final boolean hasNext() {
      int var1 = this.mode;
      Object var3 = this.cursor;
      switch(var1) {
      case 0:
         // a is the index of the last element returned, and next reads a + 1; e.g. with e = 3 and
         // a = 1, index 2 is still to come.
         return ((vh7)var3).a < ((tt8)this.source).e - 1;
      default:
         return ((ListIterator)var3).hasPrevious();
      }
   }

   public final boolean hasPrevious() {
      int var1 = this.mode;
      Object var2 = this.cursor;
      switch(var1) {
      case 0:
         return ((vh7)var2).a >= 0;
      default:
         return ((ListIterator)var2).hasNext();
      }
   }

   public final Object next() {
      int var1 = this.mode;
      Object var2 = this.cursor;
      switch(var1) {
      case 0:
         vh7 var11 = (vh7)var2;
         int var3 = var11.a + 1;
         tt8 var13 = (tt8)this.source;
         // sk8.a gets the new index and e before the holder is updated, so a throw from it leaves
         // a unchanged.
         sk8.a(var3, var13.e);
         var11.a = var3;
         return var13.get(var3);
      default:
         return ((ListIterator)var2).previous();
      }
   }

   public final int nextIndex() {
      int var1 = this.mode;
      Object var2 = this.cursor;
      switch(var1) {
      case 0:
         return ((vh7)var2).a + 1;
      default:
         BackedList var7 = (BackedList)this.source;
         int var8 = ((ListIterator)var2).previousIndex();
         // Mirrors the backing index: with ct.N(list) = 4 and a backing previousIndex of 1,
         // nextIndex here is 3.
         return ct.N(var7) - var8;
      }
   }

   public final Object previous() {
      int var1 = this.mode;
      Object var2 = this.cursor;
      switch(var1) {
      case 0:
         vh7 var9 = (vh7)var2;
         // Returns the element at a and then decrements a, so a following next() returns the same
         // element again.
         int var3 = var9.a;
         tt8 var12 = (tt8)this.source;
         sk8.a(var3, var12.e);
         var9.a = var3 - 1;
         return var12.get(var3);
      default:
         return ((ListIterator)var2).next();
      }
   }

   public final int previousIndex() {
      int var1 = this.mode;
      Object var2 = this.cursor;
      switch(var1) {
      case 0:
         return ((vh7)var2).a;
      default:
         BackedList var7 = (BackedList)this.source;
         int var8 = ((ListIterator)var2).nextIndex();
         return ct.N(var7) - var8;
      }
   }

   /**
    * In mode 1, the element last returned in either direction is removed from the backing list
    * through its iterator.
    */
   public final void remove() {
      switch(this.mode) {
      case 0:
         Object var6 = sk8.a;
         throw new IllegalStateException("Cannot modify a state list through an iterator".toString());
      default:
         ((ListIterator)this.cursor).remove();
      }
   }

   public final void set(Object var1) {
      switch(this.mode) {
      case 0:
         Object var2 = sk8.a;
         throw new IllegalStateException("Cannot modify a state list through an iterator".toString());
      default:
         ((ListIterator)this.cursor).set(var1);
      }
   }
}
