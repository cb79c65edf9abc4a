/*
 * Function object that ignores the channel id and makes the presenter's view show its empty state.
 */
package tv.mirada.iris.screens.tvepg.presenter

internal class EPGPresenterUpdateChannelListClosure1x2(val presenter: EPGPresenter) : (String) -> Unit {
    override fun invoke(channelId: String) {
        presenter.view.showEmptyState()
    }
}
