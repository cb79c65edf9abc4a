/*
 * Opens the event details only when both start-over feature flags are set. Otherwise the view is
 * told to show the start-over subscription type.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.uiframework.domain.InfoEvent

internal class ExtendedInfoPresenterEventLoadedClosure13(private val presenter: ExtendedInfoPresenter, private val event: InfoEvent) : () -> Unit {
    override fun invoke() {
        val useCase = presenter.userFeaturesUseCase;

        val hasStartOverFeature = useCase.hasFeature("NSTARTOVER_AVAILABLE", false);

        // The && short-circuits, so the enabled flag is not queried when the available flag is
        // false.
        val hasStartOver = hasStartOverFeature && useCase.hasFeature("NSTARTOVER_ENABLED", false)

        if (hasStartOver) {
            presenter.wireframe.navigateToEventDetails(event.event);
        } else {
            presenter.view?.showSubscriptionType(SubscriptionType.STARTOVER, null);
        }
    }
}
