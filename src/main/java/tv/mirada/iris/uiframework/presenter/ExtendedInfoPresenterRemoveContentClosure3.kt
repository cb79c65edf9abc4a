package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

/**
 * Action invoked with the result of removing the content from the wishlist.
 */
internal class ExtendedInfoPresenterRemoveContentClosure3(private val presenter: ExtendedInfoPresenter) : (Result<*, *>) -> Unit {

    /**
     * The result is ignored, so the wishlist state is refreshed on both success and failure.
     */
    override fun invoke(result: Result<*, *>) {
        presenter.updateWishlistContentState()
    }
}
