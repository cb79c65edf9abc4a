/*
 * Map of kg3 entries keyed by an rv2 built from the entry's a field and its d.c value. Registering
 * an entry whose key equals an existing one replaces it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyedRegistry {
   public static final int DEFAULT_INDEX;
   public final Map entries;

   static {
      DEFAULT_INDEX = 0;
      new KeyedRegistry(0);
   }

   /**
    * The int constructor gives an immutable empty map, so register() on such an instance throws
    * UnsupportedOperationException.
    */
   public KeyedRegistry(int var1) {
      this.entries = Collections.emptyMap();
   }

   public KeyedRegistry() {
      this.entries = new HashMap();
   }

   public final void register(kg3 var1) {
      Map var2 = this.entries;
      var2.put(new rv2(var1.a, var1.d.c), var1);
   }
}
