/*
 * Holds a value that starts as the UNINITIALIZED placeholder and lets callers register callbacks
 * for it. A callback registered after the value is set runs at once with it. One registered while
 * the placeholder is still in place is chained into the initializer field under the object's lock.
 */
package unnamed;

public final class LazyValue implements ValueProvider2, Callbacks {
    public static final DefaultCallback INITIALIZER_FACTORY = new DefaultCallback(29);
    public static final PlaceholderProvider UNINITIALIZED = new PlaceholderProvider(1);
    public ValueCallback initializer;
    public volatile ValueProvider2 value;

    public LazyValue(DefaultCallback initializer, ValueProvider2 initialValue) {
        this.initializer = initializer;
        this.value = initialValue;
    }

    public final void addCallback(ValueCallback callback) {
        ValueProvider2 current = this.value;
        // Lock-free fast path: the volatile read already sees a real value, so the callback runs
        // immediately.
        if (current != UNINITIALIZED) {
            callback.onValue(current);
            return;
        }
        ValueProvider2 result;
        ValueProvider2 available;
        // Re-checks under the lock so that a value set between the first read and here is not
        // missed. Otherwise the new callback is combined with the previous initializer into one
        // composite.
        synchronized (this) {
            result = this.value;
            if (result != UNINITIALIZED) {
                available = result;
            } else {
                ValueCallback previous = this.initializer;
                this.initializer = new CompositeCallback(previous, callback, 18);
                available = null;
            }
        }

        // The callback runs outside the lock.
        if (available != null) {
            callback.onValue(result);
        }
    }

    @Override
    public final Object get() {
        ValueProvider2 res = this.value;
        return res.get();
    }
}
