package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure2(
    private val presenter: ExtendedInfoPresenter,
    private val event: InfoEvent,
) : () -> Unit {
    override fun invoke() {
        // Falls back to the event's recording when the pending one is not a Recording
        val pendingRecording = event.pendingRecording
        // Uses the pending recording only when it is a Recording.
        val recording = if (pendingRecording is Recording) pendingRecording else event.recording
        // Throws if the fallback event.recording is not a Recording either.
        presenter.wireframe.navigateToDvrRecording(recording as Recording)
    }
}
