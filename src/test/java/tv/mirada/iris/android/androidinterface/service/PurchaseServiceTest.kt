/*
 * Buys products through the purchase service on a test middleware and checks which fetched
 * purchases unlock a product. Each test starts the server and logs in. Purchase lists arrive
 * asynchronously, so tests poll with waitFor until the lookup or the list size reaches the
 * expected state. A purchase whose end time has passed stays in the fetched list but unlocks
 * nothing. A wrong PIN raises a ServiceException before any purchase request is sent.
 */
package tv.mirada.iris.android.androidinterface.service

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.mirada.iris.android.androidinterface.MiddlewareTestServer
import tv.mirada.iris.android.androidinterface.model.IrisPlatformConfigurationKey
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.model.Product

/** Buying a product on the middleware, and which of the user's purchases unlock a product. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseServiceTest {

    private val server = MiddlewareTestServer(setOf(IrisPlatformConfigurationKey.SDP_GENERIC_PURCHASESERVICE_ENABLED))
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The cast throws ClassCastException if another implementation is registered.
     */
    private val purchases get() = AndroidIrisInterface.getPurchaseService() as PurchaseService

    @Before
    fun setUp() {
        server.start(app)
        server.login()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The productId, "del-" plus the code, is what the service sends as the provider parameter.
     */
    private fun product(code: String) = Product().apply { this.code = code; productId = "del-$code" }

    /**
     * The end time decides expiry; prdId ties the purchase to the product with the same code.
     */
    private fun purchase(code: String, end: String) =
        """{"purId":"pur-$code","prdId":"$code","username":"alice","typ":"RENTAL","dat":"2020-01-01T00:00:00Z","sta":"2020-01-01T00:00:00Z","end":"$end"}"""

    @Test
    fun aBoughtProductIsMadeOnTheMiddlewareAndThenUnlockedByTheFetchedList() {
        server.route("/managetv/purchase/make", """{"err":0,"pur":[]}""")
        server.route("/managetv/purchase/filter", """{"err":0,"pur":[${purchase("p1", "2099-01-01T00:00:00Z")}]}""")

        // Here the PIN is empty and the flag false; the third test sets the flag true and gives a
        // PIN.
        assertTrue(purchases.purchaseProduct(product("p1"), "", false))

        val make = server.hits("/managetv/purchase/make").single().requestUrl!!
        assertEquals("tok-1", make.queryParameter("identityToken"))
        assertEquals("p1", make.queryParameter("productId"))
        assertEquals("del-p1", make.queryParameter("provider"))
        // The fetched filter list unlocks p1, not the make reply, whose pur array is empty.
        server.waitFor("purchase list") { purchases.findPurchaseForProduct(product("p1")) != null }
    }

    @Test
    fun onlyAPurchaseNotYetExpiredUnlocksItsProduct() {
        server.route("/managetv/purchase/filter", """{"err":0,"pur":[${purchase("old", "2001-01-01T00:00:00Z")},
            ${purchase("new", "2099-01-01T00:00:00Z")}]}""")

        // Reporting a PURCHASE_LIST module change is what triggers the filter fetch in this test.
        purchases.onModulesUpdated(mapOf("PURCHASE_LIST" to Module("PURCHASE_LIST", "1")))
        // Both purchases are kept, the expired one included; expiry is judged when a product is
        // looked up.
        server.waitFor("purchase list") { purchases.activePurchases?.size == 2 }

        assertNull(purchases.findPurchaseForProduct(product("old")))
        assertNotNull(purchases.findPurchaseForProduct(product("new")))
    }

    @Test
    fun aPurchaseNeedingThePinIsRefusedWithAWrongPinAndNothingIsBought() {
        try {
            purchases.purchaseProduct(product("p1"), "0000", true)
            fail("a wrong PIN must refuse the purchase")
        } catch (expected: ServiceException) {
            // Error code 30 is what the service reports for this refused PIN.
            assertEquals(30, expected.errorCode)
        }
        assertTrue(server.hits("/managetv/purchase/make").isEmpty())
    }
}
