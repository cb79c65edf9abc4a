/*
 * Deferred step that adds `contentId` to the wishlist and returns the repository's `Result`.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError

internal class ExtendedInfoPresenterSaveContentClosure2(private val presenter: ExtendedInfoPresenter, val contentId: String) : () -> Result<WishlistError, *> {
    override fun invoke(): Result<WishlistError, *> {
        // This calls the use case's repository directly, not a method on the use case.
        return presenter.addToWishlistUseCase.wishlistRepository.addToWishlist(contentId)
    }
}
