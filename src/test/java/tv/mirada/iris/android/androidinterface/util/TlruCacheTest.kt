/*
 * Drives a TlruCache from a fake clock whose time is the mutable field now. An entry with an
 * expiry is served up to one millisecond before that expiry. One without an expiry lasts five
 * minutes from its insertion. With both slots full, reading "a" makes "b" the least recently read,
 * so adding "c" drops "b".
 */
package tv.mirada.iris.android.androidinterface.util

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.mirada.iris.android.utilities.Clock

/** The cache of Elements pages and searches: entries live until their expiry, the least used go first. */
class TlruCacheTest {

    private var now = 1_000_000L
    private val clock = object : Clock {
        override fun currentTimeMillis() = now
        override fun currentDate() = Date(now)
        override fun isTimeValid() = true
    }

    @Test
    fun anEntryIsServedUntilItsExpiryAndOneWithoutExpiryForFiveMinutes() {
        val cache = TlruCache<String, String>(clock, maxItems = 10)
        cache.put("page", "home", Date(now + 1_000))
        cache.put("search", "news", null)

        now += 999
        assertEquals("home", cache["page"])
        // At exactly the expiry time the entry is already gone.
        now += 1
        assertNull(cache["page"])
        now = 1_000_000L + 5 * 60_000 - 1
        assertEquals("news", cache["search"])
        now += 1
        assertNull(cache["search"])
    }

    @Test
    fun whenFullTheLeastRecentlyReadEntryIsDropped() {
        val cache = TlruCache<String, String>(clock, maxItems = 2)
        cache.put("a", "A", null)
        cache.put("b", "B", null)
        assertEquals("A", cache["a"])

        cache.put("c", "C", null)

        assertNull(cache["b"])
        assertEquals("A", cache["a"])
        assertEquals("C", cache["c"])
    }
}
