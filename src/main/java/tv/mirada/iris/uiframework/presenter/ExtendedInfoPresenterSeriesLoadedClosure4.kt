/*
 * Shows the VOD subscription defaults on the view, listing the titles of the content's inactive
 * subscriptions in their order. It does nothing when there is no view.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterSeriesLoadedClosure4(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showSubscriptionTypeDefaults(
            SubscriptionType.VOD,
            titles = content.subscriptions.inactive.map { it.title }
        )
    }

}
