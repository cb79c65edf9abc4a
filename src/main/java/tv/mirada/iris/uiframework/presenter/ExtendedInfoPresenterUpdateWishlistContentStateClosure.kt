/*
 * Fetches whether the id is on the wishlist through the presenter's use case repository; without a
 * repository it returns a GenericError result with null data instead.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError

internal class ExtendedInfoPresenterUpdateWishlistContentStateClosure(
    private val presenter: ExtendedInfoPresenter,
    private val id: String,
) : () -> Result<*, Boolean?> {

    override fun invoke(): Result<*, Boolean?> {
        return presenter.isInWishlistUseCase.wishlistRepository?.getWishlistStatus(id)
            ?: Result(WishlistError.GenericError, null)
    }
}
