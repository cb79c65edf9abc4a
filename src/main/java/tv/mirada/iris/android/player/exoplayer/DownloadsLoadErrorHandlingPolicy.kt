/*
 * Extends the default load error policy so failed loads get no fallback, a minimum retry count of
 * zero and no retry delay.
 */
package tv.mirada.iris.android.player.exoplayer

import com.google.android.exoplayer2.C.TIME_UNSET
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

class DownloadsLoadErrorHandlingPolicy :
    DefaultLoadErrorHandlingPolicy() {

    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {
        return null
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return 0
    }

    /**
     * TIME_UNSET tells the loader not to retry, so each load error is treated as fatal.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        return TIME_UNSET
    }

    companion object {
    }

}
