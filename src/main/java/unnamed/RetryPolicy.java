/*
 * Pairs a retry listener with a fixed timeout value of 200.
 */
package unnamed;

public final class RetryPolicy {

    public final RetryListener listener;
    public final int timeoutMs = 200;

    public RetryPolicy(RetryListener listener) {
        this.listener = listener;
    }
}
