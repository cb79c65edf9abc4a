/*
 * Receives download lifecycle callbacks, each carrying the affected download's id as a string.
 */
package tv.mirada.iris.android.player.downloads

interface IrisDownloadsListener {

    fun onDownloadCompleted(downloadUuid: String)

    fun onDownloadFailed(downloadUuid: String)

    fun onDownloadPaused(downloadUuid: String)

    fun onDownloadRemoved(downloadUuid: String)

    fun onDownloadStarted(downloadUuid: String)

}
