/*
 * Callback that passes a content-details load result straight to the presenter's onContentLoaded,
 * with no filtering or transformation.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result

internal class ExtendedInfoPresenterRefreshContentDetailsClosure2(private val presenter: ExtendedInfoPresenter) : (Result<*, *>) -> Unit {
    override fun invoke(result: Result<*, *>) {
        presenter.onContentLoaded(result)
    }
}
