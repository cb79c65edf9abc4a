/*
 * Bridges the player's event callbacks to MiteNoAnalytics calls. Content events pass a gate on
 * PlayerConfig.contentMetaData, so a config without metadata produces no content reports. Ad
 * callbacks and onPlay pass straight through. A reported session runs from onLoad, which sends
 * load, attributes and tags, through play, position, pause, seek, buffer and bitrate events, to
 * onStop, which sends complete and then unload.
 */
package id.brisaza.exoplayer.helper.analytics.mncanalytics

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.miteno.analytics.MiteNoAnalytics

import id.brisaza.exoplayer.helper.locale.LocalHelper
import id.brisaza.exoplayer.listener.PlayerEventListener
import id.brisaza.exoplayer.model.PlayerConfig

/**
 * Forwards player callbacks to MiteNoAnalytics; content events are reported only when the
 * config carries contentMetaData, while ad and play events are sent unconditionally.
 */
open class AnalyticsPlayerListener : PlayerEventListener {
    override fun onNextContent(playerConfig: PlayerConfig?) {

    }

    override fun onPreviousContent(playerConfig: PlayerConfig?) {

    }


    /**
     * Sends a playing heartbeat only while the player is READY with playWhenReady set and no ad is
     * showing; ticks while paused, buffering or playing ads send nothing.
     */
    override fun onPlayerPositionTicked(playerConfig: PlayerConfig, totalDuration: Long, bufferDuration: Long, isPlayingAds: Boolean, playWhenReady: Boolean, isLiveContent: Boolean, playbackState: Int, curPosition: Long) {
        //mncAnalytics
        if(playerConfig.contentMetaData != null){
            if(playbackState == Player.STATE_READY && playWhenReady){
                if(!isPlayingAds){
                    // Live streams report position 0.0 instead of curPosition; on-demand content
                    // reports curPosition as a Double, so 12500 becomes 12500.0.
                    if(isLiveContent){
                        MiteNoAnalytics.videoPlaying(0.0)
                    } else {
                        MiteNoAnalytics.videoPlaying(curPosition.toDouble())
                    }
                }
            }

        }
    }

    override fun onAdsPlaying(adsUri: Uri?, adType: String?, adIndex: Int, adGroupIndex: Int, adDuration: Long) {

    }

    override fun onAdsStarted(tag: String?) {
        MiteNoAnalytics.videoAdPlay(tag)
    }

    override fun onAdsPause(tag: String?) {
        MiteNoAnalytics.videoAdPause(tag)
    }

    override fun onAdsCompleted(tag: String?) {
        MiteNoAnalytics.videoAdComplete(tag)
    }

    override fun onAdsClicked(tag: String?) {
        MiteNoAnalytics.videoAdClicked(tag)
    }

    override fun onAdsSkipped(tag: String?) {
        MiteNoAnalytics.videoAdSkipped(tag)
    }

    override fun onAdsError(tag: String?, msg: String?) {
        MiteNoAnalytics.videoAdError(tag, msg)
    }

    override fun onBufferStatusChanged(playerConfig: PlayerConfig?, isBuffering: Boolean, pos: Long) {
        if(playerConfig?.contentMetaData != null){
            if(isBuffering){
                MiteNoAnalytics.videoBuffer()
            }
        }
    }

    override fun onSeekPlayer(eventTime: AnalyticsListener.EventTime, currentConfig: PlayerConfig) {
        if(currentConfig.contentMetaData != null){
            // The position comes from eventTime rather than from the player.
            MiteNoAnalytics.videoSeek(eventTime.currentPlaybackPositionMs)
        }
    }

    override fun onPause(playerConfig: PlayerConfig?, pos: Long) {
        // Both the pause event and the forceFlush sit behind the metadata gate, so pausing content
        // without metadata neither reports nor flushes.
        if(playerConfig?.contentMetaData != null){
            MiteNoAnalytics.videoPause()
            MiteNoAnalytics.forceFlush()
        }
    }

    override fun onLoad(context: Context, playerConfig: PlayerConfig?, isLogin: Boolean, userType: String, subscriptionId: String) {
        //Get Content Meta Data.
        val contentMetaData = playerConfig?.contentMetaData

        // Nothing is sent unless the config has contentMetaData and contentId is non-null;
        // eventLabel is built before the contentId check and would otherwise hold the text "null".
        if (contentMetaData != null) {
            if(playerConfig != null){
                // For contentId "A1" and contentCoreId "C9" the label is "A1|C9".
                val eventLabel = contentMetaData?.contentId + "|" + playerConfig.contentCoreId
                val login = if (isLogin) "Login" else "Non Login"
                val streamType = if(playerConfig.isDrmContent) "DRM" else "NO-DRM"

                // Eight attributes in fixed order: content type, DRM flag, URL, login state, user
                // type, subscription id, then the banner poster and cluster names from
                // LocalHelper's default preferences; after the join with "||", a null entry
                // becomes the text "null" and an unset preference an empty field.
                val attributeArray = listOf(playerConfig.playerContentType.toString(), streamType, playerConfig.urlContent, login, userType, subscriptionId, LocalHelper.getBannerPosterMNCAnalytic(context), LocalHelper.getClusterNameMNCAnalytic(context))

                if (contentMetaData?.contentId != null) {
                    MiteNoAnalytics.videoLoad(context, contentMetaData.parentId, eventLabel, contentMetaData.fullTitle)
                    MiteNoAnalytics.videoAttributes(attributeArray.joinToString("||"))
                    MiteNoAnalytics.videoTags(contentMetaData.contentTags)
                }
            }
        }
    }

    override fun onPlay() {
        MiteNoAnalytics.videoPlay()
    }

    override fun onStop(playerConfig: PlayerConfig?, isContentEnded: Boolean, contentLength: Long, pos: Long) {
        // Complete and unload are sent in that order whether or not isContentEnded is true.
        if(playerConfig?.contentMetaData != null){
            MiteNoAnalytics.videoComplete()
            MiteNoAnalytics.videoUnload()
        }
    }

    override fun onDecoderInputFormatChanged(trackType: Int, format: Format, eventTime: AnalyticsListener.EventTime, currentConfig: PlayerConfig?) {
        if(currentConfig?.contentMetaData != null){
            // A video track's bitrate goes in the second argument with 0 in the first; every other
            // track type, audio included, puts it first with 0 second. An unknown bitrate,
            // Format.NO_VALUE (-1), is passed through unchanged.
            when(trackType){
                C.TRACK_TYPE_VIDEO -> {
                    MiteNoAnalytics.videoBitrate(0, format.bitrate)
                }
                else -> {
                    MiteNoAnalytics.videoBitrate(format.bitrate, 0)
                }

            }
        }
    }

    override fun onError(playerConfig: PlayerConfig?, errorMsg: String?) {
        if(playerConfig?.contentMetaData != null){
            MiteNoAnalytics.videoError(errorMsg)
        }
    }
}
