/*
 * Checks BookmarkRepository against MiddlewareTestServer, with only the bookmark service on and
 * alice logged in with tok-1. The first test follows one bookmark to the server through create and
 * back through filter. The second makes both calls fail, restarts the services over the same
 * storage and checks that the locally kept bookmark is sent once the server answers again.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.SessionSettings

/** Resume points: saved on the middleware, and kept on the device while it cannot be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkServiceTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_BOOKMARKSERVICE_ENABLED))
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Cast to the repository type because the tests call addBookmark, findBookmarksByContent and
     * refreshBookmarks on it.
     */
    private val bookmarks get() = AndroidIrisInterface.getBookmarkService() as BookmarkRepository

    @Before
    fun setUp() {
        server.start(app)
        server.login()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The time is seconds as a string; "120" reads back as timeSeconds 120.
     */
    private fun bookmark(time: String) =
        Bookmark(null, null, "c1", "vod1", null, null, null, time, null, null, null, null, false, null)

    @Test
    fun aBookmarkIsSavedOnTheMiddlewareAndReadBackFromIt() {
        server.route(CREATE, """{"err":0,"bid":5}""")
        server.route(FILTER, """{"err":0,"boo":[{"bid":5,"cid":"c1","oid":"vod1","tim":"120"}]}""")

        assertEquals(5, bookmarks.addBookmark(bookmark("120"), SessionSettings()))

        // Create sends the token in the Authorization header and the bookmark fields as the query
        // parameters cid, oid and tim.
        val create = server.hits(CREATE).single()
        assertEquals("tok-1", create.getHeader("Authorization"))
        assertEquals("c1", create.requestUrl!!.queryParameter("cid"))
        assertEquals("vod1", create.requestUrl!!.queryParameter("oid"))
        assertEquals("120", create.requestUrl!!.queryParameter("tim"))
        // The result comes from the filter reply, so bid 5 and tim "120" come back as bookmarkId 5
        // and timeSeconds 120.
        val found = bookmarks.findBookmarksByContent("vod1", "c1").single()
        assertEquals(5, found.bookmarkId)
        assertEquals(120, found.timeSeconds)
    }

    @Test
    fun aBookmarkMadeWhileTheMiddlewareFailsIsKeptAndSentOnRefreshAfterARestart() {
        server.route(CREATE, 500 to "{}")
        server.route(FILTER, 500 to "{}")

        // The create call fails, so no bid comes back, yet the read below still finds the local
        // copy with time "300".
        assertNull(bookmarks.addBookmark(bookmark("300"), SessionSettings()))
        assertEquals("300", bookmarks.findBookmarksByContent("vod1", "c1").single().time)

        // Rebuilds the services as a new app start would; the login and loadFromCache come before
        // the refresh so the kept bookmark is loaded first.
        server.restart(app)
        server.login()
        AndroidIrisInterface.getBookmarkService()!!.loadFromCache()
        server.route(CREATE, """{"err":0,"bid":9}""")
        // The first filter reply lacks the bookmark and the second has it with bid 9, which then
        // answers every later filter.
        server.route(FILTER, 200 to """{"err":0,"boo":[]}""", 200 to """{"err":0,"boo":[{"bid":9,"cid":"c1","oid":"vod1","tim":"300"}]}""")
        bookmarks.refreshBookmarks()

        assertEquals("300", server.hits(CREATE).last().requestUrl!!.queryParameter("tim"))
        // With filter failing again, bid 9 can only come from what refreshBookmarks kept locally.
        server.route(FILTER, 500 to "{}")
        assertEquals(9, bookmarks.findBookmarksByContent("vod1", "c1").single().bookmarkId)
    }

    companion object {
        const val CREATE = "/managetv/bookmark/create"
        const val FILTER = "/managetv/bookmark/filter"
    }
}
