/*
 * Fetches the full content for the selected item's seriesId through the presenter and wraps it in
 * a Result with null as its first value.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content

internal class ExtendedInfoPresenterSeriesSelectedClosure(val presenter: ExtendedInfoPresenter, val content: Content) :
    () -> Result<*, Content> {
    override fun invoke() =
        Result(null,
            presenter.fetchFullContent(content.seriesId, null))
}
