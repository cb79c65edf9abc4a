/*
 * Checks MetrixHelper.createPlaybackEventInfo against a purchase repository that delegates
 * everything to PurchaseServiceStub except findPurchaseForProduct. The products and the delivery
 * are checked with assertSame, so the result must hold the very instances passed in, not copies.
 */
package tv.mirada.iris.android.shared.brireria.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.Purchase
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.androidinterface.model.metrix.PlaybackEventInfo
import tv.mirada.iris.android.androidinterface.service.PurchaseRepository
import tv.mirada.iris.android.androidinterface.service.PurchaseServiceStub

/** The playback event built for a delivery outside a player (start errors, casting) names the product the user holds. */
class MetrixHelperTest {

    @Test
    fun playbackEventOfADeliveryNamesItsFirstPurchasedProduct() {
        val unpaid = Product().apply { productId = "unpaid" }
        val held = Product().apply { productId = "held" }
        val alsoHeld = Product().apply { productId = "also-held" }
        val delivery = VODProgramme().apply { products.addAll(listOf(unpaid, held, alsoHeld)) }
        // Only "unpaid" has no purchase, while both "held" and "also-held" do; getting "held" back
        // shows that the first purchased product in the delivery's order is chosen.
        val purchases = object : PurchaseRepository by PurchaseServiceStub() {
            override fun findPurchaseForProduct(product: Product): Purchase? = if (product === unpaid) null else Purchase()
        }

        val info = MetrixHelper.createPlaybackEventInfo(PlaybackEventInfo.PlaybackType.VOD, delivery, purchases)

        assertSame(held, info.product)
        assertSame(delivery, info.delivery)
        assertEquals(PlaybackEventInfo.PlaybackType.VOD, info.type)
    }
}
