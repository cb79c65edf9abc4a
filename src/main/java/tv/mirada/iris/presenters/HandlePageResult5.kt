/*
 * Callback that runs a soft refresh on the given presenter.
 */
package tv.mirada.iris.presenters

private class HandlePageResult5(private val presenter: PagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.softRefresh()
    }
}
