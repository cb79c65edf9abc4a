/*
 * Chooses where a loaded event leads: event info once it is live or started, recording info in
 * recording mode, and the event itself in catch-up mode when allowed. The when branches are
 * checked in order, so a live or started event wins over both mode flags, and when no branch
 * matches nothing happens.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Recording
import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure3(
    private val event: InfoEvent,
    private val presenter: ExtendedInfoPresenter,
    private val recordingMode: Boolean,
    private val catchupMode: Boolean,
) : () -> Unit {
    override fun invoke() {
        when {
            event.event.isLive() || event.event.hasStarted() -> {
                presenter.wireframe.navigateToEventInfo(event.event)
            }
            recordingMode -> {
                // Recording mode needs the event's recording to be a Recording; the cast throws
                // otherwise.
                val recording = event.recording as Recording
                if (presenter.recordingExpiredUseCase.isExpired(recording)) {
                    presenter.view?.showError()
                } else {
                    presenter.wireframe.navigateToRecordingInfo(recording)
                }
            }
            catchupMode -> {
                val userFeatures = presenter.userFeaturesUseCase
                val hasCatchUpAvailable = userFeatures.isCatchupAvailable()

                if (hasCatchUpAvailable && userFeatures.hasFeature("CATCHUP_ENABLED", false)) {
                    presenter.wireframe.navigateToEvent(event.event)
                } else {
                    presenter.view?.showSubscriptionType(SubscriptionType.CATCHUP, null)
                }
            }
        }
    }
}
