/*
 * Hands out retry delays in milliseconds from a fixed table and counts each one given. Once the
 * count reaches maxRetries, nextDelay returns -1 until reset sets the count back to zero.
 */
package tv.mirada.iris.android.androidinterface.util

/**
 * Implementation for the [BackoffPolicyDelayCalculator] which picks delays from a distribution
 * and keeps track of retries
 */
class BackoffPolicyDelayCalculatorImpl(
    private val maxRetries: Int = Int.MAX_VALUE,
    private val retriesDistribution: LongArray = longArrayOf(
        30_000,
        90_000,
        210_000,
        450_000,
        930_000,
        1_890_000,
        3_810_000
    )
) : BackoffPolicyDelayCalculator {

    internal var retryCount = 0

    /**
     * @see BackoffPolicyDelayCalculator.nextDelay
     */
    override fun nextDelay(): Long {
        val delay = if (retryCount < maxRetries) {
            // Counts past the table's end reuse its last entry, so the ninth call still gets
            // 3_810_000 ms.
            retriesDistribution[retryCount.coerceIn(0, retriesDistribution.size - 1)].also { retryCount++ }
        } else {
            -1L
        }
        return delay
    }

    override fun getRetryCount(): Int {
        return retryCount
    }

    override fun reset() {
        retryCount = 0
    }
}
