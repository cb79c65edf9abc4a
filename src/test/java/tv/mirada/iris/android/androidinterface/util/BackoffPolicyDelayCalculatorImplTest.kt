package tv.mirada.iris.android.androidinterface.util

import org.junit.Assert.assertEquals
import org.junit.Test

/** Retry delays of the current-events and push registrations: growing, capped, and ended after the last retry. */
class BackoffPolicyDelayCalculatorImplTest {

    @Test
    fun delaysFollowTheTableRepeatTheLastAndStopAfterTheMaximumUntilReset() {
        val backoff = BackoffPolicyDelayCalculatorImpl(4, longArrayOf(1_000, 5_000, 20_000))

        assertEquals(listOf(1_000L, 5_000L, 20_000L, 20_000L, -1L), List(5) { backoff.nextDelay() })
        backoff.reset()
        assertEquals(1_000L, backoff.nextDelay())
    }
}
