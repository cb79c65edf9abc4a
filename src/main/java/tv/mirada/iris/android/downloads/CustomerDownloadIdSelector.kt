/*
 * Maps a CustomerDownload to its downloadId, for use as a function value.
 */
package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.model.CustomerDownload

internal object CustomerDownloadIdSelector : (CustomerDownload) -> String  {

    override fun invoke(download: CustomerDownload): String {
        return download.downloadId
    }
}
