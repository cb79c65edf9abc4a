/*
 * Keeps bitmaps and their extras in a size-bounded LRU cache. Each bitmap is stored in an entry
 * that records its computed size, and a lookup returns it as a CacheValue.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapMemoryCache implements MemoryCache {
   public final EvictionListener evictionListener;
   public final BitmapLruCache cache;

   public BitmapMemoryCache(int maxSize, EvictionListener evictionListener) {
      this.evictionListener = evictionListener;
      this.cache = new BitmapLruCache(maxSize, this);
   }

   @Override
   public final CacheValue get(CacheKey key) {
      CacheEntry entry = (CacheEntry) this.cache.get(key);
      return entry != null ? new CacheValue(entry.bitmap, entry.extras) : null;
   }

   @Override
   public final void set(CacheKey key, Bitmap value, Map extras) {
      int size = ContextUtilsKt.sizeOf(value);
      // A bitmap larger than the whole cache cannot be stored. Any older entry under the key is
      // dropped, and the bitmap goes straight to the eviction listener.
      if (size <= this.cache.maxSize()) {
         this.cache.put(key, new CacheEntry(value, extras, size));
      } else {
         this.cache.remove(key);
         this.evictionListener.onEvict(key, value, extras, size);
      }
   }

   @Override
   public final void trimMemory(int level) {
      // Levels 40 and up clear the cache, levels 10 to 19 halve it (e.g. size 800 trims to 400),
      // and other levels leave it untouched.
      if (level >= 40) {
         this.cache.evictAll();
      } else if (10 <= level && level < 20) {
         this.cache.trimToSize(this.cache.size() / 2);
      }
   }
}
