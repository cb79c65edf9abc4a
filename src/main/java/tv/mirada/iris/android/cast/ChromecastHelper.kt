package tv.mirada.iris.android.cast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import tv.mirada.iris.uiframework.core.CapabilityDecisions

/**
 * Answers questions about the Chromecast state from the shared CastContext. Where Google Play
 * services (and so the CastContext) cannot start, casting counts as unavailable and disconnected.
 */
object ChromecastHelper {

    /** Value of "contentType" in the media's custom data for live channels. */
    private const val CONTENT_TYPE_LIVE = "LIVE"

    /** Value of "contentType" in the media's custom data for start-over content. */
    private const val CONTENT_TYPE_STARTOVER = "STARTOVER"

    private fun castContext(): CastContext? =
        try {
            CastContext.getSharedInstance()
        } catch (e: Exception) {
            null
        }

    /**
     * Casting is offered only when the capability is enabled and the cast framework is running.
     */
    @JvmStatic
    fun isChromecastAvailable(): Boolean =
        CapabilityDecisions.getDefault().chromecastEnabled && castContext() != null

    @JvmStatic
    fun isConnected(): Boolean = castContext()?.castState == CastState.CONNECTED

    /**
     * A session that is still connecting is neither connected nor disconnected.
     */
    @JvmStatic
    fun isDisconnected(): Boolean {
        val state = castContext()?.castState ?: return true
        return state == CastState.NOT_CONNECTED || state == CastState.NO_DEVICES_AVAILABLE
    }

    /**
     * Parental control is applied to cast content only while a receiver is connected.
     */
    @JvmStatic
    fun isParentalEnabledForChromecast(): Boolean = isChromecastAvailable() && isConnected()

    /**
     * The friendly name of the connected receiver, or an empty string without a session.
     */
    @JvmStatic
    fun extractCastDeviceName(): String =
        castContext()?.sessionManager?.currentCastSession?.castDevice?.friendlyName ?: ""

    /**
     * Reads the content type the sender put in the media's custom data; throws JSONException when
     * the custom data has no content type.
     */
    @JvmStatic
    fun contentIsLive(mediaInfo: MediaInfo?): Boolean =
        mediaInfo?.customData?.getString("contentType") == CONTENT_TYPE_LIVE

    @JvmStatic
    fun contentIsStartOver(mediaInfo: MediaInfo?): Boolean =
        mediaInfo?.customData?.getString("contentType") == CONTENT_TYPE_STARTOVER
}
