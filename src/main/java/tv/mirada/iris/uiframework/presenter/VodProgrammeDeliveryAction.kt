/*
 * When invoked, navigates to the programme's delivery with no bookmark settings or time and with
 * false last, just as FetchEventDeliveryAction does for events.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.VODProgramme

internal class VodProgrammeDeliveryAction(
        private val presenter: ExtendedInfoPresenter,
        val programme: VODProgramme
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToDelivery(programme, null, null, false)
    }
}
