/*
 * Wraps the presenter's content load as a no-argument function, capturing the id, optional region
 * and optional app section; its result type is the input of ExtendedInfoPresenterStartClosure2.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterStartClosure(
    private val presenter: ExtendedInfoPresenter,
    private val contentId: String,
    private val region: String?,
    private val appSection: ExtendedInfoContract.Scope?,
) : () -> Result<*, InfoContent> {
    override fun invoke(): Result<*, InfoContent> {
        return presenter.loadContent(contentId, region, appSection)
    }
}
