/*
 * Completion for adding an item to the wishlist that refreshes the presenter's wishlist state and
 * reports a full wishlist.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.comms.elements.WishlistError

internal class ExtendedInfoPresenterSaveContentClosure3(private val presenter: ExtendedInfoPresenter): (Result<WishlistError, Unit?>) -> Unit {
    override fun invoke(result: Result<WishlistError, Unit?>) {
        // The refresh runs for every result, success or error, before the error is inspected.
        presenter.updateWishlistContentState()

        val error = result.error
        if(error is WishlistError.WishlistFull) {
            // Only `WishlistFull` is reported; its `max` value goes to `showProgress`, and all
            // other errors show nothing.
            presenter.view?.showProgress( error.max)
        }
    }
}
