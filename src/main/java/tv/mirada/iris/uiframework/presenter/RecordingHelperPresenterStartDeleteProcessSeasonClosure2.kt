/*
 * Starts season deletion by giving executeAsync a work closure that unlocks the season's
 * recordings and a handler that updates the view from the resulting Result.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent

internal class RecordingHelperPresenterStartDeleteProcessSeasonClosure2(private val presenter: RecordingHelperPresenter,
                                         private val parent: LinkedRecordingParent,
                                         private val seasonNumber: Int
) : () -> Unit {
    override fun invoke() = presenter.executeAsync(DeleteRecordingSeason1(presenter, parent, seasonNumber), DeleteRecordingSeason2(presenter, parent))
}
