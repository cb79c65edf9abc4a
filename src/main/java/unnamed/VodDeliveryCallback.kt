/*
 * A delivery chosen in the delivery picker leads straight to VOD playback. The fragment,
 * extended-info listener, bookmark and autoPlay flag are held from construction. Each selection
 * builds a new PlayerHelper from them and passes the programme on to it.
 */
package unnamed

import androidx.fragment.app.Fragment
import tv.mirada.iris.android.androidcomponents.utility.DeliveryHelper
import tv.mirada.iris.android.androidcomponents.utility.PlaybackContinuityHelper
import tv.mirada.iris.android.androidcomponents.utility.PlayerHelper
import tv.mirada.iris.android.androidinterface.model.Bookmark
import tv.mirada.iris.android.androidinterface.model.ContentDelivery
import tv.mirada.iris.android.androidinterface.model.Product
import tv.mirada.iris.android.androidinterface.model.VODProgramme
import tv.mirada.iris.android.shared.delivery.ProductDelivery
import tv.mirada.iris.android.televisa.utility.PlayerHelperListenerImplementation

/**
 * Plays the VOD the user picked from the extended info's delivery choice, from the given bookmark,
 * consuming a purchase of its product first when there is one.
 */
class VodDeliveryCallback(
    private val fragment: Fragment,
    private val extendedInfoListener: PlaybackContinuityHelper.OnExtendedInfoChangedListener?,
    private val bookmark: Bookmark?,
    private val autoPlay: Boolean
) : DeliveryHelper.ProductDeliverySelectionListener<Product, ContentDelivery> {

    /**
     * Runs once per selection the delivery picker reports.
     */
    override fun onDeliverySelected(productDelivery: ProductDelivery<Product, ContentDelivery>?) {
        // A null selection, or a delivery that is not a VODProgramme, returns here without
        // starting any playback.
        val programme = productDelivery?.delivery as? VODProgramme ?: return
        // The helper gets a fresh PlayerHelperListenerImplementation on each call. The programme's
        // own content id is passed as the content to play, and the bookmark and autoPlay go
        // through unchanged.
        PlayerHelper(fragment, PlayerHelperListenerImplementation(), extendedInfoListener)
            .consumePurchaseAndPlay(programme, productDelivery, bookmark, null, programme.content.contentId, autoPlay)
    }
}
