package tv.mirada.iris.android.cast

import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import android.net.Uri
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Connects the app to the Cast receiver through the shared CastContext: follows the cast state
 * for one listener, loads media on the receiver and forwards receiver status to callbacks.
 */
class CastReceiverProxy(
    @JvmField val castContext: CastContext,
    @JvmField val mediaRouteButton: MediaRouteButton?
) {

    /** Told about every change of the cast state while the proxy is started. */
    interface CastReceiverProxyListener {
        fun onCastStateChanged(lastCastState: Int)
    }

    /** An action run on the route button of the proxy. */
    interface MediaRouteButtonAction {
        fun run(mediaRouteButton: MediaRouteButton)
    }

    private var listener: CastReceiverProxyListener? = null

    /** Last player state reported by the mini controller. */
    @JvmField
    var playerState = 0

    /** Content sent as a trailer, kept while it plays on the receiver. */
    @JvmField
    var trailerContent: Any? = null

    /** Profile the cast session was started for. */
    private var sessionProfileId: String? = null

    private val castStateListener = CastStateListener { state ->
        listener?.onCastStateChanged(state)
    }

    fun getSessionManager(): SessionManager = castContext.sessionManager

    fun setCastReceiverProxyListener(listener: CastReceiverProxyListener?) {
        this.listener = listener
    }

    fun removeCastReceiverProxyListener() {
        listener = null
    }

    fun start() {
        castContext.addCastStateListener(castStateListener)
    }

    fun stop() {
        castContext.removeCastStateListener(castStateListener)
    }

    fun setPlayerState(state: Int) {
        playerState = state
    }

    fun setContentDataForTrailer(content: Any?) {
        trailerContent = content
    }

    private fun remoteMediaClient(): RemoteMediaClient? =
        castContext.sessionManager.currentCastSession?.remoteMediaClient

    /**
     * Loads the media on the receiver. The metadata goes in the custom data, with the playback event
     * info under "playbackEventInfo"; live and start-over content are live streams, the rest
     * buffered. Does nothing without a connected session.
     */
    fun loadMedia(metadata: CastMetadata, playbackEventInfo: Any?, callback: RemoteMediaClient.Callback?) {
        val client = remoteMediaClient() ?: return
        val gson = Gson()
        val customData = JSONObject(gson.toJson(metadata))
        if (playbackEventInfo != null) {
            customData.put("playbackEventInfo", JSONObject(gson.toJson(playbackEventInfo)))
        }
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.title?.let { mediaMetadata.putString(MediaMetadata.KEY_TITLE, it) }
        metadata.subtitle?.let { mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
        if (!metadata.image.isNullOrEmpty()) {
            mediaMetadata.addImage(WebImage(Uri.parse(metadata.image)))
        }
        val live = metadata.contentType == "LIVE" || metadata.contentType == "STARTOVER"
        val mediaInfo = MediaInfo.Builder(metadata.contentId ?: "")
            .setStreamType(if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(mediaMetadata)
            .setCustomData(customData)
            .build()
        if (callback != null) {
            client.registerCallback(callback)
        }
        client.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(metadata.position.toLong())
                .build()
        )
    }

    fun removeRemoteMediaListener(callback: RemoteMediaClient.Callback?) {
        if (callback != null) {
            remoteMediaClient()?.unregisterCallback(callback)
        }
    }

    /**
     * Called when the active profile changes: a session started for another profile is ended, so
     * the receiver does not go on playing for the previous profile.
     */
    fun handleDisc(profileId: String?) {
        val session = castContext.sessionManager.currentCastSession
        if (session != null && session.isConnected && sessionProfileId != null && sessionProfileId != profileId) {
            castContext.sessionManager.endCurrentSession(true)
        }
        sessionProfileId = profileId
    }

    companion object {
        /** The cast state last handled by the player screens. */
        @JvmField
        var lastCastState = 0
    }
}
