/*
 * Starts loading for the fragment. When contentId is set, the presenter is started with it, the
 * delivery id and the fragment's scope, and the loading view is then shown in either case. The
 * error-retry action reuses this.
 */
package tv.mirada.iris.screens.extendedinfo

import tv.mirada.iris.uiframework.utils.setVisible

internal class ExtendedInfoFragmentOnViewCreatedClosure(private val fragment: ExtendedInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.contentId?.let { fragment.presenter?.start(it, fragment.deliveryId, fragment.scope) }
        fragment.binding?.loadingView?.setVisible(true)
    }
}
