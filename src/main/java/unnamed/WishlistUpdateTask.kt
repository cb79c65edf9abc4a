package unnamed

import tv.mirada.iris.android.androidinterface.service.WishlistService

/**
 * Stores the wishlist of [service] after an item was removed (0) or added (1), off the caller's
 * thread.
 */
class WishlistUpdateTask(private val service: WishlistService, private val id: Int) : Runnable {
    override fun run() {
        service.saveWishlist()
    }
}
