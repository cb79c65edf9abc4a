package unnamed

import tv.mirada.iris.android.MiradaCallback
import tv.mirada.iris.android.androidinterface.comms.Result
import tv.mirada.iris.android.androidinterface.model.Content
import tv.mirada.iris.presenters.likethis.LikeThisPresenter

/**
 * UI-thread result handler shared by several callers; the code picks the job.
 * 14: LikeThisPresenter keeps the loaded contents and builds and shows their list, or shows its
 * empty state when nothing came.
 */
class ErrorDialogCallback(
    val owner: Any,
    val code: Int,
) : MiradaCallback<Any?, Any?> {

    override fun onResult(result: Result<*, *>) {
        when (code) {
            14 -> {
                val presenter = owner as LikeThisPresenter
                val contents = result.data as List<*>?
                if (result.isSuccess && contents != null) {
                    presenter.contents = contents.filterIsInstance<Content>()
                    val step = ContentsCallback(presenter, presenter.contents)
                    presenter.executor.executeRequest(presenter.view.lifecycle, step, step)
                } else {
                    presenter.view.showEmptyState()
                }
            }
            else -> throw IllegalStateException("no callback for code $code")
        }
    }
}
