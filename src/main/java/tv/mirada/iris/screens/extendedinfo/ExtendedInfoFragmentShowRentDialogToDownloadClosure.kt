/*
 * Simulates a tap on the rent button, so the rent flow runs as if the user pressed it, and does
 * nothing if the button is absent.
 */
package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowRentDialogToDownloadClosure(private val fragment: ExtendedInfoFragment): () -> Unit{
    override fun invoke() {
        fragment.binding?.buttonsView?.rentButton?.performClick()
    }

}
