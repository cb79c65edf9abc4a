package tv.mirada.iris.android.player.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import kotlin.math.min
import kotlin.math.pow
import kotlin.random.Random

/**
 * Extension of ExoPlayer default error handler. This class raises the number of retries,
 * applies a custom retry delay and does not blacklist on 404 responses.
 */
class MiradaLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    companion object {
        /**
         * Every data type gets this minimum, so manifests and media alike are retried at least
         * seven times.
         */
        private const val ESSENTIAL_LOAD_RETRY_COUNT = 7
        private const val BASE_RETRY_DELAY_MS = 1_000f
        private const val RETRY_GROWTH_RATE = 1.6f
        private const val MAX_RETRY_DELAY_MS = 5_000f
        private const val RETRY_FUZZ_FACTOR = 0.3f
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return ESSENTIAL_LOAD_RETRY_COUNT
    }

    /**
     * A 404 is treated as transient here: the track is kept selectable rather than excluded for
     * the default duration.
     */
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? {

        val responseException = loadErrorInfo.exception as? HttpDataSource.InvalidResponseCodeException
        return if (responseException != null && responseException.responseCode == 404) {
            null // Do not exclude
        } else {
            super.getFallbackSelectionFor(fallbackOptions, loadErrorInfo)
        }
    }

    /**
     * The delay grows by 1.6 per error after the second, capped at 5000 ms, then is spread by plus
     * or minus 30 percent. Example: errorCount 3 gives 1600 ms, drawn from 1120 to 2080 ms;
     * errorCount 6 gives 6553 ms, capped to 5000, drawn from 3500 to 6500 ms.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        var expectedRetryDelay = BASE_RETRY_DELAY_MS
        return when {
            // No delay on first retry: try again ASAP
            loadErrorInfo.errorCount <= 1 -> 0L
            // For consecutive errors use increasing delays with a max of MAX_RETRY_DELAY_MS
            else -> {
                // The product is truncated to whole milliseconds before the cap, so errorCount 2
                // gives exactly 1000 ms.
                expectedRetryDelay = min(
                    (RETRY_GROWTH_RATE.pow(loadErrorInfo.errorCount - 2) * expectedRetryDelay).toLong(),
                    MAX_RETRY_DELAY_MS.toLong()
                ).toFloat()
                // Apply fuzz to adjust expectedRetryDelay
                val delayFuzz = RETRY_FUZZ_FACTOR * expectedRetryDelay
                // The upper bound is exclusive, so the draw is at most one millisecond below
                // expectedRetryDelay plus the fuzz.
                Random.nextLong((expectedRetryDelay - delayFuzz).toLong(), (expectedRetryDelay + delayFuzz).toLong())
            }
        }
    }
}
