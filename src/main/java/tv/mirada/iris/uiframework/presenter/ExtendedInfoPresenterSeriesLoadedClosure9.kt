/*
 * Navigates to the parent's linked recording; a null parent makes the !! throw
 * NullPointerException.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.LinkedRecordingParent

internal class ExtendedInfoPresenterSeriesLoadedClosure9(
    val presenter: ExtendedInfoPresenter,
    val parent: LinkedRecordingParent?
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToLinkedRecording(parent!!)
    }

}
