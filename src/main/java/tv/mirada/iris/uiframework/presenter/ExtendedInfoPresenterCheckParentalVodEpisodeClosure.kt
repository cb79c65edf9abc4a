/*
 * Holds a VOD programme and a callback, so the call can run later with no arguments and pass that
 * programme.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.VODProgramme

internal class ExtendedInfoPresenterCheckParentalVodEpisodeClosure(
    private val callback: (VODProgramme) -> Unit,
    private val programme: VODProgramme,
) : () -> Unit {
    override fun invoke() {
        callback(programme)
    }
}
