/*
 * Runs once the wishlist membership of contentId is known: it shows the option buttons and hands a
 * matching pair of closures to runInBackground. Both steps are skipped while the repository
 * reports a pending action for that content. The view calls are null-safe, so without a view no
 * options appear, yet the background work still starts.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterHandleIsInWishlistResultClosure(
    val presenter: ExtendedInfoPresenter,
    val contentId: String,
    val inWishlist: Boolean
) : () -> Unit {

    override fun invoke() {
        val repository = presenter.hasWishlistActionPendingUseCase.wishlistRepository
        // Options are only offered when no wishlist action is pending for this content
        if (!(repository != null && repository.isPending(contentId))) {
            // In the wishlist, the second showOptions flag is true and the remove closures are
            // used; otherwise it is false and the save closures are used.
            if (inWishlist) {
                val view = presenter.view
                view?.showOptions(true, true, true, ExtendedInfoPresenterRemoveContentClosure)
                presenter.runInBackground(
                    ExtendedInfoPresenterRemoveContentClosure2(presenter, contentId),
                    ExtendedInfoPresenterRemoveContentClosure3(presenter)
                )
                // Returning here keeps the save branch from also running.
                return
            }
            val view2 = presenter.view
            view2?.showOptions(true, false, true, ExtendedInfoPresenterSaveContentClosure)
            presenter.runInBackground(
                ExtendedInfoPresenterSaveContentClosure2(presenter, contentId),
                ExtendedInfoPresenterSaveContentClosure3(presenter)
            )
        }
    }
}
