/*
 * Turns a wishlist-status result into the options display, passing membership, pending state and a
 * handler closure that captures the id and membership.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

internal class ExtendedInfoPresenterUpdateWishlistContentStateClosure2(
    private val presenter: ExtendedInfoPresenter,
    private val id: String,
) : (Result<*, Boolean>) -> Unit {

    override fun invoke(result: Result<*, Boolean>) {
        // A successful result must carry non-null data; any failure is shown as not in the
        // wishlist.
        val isInWishlist = if (result.isSuccess) result.data!! else false
        val isWishlistActionPending =
            presenter.hasWishlistActionPendingUseCase.wishlistRepository?.isPending(id) ?: false
        presenter.view?.showOptions(
            true,
            isInWishlist,
            isWishlistActionPending,
            ExtendedInfoPresenterHandleIsInWishlistResultClosure(presenter, id, isInWishlist)
        )
    }
}
