package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.MiradaRequest
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.android.androidinterface.model.ImageType
import tv.mirada.iris.presenters.likethis.LikeThisPresenter
import tv.mirada.iris.presenters.model.ElementsNode

/**
 * LikeThisPresenter's list step, as a request and as its callback: the request builds the poster
 * nodes of [contents]; the callback stores them as the presenter's nodes and shows [contents].
 */
class ContentsCallback(
    val presenter: LikeThisPresenter,
    val contents: List<Content>,
) : MiradaRequest<Any?, Any?>, MiradaCallback<Any?, Any?> {

    override fun execute(): Result<*, *> =
        Result(null, presenter.nodeListBuilder.buildBookmarkedNodes(contents, ImageType.POSTER, null))

    override fun onResult(result: Result<*, *>) {
        presenter.nodes = (result.data as List<*>? ?: emptyList<Any?>()).filterIsInstance<ElementsNode>()
        presenter.view.showContents(contents)
    }
}
