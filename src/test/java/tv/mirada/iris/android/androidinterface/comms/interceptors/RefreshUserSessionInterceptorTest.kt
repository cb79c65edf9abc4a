/*
 * Drives the 401 handling end to end through MiddlewareTestServer. Each test logs alice in with
 * tok-1 and queues a 401 for the bookmark create call. It then checks which requests reached the
 * server and what user state is left once addBookmark returns.
 */
package tv.mirada.iris.android.androidinterface.comms.interceptors

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface
import tv.mirada.iris.android.androidinterface.service.BookmarkRepository

/**
 * A middleware request refused with 401 renews the user session (a login with the stored
 * session) and goes once more with the new token; a failed renewal logs the user out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshUserSessionInterceptorTest {

    /**
     * Only the bookmark service is on, since its create call is the request that gets refused.
     */
    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_BOOKMARKSERVICE_ENABLED))
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The start comes before the login, so the tok-1 session is stored before any refused
        // request needs renewing.
        server.start(app)
        server.login("tok-1")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the bid from the create reply, or null when the call fails.
     */
    private fun addBookmark() = (AndroidIrisInterface.getBookmarkService() as BookmarkRepository).addBookmark(
        Bookmark(null, null, "c1", null, null, null, null, "10", null, null, null, null, false, null), SessionSettings())

    @Test
    fun anExpiredSessionIsRenewedAndTheRequestSentAgainWithTheNewToken() {
        // The first create gets the 401 and the retry gets bid 3; as the last reply, bid 3 also
        // answers any later create.
        server.route(CREATE, 401 to "{}", 200 to """{"err":0,"bid":3}""")
        server.route("/managetv/core/user/get", """{"err":0,"username":"alice","userSessionToken":"tok-2",
            "lastModified":"2024-01-02T03:04:05.678Z"}""")

        assertEquals(3, addBookmark())

        // The renewal sends the expired token, tok-1, as the userSessionToken query parameter of
        // user/get.
        assertEquals("tok-1", server.hits("/managetv/core/user/get").single().requestUrl!!.queryParameter("userSessionToken"))
        // The token goes in the Authorization header as it is: tok-1 on the refused call and tok-2
        // on the single retry.
        assertEquals(listOf("tok-1", "tok-2"), server.hits(CREATE).map { it.getHeader("Authorization") })
        assertEquals("tok-2", AndroidIrisInterface.getUserService().getUser()!!.name)
    }

    @Test
    fun aFailedRenewalLogsTheUserOut() {
        server.route(CREATE, 401 to "{}")
        // The renewal reply carries err 4 rather than 0, which this test treats as a failed
        // renewal.
        server.route("/managetv/core/user/get", """{"err":4}""")

        assertNull(addBookmark())

        // After a failed renewal the create call is not sent again.
        assertEquals(1, server.hits(CREATE).size)
        assertFalse(AndroidIrisInterface.getUserService().hasUser())
    }

    companion object {
        const val CREATE = "/managetv/bookmark/create"
    }
}
