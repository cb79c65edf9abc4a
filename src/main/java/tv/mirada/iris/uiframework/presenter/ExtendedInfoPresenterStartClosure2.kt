/*
 * Forwards a finished content-load result, success or error, unchanged to the presenter's
 * onContentLoaded.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterStartClosure2(
    private val presenter: ExtendedInfoPresenter,
) : (Result<*, InfoContent>) -> Unit {
    override fun invoke(result: Result<*, InfoContent>) {
        presenter.onContentLoaded(result)
    }
}
