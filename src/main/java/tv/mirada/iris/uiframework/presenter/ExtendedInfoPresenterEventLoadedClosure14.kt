/*
 * Navigates to the content action for the loaded content. It forces the Lazy delivery, computing
 * it if not yet done, and casts the value to Event.
 */
package tv.mirada.iris.uiframework.presenter

import kotlin.Lazy
import tv.mirada.iris.android.androidinterface.model.Event
import tv.mirada.iris.uiframework.domain.InfoContent

internal class ExtendedInfoPresenterEventLoadedClosure14(
    private val presenter: ExtendedInfoPresenter,
    private val content: InfoContent,
    private val lazyDelivery: Lazy<*>,
) : () -> Unit {
    override fun invoke() {
        presenter.wireframe.navigateToContentAction(
            content.content,
            lazyDelivery.value as Event,
            null, null)
    }
}
