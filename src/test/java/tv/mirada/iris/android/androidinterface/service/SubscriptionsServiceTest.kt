/*
 * Subscribes to an operator package whose operator attributes are all null, through SDPHandler
 * built on the subscriptions service. The server runs with both the channel and subscriptions
 * services switched on and a logged-in user, and it answers the upgrade path with success. The
 * test checks that exactly one upgrade request went out, carrying the identity token and the
 * package id.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.android.androidinterface.model.subscriptions.OperatorPackage
import tv.mirada.iris.uiframework.billing.handlers.SDPHandler

/** Subscribing to an operator package through the operator's own billing, on the middleware. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionsServiceTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_CHANNELSERVICE_ENABLED,
        IrisPlatformConfigurationKey.SDP_GENERIC_SUBSCRIPTIONSSERVICE_ENABLED))

    @Before
    fun setUp() {
        server.start(RuntimeEnvironment.getApplication())
        server.login()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPackageWithoutOperatorAttributesIsSubscribedOnTheMiddleware() {
        server.route(UPGRADE, """{"err":0,"success":"true"}""")
        val sports = OperatorPackage("pkg-sports", 9.99, null, true, "Sports", null, SubscriptionType.BROADCAST,
            null, null, null, null, null, null)

        // purchase suspends, so runBlocking waits for it to finish; the request is then recorded
        // before the hits are read.
        runBlocking { SDPHandler(AndroidIrisInterface.getSubscriptionsService()!!).purchase(sports) }

        val upgrade = server.hits(UPGRADE).single().requestUrl!!
        assertEquals("tok-1", upgrade.queryParameter("identityToken"))
        assertEquals("pkg-sports", upgrade.queryParameter("operatorPackageId"))
    }

    companion object {
        const val UPGRADE = "/managetv/subscriptions/upgrade"
    }
}
