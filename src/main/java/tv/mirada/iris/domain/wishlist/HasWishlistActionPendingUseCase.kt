/*
 * Keeps the given wishlist service as a public property typed as the repository, and adds no
 * behaviour of its own.
 */
package tv.mirada.iris.domain.wishlist

import tv.mirada.iris.android.androidinterface.service.WishlistRepository
import tv.mirada.iris.android.androidinterface.service.WishlistService

class HasWishlistActionPendingUseCase internal constructor(service: WishlistService) {
    val wishlistRepository: WishlistRepository = service
}
