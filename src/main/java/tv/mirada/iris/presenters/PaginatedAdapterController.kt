package tv.mirada.iris.presenters

import kotlin.math.floor

/**
 * Holds a fixed-size list of itemCount slots filled page by page. A page is asked for through
 * pageLoader the first time one of its items is read.
 */
class PaginatedAdapterController<E>(var itemCount: Int, val pageSize: Int, val pageLoader: (Int) -> Unit) {

    /**
     * Every slot starts as null, so getItem can index any position before its page arrives.
     */
    private val items = ArrayList<E?>(itemCount).apply {
        (0 until itemCount).forEach { _ ->
            add(null)
        }
    }

    private val loadingPages = HashSet<Int>()
    private val loadedPages = HashSet<Int>()

    /**
     * Adds new page of items
     * @param pageIndex of page from 0 to x
     * @param newItems for provided page index. Note: could be < page size for last page
     */
    fun setPage(pageIndex: Int, newItems: List<E>): IntRange {
        // Page 2 with pageSize 20 starts at slot 40.
        val offset = pageIndex * pageSize

        // Copies at most pageSize items; any extras in newItems are ignored.
        val size = if (pageSize > newItems.size) newItems.size else pageSize
        for (i in 0 until size) {
            // Items beyond itemCount are dropped, and the copy stops at the first one.
            if(offset + i < itemCount){
               items[offset + i] = newItems[i]
            }else {
                break
            }
        }

        if (newItems.size < pageSize) {
            // Is last page
            val start = newItems.size
            // When newItems is shorter than pageSize, end equals start, so this loop body never
            // runs.
            val end = if (pageSize > newItems.size) newItems.size else pageSize
            for (i in start until end) {
                items[offset + i] = newItems.last()
            }
        }

        // The page is marked loaded even if it came back short or empty, so it is not requested
        // again until clear().
        loadedPages.add(pageIndex)
        loadingPages.remove(pageIndex)

        // The range end is offset + newItems.size and is inclusive, so it covers one slot past the
        // last item set.
        return IntRange(offset, offset + newItems.size)
    }

    /**
     * Only the page bookkeeping is reset. Stored items stay in place, and every page is requested
     * again when next read.
     */
    fun clear(){
        loadedPages.clear()
        loadingPages.clear()
    }

    /**
     * Gets item at the given index. Note: as data is loaded in pages, this may return null for items
     * until page is loaded.
     * @param index of item to get from 0 to itemCount (provided)
     * @return item at provided index, or null if its page has not yet been loaded or the index is out of range
     */
    fun getItem(index: Int): E? {
        // A negative index passes this check. floor keeps the page negative, so that page is
        // requested, and getOrNull then returns null.
        if (index < itemCount) {
            // Index 45 with pageSize 20 is page 2.
            val page = floor(index.toDouble() / pageSize).toInt()

            // A page that is already loading is not requested twice. It stays pending until
            // setPage is called for it.
            if (!loadedPages.contains(page) && !loadingPages.contains(page)) {
                // Haven't loaded this page yet. Inform requester via callback
                loadingPages.add(page)
                pageLoader.invoke(page)
            }

            return items.getOrNull(index)
        }

        return null
    }
}
