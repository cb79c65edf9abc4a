/*
 * Callback raised when the download button is pressed.
 */
package id.brisaza.exoplayer.listener

interface DownloadListener {
    fun onBtnDownloadClicked()
}
