/*
 * Supplies content details for URL resolution from the presenter's current channel name, delivery
 * format and content title. Each value is null when its source is null.
 */
package tv.mirada.iris.android.androidcomponents.player

import tv.mirada.iris.android.androidinterface.util.OlmrUrlResolver

class DefaultContentInfoProvider(presenter: BasicPlayerUIPresenter) :
    OlmrUrlResolver.ContentInfoProvider {
    val presenter: BasicPlayerUIContract.Presenter = presenter

    override fun channelName() = presenter.channel?.name

    override fun programId() = presenter.contentDelivery?.format

    override fun programTitle() = presenter.content?.title
}
