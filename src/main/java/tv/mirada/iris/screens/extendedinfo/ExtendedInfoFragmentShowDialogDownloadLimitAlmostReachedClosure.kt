/*
 * An action that clears the fragment's content when invoked.
 */
package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowDialogDownloadLimitAlmostReachedClosure(private val fragment: ExtendedInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearContent()
    }
}
