/*
 * Registers and unregisters ValueConsumer listeners for trim-memory notifications.
 */
package unnamed;

public interface TrimMemoryListenerRegistry {

    public abstract void addOnTrimMemoryListener(ValueConsumer listener);

    public abstract void removeOnTrimMemoryListener(ValueConsumer listener);
}
