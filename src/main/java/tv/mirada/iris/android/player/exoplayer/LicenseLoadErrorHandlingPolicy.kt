package tv.mirada.iris.android.player.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Overrides ExoPlayer default behaviour so that a DRM license request is not retried upon receiving status code 403.
 */
internal class LicenseLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    companion object {}

    /**
     * A 403 on a license request is answered with no retry; any other error, or a non-HTTP
     * failure, falls back to the default retry delay.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val responseCode = (loadErrorInfo.exception as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        return if (responseCode == 403) {
            // TIME_UNSET tells ExoPlayer the error is final, so the load fails at once.
            C.TIME_UNSET // Do not retry
        } else {
            super.getRetryDelayMsFor(loadErrorInfo)
        }
    }
}
