/*
 * Writes a progress value into the download progress bar, doing nothing if the binding or any view
 * on that path is null.
 */
package tv.mirada.iris.screens.extendedinfo

internal class ExtendedInfoFragmentShowCancelDownloadButtonClosure1x1(private val fragment: ExtendedInfoFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.binding?.buttonsView?.progressBarDownloaded?.progress = value
    }
}
