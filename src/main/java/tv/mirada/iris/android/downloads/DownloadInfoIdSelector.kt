/*
 * Maps a DownloadInfo to its downloadId, used to join ids into log text.
 */
package tv.mirada.iris.android.downloads

import tv.mirada.iris.android.androidinterface.model.DownloadInfo

internal object DownloadInfoIdSelector : (DownloadInfo) -> String  {

    override fun invoke(t: DownloadInfo): String {
        return t.downloadId
    }
}
