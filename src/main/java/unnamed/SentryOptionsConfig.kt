package unnamed

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

/**
 * Sentry options block used by VPAuth.initialize: applies the sample rate taken from the SDK
 * config (or its 0.5 fallback) to the events Sentry keeps. kind tells which caller built it.
 */
class SentryOptionsConfig(
    private val kind: Int,
    private val sampleRate: Double
) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.sampleRate = sampleRate
    }
}
