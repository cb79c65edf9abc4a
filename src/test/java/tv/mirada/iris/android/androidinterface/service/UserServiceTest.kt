/*
 * Logs in with token "tok-1", then logs out through the user service. The user is gone at once,
 * while the logout request reaches the middleware later, with the session token as a form body.
 * After a restart, loading from cache still finds no user, so logout also cleared the stored user.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer

/** Logging out: the session ends on the middleware and on the device, also for the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserServiceTest {

    /**
     * No platform configuration key is switched on.
     */
    private val server = MiddlewareTestServer(emptySet())
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.start(app)
        server.login("tok-1")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun logoutEndsTheSessionOnTheMiddlewareAndOnTheDevice() {
        server.route("/managetv/core/user/logout", """{"err":0}""")

        AndroidIrisInterface.getUserService().logout()

        assertFalse(AndroidIrisInterface.getUserService().hasUser())
        // Polled, because the request is sent after logout() has returned.
        server.waitFor("logout request") { server.hits("/managetv/core/user/logout").isNotEmpty() }
        assertEquals("userSessionToken=tok-1", server.hits("/managetv/core/user/logout").single().body.readUtf8())
        server.restart(app)
        AndroidIrisInterface.getUserService().loadFromCache()
        assertFalse(AndroidIrisInterface.getUserService().hasUser())
    }
}
