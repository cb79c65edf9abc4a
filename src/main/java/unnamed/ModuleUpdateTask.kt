package unnamed

import tv.iris.logger.Logger
import tv.mirada.iris.android.androidinterface.model.Module
import tv.mirada.iris.android.androidinterface.service.WishlistService

/**
 * Handles a polled module update for the service that observes it, off the polling thread; [id]
 * tells the observers' update kinds apart.
 */
class ModuleUpdateTask(
    private val target: Any,
    private val module: Any?,
    private val id: Int
) : Runnable {
    override fun run() {
        when (target) {
            // The WISH_LIST module: the wishlist is fetched again.
            is WishlistService -> target.refreshWishlist(module as Module?)
            else -> Logger.warn("ModuleUpdateTask", "no update for ${target.javaClass.simpleName} ($id): $module")
        }
    }
}
