/*
 * Stores a ChannelItem as one pipe-separated string in a key-value store under a cache file name,
 * and rebuilds it on read. a() writes fields a, c, d, e, the comma-joined list f and the date g as
 * epoch milliseconds. d() splits the string back into six parts in that order. Null fields are
 * written as the text "null" and read back as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class ChannelDataCache implements KeyValueStore {
   /**
    * The backing store is the shared AppRuntime.eventBus instance, so every ChannelDataCache reads
    * and writes the same store.
    */
   public final KeyValueStore2 cache = AppRuntime.eventBus;

   public final boolean a(Object var1, String var2) {
      ChannelItem var9 = (ChannelItem)var1;
      Intrinsics.checkNotNullParameter(var2, "cacheFileName");
      Intrinsics.checkNotNullParameter(var9, "data");
      // The list becomes a single comma-joined field, which d() splits on ',' again.
      Collection var6 = (Collection)var9.f;
      String var3 = v21.T0(var6, ",", null, null, 0, null, null, 62);
      StringBuilder var8 = new StringBuilder();
      String var4 = var9.a;
      String var10 = var9.c;
      String var7 = var9.d;
      String var5 = var9.e;
      Object var11 = var9.g;
      // A missing date is appended as the text null; otherwise its millisecond timestamp is
      // appended, e.g. a Date of 1000 ms ends the string with "|1000".
      if (var11 != null) {
         var11 = ((Date)var11).getTime();
      } else {
         var11 = null;
      }

      var8.append(var4);
      var8.append('|');
      var8.append(var10);
      var8.append('|');
      var8.append(var7);
      var8.append('|');
      var8.append(var5);
      var8.append('|');
      var8.append(var3);
      var8.append('|');
      var8.append(var11);
      this.cache.put(var8.toString(), var2);
      return true;
   }

   /**
    * Removes the entry for the name and reports success whatever the store held.
    */
   public final boolean b(String var1) {
      Intrinsics.checkNotNullParameter(var1, "cacheFileName");
      this.cache.remove(var1);
      return true;
   }

   public final int c() {
      return 0;
   }

   /**
    * Returns null when nothing is stored under the name. Otherwise it reads parts 0 to 5 of the
    * split string in the order a() wrote them.
    */
   public final Object d(String var1) {
      Intrinsics.checkNotNullParameter(var1, "cacheFileName");
      String var3 = this.cache.get(var1);
      if (var3 != null) {
         Object var2 = ns8.t1((CharSequence)var3, (String[])(new String[]{"|"}), 0, 6);
         var1 = (String)((List)var2).get(0);
         if (Intrinsics.areEqual(var1, "null")) {
            var1 = null;
         }

         String var4 = (String)((List)var2).get(1);
         String var5 = var4;
         if (Intrinsics.areEqual(var4, "null")) {
            var5 = null;
         }

         var4 = (String)((List)var2).get(2);
         String var7 = var4;
         if (Intrinsics.areEqual(var4, "null")) {
            var7 = null;
         }

         var4 = (String)((List)var2).get(3);
         if (Intrinsics.areEqual(var4, "null")) {
            var4 = null;
         }

         List var6 = ns8.t1((CharSequence)((List)var2).get(4), (String[])(new String[]{","}), 0, 6);
         var3 = (String)((List)var2).get(5);
         Date var8;
         // A null, "null" or non-positive value gives no Date; e.g. "0" yields null and "1700"
         // yields new Date(1700). A non-numeric value throws NumberFormatException from parseLong.
         if (var3 != null && !Intrinsics.areEqual(var3, "null") && Long.parseLong(var3) > 0L) {
            var8 = new Date(Long.parseLong(var3));
         } else {
            var8 = null;
         }

         return new ChannelItem(var1, var5, var7, var4, var6, var8);
      } else {
         var1 = null;
      }

      return var1;
   }
}
