/*
 * Array-backed Map built on lg8, whose field d is the entry count, a holds one slot per entry and
 * c holds key and value slots side by side. It adds entry, key and value views that are created on
 * first request and cached. It also adds bulk key operations that report whether the size changed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MutableArrayMap extends lg8 implements Map {
   public mv entrySetView;
   public ov keySetView;
   public qv valuesView;

   /**
    * A null source leaves the map empty. b() is called with the combined size before any entry is
    * copied.
    */
   public MutableArrayMap(MutableArrayMap var1) {
      super(0);
      int var4 = 0;
      if (var1 != null) {
         int var2 = var1.d;
         b(this.d + var2);
         if (this.d == 0) {
            // empty map: copy the key/hash and key/value arrays directly
            if (var2 > 0) {
               qb5.u2(0, 0, var2, var1.a, this.a);
               // The key/value array has two slots per entry, hence var2 << 1; e.g. 3 entries copy
               // 6 slots.
               qb5.v2(0, 0, var1.c, var2 << 1, this.c);
               this.d = var2;
            }
         } else {
            // A non-empty map takes the put path, so each source key goes through normal lookup.
            for(; var4 < var2; ++var4) {
               this.put(var1.g(var4), var1.j(var4));
            }
         }
      }

   }

   public final boolean containsKey(Object var1) {
      return super.containsKey(var1);
   }

   public final boolean containsValue(Object var1) {
      return super.containsValue(var1);
   }

   /**
    * The view is created once and cached, so repeated calls return the same object; keySet and
    * values work the same way.
    */
   public final Set entrySet() {
      mv var1 = this.entrySetView;
      Object var2 = var1;
      if (var1 == null) {
         var2 = new mv(0, this);
         this.entrySetView = (mv)var2;
      }

      return (Set)var2;
   }

   public final Object get(Object var1) {
      return super.get(var1);
   }

   public final Set keySet() {
      ov var1 = this.keySetView;
      Object var2 = var1;
      if (var1 == null) {
         var2 = new ov(this);
         this.keySetView = (ov)var2;
      }

      return (Set)var2;
   }

   public final boolean containsAllKeys(Collection var1) {
      for(Object var2 : var1) {
         if (!super.containsKey(var2)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Keys that are not present are ignored. The result compares the size before and after, so it
    * is true only if at least one key was removed.
    */
   public final boolean removeAllKeys(Collection var1) {
      int var2 = this.d;

      for(Object var3 : var1) {
         super.remove(var3);
      }

      return var2 != this.d;
   }

   /**
    * Walks from the last index down, so removing index i with h() doesn't shift the entries still
    * to be checked.
    */
   public final boolean retainAllKeys(Collection var1) {
      int var2 = this.d;

      for(int var3 = var2 - 1; var3 >= 0; --var3) {
         if (!var1.contains(g(var3))) {
            h(var3);
         }
      }

      return var2 != this.d;
   }

   /**
    * b() gets the combined size before inserting. Keys already present are overwritten by put, not
    * added twice.
    */
   public final void putAll(Map var1) {
      int var2 = this.d;
      b(var1.size() + var2);
      Iterator var4 = var1.entrySet().iterator();

      while(var4.hasNext()) {
         Map.Entry var3 = (Map.Entry)var4.next();
         put(var3.getKey(), var3.getValue());
      }

   }

   public final Object remove(Object var1) {
      return super.remove(var1);
   }

   public final Collection values() {
      qv var1 = this.valuesView;
      Object var2 = var1;
      if (var1 == null) {
         var2 = new qv(this);
         this.valuesView = (qv)var2;
      }

      return (Collection)var2;
   }
}
