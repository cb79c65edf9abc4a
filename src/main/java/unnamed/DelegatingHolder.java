/*
 * Implements Holder by keeping the given suspend callback.
 */
package unnamed;

public final class DelegatingHolder implements Holder {

    public final SuspendCallback callback;

    public DelegatingHolder(SuspendCallback suspendCallback) {
        this.callback = suspendCallback;
    }
}
