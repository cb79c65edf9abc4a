/*
 * Exercises BasePresenter's token refresh and visitor-token calls, and
 * BaseViewModel.getTokenVisitor, against a MockWebServer whose dispatcher routes by path. The
 * refresh endpoint answers with the next body a test puts on refreshAnswers, the visitor endpoint
 * always returns the token "visitor-9", and anything else gets 404. Screen is a fake IViewAuth
 * that records each callback into a queue, which the test reads with a wait of up to 10 seconds.
 * Every test starts from a saved token "old"; the failure tests replace the dispatcher with one
 * that answers 503 to everything.
 */
package com.talletia.iptvclient.android.idmnc.base

import android.app.Application
import android.os.Looper
import com.talletia.iptvclient.android.idmnc.preferences.AuthSession
import id.cyvobex.network.base.IViewAuth
import id.cyvobex.network.utils.ServerSettings
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The legacy screens' token refresh (BasePresenter.onRefreshToken, which every presenter inherits):
 * a new token is saved, a refusal right after a refresh is let pass, any other refusal logs the
 * user out onto a visitor token, a server error is reported with its code and a transport failure
 * as 500. A refused visitor token (BaseViewModel.getTokenVisitor, BasePresenter.onGetTokenVisitor)
 * is reported, not asked for again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshTest {

    private val server = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * take() blocks the server's thread until the test adds a body, so each refresh call must be
     * preceded by an answer on this queue.
     */
    private val refreshAnswers = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/api/v1/device-management/refresh-token" -> MockResponse().setBody(refreshAnswers.take())
                "/api/v1/visitor" -> MockResponse().setBody("""{"status":{"code":0},"data":{"access_token":"visitor-9"}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, server.url("/").toString())
        // Every test starts from the token "old"; the logout test then expects isLoggedIn to turn
        // false.
        AuthSession(context).saveToken("old", true)
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Inner so that getViewContext can return the test's application context.
     */
    private inner class Screen : IViewAuth {
        val events = LinkedBlockingQueue<String>()
        override fun getViewContext() = context
        override fun userLogout() { events += "logout" }
        override fun onRefreshTokenSuccess() { events += "refreshed" }
        override fun onRefreshTokenFailed(message: String?, code: Int) { events += "failed $code" }
        override fun onGetTokenVisitor() {}
        override fun refreshToken() {}
        /**
         * Returns null after 10 seconds without an event, which fails the following assertEquals
         * instead of hanging.
         */
        fun next(): String? = events.poll(10, TimeUnit.SECONDS)
    }

    @Test
    fun aRefreshedTokenIsSavedAndARefusalRightAfterIsLetPass() {
        val screen = Screen()
        val presenter = BasePresenter(screen, "id")
        refreshAnswers += """{"status":{"code":0},"data":{"access_token":"new-1"}}"""
        presenter.onRefreshToken()
        assertEquals("refreshed", screen.next())
        assertEquals("new-1", AuthSession(context).token)
        // The refresh request carried the previous token as the bare Authorization value.
        assertEquals("old", server.takeRequest().getHeader("Authorization"))

        // Refused within ten seconds of the refresh: no logout, the session stays.
        refreshAnswers += """{"status":{"code":1}}"""
        presenter.onRefreshToken()
        assertEquals("refreshed", screen.next())
        assertTrue(AuthSession(context).isLoggedIn)
        assertEquals("new-1", AuthSession(context).token)
    }

    @Test
    fun aRefusedRefreshLogsOutOntoAVisitorToken() {
        val screen = Screen()
        refreshAnswers += """{"status":{"code":1}}"""
        // A fresh presenter has no recent refresh, so this refusal logs out. The events come as
        // "logout", then "refreshed" once the visitor token is saved.
        BasePresenter(screen, "id").onRefreshToken()
        assertEquals("logout", screen.next())
        assertEquals("refreshed", screen.next())
        val session = AuthSession(context)
        assertFalse(session.isLoggedIn)
        assertTrue(session.isVisitorUser)
        assertEquals("visitor-9", session.token)
    }

    @Test
    fun aServerErrorIsReportedWithItsCode() {
        // Replaces setUp's dispatcher; the HTTP status reaches onRefreshTokenFailed as the code.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        val screen = Screen()
        BasePresenter(screen, "id").onRefreshToken()
        assertEquals("failed 503", screen.next())
    }

    @Test
    fun aRefusedVisitorTokenIsReportedAndNotAskedAgain() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(503)
        }
        val viewModel = BaseViewModel(context)
        viewModel.getTokenVisitor()
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper so values posted from background threads reach onRefreshFailed;
        // gives up after 10 s.
        while (viewModel.onRefreshFailed.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The refusal is reported with an empty message. A request count of 1 shows the view model
        // did not retry.
        assertEquals("", viewModel.onRefreshFailed.value)
        assertEquals(1, server.requestCount)

        // The legacy screens' presenter reports it as well, and asks once.
        val screen = Screen()
        BasePresenter(screen, "id").onGetTokenVisitor()
        assertEquals("failed 503", screen.next())
        // The count rises by exactly one: the presenter sent a single request.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun anUnreachableServerIsReportedAs500() {
        // Started then shut down, so its URL points at a port with nothing listening and the call
        // fails before any HTTP answer.
        val gone = MockWebServer().apply { start(); shutdown() }
        System.setProperty(ServerSettings.SERVER_URL_PROPERTY, gone.url("/").toString())
        val screen = Screen()
        BasePresenter(screen, "id").onRefreshToken()
        assertEquals("failed 500", screen.next())
        // A transport failure leaves the saved token untouched.
        assertEquals("old", AuthSession(context).token)
    }
}
