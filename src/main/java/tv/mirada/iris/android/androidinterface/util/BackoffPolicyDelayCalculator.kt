package tv.mirada.iris.android.androidinterface.util

/**
 * Interface for delays when interacting with the backend. Can be used as a holder for
 * retries counts
 */
interface BackoffPolicyDelayCalculator {

    /**
     * @return Calculates the new delay in milliseconds. A negative value means that no more
     * retries are allowed
     */
    fun nextDelay(): Long

    /**
     * Getter for the retry count
     */
    fun getRetryCount(): Int

    /**
     *  Resets the retry count to 0
     */
    fun reset()

}
