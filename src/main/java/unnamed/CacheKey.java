/*
 * Serializable key whose identity is its key string alone: enabled, label, source, tag and
 * priority never affect equality or hashing.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class CacheKey implements Serializable {
   public String key;
   public boolean enabled = false;
   public String label;
   public SourceInfo source;
   public String tag;
   public Integer priority;

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         if (o != null) {
            Class<?> clazz = o.getClass();
            Class<CacheKey> cacheKeyClass = CacheKey.class;
            // Requires exactly this class, and a null key equals only another null key, which also
            // hashes to 0.
            if (cacheKeyClass == clazz) {
               return Objects.equals(key, ((CacheKey) o).key);
            }
         }
         return false;
      }
   }

   @Override
   public final int hashCode() {
      String key = this.key;
      return key != null ? key.hashCode() : 0;
   }
}
