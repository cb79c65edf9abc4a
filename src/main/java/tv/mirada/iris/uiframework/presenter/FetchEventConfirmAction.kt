/*
 * When invoked, shows a retry action on the view, if there is one, that navigates to the captured
 * event.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Event

internal class FetchEventConfirmAction(
        private val presenter: ExtendedInfoPresenter,
        val event: Event
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showRetryAction(FetchEventNavigateAction(presenter, event));
    }
}
