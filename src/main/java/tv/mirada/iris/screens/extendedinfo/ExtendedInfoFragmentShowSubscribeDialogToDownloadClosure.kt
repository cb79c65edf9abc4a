/*
 * Simulates a tap on the subscribe button, so the subscribe flow runs as if the user pressed it,
 * and does nothing if the button is absent.
 */
package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowSubscribeDialogToDownloadClosure(private val fragment: ExtendedInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding?.buttonsView?.subscribeButton?.performClick()
    }
}
