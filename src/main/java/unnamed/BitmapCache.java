/*
 * Caches bitmaps in memory under a CacheKey and reaches each bitmap only through a WeakReference,
 * so the garbage collector can reclaim it. Each key maps to a list of entries ordered by
 * descending sampleSize. put inserts an entry by position, and get returns the first entry whose
 * bitmap is still alive. get and put share cleanupCounter and prune cleared entries through
 * removeClearedEntries once it passes 10, and trimMemory prunes on demand.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Class: unnamed.BitmapCache
// Kind: In-memory bitmap cache implementation.

public final class BitmapCache implements MemoryCache {
  /**
   * Counts get and put calls since the last prune; removeClearedEntries resets it to 0.
   */
  public int cleanupCounter;
  public final LinkedHashMap bitmapsByKey = new LinkedHashMap();

  @Override
  public final synchronized CachedBitmap get(CacheKey cacheKey) {
    Object candidate;
    List list;
    list = (List) this.bitmapsByKey.get(cacheKey);
    if (list == null) {
      return null;
    }
    CachedBitmap cachedBitmap = null;
    // Scans in list order, so the first live entry (the one with the largest sampleSize among live
    // entries) wins; dead entries are skipped here but not removed.
    for (int i = 0; i < list.size(); i++) {
      Object item = list.get(i);
      CacheEntry cacheEntry = (CacheEntry) item;
      candidate = cacheEntry.reference.get();
      candidate = candidate != null ? new CachedBitmap((Bitmap) candidate, cacheEntry.extras) : null;
      if (candidate != null) {
        cachedBitmap = (CachedBitmap) candidate;
        break;
      }
    }
    // The test uses the value before the increment, so the prune runs once the counter was already
    // 10 or more, which is the eleventh call after a reset.
    int count = this.cleanupCounter;
    this.cleanupCounter = count + 1;
    if (count >= 10) {
      this.removeClearedEntries();
    }
    return cachedBitmap;
  }

  @Override
  public final synchronized void trimMemory(int level) {
    // Levels below 10 and level 20 leave the cache untouched; every other level prunes.
    if (level < 10 || level == 20) {
      return;
    }
    this.removeClearedEntries();
  }

  public final void removeClearedEntries() {
    this.cleanupCounter = 0;
    Iterator iterator = bitmapsByKey.values().iterator();
    CacheEntry cacheEntry;
    List<CacheEntry> entries;
    int index;
    while (iterator.hasNext()) {
      Iterator iter = iterator;
      entries = (List<CacheEntry>) iterator.next();
      // A list of at most one entry is dropped whole when its reference is null or its referent is
      // gone.
      if (entries.size() <= 1) {
        cacheEntry = (CacheEntry) ListUtils2.firstOrNull(entries);
        Bitmap bitmap = null;
        if (cacheEntry != null) {
          Reference reference = cacheEntry.reference;
          if (reference != null) {
            bitmap = (Bitmap) reference.get();
          }
        }
        if (bitmap == null) {
          iter.remove();
        }
      } else {
        int size = entries.size();
        int removed = 0;
        index = 0;
        while (index < size) {
          // current subtracts the entries already removed, because each remove shifts later
          // entries left; for example, [live, dead, dead] visits positions 0, 1 and 1 and ends as
          // [live].
          int current = index - removed;
          int deleted = 0;
          Object referent = ((CacheEntry) entries.get(current)).reference.get();
          if (referent == null) {
            deleted = 1;
          }
          if (deleted != 0) {
            entries.remove(current);
            removed++;
          }
          index++;
        }
        if (entries.isEmpty()) {
          iterator.remove();
        }
      }
    }
  }

  @Override
  public final synchronized void put(CacheKey key, Bitmap bitmap, Map extras, int sampleSize) {
    LinkedHashMap map = bitmapsByKey;
    List list = (List) map.get(key);
    if (list == null) {
      list = new ArrayList<CacheEntry>();
      map.put(key, list);
    }

    // The identity hash is compared first, as a cheap filter, before the weak reference is
    // dereferenced.
    int identityHash = System.identityHashCode(bitmap);
    CacheEntry newEntry = new CacheEntry(identityHash, new WeakReference(bitmap), extras, sampleSize);
    int size = list.size();
    int index = 0;
    // Entries stay ordered by descending sample size; a matching bitmap is replaced in place.
    while (true) {
      if (index >= size) {
        list.add(newEntry);
        break;
      }
      CacheEntry entry = (CacheEntry) list.get(index);
      // Steps past entries with a larger sampleSize; for example, with sizes [4, 2, 1], inserting
      // a new bitmap with size 2 stops at index 1 and gives [4, 2new, 2, 1].
      if (sampleSize < entry.sampleSize) {
        index++;
        continue;
      }
      if (entry.identityHash == identityHash && entry.reference.get() == bitmap) {
        list.set(index, newEntry);
      } else {
        list.add(index, newEntry);
      }
      break;
    }
    if (this.cleanupCounter++ >= 10) {
      this.removeClearedEntries();
    }
  }
}
