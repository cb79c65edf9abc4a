/*
 * Shows VOD subscription-type defaults in the view, listing the titles of the content's inactive
 * subscriptions; nothing happens when the presenter has no view.
 */
package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.SubscriptionType
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterVodLoadedClosure5(
    val content: InfoContent,
    val presenter: ExtendedInfoPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.view?.showSubscriptionTypeDefaults(SubscriptionType.VOD,
            titles = content.subscriptions.inactive.map { it.title })
    }
}
