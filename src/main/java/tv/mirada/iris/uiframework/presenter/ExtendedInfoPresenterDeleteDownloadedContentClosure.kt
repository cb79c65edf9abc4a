/*
 * On invoke, deletes a download by content id and returns the manager's result as an untyped
 * value.
 */
package tv.mirada.iris.uiframework.presenter

internal class ExtendedInfoPresenterDeleteDownloadedContentClosure(
    private val presenter: ExtendedInfoPresenter,
    private val contentId: String,
) : () -> Any {
    override fun invoke(): Any = presenter.downloadManager.deleteDownload(contentId)
}
