/*
 * Polls a condition every 100 ms until it is true or the timeout in milliseconds is used up.
 * Elapsed time is counted in sleeps rather than by the clock, and an interrupt ends polling and
 * restores the thread's interrupt flag.
 */
package tv.mirada.iris.android.androidinterface.service

internal object ElementsServiceWaitForConditionClosure : (() -> Boolean, Long) -> Unit {

    override fun invoke(condition: () -> Boolean, timeout: Long) {

        var elapsedTime = 0

        while (!condition() && elapsedTime < timeout) {

            try {
                Thread.sleep(100L)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return
            } catch (e: Throwable) {
                // failures while sleeping are ignored
            }

            elapsedTime += 100

        }
    }
}
