package tv.mirada.iris.uiframework.presenter

import tv.mirada.iris.android.androidinterface.model.Content

/**
 * Builds the info content of the given content in the VOD scope.
 */
internal class ExtendedInfoPresenterRefreshContentDetailsClosure(
        private val presenter: ExtendedInfoPresenter,
        private val content: Content,
        private val contentId: String
) : () -> Any? {
    /**
     * Fixed to VOD for every invocation, whatever scope the presenter is in.
     */
    val scope: ExtendedInfoContract.Scope = ExtendedInfoContract.Scope.VOD

    override fun invoke(): Any? {
        return presenter.loadInfoContent(content, contentId, scope)
    }
}
