/*
 * Base listener for connection events: subclasses must handle data streams, settings callbacks
 * default to a null-checked no-op, and one shared no-op instance is created at class load.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionListener {
    public static final NoOpConnectionListener NO_OP_LISTENER;

    static {
        NO_OP_LISTENER = new NoOpConnectionListener();
    }

    public ConnectionListener() {
    }

    public abstract void onData(DataStream stream);

    public void onSettings(PeerConnection connection, ConnectionSettings settings) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
