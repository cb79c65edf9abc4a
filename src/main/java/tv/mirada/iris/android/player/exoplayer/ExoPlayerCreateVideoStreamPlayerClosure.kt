/*
 * Connects the interactive media ads SDK's stream player interface to the ExoPlayer wrapper. Ad
 * break and period callbacks update the fields on player.advertisementControl. When the SDK hands
 * back a stream URL, loadUrl may add a vu parameter and stores the URL as the asset's manifest. It
 * then restarts the license check, so the ad stream plays through the same path as normal content.
 * Pause and resume change only the player volume.
 */
package tv.mirada.iris.android.player.exoplayer

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.Timeline
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import tv.mirada.iris.android.player.PlayerLogger
import tv.mirada.iris.android.player.model.StreamingPlayerAsset

class ExoPlayerCreateVideoStreamPlayerClosure(private val player: ExoPlayer) : VideoStreamPlayer {
    override fun addCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        // Callbacks are kept in player.trackList, so whatever reads that list reaches the SDK.
        player.trackList.add(videoStreamPlayerCallback)
    }

    override fun getContentProgress(): VideoProgressUpdate {
        // With no media player, progress is reported as position 0.
        val mainPosition = if (player.mediaPlayer == null) {
            0L
        } else {
            var position = if (player.mediaPlayer!!.currentTimeline.isEmpty) {
                player.mediaPlayer!!.currentPosition
            } else {
                val window = Timeline.Window()
                player.mediaPlayer!!.currentTimeline
                    .getWindow(player.mediaPlayer!!.currentMediaItemIndex, window)
                // For live windows the position is shifted by the window start, for example 5 000
                // ms into a window starting at 600 000 gives 605 000.
                if (window.isLive) {
                    player.mediaPlayer!!.currentPosition + window.windowStartTimeMs
                } else {
                    player.mediaPlayer!!.currentPosition
                }
            }
            position
        }
        return VideoProgressUpdate(mainPosition, player.getDuration())
    }

    override fun getVolume(): Int {
        // Volume is always reported as full, whatever volume pause or resume set.
        return 100
    }

    /**
     * The subtitles argument is not used.
     */
    override fun loadUrl(url: String, subtitles: List<HashMap<String, String>>) {
        var adsTag = url
        PlayerLogger.debug("ExoPlayer", "loading advertisement url: $adsTag")

        val asset = player.currentAsset
        // If the current asset is not streaming or has no ad info, the URL is logged and nothing
        // else happens.
        if (asset is StreamingPlayerAsset && player.hasAdvertisementInfo()) {
            if (asset.url.contains("vu")) {
                try {
                    val uri = URI(adsTag)
                    // The parameter is added only when the query lacks vu=, so "path?a=1#f"
                    // becomes "path?a=1&vu=12345#f", while a tag that already has vu= stays as it
                    // is.
                    if (uri.query == null || !uri.query.contains("vu=")) {
                        val query = StringBuilder(if (uri.rawQuery != null) uri.rawQuery else "")
                        if (query.length > 0) {
                            query.append('&')
                        }
                        query.append(URLEncoder.encode("vu", "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode("12345", "UTF-8"))
                        // The URL is rebuilt from its raw parts, so an already encoded query
                        // keeps its encoding as it is.
                        adsTag = adsTag.substringBefore('#').substringBefore('?') + "?" + query.toString() +
                            (if (uri.rawFragment != null) "#" + uri.rawFragment else "")
                    }
                } catch (e: URISyntaxException) {
                    // If parsing or encoding fails, adsTag keeps the unchanged URL, and that URL
                    // is still stored below.
                    e.printStackTrace()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }

            (player.currentAsset as StreamingPlayerAsset).manifestUrl = adsTag
            // Restarting the license check with the new manifest URL leads to onAssetReady after
            // the key is in place.
            player.checkOfflineLicense()
        }
    }

    override fun onAdBreakEnded() {
        player.advertisementControl.playingAd = false
        player.advertisementControl.listener?.onAdFinished()
    }

    override fun onAdBreakStarted() {
        player.advertisementControl.playingAd = true
        player.advertisementControl.listener?.onAdStarted()
    }

    override fun onAdPeriodEnded() {
    }

    override fun onAdPeriodStarted() {
        // This counter is what getAdIndex returns.
        player.advertisementControl.adPeriodCount++
    }

    override fun pause() {
        // Pausing only mutes the main player, and playback keeps going.
        player.setVolume(0.0f)
    }

    override fun removeCallback(videoStreamPlayerCallback: VideoStreamPlayer.VideoStreamPlayerCallback) {
        player.trackList.remove(videoStreamPlayerCallback)
    }

    override fun resume() {
        player.setVolume(1.0f)
    }

    override fun seek(position: Long) {
        player.seek(position)
    }
}
