/*
 * Closure removing a content id from the wishlist via the presenter's use case repository.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError
import tv.mirada.iris.domain.wishlist.RemoveFromWishlistUseCase

/**
 * Action invoked to remove a content from the users wishlist.
 */
internal class ExtendedInfoPresenterRemoveContentClosure2(
        private val presenter: ExtendedInfoPresenter,
    private val contentId: String
) : () -> Result<*, *> {

    /**
     * Getter re-reads the presenter's use case on every access.
     */
    private val removeFromWishlistUseCase: RemoveFromWishlistUseCase
        get() = presenter.removeFromWishlistUseCase

    /**
     * A null repository result is replaced by a GenericError Result, so this never returns null.
     */
    override fun invoke(): Result<*, *> {
        return (removeFromWishlistUseCase.wishlistRepository.removeFromWishlist(contentId) as Result<*, *>?)
                ?: Result(WishlistError.GenericError, null)
    }
}
