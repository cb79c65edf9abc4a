/*
 * Commands for driving playback: play, pause, fast-forward, rewind and previous/next. Callers can
 * also supply a PlayerConfig list with its start index, a data source factory, and a download
 * request with a user id, or reset the player.
 */
package id.brisaza.exoplayer.listener

import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DataSource
import id.brisaza.exoplayer.model.PlayerConfig

interface PlayerControlListener {
    fun playerPause()
    fun playerPlay()
    fun playOrPause(play: Boolean)
    fun playerFastForward()
    fun playerRewind()
    fun playerPrevious()
    fun playerNext()
    fun setDataSourceFactory(dataSourceFactory: DataSource.Factory?)
    fun setContents(playerConfigs: List<PlayerConfig>?, startIndex: Int)
    fun setDownloadRequest(downloadRequest: DownloadRequest?, userId: String?)
    fun resetPlayer()
}
